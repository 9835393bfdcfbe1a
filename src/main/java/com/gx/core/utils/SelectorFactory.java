/*
 * Builds a ColorStateList in steps: newColorSelector gives a builder whose setters chain, and
 * create turns the two colours into the list.
 */
package com.gx.core.utils;

import android.content.res.ColorStateList;

/**
 * Builds state lists in code.
 */
public class SelectorFactory {

    public static ColorSelector newColorSelector() {
        return new ColorSelector();
    }

    public static class ColorSelector {
        private int defaultColor;
        private int checkedColor;

        public ColorSelector setDefaultColor(int color) {
            defaultColor = color;
            return this;
        }

        public ColorSelector setCheckedColor(int color) {
            checkedColor = color;
            return this;
        }

        /**
         * Checked colour while checked, the default colour otherwise.
         */
        public ColorStateList create() {
            // The list takes the first state set that matches, so the empty set must come last as
            // the fallback; a colour never set stays 0, which is transparent.
            return new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{checkedColor, defaultColor});
        }
    }
}
