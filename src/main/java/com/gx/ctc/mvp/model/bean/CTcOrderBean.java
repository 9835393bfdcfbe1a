/*
 * Holds one page of the signed-in user's C2C orders: rows is a list of RowsBean, each with the
 * asset, the fiat currency, the amounts, the status and who placed the order. Every member is a
 * private field with a getter and nothing else, so the class only carries data.
 */
package com.gx.ctc.mvp.model.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 我的C2C订单列表（一页）
 */
public class CTcOrderBean {

    private List<RowsBean> rows;

    /**
     * Returns the stored list itself, or null if none was set; callers should check before
     * iterating.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One order seen by the signed-in user: tradeType is the user's side, userOrder is true when
     * the user placed it (false: it was placed on the user's ad).
     */
    public static class RowsBean {
        private String orderId;
        private String tradeType;
        private String assetCode;
        private String currencyCode;
        /**
         * Price, quantity and amount are BigDecimal, so the values stay exact.
         */
        private BigDecimal price;
        private BigDecimal quantity;
        private BigDecimal amount;
        /**
         * The order has two states, status as a String and auditStatus as an int, and each has its
         * own getter.
         */
        private String status;
        private int auditStatus;
        private boolean userOrder;
        private String createdTime;

        public String getOrderId() {
            return orderId;
        }

        public String getTradeType() {
            return tradeType;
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

        public String getStatus() {
            return status;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public boolean isUserOrder() {
            return userOrder;
        }

        public String getCreatedTime() {
            return createdTime;
        }
    }
}
