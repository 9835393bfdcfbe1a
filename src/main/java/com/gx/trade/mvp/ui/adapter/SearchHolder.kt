/*
 * Binds a search-result string to a row that shows the trading pair, an optional points icon and a
 * favourite star. The text before any "&" is displayed and also split on "/" into a "BASE_QUOTE"
 * key, which LoginManager uses for the favourite state. Clicking the star asks LoginManager to
 * save the favourite, and its callback redraws the star from the stored state.
 */
package com.gx.trade.mvp.ui.adapter

import android.view.View
import android.widget.ImageView
import com.gx.core.ui.widget.font.NumberTextView
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.LoginManager
import com.gx.core.utils.adapter.viewholder.BaseHolder
import com.gx.trade.R

class SearchHolder:BaseHolder<String>() {

    override fun initData() {
        super.initData()
        // bean is "BASE/QUOTE", optionally followed by "&<isPointsSymbol>"
        v!!.findViewById<NumberTextView>(R.id.textView).text = if (bean.contains("&")){
            bean.split("&")[0]
        }else{
            bean
        }
        val symbolArr = if (bean.contains("&")){
            bean.split("&")[0].split("/")
        }else{
            bean.split("/")
        }
        // Example: "BTC/USDT&true" gives "BTC_USDT". The bean must contain "/", or index 1 is out
        // of range.
        val symbol = "${symbolArr[0]}_${symbolArr[1]}"

        if (bean.contains("&")){
            val isPointsSymbol = bean.split("&")[1]
            // Only the exact text "true" shows the icon, so "TRUE" or an empty suffix hides it.
            v!!.findViewById<ImageView>(R.id.ivIntegral).visibility = if ("true"==isPointsSymbol) View.VISIBLE else View.GONE
        }else{
            v!!.findViewById<ImageView>(R.id.ivIntegral).visibility = View.GONE
        }

        v!!.findViewById<ImageView>(R.id.imageView).setImageDrawable(DrawableUtil.getResId(if (LoginManager.getInstance().isCollectTicker(symbol)) R.drawable.ticker_collect_sel else R.drawable.ticker_collect_unsel))
        v!!.findViewById<ImageView>(R.id.imageView).setOnClickListener {
            LoginManager.getInstance().saveCollectTicker(symbol,object : LoginManager.Callback{
                override fun onResult() {
                    // The icon is re-read from isCollectTicker rather than flipped, so it matches
                    // whatever state LoginManager stored.
                    v!!.findViewById<ImageView>(R.id.imageView).setImageDrawable(DrawableUtil.getResId(
                        if (LoginManager.getInstance().isCollectTicker(symbol)) R.drawable.ticker_collect_sel else R.drawable.ticker_collect_unsel))
                }
            })


        }
    }
}
