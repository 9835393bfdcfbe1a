package com.gx.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;

/**
 * One settings/detail row: a label on the left (android:text), then an optional small tag and a
 * value on the right. The tag is hidden until a caller shows it.
 */
public class SettingItem extends LinearLayout {

    private final TextView leftText;
    private final RadiusTextView rightTag;
    private final TextView rightText;

    public SettingItem(Context context) {
        this(context, null);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        int padding = dp(12);
        setPadding(padding, 0, padding, 0);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence label = a.getText(0);
        a.recycle();

        leftText = new TextView(context);
        leftText.setText(label);
        addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightTag = new RadiusTextView(context);
        rightTag.setVisibility(GONE);
        LayoutParams tagParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tagParams.rightMargin = dp(4);
        addView(rightTag, tagParams);

        rightText = new TextView(context);
        rightText.setGravity(Gravity.END);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getLeftText() {
        return leftText;
    }

    public RadiusTextView getRightTag() {
        return rightTag;
    }

    public TextView getRightText() {
        return rightText;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
