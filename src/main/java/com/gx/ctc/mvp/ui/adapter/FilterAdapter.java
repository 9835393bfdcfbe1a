/*
 * Binds a mixed filter list to one RecyclerView: item type 100 shows a legal currency, 101 a
 * payment configuration and 103 a section title. Types 100 and 101 share a content layout and
 * mirror each bean's selected flag onto the text view.
 */
package com.gx.ctc.mvp.ui.adapter;

import android.text.TextUtils;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gx.core.model.StringMutiItem;
import com.gx.core.model.c2c.LegalCurrencyBean;
import com.gx.core.model.c2c.PaymentConfBean;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.ctc.R;

import java.util.ArrayList;

public class FilterAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolderImpl> {
    public FilterAdapter() {
        super(new ArrayList<MultiItemEntity>());
        // The switch in convert casts by these codes, so each item's getItemType() must match its
        // bean class.
        addItemType(100, R.layout.item_filter_content);
        addItemType(101, R.layout.item_filter_content);
        addItemType(103, R.layout.item_filter_title);
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 100:
                // Any item reporting type 100 that is not a LegalCurrencyBean.RowsBean throws
                // ClassCastException here.
                LegalCurrencyBean.RowsBean bean = (LegalCurrencyBean.RowsBean) item;
                RadiusTextView tvContent = helper.getView(R.id.tvContent);
                tvContent.setSelected(bean.getSelected());
                tvContent.setText(bean.getCountry());
                break;
            case 101:
                PaymentConfBean.RowsBean bean2 = (PaymentConfBean.RowsBean) item;
                RadiusTextView tvContent2 = helper.getView(R.id.tvContent);
                // TextUtils.isEmpty covers null and empty names, and either shows the localized
                // "all" label instead.
                tvContent2.setText(TextUtils.isEmpty(bean2.getPaymentNameByCode()) ? mContext.getString(R.string.all) : bean2.getPaymentNameByCode());
                tvContent2.setSelected(bean2.getSelected());
                break;
            case 103:
                helper.setText(R.id.tvTitle, ((StringMutiItem) item).getString());
                break;
        }
    }


}
