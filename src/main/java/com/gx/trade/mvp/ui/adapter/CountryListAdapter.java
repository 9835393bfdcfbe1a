/*
 * Shows just each country's name in an item_country row. The no-argument constructor starts with
 * an empty list, so rows appear only after data is supplied.
 */
package com.gx.trade.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.trade.R;
import com.gx.trade.domain.Countries;

import javax.inject.Inject;

public class CountryListAdapter extends BaseQuickAdapter<Countries, BaseViewHolderImpl> {
    @Inject
    public CountryListAdapter() {
        super(R.layout.item_country);
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, Countries item) {
        helper.setText(R.id.name, item.getName());
    }
}
