/*
 * Renders order-type strings of the form "key#label". A row shows the part after '#' and is
 * selected when the part before it equals the fragment's order-type text; a string without '#'
 * would throw.
 */
package com.gx.contract.mvp.ui.fragment;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.contract.R;
import com.gx.core.utils.BaseViewHolderImpl;

class OrderTypeAdapter extends BaseQuickAdapter<String, BaseViewHolderImpl> {
    final ContractUsdtFragment fragment;

    OrderTypeAdapter(ContractUsdtFragment fragment, int layoutResId) {
        super(layoutResId);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, String item) {
        String[] split = item.split("#");
        helper.setText(R.id.textView, split[1]);
        RadiusTextView textView = helper.getView(R.id.textView);
        textView.setSelected(split[0].equals(fragment.tvOrderType.getText().toString()));
    }

}
