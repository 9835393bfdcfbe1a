/*
 * Result of placing an order: the new order's id and its status as Strings.
 */
package com.gx.ctc.mvp.model.bean;

/**
 * 下单结果：新订单的编号与状态
 */
public class OrderPlaceListBean {

    private String orderId;
    private String status;

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }
}
