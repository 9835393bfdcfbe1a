/*
 * Renders a mixed list for an order filter panel: section titles plus selectable chips for
 * contract symbols, margin assets, order statuses and per-group "All" entries. Selection is not
 * stored on the items; convert compares each item against the margin, symbol and status held in
 * the adapter, which setInitData sets. Those fields are read only while binding, so a change made
 * through setInitData appears only after rows are bound again, for example after a notify call.
 */
package com.gx.contract.mvp.ui.adapter;

import android.text.TextUtils;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gx.contract.R;
import com.gx.core.model.EntrustOrderStatusBean;
import com.gx.core.model.TradeInitialInfoBean;
import com.gx.core.utils.BaseViewHolderImpl;

import java.util.ArrayList;

public class OrderFilterSelectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolderImpl> {
    /**
     * These hold the current filter values; null means no filter in that group, which is what
     * selects the group's "All" chip.
     */
    private String margin, symbol;
    private EntrustOrderStatusBean status;

    public OrderFilterSelectAdapter() {
        super(new ArrayList<>());
        // Four chip types share the symbol layout and only type 103 uses the title layout. These
        // numbers are what convert switches on and must match the type each item reports.
        addItemType(100, R.layout.item_symbol);
        addItemType(101, R.layout.item_symbol);
        addItemType(102, R.layout.item_symbol);
        addItemType(104, R.layout.item_symbol);
        addItemType(103, R.layout.item_title);
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 100:
                TradeInitialInfoBean.BriefProductListBean productListBean = (TradeInitialInfoBean.BriefProductListBean) item;
                helper.setText(R.id.tvContent, productListBean.getSymbol().replace("_", "/"));
                RadiusTextView textView = helper.getView(R.id.tvContent);
                // An empty or null symbol leaves every symbol chip unselected. Otherwise only the
                // chip whose raw underscore symbol equals it is selected, and the comparison uses
                // the symbol before the underscore is shown as a slash.
                textView.setSelected(TextUtils.isEmpty(symbol) ? false : productListBean.getSymbol().equals(symbol));
                break;
            case 101:
                TradeInitialInfoBean.MarginAssetListBean assetListBean = (TradeInitialInfoBean.MarginAssetListBean) item;
                helper.setText(R.id.tvContent, assetListBean.getCode());
                RadiusTextView textView1 = helper.getView(R.id.tvContent);
                textView1.setSelected(TextUtils.isEmpty(margin) ? false : assetListBean.getCode().equals(margin));
                break;
            case 102:
                EntrustOrderStatusBean statusBean = (EntrustOrderStatusBean) item;
                helper.setText(R.id.tvContent, statusBean.getName());
                RadiusTextView textView3 = helper.getView(R.id.tvContent);
                // Statuses match by code rather than by object, so a status bean taken from
                // another list still selects the right chip.
                textView3.setSelected(status == null ? false : statusBean.getCode().equals(status.getCode()));
                break;
            case 103:
                EntrustOrderStatusBean title = (EntrustOrderStatusBean) item;
                helper.setText(R.id.tvTitle, title.getName());
                break;
            case 104:
                // "All" entries: selected when the matching filter is unset
                EntrustOrderStatusBean bean = (EntrustOrderStatusBean) item;
                helper.setText(R.id.tvContent, bean.getName());
                String code = bean.getCode();
                RadiusTextView textView2 = helper.getView(R.id.tvContent);
                // The All entry's code names its group by reusing the type numbers: "100" is
                // symbols, "101" is margins and "102" is statuses. Any other code is never
                // selected.
                if (String.valueOf(100).equals(code)) {
                    textView2.setSelected(symbol == null);
                } else if (String.valueOf(101)
                                .equals(code)) {
                    textView2.setSelected(margin == null);
                } else if (String.valueOf(102)
                                .equals(code)) {
                    textView2.setSelected(status == null);
                } else {
                    textView2.setSelected(false);
                }
                break;
        }

    }

    /**
     * Takes the filter values to highlight, in the order margin, then symbol, then status.
     */
    public void setInitData(String margin, String symbol, EntrustOrderStatusBean statusCode) {
        this.margin = margin;
        this.symbol = symbol;
        this.status = statusCode;
    }
}
