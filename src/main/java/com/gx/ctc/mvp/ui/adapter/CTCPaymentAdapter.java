/*
 * Binds each saved payment method into item_pay_method_added: its name, its logo and a switch
 * showing whether the method is enabled. The switch is registered as a child click, so a toggle
 * reaches the host through the item-child click listener, and each bind resets the switch from
 * isEnabled.
 */
package com.gx.ctc.mvp.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.model.c2c.CTCPaymenBean;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.ctc.R;
import com.gx.view.SwitchButton;
import com.jess.arms.utils.ArmsUtils;

import javax.inject.Inject;

/**
 * 我的-添加支付方式
 *
 */

public class CTCPaymentAdapter extends BaseQuickAdapter<CTCPaymenBean.RowsBean,BaseViewHolderImpl> {
    @Inject
    public CTCPaymentAdapter() {
        super(R.layout.item_pay_method_added);
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, CTCPaymenBean.RowsBean item) {
        helper.addOnClickListener(R.id.switchPhone)
                .setText(R.id.tvPay, item.getPaymentNameByCode())
        ;
        ImageView imPay  =helper.getView(R.id.imPay);
        // Logo URL is BASE_URL plus the item's path, decoded at 20dp, with the square placeholder
        // while loading and on failure.
        Glide.with(mContext).load(GlobalConstant.BASE_URL + item.getPaymentLogo())
                .apply(RequestOptions.overrideOf(ArmsUtils.dip2px(mContext, 20)))
                .apply(RequestOptions.placeholderOf(R.drawable.ic_place_holder_square).error(R.drawable.ic_place_holder_square).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)).into(imPay);

        SwitchButton switchPhone =helper.getView(R.id.switchPhone);
        switchPhone.setCheckedImmediately(item.isEnabled());
    }
}
