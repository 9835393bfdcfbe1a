/*
 * Fills one ranked ticker row from a TickerBean, using the six TextViews given to the constructor.
 * updateText writes the rank badge, pair, price and amount, and colours the price through
 * ColorUtil from the bean's price change. A null bean puts the "--" placeholder in every field
 * instead. The last bean passed is kept in tickerBean.
 */
package com.gx.trade.mvp.ui.adapter

import android.graphics.Color
import android.widget.TextView

import com.gx.core.utils.ColorUtil
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.ResUtil
import com.gx.core.utils.ResourceUtil
import com.gx.trade.R
import com.gx.trade.domain.TickerBean

class HomeTradeHistoryScoreHolder(val score: TextView,
                                  val symbolCurrencyCode: TextView,
                                  val symbolBaseCurrencyCode: TextView,
                                  val price: TextView,
                                  val symbolBaseCurrencyCode1: TextView,
                                  val obv: TextView
) {
    /**
     * Holds whatever updateText last received, including null.
     */
    var tickerBean: TickerBean? = null

    companion object {
        const val DEFAULT_VALUE = "--"
    }

    fun updateText(bean: TickerBean?, position: Int) {
        tickerBean = bean
        if (bean != null) {
            // position is zero-based, so ranks 1 to 3 get the green resource badge and rank 4
            // onward gets the fixed colour; e.g. position 3 shows "4" on #6BC1A9.
            if (position > 2) {
                score.background = DrawableUtil.getRoundDrawable(ResourceUtil.dp2px(0.75f), Color.parseColor("#6BC1A9"))
            } else {
                score.background = DrawableUtil.getRoundDrawable(ResourceUtil.dp2px(0.75f), ResUtil.getColor(R.color.green))
            }
            score.text = "${position + 1}"

            // This label is always USDT whatever the bean holds, while the quote asset after the
            // slash comes from the bean.
            symbolBaseCurrencyCode1.text = "USDT"
            symbolBaseCurrencyCode.text = "/${bean.quoteAsset}"
            price.text = bean.latest.toPlainString()
            obv.text = bean.amount
            symbolCurrencyCode.text = bean.baseAsset

            val textColor = ColorUtil.getTextColor(bean.priceChange.toFloat())
            price.setTextColor(textColor)
        } else {
            score.text = DEFAULT_VALUE
            symbolBaseCurrencyCode1.text = DEFAULT_VALUE
            symbolBaseCurrencyCode.text = "/$DEFAULT_VALUE"
            price.text = DEFAULT_VALUE
            obv.text = DEFAULT_VALUE
            symbolCurrencyCode.text = DEFAULT_VALUE

            // "0" is passed as the change value, the same input a zero price change would give.
            val textColor = ColorUtil.getTextColor("0")
            price.setTextColor(textColor)
        }
    }
}
