/*
 * Binds each order of the user's order list into item_ctc_order: side, asset, time, price,
 * quantity, total amount and a status label with a matching colour and arrow icon. The status
 * shown depends first on whether the order is the user's own or has an audit status outside 0 and
 * 2; only then does the order status decide the text, otherwise the audit result does.
 */
package com.gx.ctc.mvp.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.C2cManager;
import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.DrawableUtil;
import com.gx.ctc.R;
import com.gx.ctc.app.annotation.OrderStatus;
import com.gx.ctc.mvp.model.bean.CTcOrderBean;

import java.math.RoundingMode;
import java.text.MessageFormat;

import javax.inject.Inject;

/**
 * 交易-我的订单
 *
 */

public class CTcOrderAdapetr extends BaseQuickAdapter<CTcOrderBean.RowsBean,BaseViewHolderImpl> {
    @Inject
    public CTcOrderAdapetr() {
        super(R.layout.item_ctc_order);

    }

    @Override
    protected void convert(BaseViewHolderImpl helper, CTcOrderBean.RowsBean item) {
        boolean isBuy = OrderStatus.isSideBuy(item.getTradeType());//是否是买入
        // The side label is coloured by ColorUtil from isBuy. Quantity is truncated to the asset's
        // scale from C2cManager, e.g. 0.987654 at scale 2 shows 0.98. The ctc_prices and
        // ctc_all_amount strings act as MessageFormat patterns with the currency code as their
        // argument, so those labels carry the fiat unit.
        helper .setText(R.id.orderTypeTv, isBuy?mContext.getString(R.string.tct_buy):mContext.getString(R.string.tct_sell))
                .setText(R.id.coinTv, item.getAssetCode())
                .setTextColor(R.id.orderTypeTv, ColorUtil.getTextColor(isBuy))
                .setText(R.id.tvTime, item.getCreatedTime())
                .setText(R.id.tvPrice, item.getPrice().toPlainString())
                .setText(R.id.priceLabelTv,MessageFormat.format(mContext.getString(R.string.ctc_prices), item.getCurrencyCode()))
                .setText(R.id.tvCount,  item.getQuantity().setScale(C2cManager.getInstance().getScale(item.getAssetCode()), RoundingMode.DOWN).toPlainString())
                .setText(R.id.entrustPriceLabelTv, MessageFormat.format("{0}({1})",mContext.getString(R.string.order_trade_amount),item.getAssetCode()))
                .setText(R.id.amountEntrustLabelTv, MessageFormat.format(mContext.getString(R.string.ctc_all_amount), item.getCurrencyCode()))
                .setText(R.id.tvPriceAll, item.getAmount().toPlainString())
        ;
        TextView  tvStatus   = helper.getView(R.id.stateTv);
        ImageView imOrder    = helper.getView(R.id.imOrder);
        int auditStatus      = item.getAuditStatus();

        // Example: an order that is not the user's, with auditStatus 1, still takes this branch
        // and shows its order status; auditStatus 0 or 2 on such an order goes to the audit
        // branch.
        if(item.isUserOrder() || (auditStatus !=0 && auditStatus!=2)){
            if ("new".equals(item.getStatus())) {//未支付/待放币
                // For a new order a buyer sees please_pay and a seller sees agency_fund.
                tvStatus.setText(mContext.getString(isBuy?R.string.please_pay:R.string.agency_fund));
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));
                imOrder.setImageDrawable(DrawableUtil.getResId(R.drawable.fabi_order_more2));
            }else if ("paid".equals(item.getStatus())) {//已支付/待放币
                tvStatus.setText(mContext.getString(R.string.pending_release));
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));
                imOrder.setImageDrawable(DrawableUtil.getResId(R.drawable.fabi_order_more2));
            }else if ("canceled".equals(item.getStatus())) {//已取消
                tvStatus.setText(mContext.getString(R.string.canceled));
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white_color_assist_4));
                imOrder.setImageDrawable(DrawableUtil.getResId(R.drawable.fabi_order_more1));
            }else if ("completed".equals(item.getStatus())) {//已经完成
                tvStatus.setText(mContext.getString(R.string.completed));
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white_color_assist_4));
                imOrder.setImageDrawable(DrawableUtil.getResId(R.drawable.fabi_order_more1));
            }else{
                tvStatus.setText(mContext.getString(R.string.appeal));
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));
                imOrder.setImageDrawable(DrawableUtil.getResId(R.drawable.fabi_order_more2));
            }
        }else{
            if(auditStatus==2){//审核拒绝
                tvStatus.setText(mContext.getString(R.string.audit_reject));
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.white_color_assist_4));
                imOrder.setImageDrawable(DrawableUtil.getResId(R.drawable.fabi_order_more1));
            }else{//审核中
                // Only auditStatus 0 can reach here, since 2 is handled above and other values
                // take the first branch.
                tvStatus.setText(mContext.getString(R.string.pending_review));
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.blue_color));
                imOrder.setImageDrawable(DrawableUtil.getResId(R.drawable.fabi_order_more2));
            }
        }

    }

}
