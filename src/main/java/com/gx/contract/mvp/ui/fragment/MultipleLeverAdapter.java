/*
 * Binds leverage options into popup rows labelled like "20x". A row is marked selected when its
 * multiple matches the fragment's current multiplier text, compared case-insensitively.
 */
package com.gx.contract.mvp.ui.fragment;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.contract.R;
import com.gx.core.model.MultipleLeverBean;
import com.gx.core.utils.BaseViewHolderImpl;

class MultipleLeverAdapter extends BaseQuickAdapter<MultipleLeverBean, BaseViewHolderImpl> {
    final ContractUsdtFragment fragment;

    MultipleLeverAdapter(ContractUsdtFragment fragment, int layoutResId) {
        super(layoutResId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, MultipleLeverBean item) {
        helper.setText(R.id.textView, item.getMultiple() + "x");
        RadiusTextView textView = helper.getView(R.id.textView);
        textView.setSelected(item.getMultiple().equalsIgnoreCase(fragment.tvMultiple.getText().toString()));
    }
}
