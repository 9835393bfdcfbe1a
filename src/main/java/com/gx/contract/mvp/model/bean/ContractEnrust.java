/*
 * Holds one deserialized page of contract entrust records: a page count plus a list of nested
 * rows, each row exposing its values through getters only. Neither class has setters or
 * constructors that take values, so every field stays null (or 0 for total) unless something fills
 * the private fields by reflection, and callers only read them.
 */
package com.gx.contract.mvp.model.bean;

import java.util.List;

/**
 * One page of contract entrust (order) records. total is the number of pages.
 */
public class ContractEnrust {
    private int total;
    /**
     * Null, not empty, when nothing filled it, so check before iterating.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One entrust row; the values come from the server already formatted for display.
     */
    public static class ListBean {
        private String orderId;
        /** long / short */
        private String buySide;
        private String sideName;
        private String symbol;
        private String baseAsset;
        /** 保证金币种 */
        private String assureAsset;
        /** 保证金数量 */
        private String assureQuantity;
        /**
         * Kept as a String like every other row value, so any arithmetic on it needs parsing
         * first.
         */
        private String multiple;
        private String buyQuantity;
        /** 委托价 */
        private String restrictPrice;
        /** 强平价 */
        private String marginCallPrice;
        /** 成交价 */
        private String openPrice;
        private String orderStatusName;
        /**
         * A string as received, not a timestamp; sorting on it compares text.
         */
        private String entrustTime;

        public String getOrderId() {
            return orderId;
        }

        public String getBuySide() {
            return buySide;
        }

        public String getSideName() {
            return sideName;
        }

        public String getSymbol() {
            return symbol;
        }

        public String getBaseAsset() {
            return baseAsset;
        }

        public String getAssureAsset() {
            return assureAsset;
        }

        public String getAssureQuantity() {
            return assureQuantity;
        }

        public String getMultiple() {
            return multiple;
        }

        public String getBuyQuantity() {
            return buyQuantity;
        }

        public String getRestrictPrice() {
            return restrictPrice;
        }

        public String getMarginCallPrice() {
            return marginCallPrice;
        }

        public String getOpenPrice() {
            return openPrice;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public String getEntrustTime() {
            return entrustTime;
        }
    }
}
