/*
 * Holds the order status strings the server uses and turns a status plus an order side into the
 * display text for a record.
 */
package com.gx.otc.app.annotation;

public class OrderStatus {
    public static final String Status_Created = "created";              //发起
    public static final String Status_Paid = "paid";                    //已支付
    public static final String Status_Success = "success";              //完成
    public static final String Status_Cancelled = "cancelled";          //取消

    /**
     * 根据订单方向把订单状态转换为显示文字，未知状态返回空字符串
     */
    public static String convertStatus(String orderSide, String orderStatus) {
        // orderSide must not be null, because equals is called on it. Any side other than "buy"
        // takes the second branch, and that branch has no case for paid, so ("sell", "paid")
        // returns the empty string.
        if (orderSide.equals("buy")) {
            // The constants sit on the left, so a null orderStatus matches nothing and the method
            // returns the empty string.
            if (Status_Created.equals(orderStatus)) {
                return "• 待用户支付";
            } else if (Status_Paid.equals(orderStatus)) {
                return "• 已支付待确认";
            } else if (Status_Success.equals(orderStatus)) {
                return "已完成";
            } else if (Status_Cancelled.equals(orderStatus)) {
                return "已取消";
            }
        } else {
            if (Status_Created.equals(orderStatus)) {
                return "• 待商家支付";
            } else if (Status_Success.equals(orderStatus)) {
                return "已完成";
            } else if (Status_Cancelled.equals(orderStatus)) {
                return "已取消";
            }
        }
        return "";
    }
}
