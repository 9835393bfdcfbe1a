/*
 * Lists assets for coin selection: each ExchangeBalanceBean row shows only its asset code, and no
 * child clicks are registered, so only whole-row clicks are available.
 */
package com.gx.ctc.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.model.ExchangeBalanceBean;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.ctc.R;

import javax.inject.Inject;

/**
 * 交易-选择币种
 *
 */

public class ChosseCoinAdapetr extends BaseQuickAdapter<ExchangeBalanceBean,BaseViewHolderImpl> {
    @Inject
    public ChosseCoinAdapetr() {
        super(R.layout.item_ctc_coin_select);
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, ExchangeBalanceBean item) {
        helper.setText(R.id.assetTv,item.getAssetCode());
    }
}
