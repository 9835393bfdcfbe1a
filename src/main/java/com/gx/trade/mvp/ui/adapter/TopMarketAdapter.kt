/*
 * Shows the top movers in a pager with two pages of three cards each, and keeps each page's views
 * cached so a page comes back intact after being detached. Callers first pass the ranking to
 * initSymbol, which records the symbol order and fills any pages already created. Later ticker
 * lists go to update, which works out each symbol's page and slot from its index. Both paths end
 * in Item.updateText, which picks the card and renders the bean.
 */
package com.gx.trade.mvp.ui.adapter

import android.support.v4.view.PagerAdapter
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import com.gx.core.utils.ColorUtil
import com.gx.core.utils.ContextWrapUtil
import com.gx.core.utils.LanguageUtil
import com.gx.trade.R
import com.gx.trade.domain.TickerBean
import com.gx.trade.domain.TopMarket
import com.gx.trade.mvp.ui.widget.font.BoldNumberTextView
import com.gx.core.ui.widget.font.NumberTextView

/**
 * 涨跌幅排行页面
 * 每页显示三个币，暂时展示2页
 */
class TopMarketAdapter(val listener: Listener) : PagerAdapter() {


    interface Listener {

        fun onClick(symbol: String)
    }


    /**
     * Maps a page index to its inflated page. Entries are never removed, so a re-shown page keeps
     * its listeners and its last text.
     */
    private val sparseArray: SparseArray<Item> by lazy {
        SparseArray<Item>()
    }

    /**
     * Holds the symbols in ranking order: index i sits on page i / 3, slot i % 3. While it is
     * empty, update returns at once and clicks do nothing.
     */
    private var symbols: ArrayList<String> = ArrayList()

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    /**
     * The count is fixed at two pages whatever the data size, so symbols past index 5 are never
     * shown.
     */
    override fun getCount(): Int {
        return PAGE_NO
    }

    /**
     * Only detaches the view; its Item stays in sparseArray and is re-added by instantiateItem.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Listeners are attached once, on first inflation, and read symbols when clicked, so they
        // also see symbols recorded later.
        var item = sparseArray.get(position)
        if (item == null) {
            val view = ContextWrapUtil.inflate(container.context, R.layout.layout_top_market)
            item = Item(view)
            sparseArray.put(position, item)
            view.findViewById<View>(R.id.oneWrapView).setOnClickListener {
                // Card slots map to symbols as page * 3 + slot; for example, the middle card on
                // page 1 reads symbols[4]. A click is ignored while the list does not hold that
                // index.
                symbols.getOrNull(position * PAGE_SIZE)?.let { listener.onClick(it) }
            }
            view.findViewById<View>(R.id.twoWrapView).setOnClickListener {
                symbols.getOrNull(position * PAGE_SIZE + 1)?.let { listener.onClick(it) }

            }
            view.findViewById<View>(R.id.threeWrapView).setOnClickListener {
                symbols.getOrNull(position * PAGE_SIZE + 2)?.let { listener.onClick(it) }
            }
        }
        container.addView(item.v)
        return item.v
    }

    /**
     * 记录币对并填充已创建的页面
     */
    fun initSymbol(topMarket: List<TopMarket>) {
        // Appends to the existing list rather than replacing it.
        topMarket.forEach {
            symbols.add(it.symbol)
        }
        // Only pages that already exist get text here. With five markets, page 0 fills slots 0 to
        // 2 and page 1 fills slots 0 and 1, leaving its third card as it was.
        for (i in 0 until PAGE_NO) {
            val items = sparseArray.get(i)
            if (items != null) {
                for (it in 0 until PAGE_SIZE) {
                    if (i * PAGE_SIZE + it < topMarket.size) {
                        items.updateText(it, topMarket.get(i * PAGE_SIZE + it))
                    }
                }
            }
        }
    }

    /**
     * 更新数据
     */
    fun update(tickerBeans: List<TickerBean>) {
        if (symbols.size == 0) {
            return
        }
        // Each symbol is checked against every ticker, so a ticker for symbols[4] updates page 1,
        // slot 1. Indexes of 6 or more map to page 2 or beyond, which is never cached, so they are
        // skipped.
        for (i in 0 until symbols.size) {
            for (it in tickerBeans) {
                if (symbols[i] == it.symbol) {
                    val item = sparseArray.get(i / PAGE_SIZE)
                    if (item != null) {
                        item.updateText(i % PAGE_SIZE, it)
                    }
                }
            }
        }
    }

    private class Item(v: View) {

        val v: View


        init {
            this.v = v
        }

        /**
         * Position 0 picks the first card, 1 the second, and any other value the third. An obj
         * that is neither a TopMarket nor a TickerBean changes nothing.
         */
        fun updateText(position: Int, obj: Any) {
            val v: View
            when (position + 1) {
                1 -> {
                    v = this.v.findViewById<View>(R.id.oneWrapView)
                }
                2 -> {
                    v = this.v.findViewById<View>(R.id.twoWrapView)
                }
                else -> {
                    v = this.v.findViewById<View>(R.id.threeWrapView)
                }
            }
            when (obj) {
                is TopMarket -> updateText(v, obj)
                is TickerBean -> updateText(v, obj)
            }
        }

        private fun updateText(v: View, bean: TopMarket) {
            val price = v.findViewById<NumberTextView>(R.id.price)
            val per = v.findViewById<NumberTextView>(R.id.per)
            val obv = v.findViewById<BoldNumberTextView>(R.id.obv)
            val market = v.findViewById<BoldNumberTextView>(R.id.market)
            market.text = bean.baseAsset + "/" + bean.quoteAsset
            obv.text = bean.latest.stripTrailingZeros().toPlainString()
            price.text = LanguageUtil.selectMoneyByLanguage(bean.localPrice(), bean.localPrice())
            // The change percent, as a float, picks one colour from ColorUtil for the last price,
            // local price and percent views.
            val p = bean.priceChangePercent.toFloat()
            val color = ColorUtil.getTextColor(p)
            obv.setTextColor(color)
            price.setTextColor(color)
            per.setTextColor(color)
            // stripTrailingZeros with toPlainString turns 2.50 into 2.5, so the label reads 2.5%.
            val percent = bean.priceChangePercent.stripTrailingZeros().toPlainString()
            if (p > 0) {
                per.text = "$percent%"
            } else if (p < 0) {
                per.text = "$percent%"
            } else {
                per.text = "$percent%"
            }
        }


        private fun updateText(v: View, bean: TickerBean) {
            updateText(v, bean as TopMarket)
        }
    }


    companion object {
        /**
         * The slot arithmetic in the click listeners, initSymbol and update all depends on these
         * two values.
         */
        const val PAGE_SIZE = 3
        const val PAGE_NO = 2
    }


}
