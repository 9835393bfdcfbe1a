/*
 * Holds symbol, asset, side, multiple, quantity and limit-price values as strings, plus an
 * optional CouponBean and a night-fee rate, and passes them between Android components as a
 * Parcelable. Its parcel order differs from both the field order and the constructor's parameter
 * order. writeToParcel and the Parcel constructor alone define the wire layout and must stay
 * aligned.
 */
package com.gx.contract.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.gx.core.model.CouponBean;

public class OpenBean implements Parcelable {
    private String assureAsset;
    private String assureQuantity;
    private String baseAsset;
    private String buySide;
    private String multiple;
    private String quoteAsset;
    private String symbol;
    private String restrictPrice;

    private CouponBean couponBean;


    /**
     * The only double field; it is stored unboxed, so it defaults to 0.0 when not set, and it is
     * the first value in the parcel.
     */
    private double nightFeeRate;

    public double getNightFeeRate() {
        return nightFeeRate;
    }

    public void setNightFeeRate(double nightFeeRate) {
        this.nightFeeRate = nightFeeRate;
    }

    public OpenBean() {
    }

    public CouponBean getCouponBean() {
        return couponBean;
    }

    public void setCouponBean(CouponBean couponBean) {
        this.couponBean = couponBean;
    }

    /**
     * The parameter order starts with restrictPrice and differs from the field order; because
     * eight of the parameters are Strings, swapping two arguments still compiles and puts the
     * values into the wrong fields.
     */
    public OpenBean(String restrictPrice, String assureAsset, String assureQuantity, String baseAsset, String buySide, String multiple, String quoteAsset, String symbol, CouponBean couponBean, double nightFeeRate) {
        this.assureAsset = assureAsset;
        this.assureQuantity = assureQuantity;
        this.baseAsset = baseAsset;
        this.buySide = buySide;
        this.restrictPrice = restrictPrice;
        this.multiple = multiple;
        this.quoteAsset = quoteAsset;
        this.symbol = symbol;
        this.couponBean = couponBean;
        this.nightFeeRate = nightFeeRate;
    }

    public String getAssureAsset() {
        return assureAsset;
    }

    public void setAssureAsset(String assureAsset) {
        this.assureAsset = assureAsset;
    }

    public String getAssureQuantity() {
        return assureQuantity;
    }

    public void setAssureQuantity(String assureQuantity) {
        this.assureQuantity = assureQuantity;
    }

    public String getBaseAsset() {
        return baseAsset;
    }

    public void setBaseAsset(String baseAsset) {
        this.baseAsset = baseAsset;
    }

    public String getBuySide() {
        return buySide;
    }

    public void setBuySide(String buySide) {
        this.buySide = buySide;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getQuoteAsset() {
        return quoteAsset;
    }

    public void setQuoteAsset(String quoteAsset) {
        this.quoteAsset = quoteAsset;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }


    public String getRestrictPrice() {
        return restrictPrice;
    }

    public void setRestrictPrice(String restrictPrice) {
        this.restrictPrice = restrictPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // nightFeeRate is written before all the strings, so the Parcel constructor must read the
        // double first or every later value shifts.
        dest.writeDouble(this.nightFeeRate);
        dest.writeString(this.assureAsset);
        dest.writeString(this.assureQuantity);
        dest.writeString(this.baseAsset);
        dest.writeString(this.buySide);
        dest.writeString(this.multiple);
        dest.writeString(this.quoteAsset);
        dest.writeString(this.symbol);
        dest.writeString(this.restrictPrice);
        // writeParcelable stores the CouponBean's class name before its contents and accepts null,
        // so a missing coupon reads back as null.
        dest.writeParcelable(this.couponBean, flags);
    }

    protected OpenBean(Parcel in) {
        this.nightFeeRate = in.readDouble();
        this.assureAsset = in.readString();
        this.assureQuantity = in.readString();
        this.baseAsset = in.readString();
        this.buySide = in.readString();
        this.multiple = in.readString();
        this.quoteAsset = in.readString();
        this.symbol = in.readString();
        this.restrictPrice = in.readString();
        // CouponBean's class loader is passed so that the class name written by writeParcelable
        // can be resolved when the bean is unparcelled.
        this.couponBean = in.readParcelable(CouponBean.class.getClassLoader());
    }

    /**
     * Static CREATOR that Android uses to rebuild an OpenBean from a parcel and to allocate typed
     * arrays of it.
     */
    public static final Parcelable.Creator<OpenBean> CREATOR = new Parcelable.Creator<OpenBean>() {
        @Override
        public OpenBean createFromParcel(Parcel source) {
            return new OpenBean(source);
        }

        @Override
        public OpenBean[] newArray(int size) {
            return new OpenBean[size];
        }
    };
}
