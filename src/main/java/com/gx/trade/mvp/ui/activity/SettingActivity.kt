/*
 * Shows SettingHomeFragment inside the common frame layout, with fragment proxying enabled and
 * R.id.frameLayout named as the container that addFragment places fragments into.
 */
package com.gx.trade.mvp.ui.activity

import android.view.View
import com.gx.trade.R
import com.gx.trade.mvp.ui.fragment.SettingHomeFragment
import com.gx.trade.support.base.activity.BaseActivity

class SettingActivity : BaseActivity() {

    override fun getResLayoutId(): Int {
        return R.layout.layout_common_frame_layout
    }

    override fun initView(v: View) {
        addFragment(SettingHomeFragment(), true)
    }

    override fun requestHeadLayout(): Boolean {
        return false
    }

    override fun requestFragmentProxy(): Boolean {
        return true
    }

    override fun getFragmentWrapLayoutId(): Int {
        return R.id.frameLayout
    }
}
