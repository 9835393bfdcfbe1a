/*
 * Renders deposit and withdrawal records as item_withdraw_coin_bill rows in a BaseQuickAdapter.
 * Every row gets a currency icon, the currency name and the time. The concrete type then decides
 * the sign of the quantity, whether the cancel button shows, and how the status is shown. Tapping
 * cancel on a withdrawal sends the record and its adapter position to the Callback given to the
 * constructor.
 */
package com.gx.trade.mvp.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gx.core.constants.GlobalConstant;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.GlideManger;
import com.gx.trade.R;
import com.gx.trade.domain.Charge;
import com.gx.trade.domain.CoinRechargeOrWithdraw;
import com.gx.trade.domain.Withdraw;
import com.gx.trade.mvp.ui.fragment.AssetBillDetailFragment;

public class WithdrawHolder extends BaseQuickAdapter<CoinRechargeOrWithdraw, BaseViewHolderImpl> {
    private AssetBillDetailFragment.Callback callback;

    public WithdrawHolder(AssetBillDetailFragment.Callback callback) {
        super(R.layout.item_withdraw_coin_bill);
        this.callback = callback;
    }


    @Override
    protected void convert(BaseViewHolderImpl helper, CoinRechargeOrWithdraw bean) {
        // A null currency becomes "" only in the icon URL. For example, "BTC" loads BASE_URL +
        // "resources/img/icons-btc.png". tv_currency is still given the raw value.
        String currency = bean.currency() == null ? "" : bean.currency().toLowerCase();
        Glide.with(mContext).load(GlobalConstant.BASE_URL + "resources/img/icons-" + currency + ".png").apply(GlideManger.OPTIONS_IMAGE).into((ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_currency, bean.currency());
        helper.setText(R.id.time, bean.operationTime());
        if (bean instanceof Withdraw) {
            // Withdrawals show the quantity with a leading minus, so 1.500 is shown as "-1.5".
            helper.setText(R.id.obv, "-" + bean.quantity().stripTrailingZeros().toPlainString());
            Withdraw bean1 = (Withdraw) bean;
            // Rows are reused, so each branch sets the button's visibility and the row's alpha
            // explicitly. Otherwise a recycled row would keep the previous item's state.
            if ("submitted".equals(bean1.getStatus())) {
                helper.setVisible(R.id.btn_cancel, true);
                // The adapter position is read when the button is tapped, not when the row is
                // bound.
                helper.getView(R.id.btn_cancel).setOnClickListener(v -> callback.onCancel(bean1, helper.getAdapterPosition()));
            } else {
                helper.setGone(R.id.btn_cancel, false);
            }
            // Cancelled rows are dimmed to 40% opacity, and all other rows are reset to full
            // opacity.
            if ("cancelled".equals(bean1.status())) {
                helper.itemView.setAlpha(0.4f);
            } else {
                helper.itemView.setAlpha(1);
            }

            String status = bean1.status();

            helper.setTextColor(R.id.state, bean1.statusColor());
            // Only the first letter is capitalized, so "submitted" becomes "Submitted". The status
            // must be non-null and at least one character long.
            helper.setText(R.id.state, status.substring(0, 1).toUpperCase() + status.substring(1));
        } else if (bean instanceof Charge) {
            // Deposits show the quantity without a sign, and their status text is shown exactly as
            // stored.
            helper.setText(R.id.obv, bean.quantity().stripTrailingZeros().toPlainString());
            helper.setVisible(R.id.btn_cancel, false);
            Charge bean1 = (Charge) bean;
            helper.setText(R.id.state, bean1.status());
            helper.setTextColor(R.id.state, bean1.statusColor());
            if ("cancelled".equals(bean1.status())) {
                helper.itemView.setAlpha(0.4f);
            } else {
                helper.itemView.setAlpha(1);
            }
        }


    }

}
