/*
 * Loads the app's three typefaces once and hands them out through static getters. It also installs
 * the process-wide default font for inflated views. The typefaces are read from assets the first
 * time any getter runs, so the application context in GlobalContext must be available by then.
 * Which font counts as the text font depends on LanguageUtil at the time of each call.
 */
package com.gx.core.utils;

import android.graphics.Typeface;

import com.gx.core.R;
import com.gx.core.app.GlobalContext;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

public class FontHelper {

    private final Typeface numberFont;
    private final Typeface numberSecondFont;
    private final Typeface zhFont;

    /**
     * All three fonts are created here at once, so a missing asset file fails on first access to
     * any getter.
     */
    private FontHelper() {
        numberFont = Typeface.createFromAsset(GlobalContext.getAppContext().getAssets(), "fonts/DINPro-Medium.otf");
        numberSecondFont = Typeface.createFromAsset(GlobalContext.getAppContext().getAssets(), "fonts/dinpro_regular.otf");
        zhFont = Typeface.createFromAsset(GlobalContext.getAppContext().getAssets(), "fonts/pingfang_medium.ttf");
    }

    private static class Inner {
        private static final FontHelper FONT_HELPER = new FontHelper();
    }

    public static Typeface getFontNumber() {
        return Inner.FONT_HELPER.numberFont;
    }

    /**
     * Returns the same medium typeface as getFontNumber and getNumberBoldFont. No separate bold
     * face is loaded.
     */
    public static Typeface getNumberFont() {
        return Inner.FONT_HELPER.numberFont;
    }

    public static Typeface getNumberBoldFont() {
        return Inner.FONT_HELPER.numberFont;
    }

    public static Typeface getAlphaFont() {
        return getFontText();
    }

    public static Typeface getSendFontNumber() {
        return Inner.FONT_HELPER.numberSecondFont;
    }

    public static Typeface getFontText() {
        // Chinese gets the PingFang face. Every other language falls back to the medium number
        // face.
        return LanguageUtil.isZh() ? Inner.FONT_HELPER.zhFont : Inner.FONT_HELPER.numberFont;
    }

    /**
     * The default path is chosen from the language at call time, so a later language switch leaves
     * views on the old default until this runs again. Views can override it through the fontPath
     * attribute.
     */
    public static void initGlobalFont() {
        String fontPath = "fonts/DINPro-Medium.otf";
        if (LanguageUtil.isZh()) {
            fontPath = "fonts/pingfang_medium.ttf";
        }
        CalligraphyConfig config = new CalligraphyConfig.Builder()
                .setDefaultFontPath(fontPath).setFontAttrId(R.attr.fontPath)
                .build();
        CalligraphyInterceptor calligraphyInterceptor = new CalligraphyInterceptor(config);
        ViewPump viewPump = ViewPump.builder().
                addInterceptor(calligraphyInterceptor)
                .build();
        ViewPump.init(viewPump);
    }

}
