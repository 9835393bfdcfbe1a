/*
 * Renders order records as item_order_recorder rows showing price, amount, quantity, currency,
 * order number, time, a buy/sell label coloured by side, and a status label. The status text comes
 * from OrderStatus and is coloured by status. Then, unless the status is success or cancelled, its
 * first character is recoloured red. Clicks on the pay and cancel-order buttons are registered
 * with the base adapter, so the host handles them through the adapter's child-click callback.
 */
package com.gx.otc.mvp.ui.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.Kits;
import com.gx.otc.R;
import com.gx.otc.app.annotation.OrderStatus;
import com.gx.otc.mvp.model.bean.OrderRecorderBean;

import java.text.MessageFormat;

import javax.inject.Inject;

public class OrderRecorderAdapter extends BaseQuickAdapter<OrderRecorderBean, BaseViewHolderImpl> {
    @Inject
    public OrderRecorderAdapter() {
        super(R.layout.item_order_recorder);
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, OrderRecorderBean item) {
        // Any side other than exactly "buy" is shown as sell in yellow, and a null side would make
        // equals throw. setGone receives true for the operate layout only when a buy order is
        // still in created status.
        helper.addOnClickListener(R.id.btn_pay, R.id.btn_cancel_order)
                .setText(R.id.tv_price_value, item.getPrice())
                .setText(R.id.tv_amount_value, item.getOrderAmount())
                .setText(R.id.tv_count_value, item.getQuantity())
                .setText(R.id.tv_direct, item.getSide().equals("buy") ? "买入" : "卖出")
                .setTextColor(R.id.tv_direct, ContextCompat.getColor(mContext, item.getSide().equals("buy") ? R.color.blue_color : R.color.yellow_color))
                .setText(R.id.tv_coin, item.getCurrency())
                .setText(R.id.tv_count_text, MessageFormat.format("数量({0})", item.getCurrency()))
                .setText(R.id.item_order_no, item.getOrderId())
                .setText(R.id.item_order_time, item.getOrderTime())
                .setGone(R.id.layout_operate, item.getSide().equals("buy") && "created".equals(item.getStatus()));
        // Status text depends on both side and status, but the colour and the red first character
        // depend only on status. initTitleStyle must run after setText because it reads the
        // label's current text back.
        TextView tvStatus = helper.getView(R.id.tv_status);
        tvStatus.setText(OrderStatus.convertStatus(item.getSide(), item.getStatus()));
        tvStatus.setTextColor(getStatusColor(item.getStatus()));
        initTitleStyle(tvStatus, item.getStatus());
    }

    /**
     * Maps paid to yellow_color and created to blue_color. Every other status, including null,
     * gets the fixed colour literal below.
     */
    private int getStatusColor(String status) {
        if ("paid".equals(status)) {
            return ContextCompat.getColor(mContext, R.color.yellow_color);
        } else if ("created".equals(status)) {
            return ContextCompat.getColor(mContext, R.color.blue_color);
        } else {
            return Color.parseColor("#FF575E70");
        }
    }
    /**
     * Returns early for success and cancelled. For other statuses it wraps the already set text in
     * a span, so the red colours only the first character and the rest keeps getStatusColor's
     * colour.
     */
    private void initTitleStyle(TextView textView, String status) {
        if ("success".equals(status) || "cancelled".equals(status)) {
            return;
        }
        SpannableString spannableString = new SpannableString(Kits.Text.getText(textView));
        // The range 0 to 1 needs at least one character, so an empty label would make setSpan
        // throw.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red_color)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
