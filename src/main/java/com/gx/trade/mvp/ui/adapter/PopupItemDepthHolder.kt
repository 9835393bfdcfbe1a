/*
 * Shows one integer popup item by writing its decimal text into item_tv.
 */
package com.gx.trade.mvp.ui.adapter

import android.widget.TextView
import com.gx.trade.R
import com.gx.trade.support.adapter.viewholder.BaseHolder

open class PopupItemDepthHolder : BaseHolder<Int>() {
    override fun initData() {
        super.initData()

        v.findViewById<TextView>(R.id.item_tv).text = bean.toString()
    }
}
