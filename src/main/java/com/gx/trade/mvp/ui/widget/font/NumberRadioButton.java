/*
 * Radio button that uses FontHelper's number font as its typeface whether it is built in code or
 * inflated from XML, with or without a style attribute.
 */
package com.gx.trade.mvp.ui.widget.font;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.gx.core.utils.FontHelper;

public class NumberRadioButton extends AppCompatRadioButton {
    public NumberRadioButton(Context context) {
        super(context);

        // Applied after the parent constructor, so it wins over any typeface set by XML attributes
        // or a style.
        setTypeface(FontHelper.getNumberFont());
    }

    public NumberRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTypeface(FontHelper.getNumberFont());
    }

    public NumberRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setTypeface(FontHelper.getNumberFont());
    }
}
