/*
 * Binds one trade-history row. The time is shown as given, while price and quantity are cut to the
 * decimal counts the callback returns. The price is coloured by mainMarketBuy, using ColorUtil's
 * market colours when isMarketDetail is set. requestBackground just reports the constructor flag.
 */
package com.gx.trade.mvp.ui.adapter

import com.gx.core.utils.ColorUtil
import com.gx.trade.R
import com.gx.trade.app.event.OnRequestDecimalCallback
import com.gx.trade.domain.TradeBean
import com.gx.core.ui.widget.font.NumberTextView
import com.gx.trade.support.adapter.viewholder.BaseHolder
import java.math.RoundingMode

/**
 * tradeHistory Holder
 */
class TradeHolder(private val onRequestDecimalCallback: OnRequestDecimalCallback,
                  private val isMarketDetail: Boolean = false,
                  private val requestBgColor: Boolean = false) : BaseHolder<TradeBean>() {

    override fun initData() {
        super.initData()
        v!!.findViewById<NumberTextView>(R.id.trade_time).text = bean!!.transactionTime
        // FLOOR truncates rather than rounds, so 1.2399 at 2 decimals shows 1.23. The decimal
        // counts are asked for on every bind.
        v!!.findViewById<NumberTextView>(R.id.price)
                .text = bean!!.price.setScale(onRequestDecimalCallback.onPriceDecimal(), RoundingMode.FLOOR).toPlainString()
        v!!.findViewById<NumberTextView>(R.id.quantity)
                .text = bean!!.quantity.setScale(onRequestDecimalCallback.onQuantityDecimal(), RoundingMode.FLOOR).toPlainString()

        if (isMarketDetail) {
            v!!.findViewById<NumberTextView>(R.id.price).setTextColor(ColorUtil.getMarketTextColor(bean!!.mainMarketBuy))
        } else {
            v!!.findViewById<NumberTextView>(R.id.price).setTextColor(ColorUtil.getTextColor(bean!!.mainMarketBuy))
        }

    }

    override fun requestBackground(): Boolean {
        return requestBgColor
    }


}
