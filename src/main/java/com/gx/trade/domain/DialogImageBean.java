/*
 * Carries one server-pushed image popup: its id, image URL, how a tap navigates and where to, and
 * how long the popup stays up. It is Parcelable so it can be handed to another component, and the
 * Parcel constructor reads the five fields in the order writeToParcel writes them.
 */
package com.gx.trade.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * TypeName: DialogImageBean
 * Description:服务端下发的图片弹窗。jumpType 1 时 jumpUrl 为网页地址,2 时为页面编号;
 * viewTime 为自动关闭前的秒数。
 */
public class DialogImageBean implements Parcelable {
    private int id;
    private String imageUrl;
    private int jumpType;
    private String jumpUrl;
    private int viewTime;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getViewTime() {
        return viewTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(imageUrl);
        dest.writeInt(jumpType);
        dest.writeString(jumpUrl);
        dest.writeInt(viewTime);
    }

    /**
     * Must mirror writeToParcel as int, string, int, string, int; reading a string where an int
     * was written would corrupt every following field.
     */
    protected DialogImageBean(Parcel in) {
        id = in.readInt();
        imageUrl = in.readString();
        jumpType = in.readInt();
        jumpUrl = in.readString();
        viewTime = in.readInt();
    }

    public static final Creator<DialogImageBean> CREATOR = new Creator<DialogImageBean>() {
        @Override
        public DialogImageBean createFromParcel(Parcel source) {
            return new DialogImageBean(source);
        }

        @Override
        public DialogImageBean[] newArray(int size) {
            return new DialogImageBean[size];
        }
    };
}
