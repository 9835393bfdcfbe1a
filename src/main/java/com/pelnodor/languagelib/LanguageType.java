/*
 * Source-retained annotation holding ISO 639-1 language codes for Chinese, English and Korean.
 */
package com.pelnodor.languagelib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LanguageType {
    String LANGUAGE_CHINESE = "zh";
    String LANGUAGE_EN = "en";
    String LANGUAGE_KO = "ko";
}
