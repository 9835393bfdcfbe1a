package com.gx.core.utils;

import com.gx.core.model.exception.ApiException;

import java.util.HashMap;
import java.util.Map;

/**
 * Server-provided translations: maps a code to its text in the current language.
 */
public class I18nManger {

    private static volatile Map<String, String> sLanguage = new HashMap<>();

    public static void initLanguage(HashMap<String, String> language) {
        sLanguage = language;
    }

    /**
     * The translation of code, or the code itself when none has been loaded.
     */
    public static String getLanguage(String code) {
        String text = sLanguage.get(code);
        return text == null ? code : text;
    }

    /**
     * The translation of the error's result code, or the server's message when none is loaded.
     */
    public static String getLanguage(ApiException e) {
        String text = sLanguage.get(e.getCode());
        return text == null ? e.getMessage() : text;
    }

    /**
     * As above for a server error; any other failure gives its own message.
     */
    public static String getLanguage(Throwable t) {
        return t instanceof ApiException ? getLanguage((ApiException) t) : t.getMessage();
    }
}
