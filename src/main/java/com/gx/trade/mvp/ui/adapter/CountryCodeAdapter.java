/*
 * Renders each country as its name plus its code prefixed with "+", so code 86 shows "+86". The
 * injected list becomes the adapter's backing data.
 */
package com.gx.trade.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.trade.R;
import com.gx.trade.domain.Countries;

import java.util.List;

import javax.inject.Inject;

public class CountryCodeAdapter extends BaseQuickAdapter<Countries, BaseViewHolderImpl> {

    @Inject
    public CountryCodeAdapter(List<Countries> data) {
        super(R.layout.item_country_code, data);
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, Countries item) {
        helper.setText(R.id.areas_name_cn,item.getName())
                .setText(R.id.area_code, "+" + item.getCode());
    }
}
