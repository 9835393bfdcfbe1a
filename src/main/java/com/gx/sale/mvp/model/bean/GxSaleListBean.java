/*
 * Carries one sale project as plain strings and lets Android copy it through a Parcel.
 * writeToParcel writes the thirteen fields in a fixed order, and the Parcel constructor reads them
 * back in that same order. CREATOR is what Android calls to rebuild one instance or an array.
 */
package com.gx.sale.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A token-sale project (remote/public/getProjectList, getProject); parcelled between the list, the
 * detail screen and the purchase dialog.
 */
public class GxSaleListBean implements Parcelable {
    private String id;
    /** Image file id, appended to GlobalConstant.BASE_URL_IMAGE */
    private String logo;
    /** "created" (not started), "started" or "finished" */
    private String status;
    /** "yyyy-MM-dd HH:mm:ss": the start time while "created", else the end time */
    private String dateTime;
    /** Amounts are decimal strings. */
    private String issueAmount;
    private String purchasedAmount;
    private String projectName;
    private String baseAsset;
    private String quoteAsset;
    private String price;
    private String maxPurchaseAmount;
    private String minPurchaseAmount;
    /** HTML */
    private String introduction;

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getStatus() {
        return status;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getIssueAmount() {
        return issueAmount;
    }

    public String getPurchasedAmount() {
        return purchasedAmount;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getBaseAsset() {
        return baseAsset;
    }

    public String getQuoteAsset() {
        return quoteAsset;
    }

    public String getPrice() {
        return price;
    }

    public String getMaxPurchaseAmount() {
        return maxPurchaseAmount;
    }

    public String getMinPurchaseAmount() {
        return minPurchaseAmount;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * Reads positionally: each readString returns the next string written, so this order must stay
     * identical to writeToParcel. Adding a field on one side only shifts every later value; for
     * example, status would receive dateTime.
     */
    protected GxSaleListBean(Parcel in) {
        id = in.readString();
        logo = in.readString();
        status = in.readString();
        dateTime = in.readString();
        issueAmount = in.readString();
        purchasedAmount = in.readString();
        projectName = in.readString();
        baseAsset = in.readString();
        quoteAsset = in.readString();
        price = in.readString();
        maxPurchaseAmount = in.readString();
        minPurchaseAmount = in.readString();
        introduction = in.readString();
    }

    /**
     * Null fields are written as null strings and come back as null; flags are not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(logo);
        dest.writeString(status);
        dest.writeString(dateTime);
        dest.writeString(issueAmount);
        dest.writeString(purchasedAmount);
        dest.writeString(projectName);
        dest.writeString(baseAsset);
        dest.writeString(quoteAsset);
        dest.writeString(price);
        dest.writeString(maxPurchaseAmount);
        dest.writeString(minPurchaseAmount);
        dest.writeString(introduction);
    }

    /**
     * Returns 0 because the bean holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling; renaming or
     * removing it breaks reading the bean back.
     */
    public static final Creator<GxSaleListBean> CREATOR = new Creator<GxSaleListBean>() {
        @Override
        public GxSaleListBean createFromParcel(Parcel in) {
            return new GxSaleListBean(in);
        }

        @Override
        public GxSaleListBean[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new GxSaleListBean[size];
        }
    };
}
