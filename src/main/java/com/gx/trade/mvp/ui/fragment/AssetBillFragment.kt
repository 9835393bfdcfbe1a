/*
 * Shows a paged list of either recharge or withdraw records, with pull-to-refresh and load-more;
 * which one is fixed by the fragment argument. initView reads the type, connects the refresh and
 * load-more callbacks to fetchData and requests the first page. fetchData picks the endpoint by
 * type, keeps a separate page counter and accumulating list per type, and passes that list to the
 * adapter after each page that has rows. Tapping a row opens CoinOperateActivity for Charge or
 * Withdraw items, and a child click sends a withdraw cancel request and drops the row once it
 * succeeds.
 */
package com.gx.trade.mvp.ui.fragment

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gx.core.app.RetryWithDelay
import com.gx.core.constants.GlobalConstant
import com.gx.core.model.base.BaseResponse
import com.gx.core.support.base.fragment.BaseLazyFragment
import com.gx.core.ui.base.ViewHelper
import com.gx.core.utils.Kits
import com.gx.core.utils.RetrofitFactory
import com.gx.core.utils.RxUtils
import com.gx.trade.GXApplication
import com.gx.trade.R
import com.gx.trade.app.api.AccountService
import com.gx.trade.domain.Charge
import com.gx.trade.domain.CoinRechargeOrWithdraw
import com.gx.trade.domain.PageInfo
import com.gx.trade.domain.Withdraw
import com.gx.trade.mvp.ui.activity.CoinOperateActivity
import com.gx.trade.mvp.ui.adapter.WithdrawAdapter
import com.alibaba.fastjson.JSONObject
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 *  充提记录
 */
class AssetBillFragment : BaseLazyFragment() {

    companion object {
        /**
         * Any stored value other than TYPE_RECHARGE makes fetchData load withdraw history.
         */
        const val TYPE_WITHDRAW: Int = 1
        const val TYPE_RECHARGE: Int = 0

        const val KEY_TYPE = "KEY_TYPE"

        /**
         * Puts the type into the arguments Bundle; initView reads it with arguments!!, so a
         * fragment created without arguments throws there.
         */
        @JvmStatic
        fun newInstance(type: Int): AssetBillFragment {
            val args = Bundle()
            val fragment = AssetBillFragment()
            args.putInt(KEY_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class SourceType

    internal lateinit var mAdapter: WithdrawAdapter
    internal lateinit var smartRefreshLayout: SmartRefreshLayout
    /**
     * Set once in initView, falling back to TYPE_RECHARGE when the key is missing from the
     * arguments.
     */
    private var typePage: Int = 0

    internal val accountService: AccountService by lazy { RetrofitFactory.getRetrofit(AccountService::class.java) }

    /**
     * Next page number to request for each type; refresh resets it to 1 and each response advances
     * it by one.
     */
    internal var currentRechagePage = 1
    internal var currentWithdrawePage = 1
    /**
     * The adapter is given these same list instances, so clearing on refresh and appending later
     * pages is what the list shows after setNewData.
     */
    internal val withdrawList: ArrayList<CoinRechargeOrWithdraw> by lazy { arrayListOf<CoinRechargeOrWithdraw>() }
    internal val rechargeList: ArrayList<CoinRechargeOrWithdraw> by lazy { arrayListOf<CoinRechargeOrWithdraw>() }

    override fun getResLayoutId(): Int {
        return R.layout.default_rv_refresh_loadmore
    }

    override fun requestHeadLayout(): Boolean {
        return false
    }

    override fun initView(v: View) {

        this.typePage = arguments!!.getInt(KEY_TYPE, TYPE_RECHARGE)

        this.mAdapter = WithdrawAdapter()
        // Pull-down restarts from page 1 and replaces the rows, while load-more requests the page
        // in the current counter and appends it.
        this.smartRefreshLayout = ViewHelper.initRefreshLayout(v, object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                fetchData(true)
            }
        }, object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                fetchData(false)
            }
        })
        val mRecyclerView = ViewHelper.initRecyclerView(v, mAdapter)
        ViewHelper.initEmptyView(mAdapter, mRecyclerView)

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position) as Withdraw
            // On success, the row currently holding the clicked item is removed.
            RxUtils.transform(accountService.withdrawCancel(item.id.toString()), this)
                    .subscribe(object : ErrorHandleSubscriber<BaseResponse<JSONObject>>(GXApplication.getRxErrorHandler()) {
                        override fun onNext(t: BaseResponse<JSONObject>) {
                            val index = mAdapter.data.indexOf(item)
                            // If a refresh replaced the data while the cancel request was pending,
                            // indexOf returns -1 and nothing is removed.
                            if (index >= 0) {
                                mAdapter.remove(index)
                            }
                        }
                    })
        }

        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {

            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val item = mAdapter.getItem(position)

                // The separate type checks pick the matching start overload; other item types do
                // nothing on click.
                if (item is Charge) {
                    CoinOperateActivity.start(activity, item)
                } else if (item is Withdraw) {
                    CoinOperateActivity.start(activity, item)
                }
            }
        })

        // The first page loads as soon as the view is set up, with no user gesture.
        this.fetchData(true)
    }

    /**
     * refresh true means page 1 and a replaced list; false means the next page appended to the
     * existing list.
     */
    private fun fetchData(refresh: Boolean) {

        // 充值
        if (this.typePage == TYPE_RECHARGE) {

            if (refresh) {
                this.currentRechagePage = 1
            }

            // Retries go through RetryWithDelay, and doFinally ends both indicators on success or
            // error, whichever one started the call.
            RxUtils.transform(this.accountService.getChargeHis(currentRechagePage, GlobalConstant.PAGE_SIZE), this)
                    .retryWhen(RetryWithDelay())
                    .doFinally {
                        this.smartRefreshLayout.finishRefresh()
                        this.smartRefreshLayout.finishLoadMore()
                    }.subscribe(object : ErrorHandleSubscriber<BaseResponse<PageInfo<Charge>>>(GXApplication.getRxErrorHandler()) {

                        override fun onNext(t: BaseResponse<PageInfo<Charge>>) {
                            val pageInfo = t.data

                            // When Kits.Empty.check reports the page list empty, the list and
                            // adapter stay as they were, so an empty refresh leaves the earlier
                            // rows on screen.
                            val check = Kits.Empty.check(pageInfo.list)

                            if (!check) {

                                if (refresh) {
                                    // Load-more is turned back on after a refresh that returned
                                    // rows, so a list earlier marked as having no more data can
                                    // page again.
                                    smartRefreshLayout.setEnableLoadMore(true)
                                    rechargeList.clear()
                                }

                                rechargeList.addAll(pageInfo.list)

                                mAdapter.setNewData(rechargeList)
                            }

                            // The counter advances even when the page came back empty, and always
                            // before the end check. For example, after page 1 with totalPage 1 the
                            // counter is 2, and 2 > 1 signals no more data.
                            currentRechagePage++

                            smartRefreshLayout.setNoMoreData(currentRechagePage > pageInfo.totalPage.toInt())
                        }
                    })
            // Without this return the withdraw request below would also run for the recharge type.
            return
        }

        // 提币
        if (refresh) {
            this.currentWithdrawePage = 1
        }

        // The same flow as recharge, using the withdraw counter and list; for example, the second
        // load-more after a refresh asks for page 3.
        RxUtils.transform(this.accountService.getWithdrawHis(currentWithdrawePage, GlobalConstant.PAGE_SIZE), this)
                .retryWhen(RetryWithDelay())
                .doFinally {
                    this.smartRefreshLayout.finishRefresh()
                    this.smartRefreshLayout.finishLoadMore()
                }.subscribe(object : ErrorHandleSubscriber<BaseResponse<PageInfo<Withdraw>>>(GXApplication.getRxErrorHandler()) {

                    override fun onNext(t: BaseResponse<PageInfo<Withdraw>>) {
                        val pageInfo = t.data

                        val check = Kits.Empty.check(pageInfo.list)

                        // An empty withdraw page leaves the rows unchanged but still advances the
                        // counter below.
                        if (!check) {

                            if (refresh) {
                                smartRefreshLayout.setEnableLoadMore(true)
                                withdrawList.clear()
                            }

                            withdrawList.addAll(pageInfo.list)

                            mAdapter.setNewData(withdrawList)
                        }

                        // The same as for recharge: the counter advances on every response, and no
                        // more data is signalled once it passes totalPage.
                        currentWithdrawePage++

                        smartRefreshLayout.setNoMoreData(currentWithdrawePage > pageInfo.totalPage.toInt())
                    }
                })
    }
}
