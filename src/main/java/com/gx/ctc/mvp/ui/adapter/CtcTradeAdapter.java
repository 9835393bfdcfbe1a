/*
 * Binds each ad on the trade market list into item_ctc_trade: the advertiser or asset name, an
 * action button, remaining quantity, amount limits, order count and rate, price and payment-method
 * icons. The type set through setType picks between two row styles and is read on every bind, so
 * it should be set before rows are bound or followed by a refresh. The name area and the action
 * button are child clicks handled by the host.
 */
package com.gx.ctc.mvp.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.app.GlobalContext;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.C2cManager;
import com.gx.core.utils.Kits;
import com.gx.ctc.R;
import com.gx.ctc.app.annotation.OrderStatus;
import com.gx.ctc.mvp.model.bean.CtcTradeBean;
import com.jess.arms.utils.ArmsUtils;

import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.List;

import javax.inject.Inject;

/**
 * 交易-交易列表
 *
 */
public class CtcTradeAdapter extends BaseQuickAdapter<CtcTradeBean.RowsBean,BaseViewHolderImpl> {

    /**
     * PIC shows the avatar letter, order count, rate and divider with a bold name; COIN shows the
     * asset code instead of the name. A null or other type shows the name with neither the PIC
     * extras nor bolding.
     */
    public static final String PIC="0";//图片的样式
    public static final String COIN="1";//只显示币种的样式
    private String type ;


    /**
     * Fixed in pixels from 18dp and 4dp at construction through the application context, since
     * mContext is set only once views are created.
     */
    private final int paymethodSize = ArmsUtils.dip2px(GlobalContext.getAppContext(), 18);
    private final int paymethodMarginSize = ArmsUtils.dip2px(GlobalContext.getAppContext(), 4);
    @Inject
    public CtcTradeAdapter() {
        super(R.layout.item_ctc_trade);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, CtcTradeBean.RowsBean item) {
        boolean isBuy = OrderStatus.isSideBuy(item.getType());//是否是买入
        // setGone(id, true) makes the view visible, so these four views appear only in PIC mode
        // and are removed from layout otherwise.
        helper.setGone(R.id.tvNick,PIC.equals(type))
                .setGone(R.id.orderCount,PIC.equals(type))
                .setGone(R.id.viewDivide,PIC.equals(type))
                .setGone(R.id.orderRate,PIC.equals(type));

        TextView tvNickName = helper.getView(R.id.tvNickName);
        tvNickName.getPaint().setFakeBoldText(PIC.equals(type));
        tvNickName.setText(COIN.equals(type)?item.getAssetCode():item.getName());

        RadiusTextView tvBuySell = helper.getView(R.id.tvBuySell);
        // An ad on sale offers the opposite side to the viewer: a buy ad shows the sell action and
        // a sell ad the buy action; an ad off sale shows ctc_off_trade and is marked selected. The
        // background colour depends only on the ad's side, and init applies the delegate's
        // settings.
        if (item.isOnSaleBool()) {
            tvBuySell.setText(isBuy?R.string.tct_sell:R.string.tct_buy);
            tvBuySell.setSelected(false);
        } else {
            tvBuySell.setText(R.string.ctc_off_trade);
            tvBuySell.setSelected(true);
        }
        tvBuySell.getPaint().setFakeBoldText(true);
        tvBuySell.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext,isBuy?R.color.sell_blue_color:R.color.blue_color)).init();

        String orderCount = item.getOrderCount();
        String orderRate = item.getOrderRate();

        //订单数或成交率任一为空时，单独设置 viewDivide
        if (Kits.Empty.check(orderCount) || Kits.Empty.check(orderRate)) {
            // This runs after the PIC rule above, so in PIC mode the divider is still hidden when
            // either value is missing.
            helper.setGone(R.id.viewDivide, false);
        }

        // The avatar text is the name's first character, e.g. "abc" shows "a"; a one-character or
        // empty name is shown whole. Quantity is truncated to the asset's scale, and a rate of
        // 98.5 shows "98.5%", while an empty count or rate shows blank. Unlike the ad-management
        // list, the price keeps its trailing zeros.
        helper  .addOnClickListener(R.id.lineNick)
                .addOnClickListener(R.id.tvBuySell)
                .setText(R.id.tvNick, item.getName().length()>1?item.getName().subSequence(0,1):item.getName())
                .setText(R.id.tvOverplusCount,MessageFormat.format("{0} {1} {2}",mContext.getString(R.string.order_trade_amount),item.getQuantity().setScale(C2cManager.getInstance().getScale(item.getAssetCode()), RoundingMode.DOWN).toPlainString(),item.getAssetCode()))
                .setText(R.id.tvLimitAmount,MessageFormat.format("{0} {1} {2}-{3} {4}",mContext.getString(R.string.ctc_withdraw),
                                                                item.getMinAmount().toPlainString(),
                                                                item.getCurrencyCode(),
                                                                item.getMaxAmount().toPlainString(),
                                                                item.getCurrencyCode())
                )
                .setText(R.id.orderCount, Kits.Empty.check(orderCount) ? "": orderCount)
                .setText(R.id.orderRate, Kits.Empty.check(orderRate) ? "": MessageFormat.format("{0}%", orderRate))
                .setText(R.id.tvAmount,MessageFormat.format("{0} {1}", item.getPrice().toPlainString(), item.getCurrencyCode()))
        ;

        LinearLayout layoutPayMethod = (LinearLayout)helper.getView(R.id.layoutPayMethodContainer);
        List<CtcTradeBean.RowsBean.PaysBean> pays = item.getPays();
        // Cleared first because a reused holder may hold icons from another ad; each non-null
        // entry adds an 18dp square icon with a 4dp right gap, and a null list only clears.
        if (pays != null) {
            layoutPayMethod.removeAllViews();
            for (CtcTradeBean.RowsBean.PaysBean pay : pays) {
                if (pay != null) {
                    ImageView imageview = new ImageView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(paymethodSize, paymethodSize);
                    params.rightMargin = paymethodMarginSize;
                    layoutPayMethod.addView(imageview);
                    imageview.setLayoutParams(params);
                    // The logo is loaded from BASE_URL plus the path at 18dp, with the square
                    // placeholder while loading and on failure.
                    Glide.with(mContext).load(GlobalConstant.BASE_URL + pay.getPaymentLogo())
                            .apply(RequestOptions.overrideOf(ArmsUtils.dip2px(mContext, 18)))
                            .apply(RequestOptions.placeholderOf(R.drawable.ic_place_holder_square).error(R.drawable.ic_place_holder_square).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageview);
                }
            }
        } else {
            layoutPayMethod.removeAllViews();
        }
    }

}
