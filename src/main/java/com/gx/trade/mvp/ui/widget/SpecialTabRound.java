/*
 * Lays out a vertical column with a round-badged icon over a one-line title, centred in the tab.
 * setChecked is the single place where the icon, badge colour and title colour are applied.
 * initialize and both colour setters store their input and then rerun setChecked with the stored
 * state. The message methods do nothing.
 */
package com.gx.trade.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * Bottom tab for festival themes: a larger icon on a round badge over the title. The badge shows
 * in the checked text colour, faintly, while the tab is checked.
 */
public class SpecialTabRound extends BaseTabItem {
    private final ImageView icon;
    private final TextView title;
    private final GradientDrawable badge = new GradientDrawable();
    private int defaultDrawable;
    private int checkedDrawable;
    private int textDefaultColor = Color.GRAY;
    private int textCheckedColor = Color.WHITE;
    /**
     * The last state passed to setChecked, so the other setters can reapply the look without
     * changing it.
     */
    private boolean checked;

    public SpecialTabRound(Context context) {
        super(context);
        badge.setShape(GradientDrawable.OVAL);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        // A 32dp square with an eighth of that as padding on every side, leaving a 24dp image
        // inside the badge. At density 2 this gives 64px with 8px padding.
        int size = Math.round(32 * getResources().getDisplayMetrics().density);
        int pad = size / 8;
        icon.setPadding(pad, pad, pad, pad);
        // The badge drawable is kept as a field, so changing its colour in setChecked repaints
        // this background directly.
        icon.setBackground(badge);
        column.addView(icon, new LinearLayout.LayoutParams(size, size));
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setSingleLine();
        column.addView(title);
        addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * drawableRes shows while unchecked, checkedDrawableRes while checked.
     */
    public void initialize(int drawableRes, int checkedDrawableRes, String title) {
        defaultDrawable = drawableRes;
        checkedDrawable = checkedDrawableRes;
        this.title.setText(title);
        // Reapplying the stored state means a tab that was checked before initialize still gets
        // its checked drawable and colours.
        setChecked(checked);
    }

    public void setTextDefaultColor(int color) {
        textDefaultColor = color;
        setChecked(checked);
    }

    public void setTextCheckedColor(int color) {
        textCheckedColor = color;
        setChecked(checked);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        int drawable = checked ? checkedDrawable : defaultDrawable;
        // 0 means no drawable has been given yet, so the current image is kept instead of loading
        // resource 0.
        if (drawable != 0) {
            icon.setImageResource(drawable);
        }
        // The badge takes the RGB of the checked text colour at alpha 0x33; for example white
        // 0xFFFFFFFF becomes 0x33FFFFFF. While unchecked the badge is transparent.
        badge.setColor(checked ? (textCheckedColor & 0x00FFFFFF) | 0x33000000 : Color.TRANSPARENT);
        title.setTextColor(checked ? textCheckedColor : textDefaultColor);
    }

    /**
     * Festival tabs show no message badges.
     */
    public void setMessageNumber(int number) {
    }

    public void setHasMessage(boolean hasMessage) {
    }

    public String getTitle() {
        return title.getText().toString();
    }
}
