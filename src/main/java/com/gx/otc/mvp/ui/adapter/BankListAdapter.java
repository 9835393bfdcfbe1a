/*
 * Binds a list of strings to rows inflated from popup_item_bank, putting each string into the
 * row's textView; its no-argument constructor is injectable.
 */
package com.gx.otc.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.otc.R;

import javax.inject.Inject;

public class BankListAdapter extends BaseQuickAdapter<String, BaseViewHolderImpl> {
    @Inject
    public BankListAdapter() {
        super(R.layout.popup_item_bank);
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, String item) {
        helper.setText(R.id.textView, item);
    }
}
