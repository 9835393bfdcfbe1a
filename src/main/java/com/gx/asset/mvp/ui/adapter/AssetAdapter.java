/*
 * Renders account rows of four kinds (exchange, contract, legal and manager), each inflated from
 * its own layout chosen by the item's type. convert sends each item to the render method for its
 * type. Every render method reads the shared showBalance flag and shows either formatted amounts
 * or the mask string. The filter given to the constructor is returned unchanged by getFilter.
 * Exchange rows also register child click ids with the base adapter and show or hide their action
 * buttons from the account's enable flags.
 */
package com.gx.asset.mvp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.gx.asset.R;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.model.Api2Account;
import com.gx.core.ui.adapter.SimpleFilter;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.I18nManger;
import com.gx.core.utils.ImageOptions;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.ResUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;

/**
 * T only types the filter; the rows themselves are always Api2Account.AccountsBean.
 */
public class AssetAdapter<T> extends BaseMultiItemQuickAdapter<Api2Account.AccountsBean, BaseViewHolderImpl> implements Filterable {
    /**
     * Replaces every amount when balances are hidden.
     */
    public final static String DEFAULT_STRING = "******";
    /**
     * Loaded once in the constructor and shared by every exchange row whose symbol list has more
     * than one entry.
     */
    private final Drawable tradeMoreDrawable;
    private SimpleFilter<T> mFilter;

    public AssetAdapter(SimpleFilter<T> mFilter,Context context) {
        // Passing null data makes the adapter start with no rows.
        super(null);
        addItemType(Api2Account.TYPE_EXCHANGE, R.layout.item_my_assets_exchange);
        addItemType(Api2Account.TYPE_CONTRACT, R.layout.item_my_assets_contract);
        addItemType(Api2Account.TYPE_LEGAL, R.layout.item_my_assets_fabi);
        addItemType(Api2Account.TYPE_MANAGER, R.layout.item_my_assets_manager);
        this.mFilter=mFilter;

        tradeMoreDrawable = ContextCompat.getDrawable(context, R.drawable.trade_more);
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, Api2Account.AccountsBean item) {
        // An item whose type is none of the four cases gets nothing set on its view.
        switch (item.getItemType()) {
            case Api2Account.TYPE_EXCHANGE:
                renderExchange(helper, item);
                break;
            case Api2Account.TYPE_CONTRACT:
                renderContract(helper, item);
                break;
            case Api2Account.TYPE_LEGAL:
                renderFabi(helper, item);
                break;
            case Api2Account.TYPE_MANAGER:
                renderManager(helper, item);
                break;
        }
    }

    private void renderManager(BaseViewHolderImpl helper, Api2Account.AccountsBean item) {
        // Icon, label and name are set in both branches; only the two amounts are masked when
        // balances are hidden.
        if (isShowBalance()) {
            helper.setCircleImageUrl(R.id.iv_icon, GlobalConstant.BASE_URL + item.getIcon(), ImageOptions.defaultOptionsCircle());
            // Type 1 takes the had_output label and any other type takes the estimated income
            // label. The income shows "--" when the quantity compares equal to zero (so 0.00
            // counts too) and the type is not 1; otherwise it shows a plus sign, so 0.5 with asset
            // "USDT" reads "+0.5 USDT".
            helper.setText(R.id.tv_income_text, item.getType() == 1 ? mContext.getResources().getString(R.string.had_output) : mContext.getResources().getString(R.string.estimate_income_sum))
                    .setText(R.id.tv_name, I18nManger.getLanguage(item.getNameCode()))
                    .setText(R.id.tv_deposit_num, item.getIncomeEnableQuantity() + " " + item.getIncomeAsset())
                    .setText(R.id.tv_income_num, (item.getIncomeQuantity().compareTo(BigDecimal.ZERO) == 0 && item.getType() != 1) ? "--" : "+" + item.getIncomeQuantity() + " " + item.getIncomeAsset());
        } else {
            helper.setCircleImageUrl(R.id.iv_icon, GlobalConstant.BASE_URL + item.getIcon(), ImageOptions.defaultOptionsCircle());
            helper.setText(R.id.tv_income_text, item.getType() == 1 ? mContext.getResources().getString(R.string.had_output) : mContext.getResources().getString(R.string.estimate_income_sum))
                    .setText(R.id.tv_name, I18nManger.getLanguage(item.getNameCode()))
                    .setText(R.id.tv_deposit_num, DEFAULT_STRING)
                    .setText(R.id.tv_income_num, DEFAULT_STRING);
        }
    }

    private void renderFabi(BaseViewHolderImpl helper, Api2Account.AccountsBean item) {


        ImageView iconIndicator = helper.getView(R.id.iconIndicator);
        // The indicator is turned 180 degrees while the row's operations are shown and sits at 0
        // otherwise.
        iconIndicator.setRotation(item.isShowOperation() ? 180 : 0);

        // Builds "label(currency)" from the estimated-funds string and the current currency.
        helper.setText(R.id.zhegeUnitTv, MessageFormat.format("{0}({1})", mContext.getString(R.string.funds_estimated), LanguageUtil.getCurrency()));

        if (isShowBalance()) {

            // Balances use 8 decimals and the estimate uses 2, both rounded HALF_UP; 1.234567895
            // becomes "1.23456790" and 12.345 becomes "12.35", and toPlainString avoids exponent
            // notation.
            helper
                    .setText(R.id.usedBalanceTv, item.getAvailableBalance().setScale(8, RoundingMode.HALF_UP).toPlainString())
                    .setText(R.id.zheHeTv, item.getTokenUnitToUnitValue().setScale(2, RoundingMode.HALF_UP).toPlainString())
                    .setText(R.id.freezeBalanceTv, item.getFrozenBalance().setScale(8, RoundingMode.HALF_UP).toPlainString())
            ;
        } else {
            helper
                    .setText(R.id.usedBalanceTv, DEFAULT_STRING)
                    .setText(R.id.zheHeTv, DEFAULT_STRING)
                    .setText(R.id.freezeBalanceTv, DEFAULT_STRING)
            ;
        }
        helper
                .setText(R.id.coinNameTv, item.getAssetCode());
    }

    /**
     * Contract rows show only the available and frozen balances, with no estimated value.
     */
    private void renderContract(BaseViewHolderImpl helper, Api2Account.AccountsBean item) {

        if (isShowBalance()) {

            helper
                    .setText(R.id.usedBalanceTv, item.getAvailableBalance().setScale(8, RoundingMode.HALF_UP).toPlainString())
                    .setText(R.id.freezeBalanceTv, item.getFrozenBalance().setScale(8, RoundingMode.HALF_UP).toPlainString());
        } else {
            helper
                    .setText(R.id.usedBalanceTv, DEFAULT_STRING)
                    .setText(R.id.freezeBalanceTv, DEFAULT_STRING);


        }
        helper
                .setText(R.id.coinNameTv, item.getAssetCode());
    }

    private void renderExchange(BaseViewHolderImpl helper, Api2Account.AccountsBean item) {
        // Registering these ids lets the base adapter report taps on the action buttons and the
        // trade area as child clicks.
        helper.addOnClickListener(R.id.rechargeTv)
                .addOnClickListener(R.id.withdrawTv)
                .addOnClickListener(R.id.exchangeTv)
                .addOnClickListener(R.id.layoutTrade);

        // Trade is disabled when the account has no symbols, and the "more" drawable is shown only
        // when it has two or more.
        helper.getView(R.id.layoutTrade).setEnabled(!item.getSymbolList().isEmpty());
        helper.getView(R.id.tradeTv).setEnabled(!item.getSymbolList().isEmpty());
        GlobalUtils.setTextViewDrawable((TextView) helper.getView(R.id.tradeTv), item.getSymbolList().size() <= 1 ? null : tradeMoreDrawable, Gravity.END);

        ImageView iconIndicator = helper.getView(R.id.iconIndicator);
        iconIndicator.setRotation(item.isShowOperation() ? 180 : 0);

        helper.setText(R.id.zhegeUnitTv, MessageFormat.format("{0}({1})", mContext.getString(R.string.funds_estimated), LanguageUtil.getCurrency()));

        if (isShowBalance()) {

            helper
                    .setText(R.id.usedBalanceTv, item.getAvailableBalance().setScale(8, RoundingMode.HALF_UP).toPlainString())
                    .setText(R.id.freezeBalanceTv, item.getFrozenBalance().setScale(8, RoundingMode.HALF_UP).toPlainString())
                    .setText(R.id.zheHeTv, item.getTokenUnitToUnitValue().setScale(2, RoundingMode.HALF_UP).toPlainString())
                    .setText(R.id.restrictBalanceTv, item.getRestrictBalance().setScale(8, RoundingMode.HALF_UP).toPlainString())
                    .setText(R.id.lockingBalanceTv, item.getLockingBalance().setScale(8, RoundingMode.HALF_UP).toPlainString())
            ;
        } else {
            helper
                    .setText(R.id.usedBalanceTv, DEFAULT_STRING)
                    .setText(R.id.freezeBalanceTv, DEFAULT_STRING)
                    .setText(R.id.zheHeTv, DEFAULT_STRING)
                    .setText(R.id.restrictBalanceTv, DEFAULT_STRING)
                    .setText(R.id.lockingBalanceTv, DEFAULT_STRING)

            ;
        }
        // Action labels are blue when enabled and use the assist color otherwise.
        helper

                .setTextColor(R.id.rechargeTv, ResUtil.getColor(item.isDepositEnabled() ? R.color.blue_color : R.color.white_color_assist_2))
                .setTextColor(R.id.withdrawTv, ResUtil.getColor(item.isWithdrawEnabled() ? R.color.blue_color : R.color.white_color_assist_2))
                .setText(R.id.coinNameTv, item.getAssetCode())
                .setGone(R.id.layoutLocking, TextUtils.isEmpty(item.getMarketGroup()) ? false : "CPOT".equals(item.getMarketGroup()))
                .setGone(R.id.operationLl, item.isShowOperation());
        // Each action view receives its own enable flag, and the trade area receives whether any
        // symbols exist.
        helper.setGone(R.id.rechargeTv, item.isDepositEnabled());
        helper.setGone(R.id.withdrawTv, item.isWithdrawEnabled());
        helper.setGone(R.id.exchangeTv, item.isTransferEnabled());
        helper.setGone(R.id.layoutTrade, !item.getSymbolList().isEmpty());
    }

    public boolean isShowBalance() {
        return showBalance;
    }

    /**
     * Only stores the flag; rows already bound keep their text until they are bound again.
     */
    public void setShowBalance(boolean showBalance) {
        this.showBalance = showBalance;
    }

    /**
     * Defaults to false, so amounts stay masked until setShowBalance(true) is called.
     */
    private boolean showBalance;
}
