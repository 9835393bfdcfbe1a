/*
 * Holds one page of the ad market: rows of RowsBean, each a merchant ad with its limits, its
 * trading window, the merchant's trade figures and the payment methods it accepts as PaysBean.
 * RowsBean and PaysBean implement Parcelable. An ad can be flattened into a Parcel, for example
 * for an Intent extra, and rebuilt through the class's CREATOR, which for RowsBean also rebuilds
 * the nested pays list. For each class, the Parcel constructor must read its fields in exactly the
 * order writeToParcel writes them.
 */
package com.gx.ctc.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.gx.core.utils.I18nManger;

import java.math.BigDecimal;
import java.util.List;

/**
 * 广告市场列表（一页广告）
 */
public class CtcTradeBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One merchant ad. type is the merchant's side ("buy": the merchant buys, so the user sells).
     * Amounts are fiat limits per order; quantity is what is left of the ad.
     */
    public static class RowsBean implements Parcelable {
        private String id;
        private String type;
        private String assetCode;
        private String currencyCode;
        private BigDecimal price;
        private BigDecimal minAmount;
        private BigDecimal maxAmount;
        private BigDecimal quantity;
        private boolean onSale;
        private long openTime;
        private long closeTime;
        private String advertiserId;
        private String name;
        /**
         * The merchant's order count, rate, average time and review time are kept as Strings, so
         * they are passed on as received and are not parsed into numbers here.
         */
        private String orderCount;
        private String orderRate;
        private String orderAverageTime;
        private String reviewTime;
        private List<PaysBean> pays;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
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

        public BigDecimal getMinAmount() {
            return minAmount;
        }

        public BigDecimal getMaxAmount() {
            return maxAmount;
        }

        public BigDecimal getQuantity() {
            return quantity;
        }

        /**
         * False outside the ad's trading hours (openTime to closeTime).
         */
        public boolean isOnSaleBool() {
            return onSale;
        }

        public long getOpenTime() {
            return openTime;
        }

        public long getCloseTime() {
            return closeTime;
        }

        public String getAdvertiserId() {
            return advertiserId;
        }

        public String getName() {
            return name;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public String getOrderRate() {
            return orderRate;
        }

        public String getOrderAverageTime() {
            return orderAverageTime;
        }

        public String getReviewTime() {
            return reviewTime;
        }

        public List<PaysBean> getPays() {
            return pays;
        }

        /**
         * Reads the fields in the same order and with the same Parcel calls that writeToParcel
         * uses. If a field is added, removed or moved in only one of the two methods, every later
         * read is shifted and the rebuilt ad is wrong.
         */
        protected RowsBean(Parcel in) {
            id = in.readString();
            type = in.readString();
            assetCode = in.readString();
            currencyCode = in.readString();
            // readSerializable returns Object, so the cast is needed. It holds because a
            // BigDecimal, or null, was written in this slot, and null reads back as null.
            price = (BigDecimal) in.readSerializable();
            minAmount = (BigDecimal) in.readSerializable();
            maxAmount = (BigDecimal) in.readSerializable();
            quantity = (BigDecimal) in.readSerializable();
            // The boolean travels as one byte, and any non-zero value reads back as true.
            onSale = in.readByte() != 0;
            openTime = in.readLong();
            closeTime = in.readLong();
            advertiserId = in.readString();
            name = in.readString();
            orderCount = in.readString();
            orderRate = in.readString();
            orderAverageTime = in.readString();
            reviewTime = in.readString();
            // Rebuilds each PaysBean with PaysBean.CREATOR. A null list written by writeTypedList
            // comes back as null, not as an empty list.
            pays = in.createTypedArrayList(PaysBean.CREATOR);
        }

        /**
         * Writes all seventeen fields in the fixed order the Parcel constructor reads them, ending
         * with the pays list. flags is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(type);
            dest.writeString(assetCode);
            dest.writeString(currencyCode);
            dest.writeSerializable(price);
            dest.writeSerializable(minAmount);
            dest.writeSerializable(maxAmount);
            dest.writeSerializable(quantity);
            // onSale is written as 1 for true and 0 for false.
            dest.writeByte((byte) (onSale ? 1 : 0));
            dest.writeLong(openTime);
            dest.writeLong(closeTime);
            dest.writeString(advertiserId);
            dest.writeString(name);
            dest.writeString(orderCount);
            dest.writeString(orderRate);
            dest.writeString(orderAverageTime);
            dest.writeString(reviewTime);
            dest.writeTypedList(pays);
        }

        /**
         * Returns 0 because the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this public static field by name when it reads a RowsBean back from a
         * Parcel. newArray returns an array of the given size with every slot null.
         */
        public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
            @Override
            public RowsBean createFromParcel(Parcel in) {
                return new RowsBean(in);
            }

            @Override
            public RowsBean[] newArray(int size) {
                return new RowsBean[size];
            }
        };

        /**
         * A payment method the ad accepts.
         */
        public static class PaysBean implements Parcelable {
            private String paymentType;
            private String paymentName;
            private String paymentCode;
            private String paymentLogo;

            public String getPaymentType() {
                return paymentType;
            }

            /**
             * Uses paymentName when paymentCode is null or empty. Otherwise it returns
             * I18nManger.getLanguage for the code.
             */
            public String getPaymentNameByCode() {
                return TextUtils.isEmpty(paymentCode) ? paymentName : I18nManger.getLanguage(paymentCode);
            }

            public String getPaymentLogo() {
                return paymentLogo;
            }

            /**
             * Reads the four strings in the order writeToParcel writes them: type, name, code,
             * then logo.
             */
            protected PaysBean(Parcel in) {
                paymentType = in.readString();
                paymentName = in.readString();
                paymentCode = in.readString();
                paymentLogo = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(paymentType);
                dest.writeString(paymentName);
                dest.writeString(paymentCode);
                dest.writeString(paymentLogo);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used by createTypedArrayList in RowsBean to rebuild each accepted payment method.
             */
            public static final Creator<PaysBean> CREATOR = new Creator<PaysBean>() {
                @Override
                public PaysBean createFromParcel(Parcel in) {
                    return new PaysBean(in);
                }

                @Override
                public PaysBean[] newArray(int size) {
                    return new PaysBean[size];
                }
            };
        }
    }
}
