/*
 * Cell holder that shows its Int bean followed by periodFormat, with each cell sized w by h. The
 * cell whose position equals isSelect is coloured blue once. isSelect is then reset to -1, so
 * later binds highlight nothing.
 */
package com.gx.trade.mvp.ui.adapter

import android.view.View
import android.widget.AbsListView
import android.widget.TextView

import com.gx.core.utils.ResUtil
import com.gx.trade.R
import com.gx.trade.support.adapter.viewholder.BaseHolder

class KLinePopupHolder(private val periodFormat: String, private val w: Int, private val h: Int, private var isSelect: Int = -1) : BaseHolder<Int>() {
    override fun requestBackground(): Boolean {
        return false
    }

    override fun bind(v: View?) {
        super.bind(v)
        v!!.layoutParams = AbsListView.LayoutParams(w, h)
    }

    override fun initData() {
        super.initData()
        if (isSelect == position) {
            (v as TextView).setTextColor(ResUtil.getColor(if (isSelect == position) R.color.blue_color else R.color.text_middle_color))
            isSelect = -1
        }
        (v!! as TextView).text = "$bean$periodFormat"
    }
}
