/*
 * Runs the app as a user would start it: with the backend up and storage and phone permissions
 * granted, it launches the splash and then builds each activity that the current screen starts, up
 * to five hops. The walk stops early when no start comes within 8 seconds or when the next
 * activity cannot be built. It then runs the main looper for another second and prints the last
 * screen's class and every visible non-empty text, depth first. Finally it draws the window into a
 * bitmap, writes it as target/screen.png and stops the backend.
 */
package com.gx.trade;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gx.server.Backend;
import com.gx.trade.mvp.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test run): starts the backend stand-in, launches the
 * app from its launcher screen, follows the screens it starts, then prints the screen it reaches
 * (activity and visible texts) and saves a PNG of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    @Test
    public void run() throws Exception {
        Backend backend = Backend.start();
        // Granted before launch so the splash finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At most five hops, so screens that keep starting others cannot loop forever.
        for (int step = 0; step < 5; step++) {
            // A copy of screen that the lambda can capture; screen itself is reassigned below.
            Activity current = screen;
            Intent[] next = new Intent[1];
            if (!Screens.runUntil(() -> (next[0] = shadowOf(current).getNextStartedActivity()) != null, 8000)) break;
            System.out.println("started: " + next[0].getComponent().getClassName());
            try {
                Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next[0]).setup().get();
            } catch (Throwable e) {
                System.out.println("could not show it: " + e);
                break;
            }
        }
        // The condition is never true, so this just runs the looper for a full second to let the
        // last screen show its loads.
        Screens.runUntil(() -> false, 1000);
        View root = screen.getWindow().getDecorView();
        System.out.println("screen: " + screen.getClass().getName());
        printTexts(root);
        // The bitmap matches the decor view's laid-out size, set by the 360x640dp xhdpi
        // qualifiers.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // Throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved: target/screen.png");
        backend.stop();
    }

    private static void printTexts(View v) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }
}
