/*
 * Binds each of the user's ads into item_ad_buy_sell: side, asset, remaining quantity, amount
 * limits, price, status text, payment-method icons and the action buttons. BaseQuickAdapter calls
 * convert for each row and reuses holders, so every view that can differ between ads is set again
 * on each call.
 */
package com.gx.ctc.mvp.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.app.GlobalContext;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.C2cManager;
import com.gx.ctc.R;
import com.gx.ctc.app.annotation.OrderStatus;
import com.gx.ctc.mvp.model.bean.AdManageListBean;
import com.jess.arms.utils.ArmsUtils;

import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.List;

import javax.inject.Inject;

/**
 * 交易_mine_广告管理
 *
 */
public class AdManageAdapter extends BaseQuickAdapter<AdManageListBean.RowsBean,BaseViewHolderImpl> {
    /**
     * Needs no dependencies, so injection just builds it with the single item layout.
     */
    @Inject
    public AdManageAdapter() {
        super(R.layout.item_ad_buy_sell);
    }
    /**
     * Icon size and gap are converted from 18dp and 4dp once, using the application context,
     * because mContext is set only when views are created.
     */
    private final int paymethodSize = ArmsUtils.dip2px(GlobalContext.getAppContext(), 18);
    private final int paymethodMarginSize = ArmsUtils.dip2px(GlobalContext.getAppContext(), 4);
    @Override
    protected void convert(BaseViewHolderImpl helper, AdManageListBean.RowsBean item) {
        boolean isBuy = OrderStatus.isSideBuy(item.getType());//是否是买入
        // An ad counts as listed when its status is on or notEnough; this flag picks the price
        // colour and the buttons shown.
        boolean isShangJia = "on".equals(item.getStatus()) || "notEnough".equals(item.getStatus());

        TextView tvStatus = helper.getView(R.id.stateTv);
        // A status other than these three leaves the label text as it was.
        if ("notEnough".equals(item.getStatus())) {
            tvStatus.setText(mContext.getString(R.string.ad_notEnough));
        }else if ("on".equals(item.getStatus())) {
            tvStatus.setText(mContext.getString(R.string.ad_normal));
        } else if ("off".equals(item.getStatus())) {
            tvStatus.setText(mContext.getString(R.string.ad_off));
        }

        // Child click ids let the host tell the actions apart. Quantity is cut down, not rounded,
        // to the asset's scale: 1.23456 at scale 4 shows 1.2345. Numbers reach MessageFormat as
        // plain strings, so its locale number formatting never applies. The price drops trailing
        // zeros: 6.50 shows 6.5 and 100.00 shows 100.
        helper.addOnClickListener(R.id.stateTv)
                .addOnClickListener(R.id.btn_edit)//编辑
                .addOnClickListener(R.id.btn_cancel)//下架
                .addOnClickListener(R.id.btn_withdraw)//撤单
                .addOnClickListener(R.id.btn_up)//上架
                .setText(R.id.orderTypeTv, isBuy?mContext.getString(R.string.tct_buy):mContext.getString(R.string.tct_sell))
                .setText(R.id.coinTv, item.getAssetCode())
                .setTextColor(R.id.tvAmount, ContextCompat.getColor(mContext,isShangJia? R.color.blue_color:R.color.white_color_assist_13))
                .setText(R.id.tvTime, item.getCreatedTime())
                .setText(R.id.tvOverplusCount, MessageFormat.format("{0} {1}{2}",mContext.getString(R.string.ctc_ad_trade_amount),item.getQuantity().setScale(C2cManager.getInstance().getScale(item.getAssetCode()), RoundingMode.DOWN).toPlainString(),item.getAssetCode()))
                .setText(R.id.tvLimitAmount, MessageFormat.format("{0} {1}{2}-{3}{4}",mContext.getString(R.string.ctc_withdraw),
                        item.getMinAmount().toPlainString(),
                        item.getCurrencyCode(),
                        item.getMaxAmount().toPlainString(),
                        item.getCurrencyCode()))
                .setText(R.id.tvAmount,MessageFormat.format("{0} {1}", item.getPrice().stripTrailingZeros().toPlainString(), item.getCurrencyCode()))
        ;

        LinearLayout layoutPayMethod = (LinearLayout)helper.getView(R.id.layoutPayMethodContainer);

        // The container is cleared first because a reused holder may still hold icons from another
        // ad; a null list only clears it, and null entries are skipped.
        List<AdManageListBean.RowsBean.PaysBean> pays = item.getPays();
        if (pays != null) {
            layoutPayMethod.removeAllViews();
            for (AdManageListBean.RowsBean.PaysBean pay : pays) {
                if (pay != null) {
                    ImageView imageview = new ImageView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(paymethodSize, paymethodSize);
                    params.rightMargin = paymethodMarginSize;
                    layoutPayMethod.addView(imageview);
                    imageview.setLayoutParams(params);
                    // The logo path is appended to BASE_URL, decoded at 18dp, with the square
                    // placeholder shown while loading and on failure.
                    Glide.with(mContext).load(GlobalConstant.BASE_URL + pay.getPaymentLogo())
                            .apply(RequestOptions.overrideOf(ArmsUtils.dip2px(mContext, 18)))
                            .apply(RequestOptions.placeholderOf(R.drawable.ic_place_holder_square).error(R.drawable.ic_place_holder_square).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageview);


                }
            }
        } else {
            layoutPayMethod.removeAllViews();
        }
        // setVisible(false) leaves a view invisible but still taking space, while setGone(false)
        // removes btn_cancel from the layout; unlisted ads show cancel, edit and up instead.
        if(isShangJia) {//上架状态 显示撤单
            helper.setVisible(R.id.btn_withdraw,true)//撤单
                    .setGone(R.id.btn_cancel,false)//下架
                    .setVisible(R.id.btn_edit,false)//编辑
                    .setVisible(R.id.btn_up,false);//上架
        }else{
            helper.setVisible(R.id.btn_withdraw,false)
                    .setVisible(R.id.btn_cancel,true)
                    .setVisible(R.id.btn_edit,true)
                    .setVisible(R.id.btn_up,true)
            ;
        }
    }
}
