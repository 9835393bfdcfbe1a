/*
 * Parcelable pair of two strings. The setters return this, so a pair can be built as new
 * CurrencySymbol().setCurrency(a).setBaseCurrency(b), and the parcel constructor reads the strings
 * back in the order writeToParcel writes them.
 */
package com.gx.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A trading pair of an asset: currency (base side) and baseCurrency (quote side).
 */
public class CurrencySymbol implements Parcelable {
    private String currency;
    private String baseCurrency;

    /**
     * Leaves both fields null until the setters run; they are written to the parcel as null.
     */
    public CurrencySymbol() {
    }

    public String getCurrency() {
        return currency;
    }

    public CurrencySymbol setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public CurrencySymbol setBaseCurrency(String baseCurrency) {
        this.baseCurrency = baseCurrency;
        return this;
    }

    protected CurrencySymbol(Parcel in) {
        currency = in.readString();
        baseCurrency = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currency);
        dest.writeString(baseCurrency);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CurrencySymbol> CREATOR = new Creator<CurrencySymbol>() {
        @Override
        public CurrencySymbol createFromParcel(Parcel in) {
            return new CurrencySymbol(in);
        }

        @Override
        public CurrencySymbol[] newArray(int size) {
            return new CurrencySymbol[size];
        }
    };
}
