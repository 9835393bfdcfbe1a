/*
 * Shows the user's asset accounts in a searchable list, with a total, a hide-balance toggle and a
 * small-balance filter, and routes each row's deposit, trading-pair and withdraw actions. The
 * initView method connects the search box and the switch to SimpleFilter: its onCompare decides
 * which rows stay, and its result listener pushes the matching rows into assetAdapter. The
 * fetchData method loads the accounts, stores them as both the filter's complete list and the
 * adapter's list, re-runs the filter with an empty constraint and sums the total. The row-click
 * and eye-icon handlers set showOperation and showBalance on both lists, so redraws keep them
 * whether or not a filter is active. The companion's preference keys keep both toggles and the
 * estimate currency between sessions.
 */
package com.gx.trade.mvp.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import com.cpiz.android.bubbleview.BubbleLinearLayout
import com.cpiz.android.bubbleview.BubblePopupWindow
import com.cpiz.android.bubbleview.BubbleStyle
import com.gx.core.app.RetryWithDelay
import com.gx.core.model.Api2Account
import com.gx.core.model.base.BaseResponse
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.Kits
import com.gx.core.utils.LoginManager
import com.gx.core.utils.ResUtil
import com.gx.core.utils.ResourceUtil
import com.gx.core.utils.RetrofitFactory
import com.gx.core.utils.RxUtils
import com.bralevo.mmkv.SharedPref
import com.gx.core.utils.SimpleTextWatcher
import com.gx.core.utils.ToastUtils
import com.gx.core.utils.log.LogManage
import com.gx.trade.GXApplication
import com.gx.trade.R
import com.gx.trade.app.api.AccountService
import com.gx.trade.app.event.WithdrawEvent
import com.gx.trade.mvp.ui.activity.CoinRechageOperationActivity
import com.gx.trade.mvp.ui.adapter.FilterAdapter
import com.gx.trade.mvp.ui.adapter.MyAssetsHolder
import com.gx.core.ui.adapter.SimpleFilter
import com.gx.trade.mvp.ui.widget.ListViewHelper
import com.gx.core.utils.SoftKeyBoardListener
import com.gx.core.utils.adapter.BaseListSuperAdapter
import com.gx.core.utils.adapter.viewholder.BaseListViewHolder
import com.gx.trade.support.base.fragment.BaseFragment
import com.gx.trade.utils.ActivityCompatUtil
import com.mylhyl.circledialog.CircleDialog
import com.suke.widget.SwitchButton
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Collections
import kotlinx.android.synthetic.main.fragment_my_assets.*
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class AssetHomeFragment : BaseFragment() {

    /**
     * Chooses between showing balances and masking them. It is restored from preferences in
     * initView, defaulting to true, and flipped by showIv.
     */
    private var isShowTotalBalance = false

    /**
     * When true, onCompare drops accounts below the BTC-value threshold. It is restored from
     * preferences with a default of false.
     */
    private var isShowSmallBalance = false

    /**
     * Starts with an empty list; fetchData later assigns completeListData. Being lazy, the text
     * watcher, the switch, the click handlers and fetchData all share this one instance.
     */
    private val simpleFilter by lazy {
        SimpleFilter(Collections.emptyList<Api2Account.AccountsBean>())
    }
    /**
     * Assigned near the end of initView. The filter's result listener, the row callback and the
     * click handlers all read it, so they must not fire before that assignment.
     */
    private lateinit var assetAdapter: BaseListSuperAdapter<Api2Account.AccountsBean>

    @SuppressLint("SetTextI18n")
    override fun initView(v: View) {
        setLeftShow(DrawableUtil.getResId(R.drawable.icon_back))
        gotoRenzhengTv.background =
            DrawableUtil.getRoundDrawable(ResourceUtil.dp2px(1f), Color.parseColor("#666DCC"))
        setRightText(ResUtil.getString(R.string.funds_history))

        searchEd.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                simpleFilter.filter(s.toString())
            }
        })

        val drawable = GradientDrawable().apply {
            setStroke(ResourceUtil.dp2px(1f), Color.parseColor("#FFE4E9F5"))
            setColor(Color.TRANSPARENT)
        }
        searchLl.background = drawable

        guzhiTv.text = currentGuzhiCurreny
        simpleFilter.setOnFilter(object : SimpleFilter.OnFilter<Api2Account.AccountsBean> {
            override fun onCompare(
                data: Api2Account.AccountsBean,
                constraint: CharSequence
            ): Boolean {

                //如果开启了小额过滤 按BTC估值过滤
                if (isShowSmallBalance) {

                    // Compared against estimateBtcValue, so an account worth 0.0004 BTC is hidden
                    // even when its code matches the search. One worth exactly 0.0005 passes.
                    val minLimit = 0.0005
                    var result = false
                    if (data.estimateBtcValue >= minLimit.toBigDecimal()) {
                        result = if (TextUtils.isEmpty(constraint)) {
                            true
                        } else {
                            // Case-insensitive substring match, so the constraint "bt" keeps
                            // "BTC".
                            data.assetCode.contains(constraint, true)
                        }
                    }
                    return result
                } else {
                    // An empty constraint keeps every row; otherwise rows are matched on assetCode
                    // alone.
                    return if (TextUtils.isEmpty(constraint)) {
                        true
                    } else {
                        data.assetCode.contains(constraint, true)
                    }
                }

            }
        })
        simpleFilter.setOnResultListener(object : SimpleFilter.OnResultListener<Api2Account.AccountsBean> {
            override fun onDataRefresh(list: MutableList<Api2Account.AccountsBean>?) {
                assetAdapter.setList(list)
            }

            override fun onDataInvalidated() {
                assetAdapter.clear()
            }
        })
        // Both toggles are restored before the switch listener is attached. As a result, setting
        // isChecked on the next line neither writes the preference nor re-filters.
        isShowTotalBalance = SharedPref.getBoolean(IS_SHOW_TOTAL_BALANCE, true)
        isShowSmallBalance = SharedPref.getBoolean(IS_SHOW_SMALL_BALANCE, false)
        switch_button_price_this_entrust.isChecked = isShowSmallBalance
        switch_button_price_this_entrust.setOnCheckedChangeListener(
            object : SwitchButton.OnCheckedChangeListener {
                override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                    isShowSmallBalance = isChecked
                    SharedPref.putBoolean(IS_SHOW_SMALL_BALANCE, isShowSmallBalance)
                    // Re-filters with an empty constraint, not the current search text, so the
                    // list is rebuilt from the complete data under the new threshold.
                    simpleFilter.filter("")

                }
            })

        val contentView = LayoutInflater.from(activity)
            .inflate(R.layout.layout_asset_hint, null)
        val bubbleView = contentView.findViewById<View>(R.id.bubbleLinearLayout) as BubbleLinearLayout
        val window = BubblePopupWindow(contentView, bubbleView)
        window.setCancelOnTouch(true)
        window.setCancelOnTouchOutside(true)
        // The hint bubble closes by itself after 6000 ms, or earlier on any touch.
        window.setCancelOnLater(6 * 1000.toLong())
        iv_hint_asset.setOnClickListener {
            window.showArrowTo(iv_hint_asset, BubbleStyle.ArrowDirection.Down, 8)
        }
        setTotalShowBgColor()
        // An operation type of 1 opens deposit and 3 opens the trading-pair picker. Any other
        // value is handled as withdraw.
        var operationCallback = object : MyAssetsHolder.OperationCallback {
            override fun currentEstimateCode(): String {
                return currentGuzhiCurreny
            }

            override fun onClick(pos: Int, opertionType: Int) {
                if (opertionType == 1) {
                    val item = assetAdapter.getItem(pos) as Api2Account.AccountsBean
                    if (item.isDepositEnabled) {
                        CoinRechageOperationActivity.start(activity!!, item.assetCode)
                    } else {
                        ToastUtils.show(ResUtil.getString(R.string.coin_not_support_deposit))
                    }
                } else if (opertionType == 3) {
                    val item = assetAdapter.getItem(pos) as Api2Account.AccountsBean
                    val symbolList = item.symbolList

                    // Builds labels such as "ETH/BTC" in the same order as symbolList, so the
                    // picked dialog position indexes straight back into that list.
                    val data = symbolList.map {
                        it.currency + "/" + it.baseCurrency
                    }.toList()
                    CircleDialog.Builder()
                        .configDialog { d ->
                            d.backgroundColorPress = Color.CYAN
                            d.animStyle = R.style.dialogWindowAnim
                        }
                        .setItems(data,
                            AdapterView.OnItemClickListener { _, _, position, _ ->
                                val item2 = assetAdapter.getItem(pos) as Api2Account.AccountsBean
                                val item2Currency = item2.symbolList.get(position)
                                // Returns the chosen pair to the caller as "currency_baseCurrency"
                                // with result code 1, then pops this fragment.
                                val currencySymbol =
                                    (item2Currency.currency + "_" + item2Currency.baseCurrency) as Serializable
                                ActivityCompatUtil.setResult(activity, 1, currencySymbol)
                                popFragmentOnBackStack()
                            })
                        .configItems {
                            it.textColor = Color.parseColor("#ff3584ff")
                            it.backgroundColorPress = Color.GRAY
                            it.textSize = ResourceUtil.sp2px(20)
                        }
                        .setNegative(ResUtil.getString(R.string.cancel), null)
                        .configNegative {
                            it.textColor = Color.parseColor("#ff3584ff")
                            it.backgroundColorPress = Color.GRAY
                            it.textSize = ResourceUtil.sp2px(20)
                        }
                        .show(childFragmentManager)

                } else {
                    val item = assetAdapter.getItem(pos) as Api2Account.AccountsBean
                    if (item.isWithdrawEnabled) {
                        // Withdrawal also requires Google or SMS verification to be active on the
                        // logged-in user; otherwise only a toast is shown.
                        if (LoginManager.getInstance().userInfoResp.isGoogleAuthActive || LoginManager.getInstance().userInfoResp.isSmsAuthActive) {
                        addFragment(
                            CoinWithdrawOperationFragment(), WithdrawEvent(
                                item.assetCode,item.availableBalance,item.frozenBalance), true)

                        } else {
                            val str = ResUtil.getString(R.string.please_open_google_or_mobile_verify)
                            ToastUtils.show(str)
                        }
                    } else {
                        ToastUtils.show(ResUtil.getString(R.string.coin_not_support_withdrawal))
                    }

                }
            }
        }
        // The adapter is built on simpleFilter, and every row uses a MyAssetsHolder sharing the
        // single operation callback.
        assetAdapter = object : FilterAdapter<Api2Account.AccountsBean>(
            ArrayList<Api2Account.AccountsBean>(), simpleFilter,
            BaseListSuperAdapter.Entry(R.layout.item_my_assets_listview, null)
        ) {

            override fun getViewHolders(viewType: Int): BaseListViewHolder<*>? {
                return MyAssetsHolder(operationCallback)
            }

        }

        SoftKeyBoardListener.setListener(activity,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                // When the keyboard opens, the cursor is shown and moved to the end of the current
                // search text.
                override fun keyBoardShow(height: Int) {
                    searchEd.isCursorVisible = true
                    searchEd.setSelection(searchEd.text.toString().length)
                }

                override fun keyBoardHide(height: Int) {
                    searchEd.isCursorVisible = false
                }
            })

        assetListView.adapter = assetAdapter
        // Only one row's operation panel is open at a time. The tapped asset code is stored and
        // the flag is recomputed on both the visible and the complete lists, so the choice
        // survives filtering.
        assetListView.setOnItemClickListener { _, _, position, _ ->
            searchEd.isCursorVisible = false
            val item = assetAdapter.getItem(position) as Api2Account.AccountsBean
            selectOperationPanel = item.assetCode
            assetAdapter.list.forEach {
                it.showOperation = it.assetCode == selectOperationPanel
            }
            simpleFilter.completeListData.forEach {
                it.showOperation = it.assetCode == selectOperationPanel
            }
            ListViewHelper.updateItem(assetListView)
        }
        showIv.setOnClickListener {
            // Flips the mask, saves it, and updates both the icon and every row's showBalance
            // flag.
            isShowTotalBalance = !isShowTotalBalance
            SharedPref.putBoolean(IS_SHOW_TOTAL_BALANCE, isShowTotalBalance)
            setTotalShowBgColor()
            assetAdapter.list.forEach {
                it.showBalance = isShowTotalBalance
            }
            simpleFilter.completeListData.forEach {
                it.showBalance = isShowTotalBalance
            }
            ListViewHelper.updateItem(assetListView)
            // Reuses the cached totalBalance from the last fetch rather than reloading.
            if (isShowTotalBalance) {
                totalBalanceTv.text = totalBalance.toPlainString()
            } else {
                totalBalanceTv.text = "******"
            }
        }
        // The first load uses the stored estimate code, falling back to "BTC" when none is saved.
        val estimateCoinCode = SharedPref.getString(ESTIMATE_COIN_CODE, "BTC")
        fetchData(estimateCoinCode)
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_my_assets
    }

    override fun onFragmentResult(bundle: Bundle?) {
        if (bundle != null) {
            // A child fragment's result of 1 reloads the list in the current estimate currency;
            // other values only get logged.
            val result = bundle.getInt("result")

            if (result == 1) {
                fetchData(currentGuzhiCurreny)
            }
            LogManage.e("result", result)
        }
    }

    override fun clickHeadView(v: View) {
        super.clickHeadView(v)
        // Only the right header text opens the funds history; other header clicks are left to the
        // base class.
        if (v.id == R.id.head_right_text) {
            addFragment(com.gx.trade.mvp.ui.fragment.AssetBillDetailFragment(), true)
        }
    }

    override fun initHeadTitle(): String {
        return ResUtil.getString(R.string.my_funds)
    }

    /**
     * Holds the last computed total so the eye toggle can show it again without refetching.
     */
    private var totalBalance: BigDecimal = BigDecimal.ZERO

    /**
     * Read from preferences when the fragment is constructed. It is shown in guzhiTv, returned to
     * each row holder, and reused when reloading after a result.
     */
    var currentGuzhiCurreny = SharedPref.getString(ESTIMATE_COIN_CODE, "BTC")

    /**
     * Asset code of the row whose operation panel is open; empty means none is open.
     */
    private var selectOperationPanel: String = ""

    /**
     * Gives the decimal places for an estimate currency: 2 for CNY and USD, and 8 for BTC. Any
     * other code throws.
     */
    private fun getEstimateValueLimit(estimateCoinCode: String): Int {
        return when (estimateCoinCode) {
            "CNY" -> 2
            "USD" -> 2
            "BTC" -> 8
            else -> throw Exception("===")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun fetchData(estimateCoinCode: String = "CNY") {
        // The dialog opened here is closed in onComplete or onError. RetryWithDelay resubscribes
        // after failures before onError is reached.
        showDialog()
        RxUtils.transform(
            RetrofitFactory.getRetrofit(AccountService::class.java)
                .getAccountList(estimateCoinCode, 0), this
        )
            .retryWhen(RetryWithDelay()).subscribe(object : ErrorHandleSubscriber<BaseResponse<Api2Account>>(
                GXApplication.getRxErrorHandler()
            ) {
                override fun onComplete() {
                    closeDialog()
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    closeDialog()
                }

                override fun onNext(result: BaseResponse<Api2Account>) {
                    val data = result.data
                    // Empty or null data leaves the previous list, total and filter state
                    // untouched.
                    if (!Kits.Empty.check(data)) {
                        simpleFilter.completeListData = data.accounts
                        // The flags are set before the adapter receives the list, so the first
                        // redraw already reflects the mask and the open panel.
                        data.accounts.forEach {
                            it.showBalance = isShowTotalBalance
                            it.showOperation = selectOperationPanel == it.assetCode
                        }
                        assetAdapter.list = data.accounts
                        // Publishes the new data through the filter, which also applies the
                        // small-balance threshold when it is on. The search box text is not
                        // reapplied.
                        simpleFilter.filter("")
                        // The total is the sum of every account's estimateBtcValue, whatever the
                        // estimate currency is. For example, 0.5 + 0.25 gives 0.75. An empty
                        // accounts list gives a total of zero.
                        val totalBalance = data.accounts.map {
                            it.estimateBtcValue
                        }.fold(BigDecimal.ZERO) { acc, exchangeAccount ->
                            acc.add(exchangeAccount)
                        }
                        if (!isShowTotalBalance) {
                            totalBalanceTv.text = "******"
                        } else {
                            totalBalanceTv.text = totalBalance.toPlainString()
                        }
                        // Cached only for successful loads, so the eye toggle reveals the most
                        // recent total.
                        this@AssetHomeFragment.totalBalance = totalBalance
                    }
                }
            })

    }

    override fun initData() {
        super.initData()
        // Rounds withdrawLimitBTC to 4 places, half up, and then strips trailing zeros. For
        // example, 1.23456 becomes "1.2346" and 2.50000 becomes "2.5".
        val format = LoginManager.getInstance().userInfoResp.withdrawLimitBTC.setScale(
            4,
            RoundingMode.HALF_UP
        ).stripTrailingZeros().toPlainString()
        limitAmountTv.text = format

    }

    /**
     * Only swaps the eye icon between open and closed; the text and the rows are updated by the
     * caller.
     */
    private fun setTotalShowBgColor() {
        if (isShowTotalBalance) {
            showIv.setImageResource(R.drawable.ic_mine_open)
        } else {
            showIv.setImageResource(R.drawable.ic_mine_close)
        }
    }

    /**
     * Preference keys for the two toggles and for the estimate currency code.
     */
    companion object {
        const val IS_SHOW_TOTAL_BALANCE = "show_total_balance"
        const val IS_SHOW_SMALL_BALANCE = "show_small_balance"
        const val ESTIMATE_COIN_CODE = "estimateCoinCode"
    }
}
