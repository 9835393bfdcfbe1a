/*
 * Shows the user's deposit history and withdrawal history in one paged list, switching between the
 * two by tab. Tab selection, pull-to-refresh and load-more all go through fetchData. It picks the
 * request from currentShowRecharge and that kind's page counter, then appends to or replaces that
 * kind's stored list and hands the list to the single adapter. The adapter's cancel callback sends
 * a withdraw-cancel request and drops the row once it succeeds. The two lists and page counters
 * are kept across tab switches, but every switch reloads from page 1.
 */
package com.gx.trade.mvp.ui.fragment

import android.view.View

import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gx.core.app.RetryWithDelay
import com.gx.core.constants.GlobalConstant
import com.gx.core.model.base.BaseResponse
import com.gx.core.ui.base.ViewHelper
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.Kits
import com.gx.core.utils.ResUtil
import com.gx.core.utils.RetrofitFactory
import com.gx.core.utils.RxUtils
import com.gx.trade.GXApplication
import com.gx.trade.R
import com.gx.trade.app.api.AccountService
import com.gx.trade.domain.Charge
import com.gx.trade.domain.CoinRechargeOrWithdraw
import com.gx.trade.domain.PageInfo
import com.gx.core.model.common.TabEntity
import com.gx.trade.domain.Withdraw
import com.gx.trade.mvp.ui.activity.CoinOperateActivity
import com.gx.trade.mvp.ui.adapter.WithdrawHolder
import com.gx.trade.support.base.fragment.BaseFragment
import com.alibaba.fastjson.JSONObject
import com.jess.arms.utils.RxLifecycleUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class AssetBillDetailFragment : BaseFragment() {


    /**
     * Hook handed to WithdrawHolder for cancelling a withdrawal; the only implementation, in
     * initView, sends the cancel request for the given item.
     */
    interface Callback {
        fun onCancel(item: Withdraw, position: Int)
    }

    /**
     * Created on first use, which is either a cancel or the first fetchData call from initView.
     */
    val accountService by lazy {
        RetrofitFactory.getRetrofit(AccountService::class.java)
    }

    /**
     * Selects which kind fetchData loads: true for deposits, false for withdrawals; tab 0 sets it
     * true and any other tab sets it false.
     */
    private var currentShowRecharge = true
    /**
     * Next page to request for each kind; reset to 1 on refresh and incremented after every
     * successful response, even an empty one.
     */
    var currentRechagePage = 1
    var currentWithdrawePage = 1
    /**
     * Accumulates every loaded withdrawal page in order; the adapter is given this list itself, so
     * clearing it also empties what is shown.
     */
    val withdrawList by lazy {
        ArrayList<CoinRechargeOrWithdraw>()
    }
    val rechargeList by lazy {
        ArrayList<CoinRechargeOrWithdraw>()
    }

    override fun getResLayoutId() = R.layout.fragment_asset_detail

    override fun initView(v: View) {
        setLeftShow(DrawableUtil.getResId(R.drawable.icon_back))
        // Tab order fixes the positions onTabSelect relies on: 0 is deposits and 1 is withdrawals.
        view!!.findViewById<CommonTabLayout>(R.id.tabLayout).setTabData(arrayListOf(TabEntity(ResUtil.getString(R.string.funds_deposit)), TabEntity(ResUtil.getString(R.string.funds_withdrawal))))
        // The adapter must be assigned before initRecyclerView and initEmptyView below use it; the
        // lateinit field would throw if read earlier.
        mAdapter = WithdrawHolder(object : Callback {
            override fun onCancel(item: Withdraw, position: Int) {
                // The item's id must be non-null, because the !! throws otherwise.
                RxUtils.transform(accountService.withdrawCancel(item.id!!.toString()), this@AssetBillDetailFragment)
                        .subscribe(object : ErrorHandleSubscriber<BaseResponse<JSONObject>>(GXApplication.getRxErrorHandler()) {
                            override fun onNext(it: BaseResponse<JSONObject>) {
                                // The row is removed only after the server accepts the cancel, at
                                // the position that currently holds the cancelled item.
                                val index = mAdapter.data.indexOf(item)
                                if (index >= 0) {
                                    mAdapter.remove(index)
                                }
                            }
                        })
            }
        })
        view!!.findViewById<CommonTabLayout>(R.id.tabLayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {

            }

            // Reselecting the current tab does nothing; switching tabs reloads the chosen kind
            // from page 1.
            override fun onTabSelect(position: Int) {
                currentShowRecharge = position == 0
                fetchData(true)
            }
        })

        // Refresh restarts the current kind at page 1, and load-more requests that kind's next
        // page.
        smartRefreshLayout = ViewHelper.initRefreshLayout(
                v, OnRefreshListener { fetchData(true) },
                OnLoadMoreListener { fetchData(false) })
        val mRecyclerView=ViewHelper.initRecyclerView(v, mAdapter)
        ViewHelper.initEmptyView(mAdapter,mRecyclerView)
        // Only items whose status is confirmed open the detail screen; other statuses and other
        // item types ignore the click.
        mAdapter.setOnItemClickListener{adapter, view, position ->
            val item = mAdapter.getItem(position)
            when(item){
                is Charge -> {
                    if (item.status == "confirmed") {
                        CoinOperateActivity.start(activity, item)
                    }
                }
                is Withdraw -> {
                    if (item.status == "confirmed") {
                        CoinOperateActivity.start(activity, item)
                    }
                }
            }
        }

        // The first load is deposits, page 1, because currentShowRecharge starts true.
        fetchData(true)
    }

    private fun fetchData(refresh: Boolean) {
        if (currentShowRecharge) {
            if (refresh) {
                currentRechagePage = 1
            }
            // The stream is disposed with the fragment's lifecycle, and doFinally stops both
            // indicators whichever one started the load, on success, error or disposal.
            accountService.getChargeHis(currentRechagePage, GlobalConstant.PAGE_SIZE).retryWhen(RetryWithDelay())
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(this))
                    .doFinally {
                        smartRefreshLayout.finishRefresh()
                        smartRefreshLayout.finishLoadMore()
                    }
                    .subscribe(object : ErrorHandleSubscriber<BaseResponse<PageInfo<Charge>>>(GXApplication.getRxErrorHandler()) {
                        override fun onNext(it: BaseResponse<PageInfo<Charge>>) {
                            val pageInfo = it.data
                            // An empty page leaves the stored list and the adapter as they were,
                            // except on a refresh, which empties them.
                            if (Kits.Empty.check(pageInfo.list).not()) {
                                if (refresh) {
                                    smartRefreshLayout.setEnableLoadMore(true)
                                    rechargeList.clear()
                                }
                                rechargeList.addAll(pageInfo.list)
                                mAdapter.setNewData(rechargeList)
                            } else if (refresh) {
                                rechargeList.clear()
                                mAdapter.setNewData(rechargeList)
                            }
                            // Example: with totalPage 3, loading page 1 moves the counter to 2,
                            // and 2 > 3 is false, so more loading stays allowed. After page 3 the
                            // counter is 4, so no more data is flagged.
                            currentRechagePage++
                            smartRefreshLayout.setNoMoreData(currentRechagePage > pageInfo.totalPage.toInt())
                        }
                    })
        } else {
            // The withdrawal branch mirrors the deposit one, using its own counter and list.
            if (refresh) {
                currentWithdrawePage = 1
            }
            accountService.getWithdrawHis(currentWithdrawePage, GlobalConstant.PAGE_SIZE).retryWhen(RetryWithDelay())
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(this))
                    .retryWhen(RetryWithDelay())
                    .doFinally {
                        smartRefreshLayout.finishRefresh()
                        smartRefreshLayout.finishLoadMore()
                    }
                    .subscribe(object : ErrorHandleSubscriber<BaseResponse<PageInfo<Withdraw>>>(GXApplication.getRxErrorHandler()) {
                        override fun onNext(it: BaseResponse<PageInfo<Withdraw>>) {
                            val pageInfo = it.data
                            if (Kits.Empty.check(pageInfo.list).not()) {
                                if (refresh) {
                                    smartRefreshLayout.setEnableLoadMore(true)
                                    withdrawList.clear()
                                }
                                withdrawList.addAll(pageInfo.list)
                                mAdapter.setNewData(withdrawList)
                            } else if (refresh) {
                                withdrawList.clear()
                                mAdapter.setNewData(withdrawList)
                            }
                            // The same end-of-data check as for deposits, applied to the
                            // withdrawal page counter.
                            currentWithdrawePage++
                            smartRefreshLayout.setNoMoreData(currentWithdrawePage > pageInfo.totalPage.toInt())
                        }
                    })
        }
    }

    /**
     * Title shown in the fragment's header bar.
     */
    override fun initHeadTitle(): String {
        return ResUtil.getString(R.string.funds_history)
    }


    /**
     * One adapter serves both kinds; setNewData swaps in rechargeList or withdrawList depending on
     * the active tab.
     */
    lateinit var mAdapter: WithdrawHolder

    /**
     * Assigned in initView; fetchData's callbacks use it, so a fetch must not start before
     * initView has run.
     */
    lateinit var smartRefreshLayout: SmartRefreshLayout

}
