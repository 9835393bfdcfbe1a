/*
 * Shows the details of one order passed in through the intent extras, then loads its fill records
 * from the order service into a list. initView reads the order and its symbol config, fills the
 * summary labels, and then calls initData. initData shows a loading dialog, subscribes to the
 * detail query with retries, and either fills the list or shows the empty view. Tapping the empty
 * view calls initData again.
 */
package com.gx.trade.mvp.ui.activity

import android.text.SpannableString
import android.view.View
import com.gx.core.app.RetryWithDelay
import com.gx.core.model.SymbolConfigBean
import com.gx.core.model.base.BaseResponse
import com.gx.core.support.base.activity.BaseFragmentActivity
import com.gx.core.utils.ActivityCompatUtil
import com.gx.core.utils.ColorUtil
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.Kits
import com.gx.core.utils.RetrofitFactory
import com.gx.core.utils.RxUtils
import com.gx.core.utils.SymbolConfig
import com.gx.core.utils.adapter.BaseListSuperAdapter
import com.gx.trade.GXApplication
import com.gx.trade.R
import com.gx.trade.app.api.OrderService
import com.gx.trade.domain.Order
import com.gx.trade.domain.OrderDetailResp
import com.gx.trade.mvp.ui.adapter.OrderDetailHolder
import com.jess.arms.integration.lifecycle.Lifecycleable
import java.math.RoundingMode
import java.text.MessageFormat
import kotlinx.android.synthetic.main.activity_order_detail.*
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class OrderDetailActivity : BaseFragmentActivity() {
    /**
     * Set from the intent extras in initView before initData runs, because initData reads
     * order.orderId.
     */
    private lateinit var order: Order
    /**
     * Looked up by a "base_quote" key; its priceDecimal sets the scale of the filled amount shown
     * below.
     */
    private lateinit var config: SymbolConfigBean


    override fun getResLayoutId() = R.layout.activity_order_detail

    override fun initView(v: View) {
        super.initView(v)
        setLeftShow(DrawableUtil.getResId(R.drawable.ic_back))
        order = ActivityCompatUtil.getArgument<Order>(intent.extras)
        // For baseAsset "BTC" and quoteAsset "USDT", the config key is "BTC_USDT" while the
        // displayed symbol is "BTC/USDT".
        config = SymbolConfig.getConfig("${order.baseAsset}_${order.quoteAsset}")
        val symbol = "${order.baseAsset}/${order.quoteAsset}"
        val spannableString = SpannableString(symbol)
        symbolTv.text = spannableString

        // stripTrailingZeros plus toPlainString turns 1.2500 into "1.25" and 100.00 into "100"
        // rather than "1E+2".
        val tradeQuantity = order.filledQuantity.stripTrailingZeros().toPlainString()
        val entrustQuantity = order.quantity.stripTrailingZeros().toPlainString()
        tv_tradeQuantity.text = tradeQuantity
        tv_entrustQuantity.text = entrustQuantity

        // MessageFormat replaces {0} with the asset, so each label ends in a suffix such as
        // "(USDT)"; the average-price label instead uses String.format with a placeholder inside
        // the resource string.
        turnoverLabelTv.text = MessageFormat.format(getString(R.string.market_detail_transact_all_price) + "({0})", order.quoteAsset)
        entrustPriceLabelTv.text = MessageFormat.format(getString(R.string.trust_price) + "({0})", order.quoteAsset)
        averageTradePriceLabelTv.text = String.format(getString(R.string.order_trade_price_avg), order.quoteAsset)
        amountEntrustLabelTv.text = MessageFormat.format(getString(R.string.trust_quantity) + "({0})", order.baseAsset)
        tradeAmountLabelTv.text = MessageFormat.format(getString(R.string.market_detail_transact_count) + "({0})", order.baseAsset)

        val tradePrice = order.filledAvgPrice.stripTrailingZeros().toPlainString()
        val entrustPrice = order.price.stripTrailingZeros().toPlainString()
        tv_tradePrice.text = tradePrice
        tv_entrustPrice.text = entrustPrice
        timeTv.text = order.orderTime

        // FLOOR truncates rather than rounds; with priceDecimal 2, a filled amount of 12.3456
        // shows as "12.34".
        val formatFee = order.filledAmount.setScale(config.priceDecimal.toInt(), RoundingMode.FLOOR)
        transactionTv.text = formatFee.toPlainString()

        // compareTo ignores scale, so 1.0 and 1.00 count as fully filled where equals would not;
        // every other case, including zero filled, shows the part-filled text.
        if (order.filledQuantity.compareTo(order.quantity) == 0){
            tradeStateTv.text = getString(R.string.order_filled)
        } else {
            tradeStateTv.text = String.format(getString(R.string.order_part_filled))
        }

        // Only the exact string "sell" counts as a sell; any other side is shown and coloured as a
        // buy.
        if (order.side == "sell") {
            orderTypeTv.text = getString(R.string.order_sell)
        } else {
            orderTypeTv.text = getString(R.string.order_buy)
        }
        orderTypeTv.setTextColor(ColorUtil.getTextColor(order.side != "sell"))
        tradeStateTv.setTextColor(ColorUtil.getTextColor(order.side!="sell"))

        // Tapping the empty view retries loading the details
        emptyView.setOnClickListener {
            initData()
        }

        initData()
    }

    override fun initData() {
        // The dialog is closed in onError or onComplete.
        showDialog(true)
        val orderService = RetrofitFactory.getRetrofit(OrderService::class.java)
        // retryWhen resubscribes on failure, so onError only runs once RetryWithDelay gives up.
        RxUtils.transform(orderService.queryOrderDetail(order.orderId), this as Lifecycleable<*>)
                .retryWhen(RetryWithDelay())
                .subscribe(object : ErrorHandleSubscriber<BaseResponse<List<OrderDetailResp>>>(GXApplication.getRxErrorHandler()) {
                    override fun onNext(t: BaseResponse<List<OrderDetailResp>>) {
                        val list = t.data
                        // A null or empty list leaves both views as they are.
                        if (!Kits.Empty.check(list)) {
                            val adapter = BaseListSuperAdapter(list, BaseListSuperAdapter.Entry(R.layout.item_order_detail_list_view, OrderDetailHolder::class.java))
                            listView.adapter = adapter

                            // The empty view is visible only after an earlier error, so this
                            // restores the list after a successful retry.
                            if (emptyView.visibility == View.VISIBLE) {
                                emptyView.visibility = View.INVISIBLE
                                listView.visibility = View.VISIBLE
                            }
                        }
                    }
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        closeDialog()
                        // Showing the empty view after a failure gives the user something to tap
                        // to retry.
                        emptyView.visibility = View.VISIBLE
                        listView.visibility = View.INVISIBLE
                    }
                    override fun onComplete() {
                        closeDialog()
                    }
                })
    }

    override fun initHeadTitle() = getString(R.string.order_detail_title)
}
