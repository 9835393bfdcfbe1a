/*
 * Keeps one PaymentBean for the whole process so that screens can share the latest payment
 * setting, and a later setPayment replaces the value every reader sees.
 */
package com.gx.otc.app.utils;

import com.gx.otc.mvp.model.bean.PaymentBean;

//如果是单例模式，则可以向上取值。如果在开启了另一个页面，再次设置了，也会和之前的值相关联
public class PaymentManager {

    /**
     * Stays null until the first setPayment call.
     */
    private PaymentBean paymentBean;

    //单例模式
    private static class Inner {
        /**
         * The holder class builds the instance on the first getInstance call, and class
         * initialization makes sure only one is ever created.
         */
        private static final PaymentManager mPaymentManager = new PaymentManager();
    }

    public static PaymentManager getInstance() {
        return Inner.mPaymentManager;
    }

    public PaymentBean getPayment() {
        return paymentBean;
    }

    public void setPayment(PaymentBean paymentBean) {
        this.paymentBean = paymentBean;
    }
}
