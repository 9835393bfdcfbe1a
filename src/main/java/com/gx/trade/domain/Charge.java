/*
 * Holds one deposit record and adapts it to the CoinRechargeOrWithdraw interface that list rows
 * read: currency() maps to assetCode, quantity() to amount and operationTime() to depositTime.
 * status() and statusColor() both derive from whether the raw status equals "confirmed", giving
 * localized text and a green or blue colour. The record is also Parcelable, with amount carried as
 * a Serializable BigDecimal.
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
 * TypeName: Charge
 * Description:充值记录
 */
public class Charge implements CoinRechargeOrWithdraw, Parcelable {
    private String assetCode;
    private BigDecimal amount;
    /**
     * Raw status string; only "confirmed" counts as done, anything else, including null, is shown
     * as still confirming.
     */
    private String status;
    private String depositTime;
    private String toAddress;
    private String chainName;
    private String txId;
    private String blockExplorerUrl;

    public String getAssetCode() {
        return assetCode;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getDepositTime() {
        return depositTime;
    }

    public String getToAddress() {
        return toAddress;
    }

    public String getChainName() {
        return chainName;
    }

    public String getTxId() {
        return txId;
    }

    public String getBlockExplorerUrl() {
        return blockExplorerUrl;
    }

    @Override
    public String iconUrl() {
        // Deposits carry no icon, so the interface gets an empty string.
        return "";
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
        // TextUtils.equals accepts a null status without throwing; null simply does not equal
        // "confirmed", so the record shows as still confirming.
        boolean done = TextUtils.equals("confirmed", status);
        // Only the language picks the wording; the done flag already fixed which of the two states
        // is shown.
        if (LanguageUtil.isZh()) {
            return done ? "成功" : "确认中";
        }
        return done ? "Success" : "Confirming";
    }

    /**
     * Checks the same status value as status(); keep the two in step.
     */
    @Override
    public int statusColor() {
        return ResUtil.getColor(TextUtils.equals("confirmed", status) ? R.color.green_color : R.color.blue_color);
    }

    @Override
    public String operationTime() {
        return depositTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(assetCode);
        // BigDecimal has no dedicated Parcel writer, so it goes through Java serialization and the
        // constructor casts readSerializable() back to BigDecimal.
        dest.writeSerializable(amount);
        dest.writeString(status);
        dest.writeString(depositTime);
        dest.writeString(toAddress);
        dest.writeString(chainName);
        dest.writeString(txId);
        dest.writeString(blockExplorerUrl);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; if one read is moved, every
     * later field receives the wrong value.
     */
    protected Charge(Parcel in) {
        assetCode = in.readString();
        amount = (BigDecimal) in.readSerializable();
        status = in.readString();
        depositTime = in.readString();
        toAddress = in.readString();
        chainName = in.readString();
        txId = in.readString();
        blockExplorerUrl = in.readString();
    }

    public static final Creator<Charge> CREATOR = new Creator<Charge>() {
        @Override
        public Charge createFromParcel(Parcel source) {
            return new Charge(source);
        }

        @Override
        public Charge[] newArray(int size) {
            return new Charge[size];
        }
    };
}
