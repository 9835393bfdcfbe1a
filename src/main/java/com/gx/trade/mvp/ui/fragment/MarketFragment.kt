/*
 * Shows market tickers in a list, filtered by the selected tab and ordered by a sort code that
 * three header taps toggle. Tab 0 keeps the symbols LoginManager marks as collected, and every
 * other tab keeps tickers whose marketGroup equals that tab's title. Ticker lists come from the
 * ClientProxy cache on start and tab change, and from the TICKER_DATA_REFRESH event.
 * handlerTickerData filters and sorts them, then on the main thread returns handed-out holders to
 * the spare pool and replaces the adapter list. initView must run first, because the sort and
 * refresh paths use the lateinit adapter and the tab layout.
 */
package com.gx.trade.mvp.ui.fragment

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.LoginManager
import com.gx.core.utils.ResUtil
import com.gx.trade.R
import com.gx.trade.app.event.ShowKLineDataEvent
import com.gx.trade.app.event.TransactionEvent
import com.gx.core.model.common.TabEntity
import com.gx.trade.domain.TickerBean
import com.gx.trade.mvp.ui.activity.MainActivity
import com.gx.trade.mvp.ui.activity.SearchActivity
import com.gx.trade.mvp.ui.adapter.MarketHolder
import com.gx.trade.mvp.ui.widget.ListViewHelper
import com.gx.core.ui.widget.TriangleDrawable
import com.gx.trade.support.adapter.BaseListSuperAdapter
import com.gx.trade.support.adapter.viewholder.BaseListViewHolder
import com.gx.trade.support.base.fragment.BaseFragment
import com.gx.trade.utils.ActivityCompatUtil
import com.gx.trade.utils.network.ClientProxy
import com.gx.trade.utils.network.SymbolConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_market.*
import org.simple.eventbus.Subscriber

class MarketFragment : BaseFragment() {

    private lateinit var mListSuperAdapter: BaseListSuperAdapter<TickerBean>
    private var mOnFragmentEventListener: MainActivity.OnFragmentEventListener? = null
    /**
     * The code also picks the highlighted arrow: code n lights ivs[n-1], and 0 lights none.
     */
    private var sort: Int = 0 // 0不排序 1/2价格升降序 3/4涨跌幅升降序 5/6交易对升降序
    /**
     * Tab titles start from the market_tab string array. Their index matches the tab position that
     * handlerTickerData compares against marketGroup.
     */
    private var mTitles = kotlin.collections.ArrayList<String>().apply {
        ResUtil.getStringArray(R.array.market_tab).forEach { add(it) }
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_market
    }

    // 未分发holder
    private val unDistributeHolders = LinkedList<BaseListViewHolder<*>>()

    // 已分发holder
    private val distributeHolders = LinkedList<BaseListViewHolder<*>>()

    // true：进行市场行情详情布局
    // 否则进入交易布局
    // 默认进入市场行情详情布局
    var gotoMarketDetail = true

    override fun initView(v: View) {

        setRightShow(ResUtil.getDrawable(R.drawable.market_search))
        if (!gotoMarketDetail) {
            setLeftShow(DrawableUtil.getResId(R.drawable.icon_back))
        }

        val tmpList = mutableListOf<TickerBean>()
        mListSuperAdapter = object : BaseListSuperAdapter<TickerBean>(tmpList, *arrayOf(BaseListSuperAdapter.Entry(R.layout.item_market_recycler_listview, MarketHolder::class.java))) {

            // Reuses the last spare holder, or builds a new one when the pool is empty. It records
            // the holder at the head of distributeHolders so the next refresh can return it to the
            // pool.
            override fun getViewHolders(type: Int): BaseListViewHolder<*> {
                var h: BaseListViewHolder<*> = when {
                    unDistributeHolders.isEmpty() -> MarketHolder()
                    else -> unDistributeHolders.removeLast()
                }
                distributeHolders.addFirst(h)
                return h
            }

        }

        // Fills the pool with ten holders, so the first rows don't need to construct any.
        for (i in 0..9) {
            unDistributeHolders.add(MarketHolder())
        }

        listView.run {
            adapter = mListSuperAdapter
        }

        // mTitles is a field that outlives the view. The size check appends the group codes only
        // once; the tabs are set on every new view.
        if (mTitles.size == 1) {
            // Observable.just with no scheduler delivers synchronously, so the group codes are
            // appended before the tabs are built below.
            Observable.just(SymbolConfig.getSymbolGroups()).subscribe {
                it.forEach {
                    mTitles.add(it.groupCode)
                }
            }
        }
        val tmp = arrayListOf<CustomTabEntity>()
        mTitles.forEach { tmp.add(TabEntity(it)) }
        tabLayout.setTabData(tmp)

        // 创建Tab选择监听器，tab选中T刷新list
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {

            // The position is ignored, because handlerTickerData reads tabLayout.currentTab
            // itself.
            override fun onTabSelect(position: Int) {
                // 查询缓存，并且适配tab
                handlerTickerData(ClientProxy.getInstance().tickerBeans)
            }

            override fun onTabReselect(position: Int) {

            }

        })

        listView.run {
            onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                    val v = mListSuperAdapter.getItem(position) as TickerBean
                    mOnFragmentEventListener?.run {
                        if (gotoMarketDetail)
                            // The interval is passed as 15 minutes in seconds, which is 900.
                            onEventEmit(ShowKLineDataEvent(v.symbol, TimeUnit.MINUTES.toSeconds(15).toInt(), 8))
                        else
                            onEventEmit(TransactionEvent(v.symbol))
                    }
                }

            }
        }

        // sort is a field, so a recreated view gets its arrows painted from the previous sort
        // state.
        drawable()

        // 缓存查询
        handlerTickerData(ClientProxy.getInstance().tickerBeans)

        // 进行数据整理
        layoutPrice.setOnClickListener {
            priceSort()
        }

        layoutPer.setOnClickListener {
            perSort()
        }

        layoutMarket.setOnClickListener {
            marketSort()
        }

    }

    /**
     * Returns the fragment so the call can be chained after construction.
     */
    fun setOnFragmentEventListener(onFragmentEventListener: MainActivity.OnFragmentEventListener): MarketFragment {
        mOnFragmentEventListener = onFragmentEventListener
        return this
    }

    fun selectIndex(position: Int) {
        // The list is refiltered explicitly after switching tabs.
        tabLayout.currentTab = position
        handlerTickerData(ClientProxy.getInstance().tickerBeans)
    }

    // ////////////////////////////////////////////////////////////////////////////
    // 排序
    // ////////////////////////////////////////////////////////////////////////////
    private fun priceSort() {
        // Toggles between codes 1 and 2 (3-1=2, 3-2=1); any other code starts at 1, which is
        // ascending.
        sort = when {
            sort == 1 || sort == 2 -> 3 - sort
            else -> 1
        }

        drawable()
        // Sorts the adapter's current list in place instead of replacing it, then redraws the
        // rows.
        sortBy(mListSuperAdapter.list)
        ListViewHelper.updateItem(listView)
    }

    private fun perSort() {
        sort = when {
            // Toggles between codes 3 and 4 (7-3=4, 7-4=3); any other code starts at 3.
            sort == 3 || sort == 4 -> 7 - sort
            else -> 3
        }

        drawable()
        sortBy(mListSuperAdapter.list)
        ListViewHelper.updateItem(listView)
    }

    private fun marketSort() {

        sort = when {
            // Toggles between codes 5 and 6 (11-5=6, 11-6=5); any other code starts at 5.
            sort == 5 || sort == 6 -> 11 - sort
            else -> 5
        }

        drawable()
        sortBy(mListSuperAdapter.list)
        ListViewHelper.updateItem(listView)
    }

    private fun drawable() {
        // Gray triangles mark inactive arrows and a blue one marks the active arrow. New drawables
        // are built on every call.
        val d1 = TriangleDrawable(12, Color.parseColor("#b2b6bf"))
        val d2 = TriangleDrawable(12, ResUtil.getColor(R.color.blue_color))
        ivs.forEachIndexed { index, imageView ->
            val d = if (index == sort - 1) d2 else d1
            imageView.setImageDrawable(d)
        }
    }

    private fun sortBy(list: MutableList<TickerBean>) {
        // Odd codes sort ascending and even codes negate the comparison to sort descending. Code 0
        // leaves the input order. Collections.sort is stable, so equal keys keep their order.
        when (sort) {
            1 -> Collections.sort(list) { o1, o2 ->
                o1.usdtValue.toFloat().compareTo(o2.usdtValue.toFloat())
            }
            2 -> Collections.sort(list) { o1: TickerBean, o2: TickerBean ->
                -o1.usdtValue.toFloat().compareTo(o2.usdtValue.toFloat())
            }
            3 -> Collections.sort(list) { o1, o2 ->
                o1.priceChangePercent.toFloat()
                    .compareTo(o2.priceChangePercent.toFloat())
            }
            4 -> Collections.sort(list) { o1, o2 ->
                -o1.priceChangePercent.toFloat().compareTo(o2.priceChangePercent.toFloat())
            }
            5 -> Collections.sort(list) { o1, o2 ->
                o1.symbol.compareTo(o2.symbol)
            }
            6 -> Collections.sort(list) { o1, o2 ->
                -o1.symbol.compareTo(o2.symbol)
            }
        }
    }

    // ////////////////////////////////////////////////////////////////////////////
    // 点击头部事件
    // ////////////////////////////////////////////////////////////////////////////
    override fun clickHeadView(v: View) {
        super.clickHeadView(v)
        when (v.id) {
            R.id.right_wrap_fl, R.id.head_rig -> {
                // Opens the search screen with request code 10.
                ActivityCompatUtil.startActivityForResult(activity as Activity, SearchActivity::class.java, 10)
            }
            R.id.head_back -> {
                if (!gotoMarketDetail)
                    // Only trade mode shows the back icon (see initView), so only that mode emits
                    // false.
                    mOnFragmentEventListener?.onEventEmit(false)
            }
        }
    }

    // 按索引切换tab
    fun setIndex(index: Int) {
        // Guards against the synthetic tabLayout being null before a view exists. This doesn't
        // refilter the list.
        if (tabLayout != null)
            tabLayout.currentTab = index
    }

    // 通过字符获取索引
    fun calculateTabIndex(symbol: String) : Int {
        val ts = ClientProxy.getInstance().tickerBeans
        // first throws NoSuchElementException when the symbol isn't among the cached tickers.
        ts.first { it.symbol == symbol }.run {
            if (LoginManager.getInstance().isTickerCollect(this.symbol)) {
                return 0
            } else {

                // Works on a copy and appends the group codes only when the titles hold one entry,
                // as initView does, so mTitles is left untouched. For example, with titles
                // [collected, A, B] and marketGroup B, the result is 2.
                val tementTitles = kotlin.collections.ArrayList(mTitles)
                if (tementTitles.size == 1)
                    Observable.just(SymbolConfig.getSymbolGroups()).subscribe {
                        it.forEach {
                            tementTitles.add(it.groupCode)
                        }
                    }

                for (i in tementTitles.indices) {
                    if (tementTitles[i] == this.marketGroup)
                        return i
                }

                // 未匹配到分组时默认第二个tab
                return 1
            }
        }
    }


    // ////////////////////////////////////////////////////////////////////////////
    // 事件处理
    // ////////////////////////////////////////////////////////////////////////////

    @Subscriber(tag = "TICKER_DATA_REFRESH")
    fun onTickerBeanEvent(content: List<TickerBean>) {
        // Bus events with this tag go through the same filter-and-sort path as tab changes.
        handlerTickerData(content)
    }

    private fun handlerTickerData(tickerBeans: List<TickerBean>) {
        var indexTemp = tabLayout.currentTab
        val ret = tickerBeans.filter {
            when {
                // When the tab index is past the known titles, the result is an empty list.
                indexTemp == 0 -> LoginManager.getInstance().isTickerCollect(it.symbol)
                mTitles.size <= indexTemp -> false
                else -> it.marketGroup == mTitles[indexTemp]
            }
        }.toMutableList()
        sortBy(ret)
        // Switches to the main thread for holder bookkeeping and the adapter update, because
        // events may arrive on another thread.
        Observable.just(ret).observeOn(AndroidSchedulers.mainThread()).forEach { ts ->
            // 刷新list
            // step1: 将使用过的布局holder，移至备用
            distributeHolders.forEach {
                // distributeHolders keeps every holder ever handed out, so the contains check
                // stops one holder from entering the pool twice.
                if (!unDistributeHolders.contains(it)) {
                    unDistributeHolders.add(it)
                }
            }
            // 触发adapter自动刷新list
            mListSuperAdapter.list = ts
        }
    }

    override fun getHeadBackgroundColor() = ResUtil.getColor(R.color.main_color_secondary)

    override fun initHeadTitle(): String = ResUtil.getString(R.string.market_title)

    /**
     * Looked up on first use. The array order matches sort codes 1 to 6, and drawable() depends on
     * that order.
     */
    private val ivs by lazy {
        arrayOf(requireView().findViewById<ImageView>(R.id.priceUpIv),
                requireView().findViewById<ImageView>(R.id.priceDownIv),
                requireView().findViewById<ImageView>(R.id.perUpIv),
                requireView().findViewById<ImageView>(R.id.perDownIv),
                requireView().findViewById<ImageView>(R.id.marketUpIv),
                requireView().findViewById<ImageView>(R.id.marketDownIv))
    }
}
