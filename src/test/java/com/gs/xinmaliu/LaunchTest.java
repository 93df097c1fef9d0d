/*
 * Robolectric tests of the launch path: SplashActivity, reached with the launcher's intent,
 * fetches a token and opens the guide on the first run or home on later runs. GuideActivity shows
 * its experience button only on its last page, and that button opens home. The tests check the
 * stored webHubToken and first-open flag and the intents queued by AppDriver, with the token
 * answer set in advance through Webhub.stub.
 */
package com.gs.xinmaliu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gs.xinmaliu.ui.home.HomeActivity;
import com.gs.xinmaliu.ui.splash.GuideActivity;
import com.gs.xinmaliu.ui.splash.SplashActivity;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.gs.xinmaliu.utils.storage.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Launch and the first-run guide. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Rule
    public ExternalResource app = AppDriver.rule();

    private static Intent launcher() {
        // The intent a launcher sends: MAIN with the LAUNCHER category, addressed to
        // SplashActivity by class name.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.gs.xinmaliu", SplashActivity.class.getName());
    }

    @Test
    public void firstStartStoresTheTokenAndGuidesToHomeThenLaterStartsGoHome() {
        AppDriver.launch(SplashActivity.class, launcher());
        Intent guideIntent = AppDriver.awaitIntent();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        // The first run stores a non-empty token and clears the first-open flag that decides guide
        // or home.
        assertFalse(SpUtil.getString("webHubToken", "").isEmpty());
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("idFirstOpen", true));

        GuideActivity guide = AppDriver.start(guideIntent);
        View experience = guide.findViewById(R.id.view_guide_tv_experience);
        // The experience button stays hidden until the guide's last page.
        assertEquals(View.GONE, experience.getVisibility());
        ViewPager pager = guide.findViewById(R.id.guide_viewPager);
        // Jumps to the last page by the adapter's count.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppDriver.settle(100);
        assertEquals(View.VISIBLE, experience.getVisibility());
        experience.performClick();
        assertEquals(HomeActivity.class.getName(), AppDriver.awaitIntent().getComponent().getClassName());

        // With idFirstOpen now false, a second launch skips the guide.
        AppDriver.launch(SplashActivity.class, launcher());
        assertEquals(HomeActivity.class.getName(), AppDriver.awaitIntent().getComponent().getClassName());
    }

    @Test
    public void aTokenAnswerOfMinusOneIsNotStoredAndHomeReportsAFailedStart() {
        // The token request answers -1, which must not be stored.
        Webhub.stub("token?answer=-1");
        AppDriver.launch(SplashActivity.class, launcher());
        GuideActivity guide = AppDriver.start(AppDriver.awaitIntent());
        assertEquals("", SpUtil.getString("webHubToken", ""));

        ((ViewPager) guide.findViewById(R.id.guide_viewPager)).setCurrentItem(3);
        AppDriver.settle(100);
        guide.findViewById(R.id.view_guide_tv_experience).performClick();
        // Starting the home screen without a token shows the start failure toast.
        AppDriver.start(AppDriver.awaitIntent());
        AppDriver.until("the failed start", () -> "初始化失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SpUtil.getString("webHubToken", ""));
    }

    @Test
    public void aRefusedTokenRequestStillLeavesTheSplashForTheGuide() {
        // the stand-in knows no app: get/token answers 205101
        Webhub.stub("data?apps=%5B%5D");
        AppDriver.launch(SplashActivity.class, launcher());
        assertEquals(GuideActivity.class.getName(), AppDriver.awaitIntent().getComponent().getClassName());
        assertEquals("", SpUtil.getString("webHubToken", ""));
    }
}
