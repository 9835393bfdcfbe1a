/*
 * Text view that sets FontHelper's alpha font as its typeface in every constructor, so the font is
 * applied whether the view is created in code, inflated from XML, or inflated with a default style
 * attribute.
 */
package com.gx.trade.mvp.ui.widget.font;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.gx.core.utils.FontHelper;

public class AlphaTextView extends AppCompatTextView {
    public AlphaTextView(Context context) {
        super(context);

        // Set after the super call, so it replaces any typeface the XML attributes or style set
        // during construction.
        setTypeface(FontHelper.getAlphaFont());
    }

    public AlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTypeface(FontHelper.getAlphaFont());
    }

    public AlphaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setTypeface(FontHelper.getAlphaFont());
    }
}
