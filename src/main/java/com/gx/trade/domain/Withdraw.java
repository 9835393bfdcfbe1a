/*
 * Withdrawal record that is a mutable bean, a CoinRechargeOrWithdraw display item and an Android
 * Parcelable at once. The interface methods map raw fields to display values: currency returns
 * assetCode, quantity returns amount and operationTime returns submitTime, while status and
 * statusColor translate the raw status code. writeToParcel and the Parcel constructor must write
 * and read the fields in exactly the same order, with id last, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.gx.trade.domain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.ResUtil;
import com.gx.trade.R;

import java.math.BigDecimal;

/**
 * TypeName: Withdraw
 * Description:提币记录
 */
public class Withdraw implements CoinRechargeOrWithdraw, Parcelable {

    /**
     * Boxed so it can be null; it is parceled with writeValue, which keeps null across the round
     * trip.
     */
    private Long id;

    private String assetCode;
    private BigDecimal amount;
    private String withdrawFee;
    private String actualFee;
    private String address;
    private String addressTag;
    /**
     * Raw status code that status() and statusColor() compare against "submitted", "confirmed" and
     * "cancelled"; any other value, including null, takes their fallback branch.
     */
    private String status;
    private String submitTime;
    private String txId;
    private String blockExplorerUrl;
    private String chainName;

    public String getChainName() {
        return chainName;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName;
    }

    public Withdraw() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBlockExplorerUrl() {
        return blockExplorerUrl;
    }

    public void setBlockExplorerUrl(String blockExplorerUrl) {
        this.blockExplorerUrl = blockExplorerUrl;
    }

    public String getTxId() {
        return txId;
    }

    public void setTxId(String txId) {
        this.txId = txId;
    }

    public String getAssetCode() {
        return assetCode;
    }

    public void setAssetCode(String assetCode) {
        this.assetCode = assetCode;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getWithdrawFee() {
        return withdrawFee;
    }

    public void setWithdrawFee(String withdrawFee) {
        this.withdrawFee = withdrawFee;
    }

    public String getActualFee() {
        return actualFee;
    }

    public void setActualFee(String actualFee) {
        this.actualFee = actualFee;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressTag() {
        return addressTag;
    }

    public void setAddressTag(String addressTag) {
        this.addressTag = addressTag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    @Override
    public String operationTime() {
        return submitTime;
    }

    @Override
    public String currency() {
        return assetCode;
    }

    @Override
    public BigDecimal quantity() {
        return amount;
    }

    @Override
    public String status() {
        // Picks Chinese or English labels by LanguageUtil.isZh(), then matches the raw code with
        // TextUtils.equals, which accepts null. Example: "confirmed" gives "成功" in Chinese and
        // "Success" otherwise, while an unknown code or null gives "处理中" or "Pending".
        if (LanguageUtil.isZh()) {
            if (TextUtils.equals("submitted", status)) {
                return "审核中";
            } else if (TextUtils.equals("confirmed", status)) {
                return "成功";
            } else if (TextUtils.equals("cancelled", status)) {
                return "已取消";
            }
            return "处理中";
        } else {
            if (TextUtils.equals("submitted", status)) {
                return "Submitted";
            } else if (TextUtils.equals("confirmed", status)) {
                return "Success";
            } else if (TextUtils.equals("cancelled", status)) {
                return "Cancel";
            }
            return "Pending";
        }
    }

    @Override
    public int statusColor() {
        // Matches the same three codes as status() but ignores language: submitted is blue,
        // confirmed green, cancelled a secondary white, and every other value, including null,
        // red. When a status code is added, both methods need the new branch.
        if (TextUtils.equals("submitted", status)) {
            return ResUtil.getColor(R.color.blue_color);
        } else if (TextUtils.equals("confirmed", status)) {
            return ResUtil.getColor(R.color.green_color);
        } else if (TextUtils.equals("cancelled", status)) {
            return ResUtil.getColor(R.color.white_color_assist_2);
        }
        return ResUtil.getColor(R.color.red_color);
    }

    @Override
    public String iconUrl() {
        // Returns an empty string rather than null, so callers get no icon for a withdrawal.
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the parcel layout; the Parcel constructor reads in the same
        // sequence, so adding or moving a field means changing both places.
        dest.writeString(this.assetCode);
        // amount is written as a Serializable, so the reader must call readSerializable at this
        // same position and cast back to BigDecimal.
        dest.writeSerializable(this.amount);
        dest.writeString(this.withdrawFee);
        dest.writeString(this.actualFee);
        dest.writeString(this.address);
        dest.writeString(this.addressTag);
        dest.writeString(this.status);
        dest.writeString(this.submitTime);
        dest.writeString(this.txId);
        dest.writeString(this.blockExplorerUrl);
        dest.writeString(this.chainName);
        // id goes last through writeValue, which stores a type marker and allows null.
        dest.writeValue(this.id);
    }

    /**
     * Mirror of writeToParcel; each read must match the write at the same position, or every later
     * field receives the wrong value.
     */
    protected Withdraw(Parcel in) {
        this.assetCode = in.readString();
        this.amount = (BigDecimal) in.readSerializable();
        this.withdrawFee = in.readString();
        this.actualFee = in.readString();
        this.address = in.readString();
        this.addressTag = in.readString();
        this.status = in.readString();
        this.submitTime = in.readString();
        this.txId = in.readString();
        this.blockExplorerUrl = in.readString();
        this.chainName = in.readString();
        // Uses Long's class loader to resolve the value written by writeValue; the cast yields
        // null when no id was set.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Required by Parcelable so Android can rebuild single Withdraw objects and arrays from a
     * Parcel.
     */
    public static final Creator<Withdraw> CREATOR = new Creator<Withdraw>() {
        @Override
        public Withdraw createFromParcel(Parcel source) {
            return new Withdraw(source);
        }

        @Override
        public Withdraw[] newArray(int size) {
            return new Withdraw[size];
        }
    };
}
