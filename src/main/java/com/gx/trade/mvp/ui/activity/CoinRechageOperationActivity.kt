/*
 * Opens a screen that hosts one CoinRechargeOperationFragment for a chosen base asset. start puts
 * the asset into the launching intent, and initView reads it back and adds the fragment into the
 * view that getFragmentWrapLayoutId names.
 */
package com.gx.trade.mvp.ui.activity

import android.content.Context
import android.view.View
import com.gx.core.inf.FragmentContainerInter
import com.gx.core.support.base.activity.BaseFragmentActivity
import com.gx.router.Router
import com.gx.trade.R
import com.gx.trade.mvp.ui.fragment.CoinRechargeOperationFragment

class CoinRechageOperationActivity : BaseFragmentActivity(), FragmentContainerInter {

    companion object {
        /**
         * Extra key shared by start and initView, so both must use this constant for the asset to
         * reach the fragment.
         */
        const val KEY_BASE_ASSET = "KEY_BASE_ASSET"

        @JvmStatic
        fun start(context: Context, baseAsset: String){
            Router.newIntent(context)
                    .to(CoinRechageOperationActivity::class.java)
                    .putString(KEY_BASE_ASSET, baseAsset)
                    .launch()
        }
    }

    override fun getResLayoutId() = R.layout.default_framelayout

    override fun initView(v: View) {
        super.initView(v)
        // If the activity is started without this extra, getStringExtra returns null, and that
        // null is what the fragment receives.
        val baseAsset = intent.getStringExtra(KEY_BASE_ASSET)
        addFragment(CoinRechargeOperationFragment.newInstance(baseAsset), true)
    }

    override fun requestHeadLayout() = false

    override fun requestFragmentProxy() = true

    override fun getFragmentWrapLayoutId(): Int = R.id.container
}
