package com.gx.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An order status filter entry (code and display name). Entries read from the server are of
 * item type 102; the screens build title (103) and "all" (104) entries themselves.
 */
public class EntrustOrderStatusBean implements Parcelable, MultiItemEntity {
    private String code;
    private String name;
    private int itemType = 102;

    /**
     * Used by Gson, so server entries keep item type 102.
     */
    private EntrustOrderStatusBean() {
    }

    public EntrustOrderStatusBean(String name, int itemType) {
        this(null, name, itemType);
    }

    public EntrustOrderStatusBean(String code, String name, int itemType) {
        this.code = code;
        this.name = name;
        this.itemType = itemType;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    protected EntrustOrderStatusBean(Parcel in) {
        code = in.readString();
        name = in.readString();
        itemType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeInt(itemType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EntrustOrderStatusBean> CREATOR = new Creator<EntrustOrderStatusBean>() {
        @Override
        public EntrustOrderStatusBean createFromParcel(Parcel in) {
            return new EntrustOrderStatusBean(in);
        }

        @Override
        public EntrustOrderStatusBean[] newArray(int size) {
            return new EntrustOrderStatusBean[size];
        }
    };
}
