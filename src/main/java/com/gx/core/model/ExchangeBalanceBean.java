/*
 * Parcelable balance of one asset with getters only. The code is written as a string and the
 * BigDecimal balance as a Serializable, and both are read back in that same order.
 */
package com.gx.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * Balance of one asset in a transfer account.
 */
public class ExchangeBalanceBean implements Parcelable {
    private String assetCode;
    /**
     * May be null, and a null balance survives the parcel round trip unchanged.
     */
    private BigDecimal availableBalance;

    public String getAssetCode() {
        return assetCode;
    }

    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    /**
     * Reads the string first, then the serialized balance, mirroring writeToParcel.
     */
    protected ExchangeBalanceBean(Parcel in) {
        assetCode = in.readString();
        availableBalance = (BigDecimal) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(assetCode);
        dest.writeSerializable(availableBalance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExchangeBalanceBean> CREATOR = new Creator<ExchangeBalanceBean>() {
        @Override
        public ExchangeBalanceBean createFromParcel(Parcel in) {
            return new ExchangeBalanceBean(in);
        }

        @Override
        public ExchangeBalanceBean[] newArray(int size) {
            return new ExchangeBalanceBean[size];
        }
    };
}
