/*
 * Shows each configured payment option with a logo, built from GlobalConstant.BASE_URL plus the
 * row's logo path, its name, and its selected state.
 */
package com.gx.ctc.mvp.ui.adapter;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.model.c2c.PaymentConfBean;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.ctc.R;

public class PayMethodConfAdapter extends BaseQuickAdapter<PaymentConfBean.RowsBean, BaseViewHolderImpl> {
    public PayMethodConfAdapter() {
        super(R.layout.item_pay_method_add);
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, PaymentConfBean.RowsBean item) {
        // The logo path is appended directly to the base URL; setGone shows the indicator only
        // while the row is selected.
        helper.setImageUrl(R.id.imPay, GlobalConstant.BASE_URL + item.getPaymentLogo())
                .setGone(R.id.indicator, item.getSelected())
                .setText(R.id.tvPay, item.getPaymentNameByCode());

        // The wrapping layout takes the selected flag too, so its selected styling tracks the
        // bean.
        RadiusLinearLayout tvBuySell = helper.getView(R.id.layout_unionpay);
        tvBuySell.setSelected(item.getSelected());
    }


}
