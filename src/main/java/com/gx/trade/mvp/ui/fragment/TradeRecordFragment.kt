/*
 * Shows a fixed number of recent-trade rows for one ticker, each with time, price and quantity.
 * initView builds one Holder per row of the FixNumberView, and each Holder asks the shared decimal
 * callback how many places to show for the current ticker's symbol. setTickerBean switches the
 * ticker, clears the trade list and redraws every row from it, so after a switch each row shows
 * the "--" placeholder. requestRefreshData sets a flag that lets the next setTickerBean go through
 * even for the same symbol.
 */
package com.gx.trade.mvp.ui.fragment

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.gx.core.utils.ColorUtil
import com.gx.trade.R
import com.gx.trade.app.event.OnRequestDecimalCallback
import com.gx.trade.domain.TickerBean
import com.gx.trade.domain.TradeBean
import com.gx.core.ui.widget.FixNumberView
import com.gx.core.ui.widget.font.NumberTextView
import com.gx.trade.support.base.fragment.BaseFragment
import com.gx.trade.utils.network.SymbolConfig

import java.math.RoundingMode
import java.util.LinkedList

/**
 * @Description: 最新成交记录
 */
class TradeRecordFragment : BaseFragment() {

    override fun getResLayoutId(): Int {
        return R.layout.fragment_trade_record
    }

    private var tickerBean: TickerBean? = null

    private var isViewInit = false
    private var isRequestInit = false

    private val onRequestDecimalCallback = object : OnRequestDecimalCallback {
        override fun onPriceDecimal(): Int {
            // With no ticker set, 8 places are used, otherwise the symbol's configured precision;
            // the quantity callback below follows the same rule.
            return if (tickerBean == null) 8 else SymbolConfig.getConfig(tickerBean!!.symbol).priceDecimal
        }

        override fun onQuantityDecimal(): Int {
            return if (tickerBean == null) 8 else SymbolConfig.getConfig(tickerBean!!.symbol).quantityDecimal
        }
    }

    override fun requestHeadLayout(): Boolean {
        return false
    }


    override fun initView(v: View) {
        // One Holder per child row, up to maxSize. Clearing first keeps a second initView from
        // adding duplicate holders.
        val maxSize = requireView().findViewById<FixNumberView>(R.id.tradeView).maxSize
        holderList.clear()
        for (i in 0 until maxSize) {
            val view = requireView().findViewById<FixNumberView>(R.id.tradeView).getViewByIndex(i)
            val time = view.findViewById<NumberTextView>(R.id.trade_time) as TextView
            val price = view.findViewById<NumberTextView>(R.id.price) as TextView
            val quantity = view.findViewById<NumberTextView>(R.id.quantity) as TextView

            holderList.add(Holder(time, price, quantity, onRequestDecimalCallback))
        }

        this.isViewInit = true
    }

    /**
     * @Description 刷新数据请求
     */
    fun requestRefreshData() {
        this.isRequestInit = true
        // Re-applies the current ticker so the flag forces a redraw. If no ticker is set, nothing
        // runs and the flag stays set for the next setTickerBean.
        tickerBean?.run { this@TradeRecordFragment.setTickerBean(this) }
    }

    fun setTickerBean(tickerBean: TickerBean?) {
        //不更新相同产品
        if (this.tickerBean != null && !isRequestInit &&
                (tickerBean == null || tickerBean.symbol == this.tickerBean!!.symbol)) return
        // Skips the call while another update is still redrawing the rows.
        if (isReInit) return

        if (isRequestInit) {
            this.isRequestInit = false
        }

        this.tickerBean = tickerBean
        isReInit = true
        arrayList.clear()

        // arrayList was just cleared, so every index falls through to null; with a maxSize of 20,
        // all 20 rows show "--".
        holderList.forEachIndexed { index, holder ->
            holder.updateText(if (arrayList.size > index) arrayList[index] else null)
        }
        isReInit = false
    }

    /**
     * Volatile so a redraw in progress on one thread is seen by a setTickerBean call on another.
     */
    @Volatile
    private var isReInit = false

    private val holderList: ArrayList<Holder> by lazy { ArrayList<Holder>() }
    private val arrayList = LinkedList<TradeBean>()

    class Holder(val time: TextView, val price: TextView, val quantity: TextView,
                 private val onRequestDecimalCallback: OnRequestDecimalCallback) {

        fun updateText(tradeBean: TradeBean?) {
            if (tradeBean == null) {
                time.text = DEFAULT_TEXT
                price.text = DEFAULT_TEXT
                quantity.text = DEFAULT_TEXT
                // An empty row is drawn in a neutral grey instead of the buy or sell colour.
                price.setTextColor(Color.parseColor("#6e7080"))
            } else {

                time.text = tradeBean.transactionTime
                // FLOOR truncates instead of rounding: a price of 1.23456 with 2 price decimals
                // shows "1.23". toPlainString keeps values like 0.00000001 out of exponent
                // notation.
                price.text = tradeBean.price.setScale(onRequestDecimalCallback.onPriceDecimal(),
                        RoundingMode.FLOOR).toPlainString()
                quantity.text = tradeBean.quantity.setScale(onRequestDecimalCallback.onQuantityDecimal(),
                        RoundingMode.FLOOR).toPlainString()
                price.setTextColor(ColorUtil.getTextColor(tradeBean.mainMarketBuy))

            }
        }

        companion object {
            const val DEFAULT_TEXT = "--"
        }
    }
}
