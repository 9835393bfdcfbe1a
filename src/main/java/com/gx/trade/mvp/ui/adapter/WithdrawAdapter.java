/*
 * Binds each coin deposit or withdrawal record into one row of a shared item layout. Icon,
 * currency and time are filled the same way for both kinds, then the code branches on the record's
 * concrete type. Withdrawals get a minus sign, a revoke button while submitted, and a capitalised
 * status. Deposits show the raw status and never show the revoke button.
 */
package com.gx.trade.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.GlideManger;
import com.gx.trade.R;
import com.gx.trade.domain.Charge;
import com.gx.trade.domain.CoinRechargeOrWithdraw;
import com.gx.trade.domain.Withdraw;

public class WithdrawAdapter extends BaseQuickAdapter<CoinRechargeOrWithdraw, BaseViewHolderImpl> {

    public WithdrawAdapter() {
        super(R.layout.item_withdraw_coin_bill);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolderImpl helper, CoinRechargeOrWithdraw bean) {
        //设置图标
        Glide.with(mContext).load(GlobalConstant.BASE_URL + "resources/img/icons-" + bean.currency().toLowerCase() + ".png").apply(GlideManger.OPTIONS_IMAGE).into((ImageView) helper.getView(R.id.iconIv));
        //设置币种
        helper.setText(R.id.currencyTv, bean.currency());
        //设置时间
        helper.setText(R.id.timeTv, bean.operationTime());
        if (bean instanceof Withdraw) {
            // stripTrailingZeros then toPlainString drops padding without scientific notation:
            // 1.2500 becomes "-1.25", and 100 (which strips to 1E+2) becomes "-100".
            helper.setText(R.id.quantityTv, "-" + bean.quantity().stripTrailingZeros().toPlainString());
            //处理状态样式
            Withdraw withdraw = (Withdraw) bean;
            if ("submitted".equals(withdraw.getStatus())) {
                helper.setVisible(R.id.revokeTv, true);
                // Registering the child click lets the adapter's item-child click listener receive
                // revoke taps, and only submitted withdrawals register it.
                helper.addOnClickListener(R.id.revokeTv);
            } else {
                helper.setGone(R.id.revokeTv, false);
            }

            // Alpha is set in both outcomes because rows are reused, so a recycled cancelled row
            // would otherwise stay dimmed.
            if ("cancelled".equals(withdraw.status())) {
                helper.itemView.setAlpha(0.4f);
            } else {
                helper.itemView.setAlpha(1f);
            }

            //状态首字母大写
            String status = withdraw.status();
            // For example "submitted" becomes "Submitted"; the text colour comes from the record's
            // own statusColor.
            helper.setText(R.id.stateTv, (status.substring(0, 1).toUpperCase() + status.substring(1))).setTextColor(R.id.stateTv, withdraw.statusColor());
        } else if (bean instanceof Charge) {
            helper.setText(R.id.quantityTv, bean.quantity().stripTrailingZeros().toPlainString());
            // Deposits have no revoke action, so the button is hidden in case this row last showed
            // a withdrawal.
            helper.setVisible(R.id.revokeTv, false);
            Charge charge = (Charge) bean;
            //处理状态样式
            helper.setText(R.id.stateTv, (charge.status())).setTextColor(R.id.stateTv, charge.statusColor());
            if ("cancelled".equals(charge.status())) {
                helper.itemView.setAlpha(0.4f);
            } else {
                helper.itemView.setAlpha(1f);
            }
        }
    }
}
