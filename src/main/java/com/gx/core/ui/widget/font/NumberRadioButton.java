/*
 * Radio button that draws its text in the shared medium number typeface. Both shorter constructors
 * chain into the three-argument one, so every creation path applies the font.
 */
package com.gx.core.ui.widget.font;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.gx.core.utils.FontHelper;

public class NumberRadioButton extends AppCompatRadioButton {

    public NumberRadioButton(Context context) {
        this(context,null);
    }

    public NumberRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NumberRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The typeface is set after super, so it replaces any typeface the style or XML attributes
        // applied during construction.
        setTypeface(FontHelper.getFontNumber());
    }

}
