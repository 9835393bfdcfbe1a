/*
 * Mutable Parcelable that carries a symbol and a period together. The one-argument constructor
 * delegates with the default period, and the parcel constructor reads the string and then the int
 * in the order writeToParcel writes them.
 */
package com.gx.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Opens the market detail of a symbol. period is in seconds (the unit KLineSupport formats) and
 * defaults to 900, i.e. "15m".
 */
public class ShowKLineDataEvent implements Parcelable {
    private String symbol;
    private int period;

    public ShowKLineDataEvent(String symbol) {
        this(symbol, 900);
    }

    public ShowKLineDataEvent(String symbol, int period) {
        this.symbol = symbol;
        this.period = period;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * The setters let one event be retargeted to another symbol or period before it is parcelled.
     */
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    /**
     * Must stay in step with writeToParcel: symbol string first, then period int.
     */
    protected ShowKLineDataEvent(Parcel in) {
        symbol = in.readString();
        period = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(symbol);
        dest.writeInt(period);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShowKLineDataEvent> CREATOR = new Creator<ShowKLineDataEvent>() {
        @Override
        public ShowKLineDataEvent createFromParcel(Parcel in) {
            return new ShowKLineDataEvent(in);
        }

        @Override
        public ShowKLineDataEvent[] newArray(int size) {
            return new ShowKLineDataEvent[size];
        }
    };
}
