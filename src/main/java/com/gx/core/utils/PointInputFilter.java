package com.gx.core.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets through only numbers with at most the given digits before and after the decimal point (no
 * point at all when the decimal count is 0).
 */
public class PointInputFilter implements InputFilter {

    private final String pattern;

    public PointInputFilter(int integerDigits, int decimalDigits) {
        pattern = "\\d{0," + integerDigits + "}" + (decimalDigits > 0 ? "(\\.\\d{0," + decimalDigits + "})?" : "");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        return result.matches(pattern) ? null : "";
    }
}
