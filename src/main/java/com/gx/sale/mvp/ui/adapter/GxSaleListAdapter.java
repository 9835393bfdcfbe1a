/*
 * Binds each sale-list entry to the item_gx_sale_list row. The logo URL is the image base URL
 * followed by the entry's logo path. Status text and colour come from static helpers on the list
 * activity, and the time label's wording depends on the status.
 */
package com.gx.sale.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.sale.R;
import com.gx.sale.mvp.model.bean.GxSaleListBean;
import com.gx.sale.mvp.ui.activity.GxSaleListActivity;

import java.text.MessageFormat;

import javax.inject.Inject;

/**
 * GxSaleListAdapter
 *
 */
public class GxSaleListAdapter extends BaseQuickAdapter<GxSaleListBean, BaseViewHolderImpl> {
    @Inject
    public GxSaleListAdapter() {
        super(R.layout.item_gx_sale_list);
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, GxSaleListBean item) {
        helper.setImageUrl(R.id.iv_project, GlobalConstant.BASE_URL_IMAGE + item.getLogo())
                .setText(R.id.tv_project_status, GxSaleListActivity.convertStatus(item.getStatus()))
                .setTextColor(R.id.tv_project_status, GxSaleListActivity.convertStatusColor(item.getStatus(), mContext))
                .setText(R.id.tv_project_time, MessageFormat.format(mContext.getString("created".equals(item.getStatus()) ? R.string.gxsale_start_time : R.string.gxsale_end_time), item.getDateTime()))
                .setText(R.id.tv_project_count, MessageFormat.format(mContext.getString(R.string.gxsale_total_supply_placeholder), item.getIssueAmount()))
                .setText(R.id.tv_project_name, item.getProjectName());
    }
}
