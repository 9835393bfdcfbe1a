/*
 * The home screen: a looping image banner, a pager of top markets with page dots, a scrolling news
 * text banner, and a ranking area whose tabs switch between price-change lists and a 24h volume
 * list. Ticker lists arrive through the event bus tag "TICKER_DATA_REFRESH", are kept in
 * tickerBeans, and update() writes them into row holders built once in initUpDown.
 * handlerWeakHandler and pagerAdapter are created in initView, so initData, onStart, the tab
 * listener and the ticker event all rely on initView having run first. Banner auto-advance is
 * message 1 on the WeakHandler: it is scheduled in onStart, paused while the banner is touched,
 * and removed in onStop. The network calls load the update check, banners, top markets (with a
 * JSON copy in SharedPref as fallback) and news.
 */
package com.gx.trade.mvp.ui.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import com.billy.cc.core.component.CC
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gx.core.app.RetryWithDelay
import com.gx.core.model.base.BaseResponse
import com.gx.core.utils.Kits
import com.gx.core.utils.LanguageUtil
import com.gx.core.utils.LoginManager
import com.gx.core.utils.ResUtil
import com.gx.core.utils.ResourceUtil
import com.gx.core.utils.RetrofitFactory
import com.gx.core.utils.RxUtils
import com.bralevo.mmkv.SharedPref
import com.gx.core.utils.handler.MessageHandler
import com.gx.core.utils.handler.WeakHandler
import com.gx.trade.GXApplication
import com.gx.trade.R
import com.gx.trade.app.api.MarketService
import com.gx.trade.app.api.PortalService
import com.gx.trade.app.event.ShowKLineDataEvent
import com.gx.trade.domain.AppUpdateInfo
import com.gx.core.model.BannerBean
import com.gx.core.model.News
import com.gx.core.model.common.TabEntity
import com.gx.trade.domain.TickerBean
import com.gx.trade.domain.TopMarket
import com.gx.trade.mvp.ui.activity.MainActivity
import com.gx.trade.mvp.ui.activity.ReferralWebViewActivity
import com.gx.trade.mvp.ui.activity.SearchActivity
import com.gx.trade.mvp.ui.activity.WebViewActivity
import com.gx.trade.mvp.ui.adapter.BannerAdapter
import com.gx.trade.mvp.ui.adapter.HomeTradeHistoryScoreHolder
import com.gx.trade.mvp.ui.adapter.TopMarketAdapter
import com.gx.trade.mvp.ui.adapter.UpAndDownHolder
import com.gx.trade.support.base.fragment.BaseFragment
import com.gx.trade.utils.ActivityCompatUtil
import com.jess.arms.utils.RxLifecycleUtils
import com.superluo.textbannerlibrary.ITextBannerItemClickListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_home.*

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

import java.util.concurrent.TimeUnit

class HomeFragment : BaseFragment(), MessageHandler {

    /**
     * Selected ranking tab: 1 sorts smallest price change first, 2 shows the volume list, and 0 or
     * any other value sorts largest change first.
     */
    private var currentIndex: Int = 0
    /**
     * lateinit, created in initView; message what 1 means "advance the banner one page".
     */
    private lateinit var handlerWeakHandler: WeakHandler<MessageHandler>
    /**
     * Number of top markets requested from the server; divided by TOP_MARKET_PAGE_SIZE it gives
     * the dot count, 6 / 3 = 2.
     */
    private val TOP_MARKET_SIZE = 6
    private val TOP_MARKET_PAGE_SIZE = 3

    /**
     * Auto-advance interval in milliseconds, 5000.
     */
    private val DELAY_LOOP_TIME = 5 * 1000
    private var mFragmentEventListener: MainActivity.OnFragmentEventListener? = null
    /**
     * Tab titles; initUpDown makes one TabEntity per entry.
     */
    private val mTitles = ResUtil.getStringArray(R.array.rank)
    private val mTabEntities = ArrayList<CustomTabEntity>()
    /**
     * One holder per row of upAndDownView, appended in row order so index i matches the row whose
     * click listener reads it.
     */
    private val upAndDownHolderList: ArrayList<UpAndDownHolder> by lazy {
        arrayListOf<UpAndDownHolder>()
    }
    /**
     * Same as upAndDownHolderList, but for the rows of tradeHistory24ListView.
     */
    private val tradeHistoryHolderList: ArrayList<HomeTradeHistoryScoreHolder> by lazy {
        arrayListOf<HomeTradeHistoryScoreHolder>()
    }

    companion object {
        /**
         * SharedPref key for the JSON of the last non-empty top market list, read back when the
         * request fails.
         */
        const val TOP_MARKET = "TopMarket"
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initView(v: View) {
        setRightShow(ResUtil.getDrawable(R.drawable.market_search))
        setCenterImage(ResUtil.getDrawable(R.drawable.ic_home_head))
        // Locale mode 2 picks the English banner image; 1 and every other mode pick the zh image.
        when (LanguageUtil.getDefaultLocaleMode()) {
            1 -> iv_gx_ad.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_home_banner_zh))
            2 -> iv_gx_ad.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_home_banner_en))
            else -> iv_gx_ad.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_home_banner_zh))
        }
        iv_gx_ad.setOnClickListener {
            // A logged-out user gets an "ACTION_LOGIN" event, tagged "ACTION_LOGIN", instead of
            // the referral page.
            if (!LoginManager.getInstance().isLogin) {
                EventBus.getDefault().post("ACTION_LOGIN", "ACTION_LOGIN")
                return@setOnClickListener
            }
            ReferralWebViewActivity.start(activity)
        }

        handlerWeakHandler = WeakHandler(this)

        banner.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // initData starts the banner at item 50; leaving the 10..90 band jumps back near
                // the middle without animation to the same banner. Example with 3 banners at
                // position 91: 91 % 3 = 1, 3 * (50 / 3) = 48, so item 49, and 49 % 3 = 1 is the
                // same banner.
                if (position < 10 || position > 90) {
                    // we need to reset the position.
                    val i = mBannerAdapter.bannerBeans.size
                    banner!!.setCurrentItem(position % i + i * (50 / i), false)
                }
            }
        })

        // Press or drag removes the pending advance; release or cancel schedules it again after 5
        // s. Returning false leaves the swipe itself to the ViewPager.
        banner.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> handlerWeakHandler.removeMessages(1)
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> handlerWeakHandler.sendEmptyMessageDelayed(1, DELAY_LOOP_TIME.toLong())
            }
            false
        }

        initUpDown()
        val retrofit = RetrofitFactory.getRetrofit(PortalService::class.java)
        // Update check, retried through RetryWithDelay; the result decides whether an update
        // dialog is shown.
        RxUtils.transform(retrofit.appNewVersion, this)
                .retryWhen(RetryWithDelay())
                .subscribe(object : ErrorHandleSubscriber<BaseResponse<AppUpdateInfo>>(GXApplication.getRxErrorHandler()) {
                    override fun onNext(result: BaseResponse<AppUpdateInfo>) {
                        val appUpdateInfo = result.data
                        // No info, no download URL or no version string means no dialog.
                        if (Kits.Empty.check(appUpdateInfo) || TextUtils.isEmpty(appUpdateInfo.downloadUrl) || TextUtils.isEmpty(appUpdateInfo.version))
                            return
                        // Only exact equality with "1.1.0" suppresses the dialog; any other
                        // non-empty version shows it, lower or higher.
                        if (appUpdateInfo.version == "1.1.0") {
                            return
                        }
                        val builder = AlertDialog.Builder(activity(), R.style.dialog_bottom_full)
                        val view = View.inflate(CC.getApplication(), R.layout.dialog_update, null)
                        val btnClose = view.findViewById<ImageButton>(R.id.ib_close)
                        val btnUpdate = view.findViewById<Button>(R.id.btn_update)
                        val tvDescription = view.findViewById<TextView>(R.id.tv_description)
                        val releaseNote = appUpdateInfo.releaseNote
                        // '&' in the release note separates lines, so "a&b" is shown as two lines.
                        tvDescription.text = releaseNote.split("&").joinToString("\n")

                        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
                        tvTitle.text = ResUtil.getString(R.string.new_version)
                        builder.setView(view)
                        val alertDialog = builder.create()
                        // Update opens the download URL with the VIEW action, then finishes the
                        // activity and ends the process.
                        btnUpdate.setOnClickListener {
                            val intent = Intent()
                            intent.data = Uri.parse(appUpdateInfo.downloadUrl)
                            intent.action = "android.intent.action.VIEW"
                            activity?.startActivity(intent)
                            activity?.finish()
                            android.os.Process.killProcess(android.os.Process.myPid())
                            alertDialog.dismiss()
                        }

                        // Forced update: back, outside taps and the close button are all
                        // unavailable, so the update button is the only way out.
                        if (appUpdateInfo.forceUpdate) {
                            // 不可关闭弹框
                            alertDialog.setCancelable(false)
                            btnClose.visibility = View.GONE
                            alertDialog.setCanceledOnTouchOutside(false)
                        } else {
                            btnClose.visibility = View.VISIBLE
                            btnClose.setOnClickListener {
                                alertDialog.dismiss()
                            }
                        }
                        alertDialog.show()

                    }
                })
    }


    /**
     * Sends a ShowKLineDataEvent for the symbol with 15 minutes as 900 seconds and 8 as given;
     * nothing happens if setOnFragmentEventListener was never called.
     */
    private fun gotoMarketDetail(item: TickerBean) {
        mFragmentEventListener?.onEventEmit(ShowKLineDataEvent(item.symbol,
                TimeUnit.MINUTES.toSeconds(15).toInt(),
                8))
    }

    override fun clickHeadView(v: View) {
        super.clickHeadView(v)
        // The right head area opens the search screen with request code 10.
        if (v.id == R.id.right_wrap_fl || v.id == R.id.head_rig) {
            ActivityCompatUtil.startActivityForResult(activity as Activity, SearchActivity::class.java, 10)
        }
    }

    /**
     * Builds the tabs, the row holders and the top market pager adapter.
     */
    private fun initUpDown() {
        mTabEntities.clear()
        for (title in mTitles) {
            mTabEntities.add(TabEntity(title))
        }

        commonTabLayout.setTabData(mTabEntities)
        for (i in 0 until upAndDownView.maxSize) {
            val item = upAndDownView.getViewByIndex(i)
            upAndDownHolderList.add(
                    UpAndDownHolder(
                            item.findViewById(R.id.score),
                            item.findViewById(R.id.currencyTv),
                            item.findViewById(R.id.baseCurrencyTv),
                            item.findViewById(R.id.obv),
                            item.findViewById(R.id.obvUnit),
                            item.findViewById(R.id.tvPrice),
                            item.findViewById(R.id.percent),
                            item
                    )
            )

            // The holder is read at click time, so the row opens whatever ticker it shows now;
            // rows without a ticker ignore clicks.
            item.setOnClickListener {
                if (upAndDownHolderList[i].tickerBean == null) {
                    return@setOnClickListener
                }
                gotoMarketDetail(upAndDownHolderList[i].tickerBean!!)
            }
        }

        for (i in 0 until tradeHistory24ListView.maxSize) {
            val item = tradeHistory24ListView.getViewByIndex(i)
            tradeHistoryHolderList.add(
                    HomeTradeHistoryScoreHolder(
                            item.findViewById(R.id.tradeHistoryScore),
                            item.findViewById(R.id.symbolCurrencyCode),
                            item.findViewById(R.id.symbolBaseCurrencyCode),
                            item.findViewById(R.id.tradeHistoryPrice),
                            item.findViewById(R.id.symbolBaseCurrencyCode1),
                            item.findViewById(R.id.tradeHistoryObv))
            )
            // Same as the up/down rows: a row without a ticker ignores the click.
            item.setOnClickListener {
                if (tradeHistoryHolderList[i].tickerBean == null) {
                    return@setOnClickListener
                }
                gotoMarketDetail(tradeHistoryHolderList[i].tickerBean!!)
            }
        }

        // Changing tab stores the index and redraws from the last received tickers.
        commonTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                currentIndex = position
                update(tickerBeans)
            }

            override fun onTabReselect(position: Int) {

            }
        })
        pagerAdapter = TopMarketAdapter(object : TopMarketAdapter.Listener {
            override fun onClick(symbol: String) {
                // Every ticker whose symbol equals the clicked one opens a detail event; no match
                // sends nothing.
                for (it in tickerBeans) {
                    if (symbol == it.symbol) {
                        gotoMarketDetail(it)
                    }
                }
            }
        })
        topMarketViewPager!!.adapter = pagerAdapter!!
        // Keeps the dots in step with the visible top market page.
        topMarketViewPager!!.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setSelectPoint(position)
            }
        })

    }

    /**
     * Tab 2 only swaps visibility, because the volume rows are filled further down on every call
     * whatever the tab.
     */
    private fun update(ticker: List<TickerBean>) {
        when (currentIndex) {
            2 -> {
                upAndDownView.visibility = View.GONE
                tradeHistory24ListView.visibility = View.VISIBLE
            }
            else -> {
                upAndDownView.visibility = View.VISIBLE
                tradeHistory24ListView.visibility = View.GONE

                // Tab 1 sorts ascending by priceChangePercent, other tabs descending through
                // negate(). Example with 5, -2, 1: tab 0 gives 5, 1, -2, and tab 1 gives -2, 1, 5.
                val ticker = if (currentIndex == 1) {
                    ticker.sortedBy { it.priceChangePercent }
                } else {
                    ticker.sortedBy { it.priceChangePercent.negate() }
                }
                // Rows beyond the ticker count get null; filling stops at the holder count, so a
                // maxSize above it leaves no error.
                if (ticker.isNotEmpty()) {
                    for (i in 0 until upAndDownView.maxSize) {
                        if (upAndDownHolderList.size <= i) {
                            return
                        }
                        upAndDownHolderList[i].updateText(if (ticker.size > i) ticker[i] else null, i)
                    }
                } else {
                    // No tickers: every up/down row is cleared with null.
                    upAndDownHolderList.forEachIndexed { index, upAndDownHolder ->
                        upAndDownHolder.updateText(null, index)
                    }
                }
            }
        }

        // With no tickers the volume rows keep their previous content.
        if (ticker.isEmpty()) {
            return
        }

        // Descending by amount after removing thousands commas: "1,200" becomes 1200 and ranks
        // above "950".
        val tradeHistoryTickerList = ticker.sortedBy { -it.amount.replace(",", "").toInt() }
        if (tradeHistoryTickerList.isNotEmpty()) {
            // Up to maxSize rows are filled; positions past the list end get null.
            for (i in 0 until tradeHistory24ListView.maxSize) {
                if (tradeHistoryHolderList.size <= i) {
                    return
                }
                tradeHistoryHolderList[i].updateText(if (tradeHistoryTickerList.size > i) tradeHistoryTickerList[i] else null, i)
            }
        } else {
            for (i in 0 until tradeHistory24ListView.maxSize) {
                tradeHistoryHolderList[i].updateText(null, i)
            }
        }
    }

    /**
     * Set only when a non-empty news list arrives; the text banner click listener indexes into it
     * by position.
     */
    private lateinit var news: List<News>
    private lateinit var mBannerAdapter: BannerAdapter
    /**
     * Loads the banners, top markets and news, and builds the page dots.
     */
    override fun initData() {
        super.initData()
        val retrofit = RetrofitFactory.getRetrofit(PortalService::class.java)
        RxUtils.transform(retrofit.banner, this)
                .retryWhen(RetryWithDelay())
                .subscribe(object : ErrorHandleSubscriber<BaseResponse<List<BannerBean>>>(GXApplication.getRxErrorHandler()) {
                    override fun onNext(t: BaseResponse<List<BannerBean>>) {
                        // A non-empty response shows the banner and starts it at item 50, so the
                        // user can scroll about 40 pages either way before onPageSelected
                        // recentres it.
                        if (!Kits.Empty.check(t)) {
                            banner.visibility = View.VISIBLE
                            mBannerAdapter = BannerAdapter(t.data)
                            // Keeps three pages on each side of the current one alive.
                            banner!!.offscreenPageLimit = 3
                            banner!!.adapter = mBannerAdapter
                            banner!!.setCurrentItem(50, false)
                        } else {
                            banner.visibility = View.GONE
                        }
                    }
                })

        // Top market request for TOP_MARKET_SIZE symbols, observed on the main thread and bound to
        // the fragment lifecycle.
        RetrofitFactory.getRetrofit(MarketService::class.java)
                .getTopMarket(TOP_MARKET_SIZE)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(object : ErrorHandleSubscriber<BaseResponse<List<TopMarket>>>(GXApplication.getRxErrorHandler()) {
                    override fun onNext(t: BaseResponse<List<TopMarket>>) {
                        // Non-empty data fills the pager and is cached as JSON under TOP_MARKET.
                        if (!Kits.Empty.check(t.data)) {
                            pagerAdapter!!.initSymbol(t.data)
                            SharedPref.putString(TOP_MARKET, Gson().toJson(t.data))
                        }
                    }

                    // On failure the cached JSON list is used, or an empty list when nothing was
                    // cached.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        val top = SharedPref.getString(TOP_MARKET)
                        val data: List<TopMarket>
                        data = if (!TextUtils.isEmpty(top)) {
                            Gson().fromJson(top, object : TypeToken<List<TopMarket>>() {

                            }.type)
                        } else {
                            ArrayList()
                        }
                        pagerAdapter!!.initSymbol(data)
                    }
                })

        // One 4dp square dot per page; each dot except the first gets a 4dp left margin, and dot 0
        // starts selected.
        for (i in 0 until (TOP_MARKET_SIZE / TOP_MARKET_PAGE_SIZE)) {
            val point = View(context)
            val params = LinearLayout.LayoutParams(ResourceUtil.dp2px(4f), ResourceUtil.dp2px(4f))
            point.layoutParams = params
            if (i != 0) {
                params.leftMargin = ResourceUtil.dp2px(4f)
            }
            pointView!!.addView(point)
        }
        setSelectPoint(0)

        val retrofitNews = RetrofitFactory.getRetrofit(PortalService::class.java)
        RxUtils.transform(retrofitNews.news, this)
                .retryWhen(RetryWithDelay())
                .subscribe(object : ErrorHandleSubscriber<BaseResponse<List<News>>>(GXApplication.getRxErrorHandler()) {
                    override fun onNext(t: BaseResponse<List<News>>) {
                        val newsList = t.data
                        // A non-empty list shows wrapFl and feeds the titles, in list order, to
                        // the text banner.
                        if (!Kits.Empty.check(newsList)) {
                            news = newsList
                            wrapFl.visibility = View.VISIBLE
                            tv_banner.setDatas(news.map { it.title })
                            tv_banner.setItemOnClickListener(object : ITextBannerItemClickListener {
                                override fun onItemClick(text: String, position: Int) {
                                    val url = news[position].url
                                    // Items with an empty URL do nothing when tapped.
                                    if (url.isNotEmpty()) {
                                        WebViewActivity.start(context, news[position].url)
                                    }
                                }
                            })
                        }
                    }
                })

    }

    /**
     * Restarts the text animation only when news is showing; onStop stops it.
     */
    override fun onResume() {
        super.onResume()
        if (wrapFl.visibility == View.VISIBLE)
            tv_banner.startViewAnimator()
    }

    private var pagerAdapter: TopMarketAdapter? = null
    /**
     * Returns this so the call can be chained after construction.
     */
    fun setOnFragmentEventListener(fragmentEventListener: MainActivity.OnFragmentEventListener): HomeFragment {
        mFragmentEventListener = fragmentEventListener
        return this
    }

    /**
     * The selected dot widens to 8dp with the selected drawable, and the others return to 4dp;
     * params are assigned back so the new width is applied.
     */
    private fun setSelectPoint(position: Int) {
        for (i in 0 until pointView!!.childCount) {
            val v = pointView!!.getChildAt(i)
            val params = v.layoutParams
            if (position == i) {
                params.width = ResourceUtil.dp2px(8f)
                v.setBackgroundResource(R.drawable.home_point_selected)

            } else {
                params.width = ResourceUtil.dp2px(4f)
                v.setBackgroundResource(R.drawable.home_point_normal)
            }
            v.layoutParams = params
        }
    }

    override fun initHeadTitle(): String {
        return ""
    }

    /**
     * Advances one page with animation and schedules the next step, so the loop runs until message
     * 1 is removed.
     */
    override fun handleMessage(message: Message) {
        if (message.what == 1) {
            banner!!.setCurrentItem(banner!!.currentItem + 1)
            handlerWeakHandler.sendEmptyMessageDelayed(1, DELAY_LOOP_TIME.toLong())
        }
    }

    /**
     * Starts the banner loop and redraws from the stored tickers when there are any, such as on
     * returning to this screen.
     */
    override fun onStart() {
        super.onStart()
        handlerWeakHandler.sendEmptyMessageDelayed(1, DELAY_LOOP_TIME.toLong())
        if (tickerBeans.size > 0) {
            update(tickerBeans)
        }
    }


    private val tickerBeans: ArrayList<TickerBean> by lazy {
        arrayListOf<TickerBean>()
    }
    private var tickerSend = false

    /**
     * Replaces the stored tickers with the event content, sorts them, and pushes them to the rows
     * and to the top market pager.
     */
    @Subscriber(tag = "TICKER_DATA_REFRESH")
    fun onTickerBeanEvent(content: List<TickerBean>) {
        if (!tickerSend) {
            tickerSend = true
        }
        tickerBeans.clear()
        tickerBeans.addAll(content)
        // priceChange is parsed as a float and sorted ascending, so "-1.5" comes before "0.3".
        tickerBeans.sortWith(Comparator { t1, t2 -> t1.priceChange.toFloat().compareTo(t2.priceChange.toFloat()) })
        update(tickerBeans)
        pagerAdapter?.update(tickerBeans)
    }

    /**
     * Removes the pending advance so the banner does not keep stepping while the fragment is
     * stopped.
     */
    override fun onStop() {
        super.onStop()
        handlerWeakHandler.removeMessages(1)
        tv_banner.stopViewAnimator()
    }

    override fun getHeadBackgroundColor(): Int {
        return ResUtil.getColor(R.color.main_color_secondary)
    }
}
