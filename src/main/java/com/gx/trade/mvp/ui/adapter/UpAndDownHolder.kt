/*
 * Holds the views of one up/down ranking row and fills them from a TickerBean, or with
 * placeholders when there is none.
 */
package com.gx.trade.mvp.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.gx.core.utils.ColorUtil
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.ResUtil
import com.gx.core.utils.ResourceUtil
import com.gx.trade.R
import com.gx.trade.domain.TickerBean

data class UpAndDownHolder(val score: TextView, val currencyTv: TextView, val baseCurrencyTv: TextView, val obv: TextView
                           , val obvUnit: TextView, val price: TextView, val per: TextView,val rootView:View ) {

    /**
     * Keeps the last bean passed to updateText, including null.
     */
    var tickerBean: TickerBean? = null

    companion object {
        const val DEFAULT_VALUE = "--"
    }


    fun hide(isHide: Boolean) {
        if (isHide) {
            rootView.visibility = View.GONE
        } else {
            rootView.visibility = View.VISIBLE
        }
    }

    /**
     * position is zero-based and the badge shows position + 1. Ranks 1 to 3 use the green colour
     * resource, and later ranks use a fixed parsed colour.
     */
    fun updateText(bean: TickerBean?,position: Int) {
        tickerBean = bean
        // Binding always makes a hidden row visible again.
        if (rootView.visibility == View.GONE) {
            hide(false)
        }
        if (position > 2) {
            score.background = DrawableUtil.getRoundDrawable(ResourceUtil.dp2px(0.75f), Color.parseColor("#6BC1A9"))
        } else {
            score.background = DrawableUtil.getRoundDrawable(ResourceUtil.dp2px(0.75f), ResUtil.getColor(R.color.green))
        }
        score.text = (position+1).toString()
        if (bean != null) {
            currencyTv.text = bean.baseAsset
            baseCurrencyTv.text = bean.quoteAsset
            obv.text = bean.amount
            obvUnit.text = bean.quoteAsset
            price.text = bean.latest.toPlainString()
            // For example, a percent of 3.10 is shown as 3.1%.
            per.text = bean.priceChangePercent.stripTrailingZeros().toPlainString() + "%"
             // The colour comes from priceChange rather than priceChangePercent. It tints the
             // price text and forms the percent badge background.
             val color = ColorUtil.getTextColor(bean.priceChange.toFloat())
            price.setTextColor(color)
            per.background = DrawableUtil.getRoundDrawable(ResourceUtil.dp2px(1f),color)
        } else {
            currencyTv.text = DEFAULT_VALUE
            baseCurrencyTv.text = DEFAULT_VALUE
            obv.text = DEFAULT_VALUE
            price.text = DEFAULT_VALUE
            obvUnit.text = DEFAULT_VALUE
            per.text = DEFAULT_VALUE
            val color = ColorUtil.getTextColor("0")
            price.setTextColor(color)
            per.background = DrawableUtil.getRoundDrawable(ResourceUtil.dp2px(1f),color)
        }
    }

}
