/*
 * Binds each saved address entry into an item_add_address row. The injectable constructor fixes
 * the layout, and convert fills one row per item. Taps on the delete button and on the whole row
 * go to the adapter's child-click listener.
 */
package com.gx.trade.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.model.AddAddressListBean;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.Kits;
import com.gx.trade.R;

import javax.inject.Inject;

//地址列表
public class AddressAdapter extends BaseQuickAdapter<AddAddressListBean, BaseViewHolderImpl> {


    @Inject
    public AddressAdapter() {
        super(R.layout.item_add_address);
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, AddAddressListBean item) {
        // The tag and chain views are hidden when their values are empty. The tag text is still
        // set while hidden. The title is the asset code alone, or "code / name" when a name
        // exists, e.g. "BTC / Cold".
        helper.setGone(R.id.tv_chain, !Kits.Empty.check(item.getAddressTag()))
                .setText(R.id.tv_coin_desc, Kits.Empty.check(item.getAddressName()) ? item.getAssetCode() : item.getAssetCode() + " / " + item.getAddressName())
                .setText(R.id.tv_chain, "tag: " + item.getAddressTag())
                .setText(R.id.code, item.getAddress())
                .setText(R.id.tvMultitink, Kits.Empty.check(item.getChainName()) ? "" : item.getChainName())
                .setGone(R.id.tvMultitink, !Kits.Empty.check(item.getChainName()))
                .addOnClickListener(R.id.btnDelete, R.id.layoutRoot);


    }
}
