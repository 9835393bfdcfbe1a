/*
 * Shows a country's name as the row text; the row view must itself be a TextView.
 */
package com.gx.trade.mvp.ui.adapter

import android.widget.TextView

import com.gx.trade.domain.Countries
import com.gx.trade.support.adapter.viewholder.BaseHolder

open class CountryHolder : BaseHolder<Countries>() {
    override fun initData() {
        super.initData()
        (v as TextView).text = bean.name
    }
}
