/*
 * Text view that draws its text in the regular-weight number typeface. Both shorter constructors
 * chain into the three-argument one, so every creation path applies the font.
 */
package com.gx.core.ui.widget.font;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.gx.core.utils.FontHelper;

public class NumberThinTextView extends AppCompatTextView {

    public NumberThinTextView(Context context) {
        this(context,null);
    }

    public NumberThinTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NumberThinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The font is set after super, so it overrides any typeface the style or XML attributes
        // set.
        setTypeface(FontHelper.getSendFontNumber());
    }

}
