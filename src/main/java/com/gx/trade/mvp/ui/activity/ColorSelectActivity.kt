/*
 * Lets the user pick one of two up/down color schemes, saved as COLOR_TYPE 0 or 1 in SharedPref.
 * onSelectChanged marks the chosen row, saves the value and reapplies chart colors through
 * ViewUtil.initColor. Each row click then posts an ON_COLOR_CHANGED event and closes the screen.
 */
package com.gx.trade.mvp.ui.activity

import android.view.View
import com.github.jalvitra.klinechart.utils.ViewUtil
import com.gx.core.support.base.activity.BaseFragmentActivity
import com.gx.core.utils.DrawableUtil
import com.gx.trade.R
import com.bralevo.mmkv.SharedPref
import kotlinx.android.synthetic.main.activity_color_select.*
import org.simple.eventbus.EventBus

class ColorSelectActivity: BaseFragmentActivity() {
    companion object {

    }

    override fun getResLayoutId() = R.layout.activity_color_select

    override fun initHeadTitle() = this.getString(R.string.up_down_color)

    override fun initView(v: View) {
        super.initView(v)
        setLeftShow(DrawableUtil.getResId(R.drawable.icon_back_white))

        layoutColorType1.setOnClickListener {
            onSelectChanged(0)
            // The event is posted after onSelectChanged has saved the new value, so subscribers on
            // this tag read the updated COLOR_TYPE.
            EventBus.getDefault().post("NULL_EVENT", "ON_COLOR_CHANGED")
            finish()
        }
        layoutColorType2.setOnClickListener {
            onSelectChanged(1)
            EventBus.getDefault().post("NULL_EVENT", "ON_COLOR_CHANGED")
            finish()
        }

        // Restores the saved choice on open, with 0 when nothing is stored; this also writes the
        // same value back and reapplies colors.
        onSelectChanged(SharedPref.getInt("COLOR_TYPE", 0))
    }

    private fun onSelectChanged(colorType: Int){
        // Any value other than 0 selects the second row, so an unexpected stored number shows as
        // type 1.
        if (colorType == 0) {
            tvColorType1.setSelected(true)
            ivColorType1.setVisibility(View.VISIBLE)
            tvColorType2.setSelected(false)
            ivColorType2.setVisibility(View.GONE)
        } else{
            tvColorType1.setSelected(false)
            ivColorType1.setVisibility(View.GONE)
            tvColorType2.setSelected(true)
            ivColorType2.setVisibility(View.VISIBLE)
        }
        SharedPref.putInt("COLOR_TYPE", colorType)
        ViewUtil.initColor(this)
    }
}
