package com.gx.trade.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gx.trade.Screens;
import com.gx.trade.mvp.ui.widget.InputTextView;
import com.gx.trade.R;
import com.gx.verify.mvp.ui.activity.VerifyActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: what a person does on the account screens (type, tap, pass the slide check, follow a started screen). */
final class Ui {
    private Ui() {
    }

    static void type(View root, int id, String text) {
        View v = root.findViewById(id);
        if (v instanceof InputTextView) ((InputTextView) v).setText(text);
        else ((EditText) v).setText(text);
    }

    static void tap(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Opens the screen the activity started, checking its class. */
    static <T extends Activity> T follow(Activity from, Class<T> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        assertTrue("no screen started", Screens.runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 10000));
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** The human verification screen that "module_verify" opened: slides to the end. */
    static void passSlideCheck() throws InterruptedException {
        Intent[] next = new Intent[1];
        assertTrue(Screens.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000));
        assertEquals(VerifyActivity.class.getName(), next[0].getComponent().getClassName());
        VerifyActivity screen = Robolectric.buildActivity(VerifyActivity.class, next[0]).setup().get();
        SeekBar bar = screen.findViewById(R.id.seekBar);
        bar.setProgress(bar.getMax());
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    /** Taps the list row that shows the text. */
    static void tapRow(RecyclerView list, String text) throws InterruptedException {
        View[] row = new View[1];
        assertTrue("no row " + text, Screens.runUntil(() -> (row[0] = rowWith(list, text)) != null, 10000));
        assertTrue(row[0].performClick());
    }

    /** The lowest row that shows the text (below a row of hot picks that may show it too). */
    static View rowWith(RecyclerView list, String text) {
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            if (contains(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    static boolean contains(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (contains(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Taps the view with the id in the dialog the screen shows. */
    static void tapInDialog(FragmentActivity a, int id) throws InterruptedException {
        View[] v = new View[1];
        assertTrue("no dialog", Screens.runUntil(() -> (v[0] = dialogView(a, id)) != null, 5000));
        assertTrue(v[0].performClick());
    }

    static View dialogView(FragmentActivity a, int id) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(id) != null) return f.getView().findViewById(id);
        }
        return null;
    }

    /** Whether a toast with the text shows (answers of earlier requests may still toast after it). */
    static boolean toast(String text) throws InterruptedException {
        return Screens.runUntil(() -> ShadowToast.showedToast(text), 10000);
    }
}
