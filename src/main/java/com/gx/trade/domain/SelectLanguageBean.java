/*
 * A selectable language that pairs a code with its display name. It is Parcelable so a chosen
 * entry can be handed between screens. Both fields are strings, written and read in the same
 * order, and CREATOR rebuilds instances from a Parcel through the protected constructor.
 */
package com.gx.trade.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * TypeName: SelectLanguageBean
 * Description:可选语言。language 为语言代码(如 "zh"、"en"),languageI18 为显示名称。
 */
public class SelectLanguageBean implements Parcelable {
    private String language;
    private String languageI18;

    public String getLanguage() {
        return language;
    }

    public String getLanguageI18() {
        return languageI18;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(language);
        dest.writeString(languageI18);
    }

    /**
     * Order must match writeToParcel: language first, then languageI18.
     */
    protected SelectLanguageBean(Parcel in) {
        language = in.readString();
        languageI18 = in.readString();
    }

    public static final Creator<SelectLanguageBean> CREATOR = new Creator<SelectLanguageBean>() {
        @Override
        public SelectLanguageBean createFromParcel(Parcel source) {
            return new SelectLanguageBean(source);
        }

        @Override
        public SelectLanguageBean[] newArray(int size) {
            return new SelectLanguageBean[size];
        }
    };
}
