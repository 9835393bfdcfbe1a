/*
 * Binds order records into two row layouts, picked by each order's item type. Current orders get a
 * cancel control that is routed to the child-click listener. History orders get a state label and
 * colours based on how much was filled. Both layouts share the buy/sell label and colour, a
 * two-size pair name, and labels that embed the base or quote asset. The two assist colours are
 * resolved once from the application context in the constructor and reused by every bind.
 */
package com.gx.trade.mvp.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.gx.core.app.GlobalContext;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.ResourceUtil;
import com.gx.trade.R;
import com.gx.trade.domain.Order;

import java.text.MessageFormat;
import java.util.ArrayList;

import javax.inject.Inject;

public class EntrustAdapter extends BaseMultiItemQuickAdapter<Order, BaseViewHolderImpl> {


    /**
     * Used for history rows that are partly or fully filled.
     */
    private int activeColor;
    /**
     * Used for cancelled history rows and for the fixed average price of current orders.
     */
    private int diableColor;

    /**
     * The item type values that Order.getItemType must return. The switch in convert has no
     * default, so an order with any other type gets nothing set there.
     */
    public static final int TYPE_CURRENT = 101;
    public static final int TYPE_HISTORY = 102;

    @Inject
    public EntrustAdapter() {
        // Starts from an empty mutable list, so data arrives later through the base adapter. Each
        // type is then registered with its row layout.
        super(new ArrayList<>());
        addItemType(TYPE_CURRENT, R.layout.item_current_evtrust_fragment);
        addItemType(TYPE_HISTORY, R.layout.item_history_entrust);

        activeColor = ContextCompat.getColor(GlobalContext.getAppContext(), R.color.white_color_assist_1);
        diableColor = ContextCompat.getColor(GlobalContext.getAppContext(), R.color.white_color_assist_2);

    }

    @Override
    protected void convert(BaseViewHolderImpl helper, Order item) {
        switch (item.getItemType()) {
            case TYPE_CURRENT:
                // Side matching ignores case. Anything other than "sell", including null, is shown
                // as a buy.
                if ("sell".equalsIgnoreCase(item.getSide())) {
                    helper.setText(R.id.tradeTypeTv, R.string.order_sell);
                } else {
                    helper.setText(R.id.tradeTypeTv, R.string.order_buy);
                }
                // The colour follows the same rule: it is the buy colour unless the side is
                // "sell".
                helper.setTextColor(R.id.tradeTypeTv, ColorUtil.getTextColor(!("sell".equalsIgnoreCase(item.getSide()))));

                // The spans split at the base asset's length. For "BTC/USDT", with a base length
                // of 3, characters 0–3 get 16sp, and "/USDT" (3–8) gets 12sp in the muted assist
                // colour.
                SpannableString ss = new SpannableString(item.getBaseAsset() + "/" + item.getQuoteAsset());
                ss.setSpan(new AbsoluteSizeSpan(ResourceUtil.sp2px(16)), 0, item.getBaseAsset().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new AbsoluteSizeSpan(ResourceUtil.sp2px(12)), item.getBaseAsset().length(), ss.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white_color_assist_3)),
                        item.getBaseAsset().length(), ss.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // replaceAll turns every dash in the order time into a slash, so "a-b-c" becomes
                // "a/b/c". For current orders the average price is always "0" in the disabled
                // colour.
                helper.setText(R.id.symbolNameTv, ss)
                        .setText(R.id.tv_time, item.getOrderTime().replaceAll("-", "/"))
                        .setText(R.id.entrustPriceTv, item.getPrice().toPlainString())
                        .setText(R.id.amountEntrustTv, item.getQuantity().toPlainString())
                        .setText(R.id.tradeAmountTv, item.getFilledQuantity().toPlainString())
                        .setText(R.id.averageTradePriceTv, "0")
                        .setTextColor(R.id.averageTradePriceTv, diableColor)

                        .setText(R.id.tv_entrust_price_desp, String.format(mContext.getString(R.string.order_entrust_price_avg), item.getQuoteAsset()))
                        .setText(R.id.tv_trade_price_desp, String.format(mContext.getString(R.string.order_trade_price_avg), item.getQuoteAsset()))
                        .setText(R.id.tv_amount_desp, String.format(mContext.getString(R.string.order_amount), item.getBaseAsset()))
                        .setText(R.id.tv_trade_filed_desp, String.format(mContext.getString(R.string.order_trade_filed), item.getBaseAsset()))
                        .addOnClickListener(R.id.cancelOrderCb);
                break;
            case TYPE_HISTORY:

                if ("sell".equalsIgnoreCase(item.getSide())) {
                    helper.setText(R.id.tradeTypeTv, R.string.order_sell);
                } else {
                    helper.setText(R.id.tradeTypeTv, R.string.order_buy);
                }
                helper.setTextColor(R.id.tradeTypeTv, ColorUtil.getTextColor(!("sell".equalsIgnoreCase(item.getSide()))));
                // The turnover label appends the quote asset in brackets through MessageFormat,
                // giving "label(USDT)".
                helper.setText(R.id.turnoverTv, item.getFilledAmount().toPlainString())
                        .setText(R.id.tv_transaction_price_desp, MessageFormat.format(mContext.getString(R.string.market_detail_transact_all_price) + "({0})", item.getQuoteAsset()));

                SpannableString str = new SpannableString(item.getBaseAsset() + "/" + item.getQuoteAsset());
                str.setSpan(new AbsoluteSizeSpan(ResourceUtil.sp2px(16)), 0, item.getBaseAsset().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                str.setSpan(new AbsoluteSizeSpan(ResourceUtil.sp2px(12)), item.getBaseAsset().length(), str.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.white_color_assist_3)),
                        item.getBaseAsset().length(), str.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                helper.setText(R.id.symbolNameTv, str)
                        .setText(R.id.tv_time, item.getOrderTime().replaceAll("-", "/"));

                //状态颜色：部分成交，已成交用活跃色，其他用不活跃色

                if (item.getFilledQuantity().floatValue() <= 0) {
                    // Shown as cancelled, with the detail arrow removed, when the filled quantity
                    // as a float is zero or below. A tiny amount that underflows float, such as
                    // 1e-50, becomes 0 and also counts as cancelled.
                    helper.setGone(R.id.gotoDetailIv, false)
                            .setText(R.id.stateTv, mContext.getString(R.string.order_state_cancel)) //已撤单
                            .setTextColor(R.id.stateTv, diableColor)
                            .setTextColor(R.id.entrustPriceTv, diableColor)
                            .setTextColor(R.id.amountEntrustTv, diableColor)
                            .setTextColor(R.id.tradeAmountTv, diableColor)
                            .setTextColor(R.id.averageTradePriceTv, diableColor);

                } else {
                    // Compared exactly, so "filled" shows only when the filled quantity reaches
                    // the quantity.
                    helper.setVisible(R.id.gotoDetailIv, true)//查看全部成交
                            .setText(R.id.stateTv, item.getFilledQuantity().compareTo(item.getQuantity()) < 0
                                    ? mContext.getString(R.string.order_state_part_filled)   //部分成交
                                    : mContext.getString(R.string.order_state_filled))   //已成交
                            .setTextColor(R.id.stateTv, activeColor)
                            .setTextColor(R.id.entrustPriceTv, activeColor)
                            .setTextColor(R.id.amountEntrustTv, activeColor)
                            .setTextColor(R.id.tradeAmountTv, activeColor)
                            .setTextColor(R.id.averageTradePriceTv, activeColor);
                }

                // The row is enabled only under the same filled-above-zero test that shows the
                // detail arrow.
                helper.itemView.setEnabled(item.getFilledQuantity().floatValue() > 0);
                // These texts are set for both states, after the branch. A cancelled order still
                // shows its price, amounts and average filled price, in the colours chosen above.
                helper.setText(R.id.tv_entrust_price_desp, String.format(mContext.getString(R.string.order_entrust_price_avg), item.getQuoteAsset()))
                        .setText(R.id.tv_trade_price_desp, String.format(mContext.getString(R.string.order_trade_price_avg), item.getQuoteAsset()))
                        .setText(R.id.entrustPriceTv, item.getPrice().toPlainString())
                        .setText(R.id.averageTradePriceTv, item.getFilledAvgPrice().toPlainString())
                        .setText(R.id.tv_amount_desp, String.format(mContext.getString(R.string.order_amount), item.getBaseAsset()))
                        .setText(R.id.tv_trade_filed_desp, String.format(mContext.getString(R.string.order_trade_filed), item.getBaseAsset()))
                        .setText(R.id.amountEntrustTv, item.getQuantity().toPlainString())
                        .setText(R.id.tradeAmountTv, item.getFilledQuantity().toPlainString());

                break;

        }

    }


}
