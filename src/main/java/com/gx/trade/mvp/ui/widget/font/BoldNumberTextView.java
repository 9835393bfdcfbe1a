/*
 * Text view that sets FontHelper's bold number font as its typeface in all three constructors, so
 * the same font is used however the view is created.
 */
package com.gx.trade.mvp.ui.widget.font;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.gx.core.utils.FontHelper;

public class BoldNumberTextView extends AppCompatTextView {
    public BoldNumberTextView(Context context) {
        super(context);

        // Set after super returns, so it overrides any typeface that attributes or a style applied
        // while the parent constructor ran.
        setTypeface(FontHelper.getNumberBoldFont());
    }

    public BoldNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTypeface(FontHelper.getNumberBoldFont());
    }

    public BoldNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setTypeface(FontHelper.getNumberBoldFont());
    }
}
