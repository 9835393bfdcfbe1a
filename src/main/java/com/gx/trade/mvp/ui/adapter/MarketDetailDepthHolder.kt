/*
 * Binds one order-book depth row: rank, price, quantity, and a DepthView bar whose width comes
 * from bean.w. bind sets the bar colours once per view and rotates the bar 180° for the buy side.
 * initData refreshes the texts each time the row is bound.
 */
package com.gx.trade.mvp.ui.adapter

import android.graphics.Color
import android.view.View

import com.gx.core.utils.ResUtil
import com.gx.trade.R
import com.gx.trade.app.event.OnRequestDecimalCallback
import com.gx.core.model.DepthListBean
import com.gx.trade.mvp.ui.widget.DepthView
import com.gx.core.ui.widget.font.NumberTextView
import com.gx.trade.support.adapter.viewholder.BaseHolder

class MarketDetailDepthHolder(private val onRequestDecimalCallback: OnRequestDecimalCallback, private val isBuy: Boolean) : BaseHolder<DepthListBean>() {
    override fun requestBackground(): Boolean {
        return false
    }

    /**
     * Per holder instance: the price colour is set on the first initData only and kept on later
     * rebinds.
     */
    private var isFirstLoad: Boolean = true

    override fun bind(v: View) {
        super.bind(v)
        v.findViewById<DepthView>(R.id.depthWithView).setBgColor(Color.parseColor("#20292E"))
        if (isBuy) {
            v.findViewById<DepthView>(R.id.depthWithView).rotation = 180f
            v.findViewById<DepthView>(R.id.depthWithView).setColor(Color.parseColor("#778C4A"))

        } else v.findViewById<DepthView>(R.id.depthWithView).setColor(Color.parseColor("#CC5141"))
    }

    override fun initData() {
        super.initData()
        // The zero-based position is shown as a one-based rank; e.g. position 0 reads "1".
        v.findViewById<NumberTextView>(R.id.score).text = (position + 1).toString()
        v.findViewById<NumberTextView>(R.id.price).text = bean.price
        v.findViewById<NumberTextView>(R.id.quantity).text = bean.qty
        if (isFirstLoad) {
            isFirstLoad = false
            if (isBuy)
                v.findViewById<NumberTextView>(R.id.price).setTextColor(ResUtil.getColor(R.color.market_blue))
            else v.findViewById<NumberTextView>(R.id.price).setTextColor(ResUtil.getColor(R.color.market_red))
        }
        v.findViewById<DepthView>(R.id.depthWithView).setDrawWidth(bean.w)
    }
}
