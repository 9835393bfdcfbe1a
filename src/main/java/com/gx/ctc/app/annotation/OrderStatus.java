/*
 * Holds the string and integer codes the CTC order data uses for trade side, order status and
 * audit status. It also turns an order record into a status label in the current app language.
 * convertStatus chooses the language branch first, then the status, and for new buy orders it also
 * checks the audit state.
 */
package com.gx.ctc.app.annotation;

import com.gx.core.utils.LanguageUtil;
import com.gx.ctc.mvp.model.bean.OrderRecorderBean;

public class OrderStatus {

    public static final String SIDE_BUY = "buy";
    public static final String SIDE_SELL = "sell";

    /**
     * The constant is on the left of equals, so a null side yields false rather than throwing.
     */
    public static boolean isSideBuy(String side) {
        return SIDE_BUY.equals(side);
    }

    public static boolean isSideSale(String side) {
        return SIDE_SELL.equals(side);
    }

    /*
     * new - 刚下单，
     * appeal - 申诉中
     * canceled - 已取消
     * completed - 已完成
     * paid - 已打款，待放行
     * */
    public static final String STATUS_NEW = "new";
    public static final String STATUS_APPEAL = "appeal";
    public static final String STATUS_CANCELLED = "canceled";
    public static final String STATUS_COMPLETED = "completed";
    public static final String STATUS_PAID = "paid";

    /**
     * These are compared with getAuditStatus, and in convertStatus only AUTH_PENDING changes a
     * label.
     */
    public static final int AUTH_UN_NEED = -1;//免认证
    public static final int AUTH_PENDING = 0;//待审核
    public static final int AUTH_PASS = 1;//认证通过
    public static final int AUTH_REJECT = 2;//驳回审核

    /**
     * Branches are tried in the order Chinese, English, Korean. Any other language, and any status
     * outside the five constants (matched case-sensitively, so Completed is not completed),
     * returns the empty string. For new orders, a side other than buy, including null, takes the
     * collection branch.
     */
    public static String convertStatus(OrderRecorderBean orderRecorderBean) {
        int auditStatus = orderRecorderBean.getAuditStatus();
        String status = orderRecorderBean.getStatus();
        String side = orderRecorderBean.getTradeType();
        if (LanguageUtil.isZh()) {
            if (STATUS_NEW.equals(status)) {
                if (isSideBuy(side)) {
                    // Example: status new, side buy, isNotUserOrder true and audit 0 gives 稍等. The
                    // same order with audit 1, or with isNotUserOrder false, gives 待付款.
                    if (orderRecorderBean.isNotUserOrder() && auditStatus == OrderStatus.AUTH_PENDING) {
                        return "稍等";
                    } else {
                        return "待付款";
                    }
                } else {
                    // Every new order whose side is not buy ends up here; for example, side sell
                    // gives 待收款.
                    return "待收款";
                }
            } else if (STATUS_COMPLETED.equals(status)) {
                return "已完成";
            } else if (STATUS_CANCELLED.equals(status)) {
                return "已取消";
            } else if (STATUS_APPEAL.equals(status)) {
                return "申诉中";
            } else if (STATUS_PAID.equals(status)) {
                return "待放行";
            }
        } else if (LanguageUtil.isEn()) {
            if (STATUS_NEW.equals(status)) {
                if (isSideBuy(side)) {
                    if (orderRecorderBean.isNotUserOrder() && auditStatus == OrderStatus.AUTH_PENDING) {
                        return "Wait a moment";
                    } else {
                        return "Unpaid";
                    }
                } else {
                    return "To be collected";
                }

            } else if (STATUS_COMPLETED.equals(status)) {
                return "Completed";
            } else if (STATUS_CANCELLED.equals(status)) {
                return "Cancelled";
            } else if (STATUS_APPEAL.equals(status)) {
                return "Under complaint";
            } else if (STATUS_PAID.equals(status)) {
                return "Pending release";
            }
        } else if (LanguageUtil.isKo()) {
            if (STATUS_NEW.equals(status)) {
                if (isSideBuy(side)) {
                    if (orderRecorderBean.isNotUserOrder() && auditStatus == OrderStatus.AUTH_PENDING) {
                        return "Wait a moment";
                    } else {
                        return "결제 대기중";
                    }
                } else {
                    return "To be collected";
                }

            } else if (STATUS_COMPLETED.equals(status)) {
                return "완료";
            } else if (STATUS_CANCELLED.equals(status)) {
                return "주문취소";
            } else if (STATUS_APPEAL.equals(status)) {
                return "신고중";
            } else if (STATUS_PAID.equals(status)) {
                return "전송 대기중";
            }
        }

        return "";
    }
}
