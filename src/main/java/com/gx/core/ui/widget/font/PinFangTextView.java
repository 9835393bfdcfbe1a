/*
 * Text view whose typeface follows the app language. Both shorter constructors chain into the
 * three-argument one, so every creation path applies it.
 */
package com.gx.core.ui.widget.font;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.gx.core.utils.FontHelper;

public class PinFangTextView extends AppCompatTextView {

    public PinFangTextView(Context context) {
        this(context,null);
    }

    public PinFangTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PinFangTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getFontText returns the Chinese font when the language is Chinese and the number font
        // otherwise.
        setTypeface(FontHelper.getFontText());
    }

}
