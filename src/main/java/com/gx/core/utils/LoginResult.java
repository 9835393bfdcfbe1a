/*
 * Carries a login result: the auth id, which second factors are active and whether one is needed,
 * the mobile number with its country code, the token, and a nested activity record. Both classes
 * implement Parcelable so they can travel in Intents or Bundles. Each writeToParcel writes its
 * fields in the same order its Parcel constructor reads them. That order must stay identical on
 * both sides, or every later field is read wrongly.
 */
package com.gx.core.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginResult implements Parcelable {
    private String authId;
    private boolean googleAuthActive;
    private boolean smsAuthActive;
    private boolean need2FA;
    private String mobileCountryCode;
    private String mobileNumber;
    private String token;
    private ActivityManagerBean activityManager;

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public boolean isGoogleAuthActive() {
        return googleAuthActive;
    }

    public void setGoogleAuthActive(boolean googleAuthActive) {
        this.googleAuthActive = googleAuthActive;
    }

    public boolean isSmsAuthActive() {
        return smsAuthActive;
    }

    public void setSmsAuthActive(boolean smsAuthActive) {
        this.smsAuthActive = smsAuthActive;
    }

    public String getMobileCountryCode() {
        return mobileCountryCode;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public boolean isNeed2FA() {
        return need2FA;
    }

    public void setNeed2FA(boolean need2FA) {
        this.need2FA = need2FA;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "LoginResult{" +
                "authId='" + authId + '\'' +
                ", googleAuthActive=" + googleAuthActive +
                ", smsAuthActive=" + smsAuthActive +
                ", mobileCountryCode='" + mobileCountryCode + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", need2FA=" + need2FA +
                ", token='" + token + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public LoginResult() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Booleans come back from single
     * bytes, and any nonzero value means true.
     */
    protected LoginResult(Parcel in) {
        this.authId = in.readString();
        this.googleAuthActive = in.readByte() != 0;
        this.smsAuthActive = in.readByte() != 0;
        this.mobileCountryCode = in.readString();
        this.mobileNumber = in.readString();
        this.need2FA = in.readByte() != 0;
        this.token = in.readString();
        // The class loader of ActivityManagerBean is passed so the framework can find its CREATOR
        // when it rebuilds the nested object. A null record written by writeParcelable reads back
        // as null.
        this.activityManager = in.readParcelable(ActivityManagerBean.class.getClassLoader());
    }

    public ActivityManagerBean getActivityManager() {
        return activityManager;
    }

    public void setActivityManager(ActivityManagerBean activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.authId);
        // Each boolean takes one byte, 1 or 0, matching the readByte() != 0 checks in the Parcel
        // constructor.
        dest.writeByte(this.googleAuthActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.smsAuthActive ? (byte) 1 : (byte) 0);
        dest.writeString(this.mobileCountryCode);
        dest.writeString(this.mobileNumber);
        dest.writeByte(this.need2FA ? (byte) 1 : (byte) 0);
        dest.writeString(this.token);
        // flags is passed through, so the nested object is written under the same write flags as
        // its parent.
        dest.writeParcelable(this.activityManager, flags);
    }

    /**
     * The Parcelable framework looks up this static CREATOR field by name to rebuild instances;
     * newArray only allocates an empty typed array.
     */
    public static final Parcelable.Creator<LoginResult> CREATOR = new Parcelable.Creator<LoginResult>() {
        @Override
        public LoginResult createFromParcel(Parcel source) {
            return new LoginResult(source);
        }

        @Override
        public LoginResult[] newArray(int size) {
            return new LoginResult[size];
        }
    };

/**
 * Activity details attached to a login result. It is flattened to a Parcel as two strings, a
 * one-byte boolean, then a final string.
 */
public static class ActivityManagerBean implements Parcelable {
    private String currencyType;//币种id
    private String distributeQuantity;//发放数目
    private boolean activityFlag;//是否参与活动
    private String activityLink;//活动页面跳转链接

    public ActivityManagerBean() {
    }

    /**
     * Reads in the same order writeToParcel writes: currency type, quantity, flag byte, link.
     */
    protected ActivityManagerBean(Parcel in) {
        this.currencyType = in.readString();
        this.distributeQuantity = in.readString();
        this.activityFlag = in.readByte() != 0;
        this.activityLink = in.readString();
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getDistributeQuantity() {
        return distributeQuantity;
    }

    public void setDistributeQuantity(String distributeQuantity) {
        this.distributeQuantity = distributeQuantity;
    }

    public boolean isActivityFlag() {
        return activityFlag;
    }

    public void setActivityFlag(boolean activityFlag) {
        this.activityFlag = activityFlag;
    }

    public String getActivityLink() {
        return activityLink;
    }

    public void setActivityLink(String activityLink) {
        this.activityLink = activityLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.currencyType);
        dest.writeString(this.distributeQuantity);
        dest.writeByte(this.activityFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.activityLink);
    }

    /**
     * Required by the Parcelable framework, including when LoginResult reads this object back
     * through readParcelable.
     */
    public static final Parcelable.Creator<ActivityManagerBean> CREATOR = new Parcelable.Creator<ActivityManagerBean>() {
        @Override
        public ActivityManagerBean createFromParcel(Parcel source) {
            return new ActivityManagerBean(source);
        }

        @Override
        public ActivityManagerBean[] newArray(int size) {
            return new ActivityManagerBean[size];
        }
    };
}
}
