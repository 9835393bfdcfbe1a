/*
 * Parcelable holder for a saved address row with getters only. The parcel constructor and
 * writeToParcel move the same six strings in the same order, and the round trip depends on that
 * match.
 */
package com.gx.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved withdraw address: asset, chain, address, optional tag (memo) and name.
 */
public class AddAddressListBean implements Parcelable {
    private String id;
    private String assetCode;
    private String chainName;
    private String address;
    private String addressTag;
    private String addressName;

    public String getId() {
        return id;
    }

    public String getAssetCode() {
        return assetCode;
    }

    public String getChainName() {
        return chainName;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressTag() {
        return addressTag;
    }

    public String getAddressName() {
        return addressName;
    }

    /**
     * Reads must mirror writeToParcel field for field; adding a field means adding it at the same
     * position in both, otherwise every later field reads another field's value.
     */
    protected AddAddressListBean(Parcel in) {
        id = in.readString();
        assetCode = in.readString();
        chainName = in.readString();
        address = in.readString();
        addressTag = in.readString();
        addressName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(assetCode);
        dest.writeString(chainName);
        dest.writeString(address);
        dest.writeString(addressTag);
        dest.writeString(addressName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework rebuilds instances through this public static CREATOR, so it must keep that
     * name and those modifiers.
     */
    public static final Creator<AddAddressListBean> CREATOR = new Creator<AddAddressListBean>() {
        @Override
        public AddAddressListBean createFromParcel(Parcel in) {
            return new AddAddressListBean(in);
        }

        @Override
        public AddAddressListBean[] newArray(int size) {
            return new AddAddressListBean[size];
        }
    };
}
