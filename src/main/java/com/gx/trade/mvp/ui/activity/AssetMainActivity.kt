/*
 * Asset screen that places AssetHomeFragment inside the frameLayout container of a shared frame
 * layout. It turns on the base activity's fragment proxy and turns off its header layout.
 */
package com.gx.trade.mvp.ui.activity

import android.view.View

import com.gx.trade.R
import com.gx.trade.mvp.ui.fragment.AssetHomeFragment
import com.gx.trade.support.base.activity.BaseActivity

/**
 * 资产页面
 */
class AssetMainActivity : BaseActivity() {

    override fun getResLayoutId(): Int {

        return R.layout.layout_common_frame_layout
    }

    override fun initView(v: View) {
        addFragment(AssetHomeFragment(), true)
    }

    override fun requestFragmentProxy(): Boolean {
        return true
    }

    override fun getFragmentWrapLayoutId(): Int {
        return R.id.frameLayout
    }

    override fun requestHeadLayout(): Boolean {
        return false
    }
}
