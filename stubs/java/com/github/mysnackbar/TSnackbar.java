// Stand-in for TSnackbar (com.github.mysnackbar): a message bar shown at the top of the Activity's window for
// two seconds, coloured by its Prompt.
package com.github.mysnackbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TSnackbar {
    private static final long DURATION_MS = 2000;

    private final ViewGroup parent;
    private final TextView view;

    private TSnackbar(Activity activity, CharSequence text) {
        parent = (ViewGroup) activity.getWindow().getDecorView();
        view = new TextView(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = Math.round(12 * density);
        int statusBar = 0;
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) statusBar = activity.getResources().getDimensionPixelSize(id);
        view.setPadding(pad, statusBar + pad, pad, pad);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(Prompt.SUCCESS.backgroundColor);
        view.setText(text);
    }

    public static TSnackbar make(Activity activity, CharSequence text) {
        return new TSnackbar(activity, text);
    }

    public TSnackbar setPromptThemBackground(Prompt prompt) {
        view.setBackgroundColor(prompt.backgroundColor);
        return this;
    }

    public void show() {
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        view.postDelayed(() -> parent.removeView(view), DURATION_MS);
    }
}
