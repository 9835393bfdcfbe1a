/*
 * Renders contract positions either as open holdings or as closed history, chosen by dataType,
 * which setDataType must set before rows bind. Price and quantity precision come per row from the
 * pair config in ContractConfigManager, matched by symbol and assure asset. When no config
 * matches, the defaults are 4 price and 6 quantity decimals. Every amount is cut with
 * RoundingMode.FLOOR, so for example -1.23456 at 4 places shows as -1.2346. For open rows it picks
 * one close price among the stop-profit, stop-loss and margin-call prices. Labels add the quote,
 * base or assure asset in parentheses only when the language is Chinese.
 */
package com.gx.contract.mvp.ui.adapter;

import android.text.TextUtils;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.contract.R;
import com.gx.contract.mvp.model.bean.ContractPositionListBean;
import com.gx.core.model.ContractPairConfBean;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.Kits;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.SymbolConfig;
import com.gx.core.utils.ToastUtils;
import com.gx.core.utils.websocket.ContractConfigManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.inject.Inject;

public class ContractPositionAdapter extends BaseQuickAdapter<ContractPositionListBean, BaseViewHolderImpl> {


    /**
     * Read on every bind, so rows that are already bound keep their old layout until they bind
     * again. The default 0 matches neither flag and takes the history path for prices and time.
     */
    private int dataType; //1当前持仓 2历史纪录

    @Inject
    public ContractPositionAdapter() {
        // Starting with an empty list keeps getData() non-null before any data arrives.
        super(R.layout.item_contract_position, new ArrayList<ContractPositionListBean>());
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, ContractPositionListBean item) {
        ContractPairConfBean contractPairConfBean;
        // Fallback scales used when the pair config lookup returns null.
        int priceDecimal = 4;
        int qtyDecimal = 6;
        if ((contractPairConfBean = ContractConfigManager.getInstance().getContractBySymbol(item.getSymbol(), item.getAssureAsset())) != null) {
            priceDecimal = contractPairConfBean.getPriceDecimal();
            qtyDecimal = contractPairConfBean.getQuantityDecimal();
        } else {
            // Reports the unmatched symbol and asset, then goes on with the default scales instead
            // of stopping the bind.
            ToastUtils.showDebug(MessageFormat.format("Symbol: {0}, AssureAsset: {1}", item.getSymbol(), item.getAssureAsset()));
        }

        // setGone shows the view when the flag is true and hides it as GONE otherwise, so
        // layoutHolder appears only for open rows and tvType only for history rows.
        helper.setGone(R.id.layoutHolder, dataType == 1);
        helper.setGone(R.id.tvType, dataType == 2);
        // A row with a coupon shows the coupon tag and makes the change-margin button INVISIBLE,
        // which keeps its space in the layout.
        helper.setGone(R.id.tvCoupon, !Kits.Empty.check(item.getCouponCode()));
        helper.setVisible(R.id.tvChangeMarginAsset, Kits.Empty.check(item.getCouponCode()));
        // All five ids report through the adapter's child-click listener, so the host tells them
        // apart by view id. The auto-add switch and its layout appear only on open rows without a
        // coupon code.
        helper.addOnClickListener(R.id.tvSalePosition, R.id.tvStopLossAward, R.id.tvChangeMarginAsset, R.id.addMarginDesc, R.id.addMarginAutoSwitch)
                .setChecked(R.id.addMarginAutoSwitch, item.isAutoAppend())
                .setGone(R.id.layoutaddMargin, dataType == 1 && TextUtils.isEmpty(item.getCouponCode()));
        // The profit ratio is a fraction, so 0.0525 becomes 5.25 before it is formatted as a
        // percent.
        helper.setText(R.id.tvPercent, SymbolConfig.formatPercent(item.getProfitRatio().multiply(BigDecimal.valueOf(100))));
        // A ratio of exactly zero gets the same colour as a loss.
        helper.setTextColor(R.id.tvPercent, ColorUtil.getMarketTextColor(item.getProfitRatio().floatValue() > 0));
        helper.setText(R.id.addMarginStatus, MessageFormat.format("({0})", mContext.getString(item.isAutoAppend() ? R.string.opened : R.string.in_close)));
        // Only positive values get a leading "+". Negative values keep the minus from
        // toPlainString, and zero shows no sign.
        helper.setText(R.id.tvAwardNum, MessageFormat.format("{0}{1}", item.getProfitQuantity().floatValue() > 0 ? "+" : "", item.getProfitQuantity().setScale(priceDecimal, RoundingMode.FLOOR).toPlainString()));
        helper.setText(R.id.tvAwardNumText, MessageFormat.format("{0}({1})", mContext.getString(R.string.profit_num), item.getAssureAsset()));
        helper.setTextColor(R.id.tvAwardNum, ColorUtil.getMarketTextColor(item.getProfitQuantity().floatValue() > 0));


        if (dataType == 1) {
            // Profitable open rows show the stop-profit price when one is set, or else the
            // margin-call price. The remaining rows show the stop-loss price or the margin-call
            // price.
            if (item.getProfitRatio().floatValue() > 0) {//止盈
                // compareTo ignores scale, so a zero of any scale (0, 0.00) counts as unset.
                if (item.getStopProfitPrice().compareTo(BigDecimal.ZERO) == 0) {//判断是否设置止盈价
                    //未设置止盈价,显示爆仓价
                    helper.setText(R.id.tvClosePirce, item.getMarginCallPrice().setScale(priceDecimal, RoundingMode.FLOOR).toPlainString());
                    // Languages other than Chinese get the bare label. Chinese adds the quote
                    // asset, as in label(USDT).
                    helper.setText(R.id.tvClosePirceName, LanguageUtil.isNotZh() ? mContext.getString(R.string.force_close) : MessageFormat.format("{0}({1})", mContext.getString(R.string.force_close), item.getQuoteAsset()));
                } else {
                    helper.setText(R.id.tvClosePirce, item.getStopProfitPrice().setScale(priceDecimal, RoundingMode.FLOOR).toPlainString());
                    helper.setText(R.id.tvClosePirceName, LanguageUtil.isNotZh() ? mContext.getString(R.string.stop_award_price) : MessageFormat.format("{0}({1})", mContext.getString(R.string.stop_award_price), item.getQuoteAsset()));
                }
            } else {
                // A zero stop-loss price means none is set, so the margin-call price is shown.
                if (item.getStopLossPrice().compareTo(BigDecimal.ZERO) == 0) {//止损
                    helper.setText(R.id.tvClosePirce, item.getMarginCallPrice().setScale(priceDecimal, RoundingMode.FLOOR).toPlainString());
                    helper.setText(R.id.tvClosePirceName, LanguageUtil.isNotZh() ? mContext.getString(R.string.force_close) : MessageFormat.format("{0}({1})", mContext.getString(R.string.force_close), item.getQuoteAsset()));
                } else {
                    // For a short, the lower of the two prices is shown. A stop of 95 against a
                    // margin call of 100 shows 95, and equal prices show the margin call.
                    if (item.getBuySide().equals("short")) {//如果是空仓,判断止损价是否小于爆仓价,小于则显示止损价,大于则显示爆仓价
                        if (item.getStopLossPrice().floatValue() < item.getMarginCallPrice().floatValue()) {
                            //显示止损价
                            helper.setText(R.id.tvClosePirce, item.getStopLossPrice().setScale(priceDecimal, RoundingMode.FLOOR).toPlainString());
                            helper.setText(R.id.tvClosePirceName, LanguageUtil.isNotZh() ? mContext.getString(R.string.stop_loss_price) : MessageFormat.format("{0}({1})", mContext.getString(R.string.stop_loss_price), item.getQuoteAsset()));
                        } else {
                            //显示爆仓价
                            helper.setText(R.id.tvClosePirce, item.getMarginCallPrice().setScale(priceDecimal, RoundingMode.FLOOR).toPlainString());
                            helper.setText(R.id.tvClosePirceName, LanguageUtil.isNotZh() ? mContext.getString(R.string.force_close) : MessageFormat.format("{0}({1})", mContext.getString(R.string.force_close), item.getQuoteAsset()));
                        }
                    } else {//如果是多仓,判断止损价是否小于爆仓价,小于则显示爆仓价，大于则显示止损价
                        if (item.getStopLossPrice().floatValue() < item.getMarginCallPrice().floatValue()) {
                            //显示爆仓价
                            helper.setText(R.id.tvClosePirce, item.getMarginCallPrice().setScale(priceDecimal, RoundingMode.FLOOR).toPlainString());
                            helper.setText(R.id.tvClosePirceName, LanguageUtil.isNotZh() ? mContext.getString(R.string.force_close) : MessageFormat.format("{0}({1})", mContext.getString(R.string.force_close), item.getQuoteAsset()));
                        } else {
                            helper.setText(R.id.tvClosePirce, item.getStopLossPrice().setScale(priceDecimal, RoundingMode.FLOOR).toPlainString());
                            helper.setText(R.id.tvClosePirceName, LanguageUtil.isNotZh() ? mContext.getString(R.string.stop_loss_price) : MessageFormat.format("{0}({1})", mContext.getString(R.string.stop_loss_price), item.getQuoteAsset()));
                        }
                    }
                }
            }
            // Open rows show the opening time, and history rows show the closing time.
            helper.setText(R.id.tvCreateDate, item.getOpenTimeFormat());
        } else {
            // History rows, or any dataType other than 1, show the close price and the close
            // reason in tvType.
            helper.setText(R.id.tvClosePirce, item.getClosePrice().setScale(priceDecimal, RoundingMode.FLOOR).toPlainString());
            helper.setText(R.id.tvClosePirceName, LanguageUtil.isNotZh() ? mContext.getString(R.string.close_price) : MessageFormat.format("{0}({1})", mContext.getString(R.string.close_price), item.getQuoteAsset()));
            helper.setText(R.id.tvCreateDate, item.getCloseTimeFormat());
            helper.setText(R.id.tvType, item.getCloseTypeReason());
        }
        helper.setText(R.id.tvOpenPirceName, LanguageUtil.isNotZh() ? mContext.getString(R.string.open_price_2) : MessageFormat.format("{0}({1})", mContext.getString(R.string.open_price_2), item.getQuoteAsset()));
        helper.setText(R.id.tvOpenPirce, item.getOpenPrice().setScale(priceDecimal, RoundingMode.FLOOR).toPlainString());
        // For USDT contracts the two fields are the held quantity in the base asset and the
        // current margin. Otherwise they are the opening margin and the held margin, both in the
        // assure asset.
        if (ContractConfigManager.getInstance().getContractTypeAction().equals("GOTO_CONTRACT_USDT")) {
            helper.setText(R.id.tvOpenMarginAssetName, LanguageUtil.isNotZh() ? mContext.getString(R.string.inventory) : MessageFormat.format("{0}({1})", mContext.getString(R.string.inventory), item.getBaseAsset()));
            helper.setText(R.id.tvOpenMarginAsset, item.getBuyQuantity().setScale(qtyDecimal, RoundingMode.FLOOR).toPlainString());
            helper.setText(R.id.tvHoldMarginAssetName, LanguageUtil.isNotZh() ? mContext.getString(R.string.margin_asset) : MessageFormat.format("{0}({1})", mContext.getString(R.string.margin_asset), item.getAssureAsset()));
            helper.setText(R.id.tvHoldMarginAsset, item.getAssureQuantity().setScale(qtyDecimal, RoundingMode.FLOOR).toPlainString());
        } else {
            helper.setText(R.id.tvOpenMarginAssetName, LanguageUtil.isNotZh() ? mContext.getString(R.string.open_margin) : MessageFormat.format("{0}({1})", mContext.getString(R.string.open_margin), item.getAssureAsset()));
            helper.setText(R.id.tvOpenMarginAsset, item.getOpenAssureQuantity().setScale(qtyDecimal, RoundingMode.FLOOR).toPlainString());
            helper.setText(R.id.tvHoldMarginAssetName, LanguageUtil.isNotZh() ? mContext.getString(R.string.hold_margin) : MessageFormat.format("{0}({1})", mContext.getString(R.string.hold_margin), item.getAssureAsset()));
            helper.setText(R.id.tvHoldMarginAsset, item.getAssureQuantity().setScale(qtyDecimal, RoundingMode.FLOOR).toPlainString());
        }
        final RadiusTextView tvSide = helper.getView(R.id.tvSide);
        // Any side other than "long" gets the short label and the short colour. The stroke and the
        // text share that colour.
        final int color = ColorUtil.getTextColor(item.getBuySide().equals("long"));
        tvSide.setText(item.getBuySide().equals("long") ? R.string.long_seller : R.string.short_seller);
        tvSide.getDelegate().setTextColor(color).setStrokeColor(color).init();
        helper.setText(R.id.tvMultiply, item.getMultiple() + "x");
        helper.setText(R.id.tvMargin, item.getAssureAsset());
        helper.setText(R.id.tvPriceCurrent, item.getCurrentPrice().setScale(priceDecimal, RoundingMode.FLOOR).toPlainString());
        // setVisible uses INVISIBLE, so history rows keep the space of the current price.
        helper.setVisible(R.id.tvPriceCurrent, dataType == 1);
        // The symbol needs at least one underscore: "ETH_USDT" splits into ETH and USDT and shows
        // "ETH/USDT" with the contract type.
        String[] args = item.getSymbol().split("_");
        helper.setText(R.id.tvSymbol, MessageFormat.format("{0}/{1} {2}", args[0], args[1], ContractConfigManager.getInstance().getContractTypeStr()));

    }

    /**
     * Set this before supplying data, since every later bind reads it.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

}
