/*
 * Fills one currency summary row from a WithdrawAddressResp: ticker, full name, how many addresses
 * are held in data, and an icon loaded by Glide.
 */
package com.gx.trade.mvp.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.gx.trade.R
import com.gx.trade.domain.WithdrawAddressResp
import com.gx.core.ui.widget.font.NumberTextView
import com.gx.trade.support.adapter.viewholder.BaseHolder

class WithdrawCoinAddressListHolder : BaseHolder<WithdrawAddressResp>() {

    override fun initData() {
        super.initData()

        v.findViewById<TextView>(R.id.coinNameTv).text = bean.currency
        v.findViewById<TextView>(R.id.coinFullNameTv).text = bean.currencyName
        // The !! throws if data is null; an empty list shows 0.
        v.findViewById<NumberTextView>(R.id.addressCountTv).text = bean.data!!.size.toString()

        // iconUrl is added to a fixed base URL, and Glide loads the image into icon_iv.
        Glide.with(v!!.context)
            .load("https://www.exchange.example/remote/" + bean.iconUrl)
            .into(v!!.findViewById<ImageView>(R.id.icon_iv))
    }

    override fun requestBackground(): Boolean {
        return false
    }
}
