/*
 * Fills one asset row from an account bean and forwards the row's three action buttons to the
 * owner through OperationCallback. bind wires the buttons to this holder, and initData then fills
 * the views. Balances show at 8 places, or the mask when isShowBalance is false. The estimate
 * value is rounded per the code that cb.currentEstimateCode() returns. initData ends by calling
 * operation, which shows or hides the action panel and recolours the card.
 */
package com.gx.trade.mvp.ui.adapter

import android.support.v7.widget.CardView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.aries.ui.view.radius.RadiusTextView
import com.bumptech.glide.Glide
import com.gx.core.constants.GlobalConstant
import com.gx.core.model.Api2Account
import com.gx.core.utils.ResUtil
import com.gx.trade.R
import com.gx.core.ui.widget.font.NumberTextView
import com.gx.core.utils.adapter.viewholder.BaseHolder
import java.math.RoundingMode

class MyAssetsHolder(var cb: OperationCallback) : BaseHolder<Api2Account.AccountsBean>(), View.OnClickListener {

    companion object {
        /**
         * Mask written into all three balance fields when isShowBalance is false.
         */
        const val DEFAULT_STRING = "******"
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Exchange is forwarded only when symbolList has entries, matching the grey background
            // initData gives it otherwise. Recharge and withdraw are always forwarded; the enabled
            // flags only change their text colour. Codes sent are 3 for exchange, 2 for withdraw
            // and 1 for recharge.
            R.id.exchangeTv -> if (bean.symbolList.isNotEmpty()) cb.onClick(position, 3)
            R.id.withdrawTv -> cb.onClick(position, 2)
            R.id.rechargeTv -> cb.onClick(position, 1)
        }

    }

    override fun bind(v: View) {
        super.bind(v)
        // The holder itself is the listener, so each click lands in onClick with the current
        // position.
        v.findViewById<RadiusTextView>(R.id.exchangeTv).setOnClickListener(this)
        v.findViewById<RadiusTextView>(R.id.rechargeTv).setOnClickListener(this)
        v.findViewById<RadiusTextView>(R.id.withdrawTv).setOnClickListener(this)
    }

    override fun initData() {
        super.initData()
        // Read once so the rounding scale and the unit label use the same code.
        val currentEstimateCode = cb.currentEstimateCode()
        v.findViewById<RadiusTextView>(R.id.exchangeTv).delegate.backgroundColor =
                ResUtil.getColor(if (bean.symbolList.isEmpty()) R.color.text_low_color else R.color.blue_color)

        // Icon URL comes from the lower-cased asset code; for "ETH" it ends in
        // "resources/img/icons-eth.png".
        Glide.with(v.context)
                .load(GlobalConstant.BASE_URL + "resources/img/icons-" + bean.assetCode.toLowerCase() + ".png")
                .into(v!!.findViewById<ImageView>(R.id.iconIv))

        v.findViewById<TextView>(R.id.coinNameTv).text = bean.assetCode
        if (bean.isShowBalance) {
            // HALF_UP at 8 places, and toPlainString keeps tiny values out of exponent notation.
            v!!.findViewById<NumberTextView>(R.id.usedBalanceTv).text = bean.availableBalance.setScale(8, RoundingMode.HALF_UP).toPlainString()
            v!!.findViewById<NumberTextView>(R.id.freezeBalanceTv).text = bean.frozenBalance.setScale(8, RoundingMode.HALF_UP).toPlainString()
            // Scale follows getEstimateValueLimit; with code "CNY", 1.235 becomes "1.24".
            v!!.findViewById<NumberTextView>(R.id.zheHeTv).text = bean.estimateBtcValue.setScale(getEstimateValueLimit(currentEstimateCode), RoundingMode.HALF_UP).toPlainString()
        } else {
            v!!.findViewById<NumberTextView>(R.id.usedBalanceTv).text = DEFAULT_STRING
            v!!.findViewById<NumberTextView>(R.id.freezeBalanceTv).text = DEFAULT_STRING
            v!!.findViewById<NumberTextView>(R.id.zheHeTv).text = DEFAULT_STRING
        }
        v!!.findViewById<RadiusTextView>(R.id.rechargeTv).setTextColor(ResUtil.getColor(if (!bean.isDepositEnabled) R.color.text_middle_color else R.color.blue_color))
        v!!.findViewById<RadiusTextView>(R.id.withdrawTv).setTextColor(ResUtil.getColor(if (!bean.isWithdrawEnabled) R.color.text_middle_color else R.color.blue_color))

        v.findViewById<TextView>(R.id.zhegeUnitTv).text = currentEstimateCode

        //限制部分
        v.findViewById<LinearLayout>(R.id.layoutLocking).visibility = if (TextUtils.isEmpty(bean.marketGroup)) View.GONE else if ("CPOT" == bean.marketGroup) View.VISIBLE else View.GONE
        // Restricted and locking amounts are filled even when layoutLocking is hidden, and
        // isShowBalance does not mask them.
        v.findViewById<NumberTextView>(R.id.restrictBalanceTv).text = bean.restrictBalance.setScale(8, RoundingMode.HALF_UP).toPlainString()
        v.findViewById<NumberTextView>(R.id.lockingBalanceTv).text = bean.lockingBalance.setScale(8, RoundingMode.HALF_UP).toPlainString()

        // Called on every fill, so a reused row gets the panel state of its current bean.
        operation(bean.isShowOperation)
    }


    /**
     * Visible panel pairs with main_color, and a hidden panel with main_color_secondary.
     */
    fun operation(isOpen: Boolean = true) {
        if (isOpen) {
            v.findViewById<LinearLayout>(R.id.operationLl).visibility = View.VISIBLE
        } else {
            v.findViewById<LinearLayout>(R.id.operationLl).visibility = View.GONE
        }
        v.findViewById<CardView>(R.id.cardView).setCardBackgroundColor(ResUtil.getColor(if (isOpen) R.color.main_color else R.color.main_color_secondary))
    }

    /**
     * 确定估值小数点后位数。BTC 保留8位，法币 CNY、USD 保留两位(分)，其余保留4位
     */
    private fun getEstimateValueLimit(estimateCoinCode: String): Int {
        // For example, "USD" gives 2 places and "ETH" falls to the default 4.
        return when (estimateCoinCode) {
            "BTC" -> 8
            "CNY", "USD" -> 2
            else -> 4
        }
    }


    /**
     * currentEstimateCode gives the unit for the estimate column; onClick receives the adapter
     * position and an action code of 1, 2 or 3.
     */
    interface OperationCallback{
        fun currentEstimateCode():String
        fun onClick(position:Int, onSelection:Int)
    }
}
