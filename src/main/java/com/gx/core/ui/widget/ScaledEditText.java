package com.gx.core.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * Number input that refuses more decimal places than the scale its Callback gives (6 without one).
 */
public class ScaledEditText extends AppCompatEditText {
    private Callback callback;

    public ScaledEditText(Context context) {
        this(context, null);
    }

    public ScaledEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ScaledEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                int dot = result.indexOf('.');
                int scale = getScale();
                if (dot >= 0 && (scale == 0 || result.length() - dot - 1 > scale)) {
                    return dest.subSequence(dstart, dend);
                }
                return null;
            }
        }});
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public int getScale() {
        return callback == null ? 6 : callback.decimal();
    }

    public interface Callback {
        int decimal();
    }
}
