package com.pelnodor.languagelib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the chosen app language (a LanguageType code) in SharedPreferences and applies it to
 * contexts. Until a language is chosen, the system language is used.
 */
public class MultiLanguageUtil {
    private static final String PREFS = "multi_language";
    private static final String KEY_LANGUAGE = "language";

    private static MultiLanguageUtil instance;
    private final Context context;

    private MultiLanguageUtil(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new MultiLanguageUtil(context.getApplicationContext());
        }
    }

    public static MultiLanguageUtil getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MultiLanguageUtil.init has not been called");
        }
        return instance;
    }

    /**
     * The chosen language code, or the system language when none was chosen.
     */
    public String getLanguage() {
        return readLanguage(context);
    }

    /**
     * Keeps the code and applies it to the application resources. Open screens show it once
     * they are recreated.
     */
    public void updateLanguage(String language) {
        prefs(context).edit().putString(KEY_LANGUAGE, language).apply();
        applyLocale(context, language);
    }

    /**
     * 1 = English, 2 = Chinese, anything else = Korean.
     */
    public void updateLanguage(int type) {
        updateLanguage(type == 1 ? LanguageType.LANGUAGE_EN
                : type == 2 ? LanguageType.LANGUAGE_CHINESE : LanguageType.LANGUAGE_KO);
    }

    /**
     * Sets the chosen locale on the resources of base and returns base itself, so a wrapper such
     * as ViewPump's stays in place.
     */
    public static Context attachBaseContext(Context base) {
        applyLocale(base, readLanguage(base));
        return base;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String readLanguage(Context context) {
        return prefs(context).getString(KEY_LANGUAGE, Locale.getDefault().getLanguage());
    }

    @SuppressWarnings("deprecation")
    private static void applyLocale(Context context, String language) {
        Locale locale = Locale.forLanguageTag(language.replace('_', '-'));
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
