package com.gs.xinmaliu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.gs.xinmaliu.ui.splash.GuideActivity;
import com.gs.xinmaliu.ui.splash.SplashActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (scripts/start.sh), not a test: launches SplashActivity as the launcher does,
 * follows every screen the app opens, prints each with its visible texts and saves the last one
 * as target/screen.png. On a first start the app shows its guide; like a person, the start pages
 * through it and taps its last button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.gs.xinmaliu", SplashActivity.class.getName());
        Activity current = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        show(current);
        for (int step = 0; step < 8; step++) {
            AppDriver.settle(3000);
            Intent next = AppDriver.nextIntent();
            if (next == null && current instanceof GuideActivity) {
                ((android.support.v4.view.ViewPager) current.findViewById(R.id.guide_viewPager)).setCurrentItem(3);
                AppDriver.settle(500);
                current.findViewById(R.id.view_guide_tv_experience).performClick();
                AppDriver.settle(500);
                next = AppDriver.nextIntent();
            }
            if (next == null) {
                break;
            }
            if (next.getComponent() == null) {
                System.out.println("the app asked the system for " + next);
                continue;
            }
            current = AppDriver.start(next);
            show(current);
        }
        AppDriver.settle(3000);
        System.out.println("settled on " + current.getClass().getSimpleName() + ": " + AppDriver.texts(current));
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved as target/screen.png");
    }

    private static void show(Activity activity) {
        AppDriver.settle(200);
        System.out.println("screen " + activity.getClass().getSimpleName() + ": " + AppDriver.texts(activity));
    }
}
