/*
 * Drives the set-pattern screen the way a caller would. It starts the screen for a result, feeds
 * it one-stroke touch sequences through draw, and checks the result the screen sets. draw maps
 * point indices to view coordinates, so the test depends only on the lock view's size and its 3x3
 * layout.
 */
package com.bralevo.lock.gesture;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bralevo.lock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gesture-lock library's set-pattern screen, as a caller starts it for a result. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockActivityTest {

    /** Draws a pattern through the 3x3 points (0-8, row by row) with one stroke. */
    private static void draw(View lock, int... points) {
        // Cells are squares sized from the shorter side, and the grid is centred along the longer
        // one. For a 300x600 view the cell is 100, and point 5 (column 2, row 1) lands at x 250, y
        // 150 + 150 = 300.
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            float x = (lock.getWidth() - cell * 3) / 2 + cell * (points[i] % 3 + 0.5f);
            float y = (lock.getHeight() - cell * 3) / 2 + cell * (points[i] / 3 + 0.5f);
            // The first point gets ACTION_DOWN and the rest get ACTION_MOVE. All events share one
            // down time and have event times one millisecond apart, so they form one gesture.
            lock.dispatchTouchEvent(MotionEvent.obtain(down, down + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            // The stroke ends with ACTION_UP on the last point. An empty points array dispatches
            // nothing at all.
            if (i == points.length - 1) lock.dispatchTouchEvent(MotionEvent.obtain(down, down + i, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    @Test
    public void returnsThePatternOnceTheSameSixPointsAreDrawnTwice() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GestureLockActivity.start(caller, 7);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        GestureLockActivity activity = Robolectric.buildActivity(GestureLockActivity.class, started.intent).setup().get();
        View lock = activity.findViewById(R.id.gesture_lock_view);
        assertEquals("请输入手势密码", ((TextView) activity.findViewById(R.id.tv_input_hint)).getText().toString());

        // The test expects three strokes to leave no result: five points, then six, then a
        // different six. So neither a short pattern nor a mismatch finishes the screen.
        draw(lock, 0, 1, 2, 5, 4);
        draw(lock, 0, 1, 2, 5, 8, 7);
        draw(lock, 0, 3, 6, 7, 8, 5);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());

        // Repeating the second stroke, not the third, yields RESULT_OK with the points joined as
        // digits, "012587".
        draw(lock, 0, 1, 2, 5, 8, 7);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("012587", shadowOf(activity).getResultIntent().getStringExtra(GestureLockActivity.RESULT_PASSWORD));
        assertTrue(activity.isFinishing());
    }
}
