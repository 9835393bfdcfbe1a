/*
 * Binds one OrderDetailResp to a trade-detail row by filling the trade time, average price, total
 * amount, fee and order type. Labels join a localized string with the quote or fee asset through
 * MessageFormat. Numbers have trailing zeros stripped and are printed in plain notation. The
 * amount is first cut down to the quantity decimals configured for the "BASE_QUOTE" symbol.
 */
package com.gx.trade.mvp.ui.adapter

import com.gx.core.ui.widget.font.NumberTextView
import com.gx.core.ui.widget.font.PinFangTextView
import com.gx.core.utils.SymbolConfig
import com.gx.core.utils.adapter.viewholder.BaseHolder
import com.gx.trade.R
import com.gx.trade.domain.OrderDetailResp
import java.math.RoundingMode
import java.text.MessageFormat

class OrderDetailHolder: BaseHolder<OrderDetailResp>() {
    override fun requestBackground() = false

    override fun initData() {
        v.findViewById<NumberTextView>(R.id.tradeTimeTv).text = bean.tradeTime
        v.findViewById<PinFangTextView>(R.id.tradePriceText).text = MessageFormat.format("{0}({1})",
            v.context.getString(R.string.market_detail_transact_avg_price), bean.quoteAsset)
        // toPlainString keeps a stripped value such as 100 printed as "100" rather than "1E+2".
        v.findViewById<NumberTextView>(R.id.tradePriceValue).text = bean.price.stripTrailingZeros().toPlainString()
        v.findViewById<PinFangTextView>(R.id.tradeAmountText).text = MessageFormat.format("{0}({1})",
            v.context.getString(R.string.market_detail_transact_all_price), bean.quoteAsset)
        val symbolQuoteAsset = "${bean.baseAsset}_${bean.quoteAsset}"
        val symbolConfig = SymbolConfig.getConfig(symbolQuoteAsset)
        // With quantityDecimal 2, an amount of 1.239 floors to 1.23, and 1.200 becomes 1.20 and
        // then 1.2.
        v.findViewById<PinFangTextView>(R.id.tradeAmountValue).text = bean.amount.setScale(symbolConfig.quantityDecimal.toInt(), RoundingMode.FLOOR).stripTrailingZeros().toPlainString()
        v.findViewById<NumberTextView>(R.id.tradeFeeValue).text = bean.finalFee.stripTrailingZeros().toPlainString()
        v.findViewById<NumberTextView>(R.id.tradeFeeText).text = MessageFormat.format(v.context.getString(R.string.fee_c), bean.finalFeeAsset)
        // Always shows the limit-price label, whatever the bean holds.
        v.findViewById<NumberTextView>(R.id.tradeTypeValue).text = v.context.getString(R.string.limited_price)
    }
}
