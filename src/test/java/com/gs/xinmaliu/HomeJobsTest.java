/*
 * Robolectric tests that drive HomeActivity and the screens around it (update and reject prompts,
 * the dashboard and loan status card, tab switching, opened pushes, login expiry, the notification
 * prompt and the environment chooser) against the Webhub server. Each test first sets how the
 * server answers with Webhub.stub or Webhub.api, then launches a screen through AppDriver. It then
 * waits on a visible condition with until rather than a fixed delay. Dialogs are read back through
 * ShadowDialog, toasts through ShadowToast and the screens the app asked for through AppDriver's
 * intent queue. Stubs are set before home() is called, because the version check and home data
 * load start as soon as the home screen opens.
 */
package com.gs.xinmaliu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.gs.xinmaliu.constant.SharepreferencesConstant;
import com.gs.xinmaliu.manager.BaseApplication;
import com.gs.xinmaliu.ui.bindcard.BindCardActivity;
import com.gs.xinmaliu.ui.home.HomeActivity;
import com.gs.xinmaliu.ui.home.fragment.HomeFragmentNew;
import com.gs.xinmaliu.ui.home.view.HomeMidStatusAuditView;
import com.gs.xinmaliu.ui.home.view.HomeMidStatusLoanNewView;
import com.gs.xinmaliu.ui.home.view.HomeMidStatusPassView;
import com.gs.xinmaliu.ui.login.LoginActivity;
import com.gs.xinmaliu.ui.own.MoreSettingActivity;
import com.gs.xinmaliu.ui.test.ChooseEnvironmentActivity;
import com.gs.xinmaliu.ui.view.dialog.DownLoadDialog;
import com.gs.xinmaliu.ui.view.dialog.IOSPromptDialog;
import com.gs.xinmaliu.ui.view.dialog.PromptDialog;
import com.gs.xinmaliu.ui.view.dialog.RejectPromptDialog;
import com.gs.xinmaliu.ui.webview.WebViewBaseActivity;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.gs.xinmaliu.utils.storage.SpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * HomeActivity and what hangs on it: update / reject strategy, the home dashboard and loan
 * status card, the tabs and their login gate, push opened, login expiry, push permission prompt
 * and the environment chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Account used by AppDriver.logIn and named in the audit, expireToken and other-device login
     * requests, so all of them act on the same customer.
     */
    private static final String PHONE = "13800000009";
    /**
     * Marquee text carried by the default home data; seeing it in home_fragment_marqueeTextView is
     * the sign that the home data has loaded, and its absence is how the forced-update and reject
     * cases show that loading was held back.
     */
    private static final String DOWN_INFO = "系统将于每日凌晨 00:00-02:00 进行维护，期间部分功能可能无法使用";
    private static final String UPDATE_INFO = "1. 优化借款流程\n2. 修复已知问题";

    @Rule
    public ExternalResource app = AppDriver.rule();

    // ------------------------------------------------------------------ update / reject

    @Test
    public void optionalUpdateIsOfferedOncePerDayAndItsDownloadIsNotInstalledUnsigned() {
        // An optional update (updateType=2) must be offered at most once a day; the rest of the
        // test checks the stored day marker and that a reload does not offer it again.
        Webhub.stub("version?currentVersion=3.2.0&updateType=2&hintType=2");
        HomeActivity home = home();
        Dialog offer = awaitDialog(IOSPromptDialog.class);
        assertTrue(texts(offer).contains(UPDATE_INFO));
        Calendar c = Calendar.getInstance();
        // The marker is year, zero-based month and day of month concatenated without separators,
        // so the third day of the first month gives the year followed by "0" and "3"; the test
        // rebuilds it the same way from Calendar.
        assertEquals("" + c.get(Calendar.YEAR) + c.get(Calendar.MONTH) + c.get(Calendar.DAY_OF_MONTH),
                SharedPreferencesUtil.getInstance().getString("updateFirstPrompt", ""));
        // The optional prompt must not block the home data, unlike the forced update and reject
        // cases further down.
        until("the home data", () -> text(home, R.id.home_fragment_marqueeTextView).equals(DOWN_INFO));

        // Keeps the current adapter's identity; a reload of the home data installs a new adapter,
        // which the next wait detects by reference inequality.
        Object banners = banners(home).getAdapter();
        pullToRefresh(home);
        until("the reloaded home data", () -> banners(home).getAdapter() != banners);
        // Still exactly one prompt after the reload, because the day marker was already stored.
        assertEquals(1, dialogs(IOSPromptDialog.class).size());

        // Granted before the tap so the download starts at once instead of asking for storage
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // btn2 is the accept button of the update prompt; it opens the DownLoadDialog that shows
        // progress.
        offer.findViewById(R.id.prompt_dialog_tv_btn2).performClick();
        Dialog progress = awaitDialog(DownLoadDialog.class);
        // The progress dialog closes when the download ends; its last text must then read 100%.
        until("the download", () -> !progress.isShowing());
        assertEquals("100%", ((TextView) progress.findViewById(R.id.dialog_download_tv_progress)).getText().toString());
        // the stand-in's page is no APK signed as this app: deleted, not handed to the installer
        assertFalse(new File(Environment.getExternalStorageDirectory(), "temp/xinmaliu-latest.apk").exists());
        // Drains the queued intents and fails if any of them is ACTION_VIEW, which is how an
        // installer would be opened.
        assertNoScreen(Intent.ACTION_VIEW);
    }

    @Test
    public void updateDownloadTheServerRefusesIsReportedAndItsRetryClosesTheFailureDialog() {
        Webhub.stub("version?currentVersion=3.2.0&updateType=2&hintType=1"
                + "&updateUrl=https://webhub.service.example/webhub/fdd/xinmaliu-latest.apk");
        home();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Accepting the offer starts the download of the updateUrl given in the stub.
        awaitDialog(IOSPromptDialog.class).findViewById(R.id.prompt_dialog_tv_btn2).performClick();
        // the stand-in answers 404 for that file
        until("the retry prompt", () -> failureDialog() != null);
        Dialog failed = failureDialog();
        // btn1 on the failure prompt is the retry; the check is that it closes the failure dialog,
        // whatever the new attempt then does.
        failed.findViewById(R.id.prompt_dialog_tv_btn1).performClick();
        // Half a second lets the dialog's dismissal run on the main looper before isShowing is
        // read.
        AppDriver.settle(500);
        assertFalse(failed.isShowing());
    }

    @Test
    public void settingsCheckVersionOffersTheNewVersion() {
        AppDriver.logIn(PHONE);
        Webhub.stub("version?currentVersion=3.2.0&updateType=2&hintType=1");
        MoreSettingActivity settings = AppDriver.launch(MoreSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreSettingActivity.class));
        settings.findViewById(R.id.check_version_rl).performClick();
        // From settings the offer comes as a PromptDialog with its own title and button texts, not
        // the IOSPromptDialog that home shows.
        Dialog offer = awaitDialog(PromptDialog.class);
        assertTrue(texts(offer).containsAll(List.of("发现新版本", UPDATE_INFO, "立即更新")));
    }

    @Test
    public void settingsCheckVersionRejectedWithoutAnUpdateOffersNothing() {
        AppDriver.logIn(PHONE);
        // A reject answer that carries no update information: checking the version in settings
        // must show nothing and must not close the settings screen.
        Webhub.stub("version?rejectBelowVersion=9.0.0");
        MoreSettingActivity settings = AppDriver.launch(MoreSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreSettingActivity.class));
        AppDriver.tap(settings, R.id.check_version_rl);
        AppDriver.settle(1000);
        assertTrue(dialogs(PromptDialog.class).isEmpty());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void updateUrlThatIsNoWebAddressIsNotOffered() {
        // An update whose URL uses ftp is dropped: the home data still loads and no update prompt
        // appears.
        Webhub.stub("version?currentVersion=3.2.0&updateType=1&updateUrl=ftp://static.app.example/apk/x.apk");
        HomeActivity home = home();
        until("the home data", () -> text(home, R.id.home_fragment_marqueeTextView).equals(DOWN_INFO));
        assertTrue(dialogs(IOSPromptDialog.class).isEmpty());
    }

    @Test
    public void forcedUpdateAndRejectKeepTheHomeDataUnloaded() {
        // updateType=1 is the forced update; the prompt shows the update text and only the update
        // button.
        Webhub.stub("version?currentVersion=3.2.0&updateType=1");
        HomeActivity home = home();
        Dialog forced = awaitDialog(IOSPromptDialog.class);
        assertTrue(texts(forced).containsAll(List.of(UPDATE_INFO, "立即更新")));
        // A second of running the looper is enough for a home data load to land; the marquee
        // staying empty proves it was not requested or not shown.
        AppDriver.settle(1000);
        assertEquals("", text(home, R.id.home_fragment_marqueeTextView));

        // A fresh home screen under a reject answer shows the RejectPromptDialog instead and
        // likewise loads no home data.
        Webhub.stub("version?rejectBelowVersion=3.2.0");
        HomeActivity later = home();
        Dialog reject = awaitDialog(RejectPromptDialog.class);
        assertTrue(texts(reject).contains("当前版本过低，已停止服务，请下载最新版本"));
        AppDriver.settle(1000);
        assertEquals("", text(later, R.id.home_fragment_marqueeTextView));
    }

    // ------------------------------------------------------------------ home dashboard

    @Test
    public void dashboardShowsNoticeBannersAndLinks() {
        HomeActivity home = home();
        until("the home data", () -> text(home, R.id.home_fragment_marqueeTextView).equals(DOWN_INFO));
        ViewPager banners = banners(home);
        // The banner adapter is set only once the home data has arrived, so the count is read
        // after it exists; the default data has two banners.
        until("the banners", () -> banners.getAdapter() != null);
        assertEquals(2, banners.getAdapter().getCount());
        // Logged out, the status card is the new-loan card.
        assertTrue(mid(home) instanceof HomeMidStatusLoanNewView);

        // Tapping the first banner page opens the web view screen with that banner's link in the
        // url extra.
        banners.getChildAt(0).performClick();
        Intent web = AppDriver.awaitIntent();
        assertEquals(WebViewBaseActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").startsWith("https://h5.portal-one.example/fqzj/ver102/4013"));

        // The bottom link of the home fragment switches the pager to index 1, the same page the
        // discover tab selects.
        home.findViewById(R.id.home_fragment_lin_bottom).performClick();
        AppDriver.settle(100);
        assertEquals(1, ((ViewPager) home.findViewById(R.id.home_viewpager)).getCurrentItem());
    }

    @Test
    public void statusCardAndRecommendationsFollowTheOrderThroughItsAuditPolling() {
        AppDriver.logIn(PHONE);
        // Creates an order of 2000 over 3 periods directly at the lnea/loanApply endpoint with the
        // logged-in access token, so home starts with an order under audit.
        Webhub.api("lnea/loanApply", SpUtil.getString(SharepreferencesConstant.ACCESS_TOKEN, ""), "intentAmount", "2000", "periods", "3");
        HomeActivity home = home();
        until("the audit card", () -> mid(home) instanceof HomeMidStatusAuditView);
        assertTrue(text(home, R.id.home_mid_status_audit_tv_loanAmount).startsWith("2000"));
        RecyclerView hot = home.findViewById(R.id.home_mid_status_refuse_recycle);
        RecyclerView batch = home.findViewById(R.id.home_mid_status_batch_recycle);
        RecyclerView cards = home.findViewById(R.id.home_mid_id_card_recycle);
        // The default data gives 5 hot products, 4 in the first batch and 3 cards; all three lists
        // must be filled before the checks.
        until("the recommendations", () -> hot.getChildCount() == 5 && batch.getChildCount() == 4 && cards.getChildCount() == 3);
        assertEquals("月利率0.03%起", ((TextView) hot.getChildAt(0).findViewById(R.id.item_home_product_tv_monthRate)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.homeRecommend).getVisibility());
        // The "another batch" link alternates between a batch of 4 and a batch of 1, so two taps
        // return to the first batch.
        home.findViewById(R.id.tv_another_batch).performClick();
        until("the second batch", () -> batch.getChildCount() == 1);
        home.findViewById(R.id.tv_another_batch).performClick();
        until("the first batch again", () -> batch.getChildCount() == 4);

        // From now on the audit of this customer's order answers pass.
        Webhub.stub("audit?phone=" + PHONE + "&result=pass");
        // the card polls queryLoanOrderAudit once a minute (real time) and reloads when it is over
        long end = System.currentTimeMillis() + 80_000;
        while (!(mid(home) instanceof HomeMidStatusPassView) && System.currentTimeMillis() < end) {
            AppDriver.settle(200);
        }
        assertTrue(mid(home) instanceof HomeMidStatusPassView);
        // The pass card's button opens the card binding screen and passes the loaded order in
        // queryCurrentLoanOrderBean.
        home.findViewById(R.id.home_mid_status_pass_btn_getNow).performClick();
        Intent bindCard = AppDriver.awaitIntent();
        assertEquals(BindCardActivity.class.getName(), bindCard.getComponent().getClassName());
        assertTrue(bindCard.hasExtra("queryCurrentLoanOrderBean"));
    }

    @Test
    public void marqueeStaysHiddenOnceTheHotProductsAreGone() {
        AppDriver.logIn(PHONE);
        HomeActivity home = home();
        View marquee = home.findViewById(R.id.banner_marquee).findViewById(R.id.rl_banner);
        RecyclerView hot = home.findViewById(R.id.home_mid_status_refuse_recycle);
        // The marquee is only checked once the hot products are in and it is visible, so its later
        // hiding comes from the refresh.
        until("the marquee", () -> hot.getChildCount() == 5 && marquee.getVisibility() == View.VISIBLE);
        // %5B%5D is the URL-encoded "[]", an empty product list for the next home data load.
        Webhub.stub("data?products=%5B%5D");
        pullToRefresh(home);
        until("no hot products", () -> hot.getChildCount() == 0);
        // the marquee turns every 5 s while it runs
        for (long end = System.currentTimeMillis() + 6000; System.currentTimeMillis() < end; ) {
            AppDriver.settle(100);
            assertFalse(marquee.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void getNowBeforeTheOrderHasLoadedOnlyToasts() {
        HomeActivity home = home();
        until("the home data", () -> text(home, R.id.home_fragment_marqueeTextView).equals(DOWN_INFO));
        // what the pass card's "去提现" calls; no order has been loaded (none is, logged out)
        homeFragment(home).getNow();
        assertEquals("获取当前借款订单失败", ShadowToast.getTextOfLatestToast());
        assertNoScreen(BindCardActivity.class.getName());
    }

    // ------------------------------------------------------------------ tabs and login gate

    @Test
    public void ownTabNeedsALoginAndBackTwiceWithinTwoSecondsExits() {
        HomeActivity home = home();
        ViewPager pager = home.findViewById(R.id.home_viewpager);
        // The discover tab needs no login and moves the pager to index 1.
        home.findViewById(R.id.home_rb_discover).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The own tab without a login must not move the pager or change the checked button; it
        // toasts and opens the login screen.
        home.findViewById(R.id.home_rb_own).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((RadioButton) home.findViewById(R.id.home_rb_discover)).isChecked());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), AppDriver.awaitIntent().getComponent().getClassName());

        // The first back press only arms the exit and toasts.
        home.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // 2100 ms is just over the two-second window, so the next press counts as a first press
        // again and does not finish.
        AppDriver.settle(2100);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // This third press comes within two seconds of the second, so the activity finishes.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    // ------------------------------------------------------------------ push opened

    @Test
    public void openedPushSwitchesHomeToItsTab() {
        // An opened push naming the discover page, sent before home exists; the app records a
        // buried point and keeps the page action for home to apply.
        push("{\"action\":\"pageDiscover\",\"scene\":\"collection\"}");
        // Waits until the buried-point record the server returns contains the code 0200201, so the
        // broadcast has been handled before home starts.
        until("the collection push's buried point", () -> Webhub.stub("buriedPoints").toString().contains("0200201"));
        HomeActivity home = home();
        ViewPager pager = home.findViewById(R.id.home_viewpager);
        until("the discover tab", () -> pager.getCurrentItem() == 1);
        // Home clears the pending page action once it has switched tabs, so it is not applied
        // twice.
        assertNull(BaseApplication.pushPageAction);
    }

    @Test
    public void pushWithAnUnknownActionLeavesThePageAsItWas() {
        // pageActive stores eventGoActive; the following pageMine is not a page the handler knows
        // and leaves that value in place.
        push("{\"action\":\"pageActive\"}");
        push("{\"action\":\"pageMine\"}");
        assertEquals("eventGoActive", BaseApplication.pushPageAction);
        HomeActivity home = home();
        ViewPager pager = home.findViewById(R.id.home_viewpager);
        // Home applies the stored action and moves the pager to index 2.
        until("the active tab", () -> pager.getCurrentItem() == 2);
    }

    // ------------------------------------------------------------------ login expiry

    @Test
    public void expiredTokenIsRenewedAndALoginElsewhereLogsOut() {
        AppDriver.logIn(PHONE);
        HomeActivity home = home();
        until("the status card", () -> mid(home) instanceof HomeMidStatusLoanNewView);
        // The token before expiry, compared below to detect the renewal.
        String token = SpUtil.getString(SharepreferencesConstant.ACCESS_TOKEN, "");
        // Makes the server treat this customer's current token as expired on the next request.
        Webhub.stub("expireToken?phone=" + PHONE);
        pullToRefresh(home);
        until("a renewed token", () -> !token.equals(SpUtil.getString(SharepreferencesConstant.ACCESS_TOKEN, "")));
        AppDriver.settle(500);
        // Renewing the token must keep the user logged in and open no login screen.
        assertTrue(BaseApplication.loginStatus);
        assertNoScreen(LoginActivity.class.getName());

        // Logging in on another device invalidates this device's session, so the next request is
        // refused.
        otherDeviceLogin();
        pullToRefresh(home);
        assertEquals(LoginActivity.class.getName(), AppDriver.awaitIntent().getComponent().getClassName());
        assertEquals("您的账户在其他设备登录，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(BaseApplication.loginStatus);
        // Logging out removes the stored token, so a null default is returned.
        assertNull(SpUtil.getString(SharepreferencesConstant.ACCESS_TOKEN, null));
        // Read with a default of true, so false means the flag was stored as false during logout.
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean(SharepreferencesConstant.LOGIN_LOSEEfficacy, true));
    }

    @Test
    public void expiryAnsweredTwiceLogsOutOnceAsTheFlagIsOffThen() {
        AppDriver.logIn(PHONE);
        HomeActivity home = home();
        // The intent for the loan management screen is taken now and started only after the other
        // login, so both its requests go out with the refused token.
        home.findViewById(R.id.loan_management_ll).performClick();
        Intent management = AppDriver.awaitIntent();
        otherDeviceLogin();
        // its two requests (bills and records) both answer 215505
        AppDriver.start(management);
        assertEquals(LoginActivity.class.getName(), AppDriver.awaitIntent().getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("您的账户在其他设备登录，请重新登录"));
        // Three seconds let the second refusal arrive; no further login screen may be queued by
        // then.
        AppDriver.settle(3000);
        assertNoScreen(LoginActivity.class.getName());
    }

    // ------------------------------------------------------------------ push permission

    @Test
    public void notificationsOffArePromptedOnFirstRunAndSettingsRowOpensThem() {
        Application application = RuntimeEnvironment.getApplication();
        // Robolectric reports notifications as switched off, which is what makes home prompt.
        shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        AppDriver.logIn(PHONE);
        home();
        Dialog prompt = awaitDialog(PromptDialog.class);
        assertTrue(texts(prompt).contains("开启消息通知"));
        // btn2 of the prompt goes to the system settings.
        prompt.findViewById(R.id.prompt_dialog_tv_btn2).performClick();
        assertEquals(Settings.ACTION_SETTINGS, AppDriver.awaitIntent().getAction());

        MoreSettingActivity settings = AppDriver.launch(MoreSettingActivity.class, new Intent(application, MoreSettingActivity.class));
        // The settings row shows the off state and opens the app's notification settings with this
        // package named.
        assertEquals("未开启", text(settings, R.id.open_push));
        settings.findViewById(R.id.open_push_rl).performClick();
        Intent open = AppDriver.awaitIntent();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, open.getAction());
        assertEquals(application.getPackageName(), open.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    // ------------------------------------------------------------------ environment

    @Test
    public void chosenEnvironmentIsStoredAndHomeOpens() {
        ChooseEnvironmentActivity choose = AppDriver.launch(ChooseEnvironmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseEnvironmentActivity.class));
        // The stg2 entry stores "3" under environment, then opens home and finishes the chooser.
        choose.findViewById(R.id.environment_stg2).performClick();
        assertEquals("3", SharedPreferencesUtil.getInstance().getString("environment", null));
        assertEquals(HomeActivity.class.getName(), AppDriver.awaitIntent().getComponent().getClassName());
        assertTrue(choose.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /**
     * HomeActivity started as Splash / Guide start it; unlike AppDriver.home() it does not let the
     * app run first and checks that none of the screens it asked for is the login.
     */
    private static HomeActivity home() {
        // The launch intent names only the class, as the splash and guide screens build it.
        HomeActivity home = AppDriver.launch(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Also drains every intent queued during the launch, so a later awaitIntent sees only
        // screens asked for afterwards.
        assertNoScreen(LoginActivity.class.getName()); // its permission request
        return home;
    }

    private static ViewPager banners(HomeActivity home) {
        // The banner widget holds its ViewPager as first child.
        return (ViewPager) ((ViewGroup) home.findViewById(R.id.home_fragment_banner)).getChildAt(0);
    }

    private static HomeFragmentNew homeFragment(HomeActivity home) {
        // Searches the support fragments, since the home page fragment is one of several pages; a
        // missing one fails the test at once.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragmentNew) {
                return (HomeFragmentNew) f;
            }
        }
        throw new AssertionError("no home fragment");
    }

    /** The status card in the middle of the home page. */
    private static View mid(HomeActivity home) {
        ViewGroup mid = home.findViewById(R.id.home_fragment_lin_mid);
        // null before the card is added, so the instanceof waits stay false until it loads.
        return mid.getChildCount() == 0 ? null : mid.getChildAt(0);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A finger pulls the home page down past the refresh header and lets go; once more when the
     * first touch only stopped the page's own scrolling (the scroll view then keeps the drag).
     */
    private static void pullToRefresh(HomeActivity home) {
        SmartRefreshLayout layout = home.findViewById(R.id.home_fragment_refreshLayout);
        // At most two gestures, and the second only when the first left the layout idle.
        for (int attempt = 0; attempt < 2 && !layout.isRefreshing(); attempt++) {
            long t = SystemClock.uptimeMillis();
            // below the turning banner, which keeps its parents from taking a drag while it moves
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
            // Fourteen moves from 250 to 900 in 50 px steps, each stamped y ms after the down,
            // pull the page 700 px below the start.
            for (int y = 250; y <= 900; y += 50) {
                layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            // Lifting at 900 after the pull releases past the refresh header.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
        }
        assertTrue(layout.isRefreshing());
    }

    private static List<Dialog> dialogs(Class<? extends Dialog> type) {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count; ShadowDialog also keeps those shown earlier.
            if (type.isInstance(d) && d.isShowing()) {
                out.add(d);
            }
        }
        return out;
    }

    private static Dialog awaitDialog(Class<? extends Dialog> type) {
        until("a " + type.getSimpleName(), () -> !dialogs(type).isEmpty());
        // The first matching dialog in ShadowDialog's order is returned.
        return dialogs(type).get(0);
    }

    /** The dialog telling that the update download failed, or null. */
    private static Dialog failureDialog() {
        for (Dialog d : dialogs(IOSPromptDialog.class)) {
            // Picks the IOSPromptDialog that carries the failure text among any other prompts of
            // that class.
            if (texts(d).contains("安装包下载失败，请重试")) {
                return d;
            }
        }
        return null;
    }

    private static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        // Collects from the window's decor view, so the title, message and buttons all count.
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An INVISIBLE or GONE view is skipped with its whole subtree, so hidden texts never
        // match.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each TextView subclass, buttons included, adds its text; a TextView's children are not
        // searched.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void until(String what, BooleanSupplier condition) {
        AppDriver.until(what, condition);
    }

    /** Takes the screens the app asked for so far; none of them is the given action or class. */
    private static void assertNoScreen(String actionOrClass) {
        // Takes intents until the queue is empty, so the check also empties it.
        for (Intent i; (i = AppDriver.nextIntent()) != null; ) {
            assertFalse(actionOrClass.equals(i.getAction()));
            // Intents without a component are compared by action only.
            assertFalse(i.getComponent() != null && actionOrClass.equals(i.getComponent().getClassName()));
        }
    }

    /** The Aliyun push SDK's broadcast for a notification the user opened. */
    private static void push(String extraMap) {
        Application application = RuntimeEnvironment.getApplication();
        // The package is set so only this app receives the broadcast; the opened type is the one
        // that acts on the extra map.
        application.sendBroadcast(new Intent(MessageReceiver.ACTION_PUSH).setPackage(application.getPackageName())
                .putExtra(MessageReceiver.EXTRA_TYPE, MessageReceiver.TYPE_OPENED)
                .putExtra(MessageReceiver.EXTRA_TITLE, "信码流").putExtra(MessageReceiver.EXTRA_EXTRA_MAP, extraMap));
        // Lets the receiver run on the main looper before the test goes on.
        AppDriver.settle(50);
    }

    /** The same phone logs in on another device through the stand-in's login endpoints. */
    private static void otherDeviceLogin() {
        // Asks for a login code, then logs in with the code the server reports for this phone, as
        // a second device would.
        Webhub.api("cip/getVerificationCode", "", "telephone", PHONE);
        Webhub.api("cip/customerCommonLogin", "", "loginName", PHONE, "verificationCode", Webhub.smsCode(PHONE, "login"));
    }
}
