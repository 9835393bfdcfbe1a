/*
 * Lists account balances as rows with the asset code, the available balance in plain notation, and
 * an approximate value line. The currency in that line is read from LanguageUtil at bind time.
 */
package com.gx.trade.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.model.Api2Account;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.LanguageUtil;
import com.gx.trade.R;

import java.text.MessageFormat;

import javax.inject.Inject;

public class SearchWithdrawAdaper extends BaseQuickAdapter<Api2Account.AccountsBean, BaseViewHolderImpl> {

    @Inject
    public SearchWithdrawAdaper() {
        super(R.layout.item_search_withrdaw);
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, Api2Account.AccountsBean item) {
        // MessageFormat inserts a string as is, but applies locale grouping to a number. For
        // example, 1234.5 in an English locale gives "≈1,234.5 " followed by the currency.
        helper.setText(R.id.currencyTv, item.getAssetCode())
                .setText(R.id.tvPrice, item.getAvailableBalance().toPlainString())
                .setText(R.id.tvPriceCny, MessageFormat.format("≈{0} {1}",item.getTokenUnitToUnitValue(), LanguageUtil.getCurrency()));

    }
}
