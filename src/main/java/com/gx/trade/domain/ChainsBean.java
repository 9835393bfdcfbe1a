/*
 * Describes one chain a coin can move on: its id and name, whether withdrawal and deposit are
 * open, and a selected flag that the screen toggles through setSelected. It is passed between
 * Android components as a Parcelable, so writeToParcel and the Parcel constructor must keep the
 * same field order. Each boolean is packed as an int, 1 or 0.
 */
package com.gx.trade.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * TypeName: ChainsBean
 * Description:币种支持的一条链。selected 仅用于界面选中状态,不来自服务端。
 */
public class ChainsBean implements Parcelable {
    private int chainId;
    private String chainName;
    private boolean withdrawEnabled;
    private boolean depositEnabled;
    private boolean selected;

    public int getChainId() {
        return chainId;
    }

    public String getChainName() {
        return chainName;
    }

    public boolean isWithdrawEnabled() {
        return withdrawEnabled;
    }

    public boolean isDepositEnabled() {
        return depositEnabled;
    }

    /**
     * Returns the same field as isSelected(); the two getters differ only in name.
     */
    public boolean getSelected() {
        return selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(chainId);
        dest.writeString(chainName);
        dest.writeInt(withdrawEnabled ? 1 : 0);
        dest.writeInt(depositEnabled ? 1 : 0);
        dest.writeInt(selected ? 1 : 0);
    }

    protected ChainsBean(Parcel in) {
        chainId = in.readInt();
        chainName = in.readString();
        // Any int other than 1 reads back as false, so a flag written as 1 comes back true and one
        // written as 0 comes back false.
        withdrawEnabled = in.readInt() == 1;
        depositEnabled = in.readInt() == 1;
        selected = in.readInt() == 1;
    }

    public static final Creator<ChainsBean> CREATOR = new Creator<ChainsBean>() {
        @Override
        public ChainsBean createFromParcel(Parcel source) {
            return new ChainsBean(source);
        }

        @Override
        public ChainsBean[] newArray(int size) {
            return new ChainsBean[size];
        }
    };
}
