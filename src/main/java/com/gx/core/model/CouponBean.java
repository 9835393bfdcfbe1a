/*
 * Parcelable coupon holder with getters only. The parcel constructor and writeToParcel move nine
 * fields in one fixed order, and the BigDecimal value goes through the parcel as a Serializable
 * because Parcel has no BigDecimal method.
 */
package com.gx.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * A contract coupon. status: 1 not yet active, 2 usable; statusName is the server's label for the
 * others. An empty symbol means the coupon fits every symbol.
 */
public class CouponBean implements Parcelable {
    private String couponCode;
    private String symbol;
    private String assetCode;
    /**
     * Serialized as a whole object, so its scale survives the parcel (2.50 comes back as 2.50),
     * and null comes back as null.
     */
    private BigDecimal value;
    /**
     * Plain int, so it is 0 when nothing fills it.
     */
    private int multiple;
    private int status;
    private String statusName;
    private String expireDate;
    private String note;

    public String getCouponCode() {
        return couponCode;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getAssetCode() {
        return assetCode;
    }

    public BigDecimal getValue() {
        return value;
    }

    public int getMultiple() {
        return multiple;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getNote() {
        return note;
    }

    /**
     * Order must match writeToParcel: three strings, the serialized value, two ints, then three
     * strings. Any mismatch shifts every later read.
     */
    protected CouponBean(Parcel in) {
        couponCode = in.readString();
        symbol = in.readString();
        assetCode = in.readString();
        value = (BigDecimal) in.readSerializable();
        multiple = in.readInt();
        status = in.readInt();
        statusName = in.readString();
        expireDate = in.readString();
        note = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponCode);
        dest.writeString(symbol);
        dest.writeString(assetCode);
        dest.writeSerializable(value);
        dest.writeInt(multiple);
        dest.writeInt(status);
        dest.writeString(statusName);
        dest.writeString(expireDate);
        dest.writeString(note);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Public static CREATOR is what the framework uses to rebuild coupons from a parcel.
     */
    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel in) {
            return new CouponBean(in);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };
}
