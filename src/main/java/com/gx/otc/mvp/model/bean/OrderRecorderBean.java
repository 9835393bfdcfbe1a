/*
 * Read-only record of one order, with every scalar kept as a String and an optional list of
 * payment methods. It has only getters and no constructor arguments, so nothing in this class
 * fills the fields, and any field left unset stays null.
 */
package com.gx.otc.mvp.model.bean;

import java.util.ArrayList;

/**
 * OTC 订单。side 是用户的方向（buy/sell），status 见 OrderStatus；数值以字符串传回。
 * payments 是买入单可用的商家收款方式。
 */
public class OrderRecorderBean {

    private String orderId;
    private String side;
    private String currency;
    private String price;
    private String quantity;
    private String orderAmount;
    private String status;
    private String orderTime;
    /**
     * A millisecond count held as text; callers must parse it and handle null or non-numeric
     * values.
     */
    private String orderTimeMillis;
    private String memo;
    /**
     * Not initialised here, so it is null, not empty, when unset; check before iterating.
     */
    private ArrayList<PaymentsBean> payments;

    public String getOrderId() {
        return orderId;
    }

    public String getSide() {
        return side;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderTimeMillis() {
        return orderTimeMillis;
    }

    public String getMemo() {
        return memo;
    }

    public ArrayList<PaymentsBean> getPayments() {
        return payments;
    }

    /**
     * paymentType is "bankaccount", "wechat" or "alipay".
     */
    public static class PaymentsBean {
        /**
         * Fields for every payment type sit side by side. Bank and branch names fit bank accounts
         * and qrcodeImage fits QR types, but nothing here enforces which are filled for a given
         * paymentType.
         */
        private String paymentId;
        private String paymentType;
        private String realName;
        private String accountNo;
        private String bankName;
        private String branchBank;
        private String qrcodeImage;

        public String getPaymentId() {
            return paymentId;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getRealName() {
            return realName;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBranchBank() {
            return branchBank;
        }

        public String getQrcodeImage() {
            return qrcodeImage;
        }
    }
}
