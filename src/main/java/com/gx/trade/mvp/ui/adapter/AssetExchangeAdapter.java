/*
 * Lists asset exchange records in item_asset_exchange rows and implements Filterable by returning
 * a caller-supplied SimpleFilter. setFilter can swap the filter later, and getFilter returns
 * whichever filter was passed in or set last.
 */
package com.gx.trade.mvp.ui.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.ui.adapter.SimpleFilter;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.I18nManger;
import com.gx.core.utils.Kits;
import com.gx.trade.R;
import com.gx.trade.domain.ExchangeListBean;

import java.math.RoundingMode;

public class AssetExchangeAdapter extends BaseQuickAdapter<ExchangeListBean.ListBean, BaseViewHolderImpl> implements Filterable {

    private SimpleFilter<ExchangeListBean.ListBean> mFilter;


    public AssetExchangeAdapter(SimpleFilter<ExchangeListBean.ListBean> mFilter) {
        super(R.layout.item_asset_exchange);
        this.mFilter = mFilter;
    }

    public void setFilter(SimpleFilter<ExchangeListBean.ListBean> mFilter) {
        this.mFilter = mFilter;
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, ExchangeListBean.ListBean item) {

        // Quantity is the absolute amount floored to 8 places, so -1.234567891 shows as
        // 1.23456789. A type name containing "_" is treated as a key and translated through
        // I18nManger; any other name is shown raw. The timestamp string must parse as a long, or
        // parseLong throws.
        helper.setText(R.id.assetTv, item.getAssetCode())
                .setText(R.id.quantityTv, item.getAmount().abs().setScale(8, RoundingMode.FLOOR).toPlainString())
                .setText(R.id.typeTv, item.getTxTypeName().contains("_") ? I18nManger.getLanguage(item.getTxTypeName()) : item.getTxTypeName())
                .setText(R.id.tv_time, Kits.Date.getMdhmsLink(Long.parseLong(item.getTransactionTimeStamp())));

    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }
}
