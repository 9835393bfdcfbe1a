/*
 * Shows each added payment method with a logo, fetched from GlobalConstant.BASE_URL plus the row's
 * logo path, its name, and its selected state.
 */
package com.gx.ctc.mvp.ui.adapter;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.model.c2c.CTCPaymenBean;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.ctc.R;

public class PayMethodAddedAdapter extends BaseQuickAdapter<CTCPaymenBean.RowsBean, BaseViewHolderImpl> {
    public PayMethodAddedAdapter() {
        super(R.layout.item_pay_method_add);
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, CTCPaymenBean.RowsBean item) {
        // The logo path is appended directly to the base URL; setGone shows the indicator for
        // selected rows and removes it otherwise.
        helper.setImageUrl(R.id.imPay, GlobalConstant.BASE_URL + item.getPaymentLogo())
                .setGone(R.id.indicator, item.getSelected())
                .setText(R.id.tvPay, item.getPaymentNameByCode());

        // The wrapping layout takes the same selected flag, so its selected styling follows the
        // bean.
        RadiusLinearLayout tvBuySell = helper.getView(R.id.layout_unionpay);
        tvBuySell.setSelected(item.getSelected());
    }


}
