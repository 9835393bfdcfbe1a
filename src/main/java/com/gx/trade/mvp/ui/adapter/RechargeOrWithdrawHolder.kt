/*
 * Fills one recharge or withdrawal record row with time, currency, signed quantity and status
 * taken from the bean.
 */
package com.gx.trade.mvp.ui.adapter

import android.widget.TextView
import com.gx.trade.R
import com.gx.trade.domain.CoinRechargeOrWithdraw
import com.gx.core.ui.widget.font.NumberTextView
import com.gx.trade.support.adapter.viewholder.BaseHolder
import java.math.BigDecimal
import java.math.RoundingMode

class RechargeOrWithdrawHolder : BaseHolder<CoinRechargeOrWithdraw>() {
    override fun initData() {
        super.initData()
        // Drops the first five characters of operationTime; a shorter string throws
        // StringIndexOutOfBoundsException.
        v!!.findViewById<NumberTextView>(R.id.timeTv).text = bean.operationTime().substring(5)

        v!!.findViewById<TextView>(R.id.coinTv).text = bean.currency()

        // FLOOR at 8 places, then trailing zeros are removed, so 1.500000009 shows "1.5" and
        // -0.000000001 shows "-0.00000001".
        val qty = bean.quantity().setScale(8, RoundingMode.FLOOR).stripTrailingZeros().toPlainString()
        // Only values above zero get "+"; others keep their own sign, so zero shows as "0".
        v!!.findViewById<NumberTextView>(R.id.qtyTv).text = if( bean.quantity().compareTo(BigDecimal.ZERO) > 0) "+"+qty else qty

        v!!.findViewById<TextView>(R.id.stateTv).text = bean.status()
    }


}
