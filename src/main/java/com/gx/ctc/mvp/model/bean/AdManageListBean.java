/*
 * Holds one page of the merchant's own ads: rows is a list of RowsBean, and each row carries the
 * payment methods it accepts as PaysBean items. Every member is a private field read through a
 * getter, and there are no setters or constructors, so the classes only carry data. RowsBean and
 * PaysBean implement Serializable, so a row and its pays list can be written out with Java
 * serialization, for example as an Intent extra.
 */
package com.gx.ctc.mvp.model.bean;

import android.text.TextUtils;

import com.gx.core.utils.I18nManger;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 我的广告列表（一页）
 */
public class AdManageListBean {

    private List<RowsBean> rows;

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this bean;
     * it is null when no rows were set.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One of the merchant's own ads. status is "on", "off" or "notEnough" (listed, but the
     * remaining quantity is below the minimum order).
     */
    public static class RowsBean implements Serializable {
        private String id;
        private String type;
        private String status;
        private String assetCode;
        private String currencyCode;
        private String currencyName;
        /**
         * Price and the amount and quantity fields are BigDecimal, so values such as 0.1 stay
         * exact and are not rounded as a double would be.
         */
        private BigDecimal price;
        private BigDecimal minAmount;
        private BigDecimal maxAmount;
        private BigDecimal quantity;
        private String createdTime;
        private List<PaysBean> pays;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public String getAssetCode() {
            return assetCode;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getCurrencyName() {
            return currencyName;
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

        public String getCreatedTime() {
            return createdTime;
        }

        public List<PaysBean> getPays() {
            return pays;
        }

        /**
         * One of the user's bound payment methods the ad accepts; id is the bound payment's id.
         */
        public static class PaysBean implements Serializable {
            private int id;
            private String paymentName;
            private String paymentCode;
            private String paymentLogo;

            public int getId() {
                return id;
            }

            /**
             * Returns paymentName when paymentCode is null or empty, as TextUtils.isEmpty tests
             * both cases. Otherwise it returns whatever I18nManger.getLanguage gives for the code,
             * and paymentName is ignored.
             */
            public String getPaymentNameByCode() {
                return TextUtils.isEmpty(paymentCode) ? paymentName : I18nManger.getLanguage(paymentCode);
            }

            public String getPaymentLogo() {
                return paymentLogo;
            }
        }
    }
}
