/*
 * Shows each chain option as a RadiusTextView whose selected state mirrors the bean's flag, so the
 * view's selected styling marks the chosen chain. A changed flag only appears after the row is
 * rebound.
 */
package com.gx.trade.mvp.ui.adapter;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.trade.R;
import com.gx.trade.domain.ChainsBean;

public class MultitinkAdapter extends BaseQuickAdapter<ChainsBean, BaseViewHolderImpl> {

    public MultitinkAdapter() {
        super(R.layout.item_multitink);
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, ChainsBean item) {
        RadiusTextView tvMultitink = helper.getView(R.id.tvMultitink);
        tvMultitink.setSelected(item.getSelected());
        tvMultitink.setText(item.getChainName());
    }
}
