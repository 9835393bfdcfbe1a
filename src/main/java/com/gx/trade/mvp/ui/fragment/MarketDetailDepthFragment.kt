/*
 * Shows an order-book depth panel for one symbol. initView reads the symbol's supported decimal
 * counts, selects the last one, reports it through the callback, and binds a Holder to each row of
 * the FixNumberView. A dropdown popup lets the user pick another decimal count, which updates the
 * label and reports the new value. setDepthWrap drops any snapshot whose depth differs from the
 * current selection, formats up to 21 buy and sell levels on a computation thread, and writes them
 * into the rows on the main thread.
 */
package com.gx.trade.mvp.ui.fragment

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import com.gx.core.utils.RetrofitFactory
import com.gx.trade.R
import com.gx.trade.app.api.MarketService
import com.gx.trade.app.event.OnDataRequestRefreshCallback
import com.gx.core.model.DepthListBean
import com.gx.trade.domain.DepthWrap
import com.gx.trade.mvp.ui.adapter.PopupItemDepthHolder
import com.gx.trade.mvp.ui.widget.DepthView
import com.gx.core.ui.widget.FixNumberView
import com.gx.core.ui.widget.TriangleDrawable
import com.gx.trade.support.adapter.BaseListSuperAdapter
import com.gx.trade.support.adapter.viewholder.BaseListViewHolder
import com.gx.trade.support.base.fragment.BaseFragment
import com.gx.trade.utils.network.SymbolConfig
import com.zyyoona7.popup.EasyPopup
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.RoundingMode

class MarketDetailDepthFragment : BaseFragment(){
    
    /**
     * Receives the selected decimal count through onDepthChange, once in initView and again on
     * each popup pick.
     */
    var onDataRequestRefreshCallback: OnDataRequestRefreshCallback? = null
    
    /**
     * Holds the decimal counts shown in the popup, copied from the symbol config; the popup
     * adapter and its click handler both index into this list.
     */
    var optionDepth = arrayListOf<Int>()
    /**
     * Built on the first click of the depth label and reused for every later click.
     */
    var popupWindow: EasyPopup? = null
    /**
     * Holds a decimal count taken from optionDepth, not a list position. It stays -1 until
     * initView runs, and snapshots only pass the filter when their depth equals this value.
     */
    var currentChooseDepthSizeIndex =-1
    /**
     * Must be assigned before initView, because reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var symbol: String
    /**
     * Holds one Holder per visible row, in row order, so updateDepthWrap can match list positions
     * to rows.
     */
    private val arrayListHolder by lazy {
        arrayListOf<Holder>()
    }
    
    override fun getResLayoutId(): Int = R.layout.fragment_market_detail_depth
    
    override fun requestHeadLayout(): Boolean  = false
    
    override fun initView(v: View) {
        val retrofit = RetrofitFactory.getRetrofit(MarketService::class.java)
        
        val depthConfig = SymbolConfig.getConfig(symbol)
        val dd = depthConfig.supportedDepthDecimal
        optionDepth = ArrayList(dd)
        
        // This reads the same config again, so ddRange holds the same values as optionDepth and
        // ddRange.size - 1 is the last position in both. An empty list throws here. For example,
        // with [2, 4, 6] the label shows 6, the selection becomes 6 and the callback receives 6.
        val depthConfig2 = SymbolConfig.getConfig(symbol)
        val ddRange = depthConfig2.supportedDepthDecimal
        v.findViewById<TextView>(R.id.depthOption)
            .apply {
                text = ddRange[ddRange.size -1].toString()
            }
        currentChooseDepthSizeIndex = optionDepth[ddRange.size -1]
        onDataRequestRefreshCallback?.onDepthChange(ddRange[ddRange.size-1])
        
        val triangleDrawable = TriangleDrawable(13, Color.parseColor("#B2B6BF"))
        
        
        requireView().findViewById<View>(R.id.depthHint)
            .apply {
                background = triangleDrawable
            }
            
        
        // The FixNumberView's maxSize sets how many rows get a Holder.
        val depthSize =requireView().findViewById<FixNumberView>(R.id.depthView)
                .maxSize
        // Clearing first keeps a repeated initView from adding a second set of holders for the
        // same rows.
        arrayListHolder.clear()
        for (index in 0 until depthSize) {
            val view = requireView().findViewById<FixNumberView>(R.id.depthView)
                .getViewByIndex(index)
            arrayListHolder.add(
                Holder(
                    view.findViewById(R.id.buyPrice),
                    view.findViewById(R.id.buyQuantity),
                    view.findViewById(R.id.buydepthWithView),
                    view.findViewById(R.id.buyScore),
                    view.findViewById(R.id.sellPrice),
                    view.findViewById(R.id.sellQuantity),
                    view.findViewById(R.id.sellDepthWithView),
                    view.findViewById(R.id.sellScore)
                )
            )
        }
        
        requireView().findViewById<TextView>(R.id.depthOption)
            .setOnClickListener {
                initDepthOptionPopup()
            }
    }
    
    /**
     * The first click builds the popup and shows it. Later clicks reuse the stored instance and
     * only show it again.
     */
    private fun initDepthOptionPopup() {
        if (null == popupWindow){
            // Building is posted to depthChooseFl so that its width is read after layout, which
            // lets the popup match the width of that frame.
            requireView().findViewById<FrameLayout>(R.id.depthChooseFl)
                .post {
                    popupWindow = EasyPopup.create()
                        .setWidth(requireView().findViewById<FrameLayout>(R.id.depthChooseFl)
                                      .width)
                        .setContentView(activity(), R.layout.layout_up_spinner)
                        .setOnViewListener(object : EasyPopup.OnViewListener{
                            override fun initViews(view: View, easyPopup: EasyPopup) {
                                view.setBackgroundColor(Color.parseColor("#2C3940"))
                                // The adapter reads optionDepth, so the list rows appear in the
                                // same order as the config values.
                                val holders = object :BaseListSuperAdapter<Int>(optionDepth, *arrayOf(
                                        BaseListSuperAdapter.Entry(R.layout.item_popup_view,
                                              PopupItemDepthHolder::class.java))){
                                    override fun getViewHolders(type: Int): BaseListViewHolder<*> {
    
                                        return object: PopupItemDepthHolder() {
                                            override fun requestBackground(): Boolean {
                                                return false
                                            }
        
                                            override fun bind(v: View) {
                                                super.bind(v)
                                                val itemTvLabel =
                                                    v.findViewById<TextView>(R.id.item_tv)
                                                // Recolours the item label after the base bind has
                                                // run, so this colour overrides whatever the base
                                                // bind set.
                                                itemTvLabel.setTextColor(Color.parseColor("#7a8599"))
                                            }
        
                                        }
                                    }
    
                                }
                                val listView = view.findViewById<ListView>(R.id.listView)
                                listView.adapter=holders
                                view.findViewById<ListView>(R.id.listView)
                                    .setOnItemClickListener { _, _, index, _ ->
                                        currentChooseDepthSizeIndex = optionDepth[index]
                                        requireView().findViewById<TextView>(R.id.depthOption)
                                            .text=optionDepth[index].toString()
                                        onDataRequestRefreshCallback?.onDepthChange(optionDepth[index])
                                        easyPopup.dismiss()
                                    }
                                
                            }
                        
                        })
                        .apply()
                    // The first showing happens inside the posted block, after the popup has been
                    // built.
                    popupWindow?.showAsDropDown(requireView().findViewById<FrameLayout>(R.id.depthChooseFl))
                }
            
        }else {
            popupWindow?.showAsDropDown(requireView().findViewById<FrameLayout>(R.id.depthChooseFl))
        }
    }
    
    /**
     * Sets the number of decimal places kept for quantities. The default is 8, and the value is
     * applied with FLOOR rounding in setDepthWrap.
     */
    internal var quantityDecimal = 8
    fun setDepthWrap(depthWrap: DepthWrap){
        // Snapshots that are not order books are ignored entirely.
        if (!depthWrap.isOrderBook){
            return
        }
        // Caps each side at 21 levels. Shorter lists are used in full, and rows beyond their
        // length show placeholders.
        val depthSize = 21
        // The selection and quantity scale are read when setDepthWrap is called, not when the
        // snapshot is mapped on the computation thread.
        val dx = currentChooseDepthSizeIndex
        val qd = quantityDecimal
        val x = Observable.just(depthWrap)
            .filter {
                // Compares against dx, the selection captured when setDepthWrap was called. A
                // snapshot built for another decimal count is therefore dropped before any
                // formatting.
                it.depth == dx
            }.subscribeOn(Schedulers.computation())
            .map {
                val buyBeans = arrayListOf<DepthListBean>()
                // Takes the smaller of the two counts. For example, 15 buy levels give 15, and 40
                // give 21.
                val bl = if (depthSize > it.buy.size) it.buy.size else depthSize
                for (index in 0 until bl) {
                    val buyBean = it.buy[index]
                    buyBeans.add(
                        DepthListBean(
                            buyBean.price.setScale(dx, RoundingMode.FLOOR).toPlainString(),
                            buyBean.quantity.setScale(qd, RoundingMode.FLOOR).toPlainString(),
                            buyBean.w.toFloat()
                        )
                    )
                }
    
                val sellBeans = arrayListOf<DepthListBean>()
                val sl = if (depthSize > it.sell.size) it.sell.size else depthSize
                for (index in 0 until sl) {
                    // Reads the sell list from its end. With 30 sell levels, rows 0 through 20
                    // take elements 29 down to 9.
                    val sellBean = it.sell[it.sell.size - index - 1]
                    sellBeans.add(
                        DepthListBean(
                            sellBean.price.setScale(dx, RoundingMode.FLOOR).toPlainString(),
                            sellBean.quantity.setScale(qd, RoundingMode.FLOOR).toPlainString(),
                            sellBean.w.toFloat()
                        )
                    )
                }
    
                // Tags the formatted lists with the snapshot's depth so the main thread can check
                // it again.
                Wrap(buyBeans, sellBeans, it.depth)
            }.observeOn(AndroidSchedulers.mainThread())
        // Each call subscribes to its own one-element stream, and the rows are updated on the main
        // thread, only if the snapshot still matches the current selection.
        x.forEach {
            // Checks the selection again because the user may have picked another decimal count
            // while the mapping ran.
            if (it.depth == currentChooseDepthSizeIndex) {
                updateDepthWrap(it)
            }
        }
    }
    
    /**
     * Pairs the level at each list position with the Holder at that position. A missing level
     * passes null, so that side of the row shows placeholders.
     */
    private fun updateDepthWrap(it: Wrap) {
        arrayListHolder.forEachIndexed { index, holder ->
            val buy = if (it.buy.size>index) it.buy[index] else null
            val sell = if (it.sell.size>index) it.sell[index] else null
            holder.updateText(index,buy,sell)
        }
    }
    
    /**
     * Holds the eight views of one depth row, with price, quantity, bar and row number for each
     * side.
     */
    class Holder(private val buyPrice: TextView,
                 private val buyQty: TextView,
                 private val buyDepthView: DepthView,
                 private val buyScore: TextView,
                 private val sellPrice: TextView,
                 private val sellQty: TextView,
                 private val sellDepthView: DepthView,
                 private val sellScore: TextView
    ) {
        companion object {
            const val DEFAULT_TEXT = "--"
        }
        init {
            // Rotates the sell bar by 180 degrees so it is drawn mirrored relative to the buy bar.
            sellDepthView.rotation = 180f
            buyDepthView.color=Color.parseColor("#778C4A")
            sellDepthView.color=Color.parseColor("#CC5141")
            buyDepthView.bgColor=Color.parseColor("#20292E")
            sellDepthView.bgColor=Color.parseColor("#20292E")
        }
    
        /**
         * Shows the 1-based row number on both sides, then either the level's values or "--" with
         * a zero-width bar.
         */
        fun updateText(index: Int,
                       buy: DepthListBean?,
                       sell: DepthListBean?) {
            //序号
            sellScore.text=
                    (index + 1).toString()
            buyScore.text=
                    (index + 1).toString()
        
            if (null != buy) {
                buyPrice.text=
                        buy.price
                buyQty.text=
                        buy.qty
                // The bar width comes from the level's w value, converted to Float during mapping.
                buyDepthView.drawWidth = buy.w
            } else {
                buyPrice.text=
                        DEFAULT_TEXT
                buyQty.text=
                        DEFAULT_TEXT
                // Sets the bar width to zero so the previous level's bar is not left on an empty
                // row.
                buyDepthView.drawWidth = 0f
            }
        
            if (null != sell) {
                sellPrice.text=
                        sell.price
                sellQty.text=
                        sell.qty
                sellDepthView.drawWidth= sell.w
            } else {
                sellPrice.text=
                        DEFAULT_TEXT
                sellQty.text=
                        DEFAULT_TEXT
                sellDepthView.drawWidth= 0f
            }
        }
    }
    
    /**
     * Holds the formatted buy and sell rows together with the decimal count they were built for.
     */
    data class Wrap(val buy: ArrayList<DepthListBean>,
                    val sell: ArrayList<DepthListBean>,
                    val depth: Int)
}
