/*
 * Binds each purchase record to the item_gx_sale_rec row. It shows the logo loaded from the image
 * base URL, the project name, the order time and three amounts, each followed by its asset code.
 */
package com.gx.sale.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.sale.R;
import com.gx.sale.mvp.model.bean.GxSaleRecordBean;

import java.text.MessageFormat;

import javax.inject.Inject;

/**
 * GxSaleRecorderAdapter
 */
public class GxSaleRecorderAdapter extends BaseQuickAdapter<GxSaleRecordBean, BaseViewHolderImpl> {

    @Inject
    public GxSaleRecorderAdapter() {
        super(R.layout.item_gx_sale_rec);
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, GxSaleRecordBean item) {
        helper.setImageUrl(R.id.iv_project, GlobalConstant.BASE_URL_IMAGE + item.getLogo())
                .setText(R.id.tv_project_total, item.getAmount() + item.getQuoteAsset())
                .setText(R.id.tv_project_count, item.getQuantity() + item.getBaseAsset())
                .setText(R.id.tv_project_time, item.getOrderTime())
                .setText(R.id.tv_project_name, item.getProjectName())
                .setText(R.id.tv_project_price, MessageFormat.format("{0}{1}", item.getPrice(), item.getQuoteAsset()));
    }

}
