/*
 * Holds the detail of one C2C order. It has the order's figures and timestamps, the other party's
 * contact, the seller's receiving methods the buyer can pick from, and the method recorded once
 * the order is paid. Only AvaliablePaymentTypeBean has a setter, for its selected flag. It is also
 * the only Parcelable type, so the list of methods, with each item's selection, can be flattened
 * into a Parcel and rebuilt through CREATOR. The outer bean and PaymentVoBean expose getters only.
 */
package com.gx.ctc.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.gx.core.utils.I18nManger;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * C2C 订单详情，按当前用户的视角：tradeType 是用户的方向，userOrder 为 true 表示用户下的单
 * （false 表示别人在用户的广告上下的单）。name/nickName/mobileNumber 是对方的信息。
 */
public class OrderRecorderBean {

    private String orderId;
    private String tradeType;
    private String status;
    private int auditStatus;
    private boolean userOrder;
    private String assetCode;
    private String currencyCode;
    private BigDecimal price;
    private BigDecimal quantity;
    private BigDecimal amount;
    private String createdTime;
    /**
     * The order has two timestamps as longs, createdTimeStamp and paidTimeStamp, as well as the
     * createdTime string.
     */
    private long createdTimeStamp;
    private long paidTimeStamp;
    private String adNote;
    private String mobileNumber;
    private String name;
    private String nickName;
    /**
     * The list is returned as stored, not copied, so changing an item's selected flag through the
     * getter changes this bean.
     */
    private ArrayList<AvaliablePaymentTypeBean> avaliablePaymentType;
    private PaymentVoBean paymentVo;

    public String getOrderId() {
        return orderId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getStatus() {
        return status;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    /**
     * Returns the negation of userOrder, so true means someone else placed the order on the user's
     * ad. This bean has no positive getter for userOrder.
     */
    public boolean isNotUserOrder() {
        return !userOrder;
    }

    public String getAssetCode() {
        return assetCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public long getCreatedTimeStamp() {
        return createdTimeStamp;
    }

    public long getPaidTimeStamp() {
        return paidTimeStamp;
    }

    public String getAdNote() {
        return adNote;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public ArrayList<AvaliablePaymentTypeBean> getAvaliablePaymentType() {
        return avaliablePaymentType;
    }

    public PaymentVoBean getPaymentVo() {
        return paymentVo;
    }

    /**
     * A seller's receiving method the buyer may pay with (new orders). selected is UI state only.
     */
    public static class AvaliablePaymentTypeBean implements Parcelable {
        private int id;
        private String paymentName;
        private String paymentCode;
        private String paymentLogo;
        private String image;
        private String bank;
        private String branchBank;
        private String accountNo;
        private String name;
        /**
         * transient keeps the flag out of Java serialization. writeToParcel and the Parcel
         * constructor still copy it, so a selection survives being parcelled.
         */
        private transient boolean selected;

        public int getId() {
            return id;
        }

        /**
         * Returns paymentName when paymentCode is null or empty. Otherwise it returns the
         * I18nManger.getLanguage text for the code.
         */
        public String getPaymentNameByCode() {
            return TextUtils.isEmpty(paymentCode) ? paymentName : I18nManger.getLanguage(paymentCode);
        }

        public String getPaymentLogo() {
            return paymentLogo;
        }

        public String getImage() {
            return image;
        }

        public String getBank() {
            return bank;
        }

        public String getBranchBank() {
            return branchBank;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getName() {
            return name;
        }

        public boolean getSelected() {
            return selected;
        }

        /**
         * Changes only this in-memory item; nothing here clears the flag on the other items, so
         * the caller must do that to keep a single choice.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Reads id, the eight strings and the selected byte in exactly the order writeToParcel
         * writes them. Reordering either method breaks every later field.
         */
        protected AvaliablePaymentTypeBean(Parcel in) {
            id = in.readInt();
            paymentName = in.readString();
            paymentCode = in.readString();
            paymentLogo = in.readString();
            image = in.readString();
            bank = in.readString();
            branchBank = in.readString();
            accountNo = in.readString();
            name = in.readString();
            // Any non-zero byte restores selected as true; writeToParcel writes 1 or 0.
            selected = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(paymentName);
            dest.writeString(paymentCode);
            dest.writeString(paymentLogo);
            dest.writeString(image);
            dest.writeString(bank);
            dest.writeString(branchBank);
            dest.writeString(accountNo);
            dest.writeString(name);
            dest.writeByte((byte) (selected ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The static field by which a Parcel turns this type back into objects, for a single item
         * or for a typed list.
         */
        public static final Creator<AvaliablePaymentTypeBean> CREATOR = new Creator<AvaliablePaymentTypeBean>() {
            @Override
            public AvaliablePaymentTypeBean createFromParcel(Parcel in) {
                return new AvaliablePaymentTypeBean(in);
            }

            @Override
            public AvaliablePaymentTypeBean[] newArray(int size) {
                return new AvaliablePaymentTypeBean[size];
            }
        };
    }

    /**
     * The method the buyer paid with, recorded on the order once it is paid.
     */
    public static class PaymentVoBean {
        private String paymentName;
        private String paymentCode;
        private String paymentLogo;
        private String image;
        private String bank;
        private String branchBank;
        private String accountNo;
        private String name;

        /**
         * Falls back to paymentName only when paymentCode is null or empty; otherwise it uses the
         * I18nManger.getLanguage text.
         */
        public String getPaymentNameByCode() {
            return TextUtils.isEmpty(paymentCode) ? paymentName : I18nManger.getLanguage(paymentCode);
        }

        public String getPaymentLogo() {
            return paymentLogo;
        }

        public String getImage() {
            return image;
        }

        public String getBank() {
            return bank;
        }

        public String getBranchBank() {
            return branchBank;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getName() {
            return name;
        }
    }
}
