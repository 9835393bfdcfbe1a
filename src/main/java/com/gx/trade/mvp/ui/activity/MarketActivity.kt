/*
 * Hosts a MarketFragment in the common frame layout and turns what the user picks there into an
 * activity result for the caller that opened it with start. The fragment's starting tab comes from
 * the KEY_SYMBOL extra. A TransactionEvent from the fragment yields result code 1 with its symbol,
 * and a Boolean yields RESULT_CANCELED. The back key and the head back button also report
 * cancellation. A result with request code 10 and result code 1 from an activity launched on top
 * is passed on unchanged.
 */
package com.gx.trade.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.gx.router.Router
import com.gx.trade.R
import com.gx.trade.app.event.TransactionEvent
import com.gx.trade.mvp.ui.fragment.MarketFragment
import com.gx.trade.support.base.activity.BaseActivity
import com.gx.trade.utils.ActivityCompatUtil

class MarketActivity : BaseActivity() {

    override fun getResLayoutId(): Int {
        return R.layout.layout_common_frame_layout
    }

    override fun initView(v: View) {
        val fragment = MarketFragment()
        // getStringExtra returns null when the activity was launched without KEY_SYMBOL, and that
        // null goes straight to calculateTabIndex.
        fragment.setIndex(fragment.calculateTabIndex(intent.getStringExtra(KEY_SYMBOL)))
        fragment.setOnFragmentEventListener(object : MainActivity.OnFragmentEventListener {
            override fun onEventEmit(value: Any) {
                // Only these two event types produce a result; any other value emitted by the
                // fragment is ignored.
                if (value is TransactionEvent) {
                    ActivityCompatUtil.setResult(this@MarketActivity, 1, value.symbol)
                } else if (value is Boolean) {
                    ActivityCompatUtil.setResult(this@MarketActivity, Activity.RESULT_CANCELED, null)
                }
            }
        })
        // Set before the transaction is committed, so the value is already in place when the
        // fragment is attached.
        fragment.gotoMarketDetail = false
        supportFragmentManager.beginTransaction().run {
            add(R.id.frameLayout, fragment)
            commit()
        }
    }

    override fun requestHandlerKeyCodeBack(): Boolean {
        // Records the cancelled result before finish() so the caller sees RESULT_CANCELED, then
        // returns true.
        ActivityCompatUtil.setResult(activity(), Activity.RESULT_CANCELED, null)
        finish()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10 && resultCode == 1) {
            // The forwarded argument is cast to String?, so a non-String argument in data would
            // throw here.
            ActivityCompatUtil.setResult(activity(), 1, ActivityCompatUtil.getArgument(data) as String?)
        }
    }

    override fun clickHeadView(v: View) {
        // Only the head_back view sets a result here; clicks on other head views do nothing in
        // this override.
        if (v.id == R.id.head_back) {
            ActivityCompatUtil.setResult(activity(), Activity.RESULT_CANCELED, null)
        }
    }

    override fun getStatusBarColor(): Int {
        return R.color.main_color_secondary
    }

    override fun requestHeadLayout(): Boolean {
        return false
    }

    companion object {
        const val KEY_SYMBOL = "KEY_SYMBOL"

        @JvmStatic
        fun start(context: Context, symbol: String, requestCode: Int) {
            Router.newIntent(context)
                .to(MarketActivity::class.java)
                .putString(KEY_SYMBOL, symbol)
                .requestCode(requestCode)
                .launch()
        }
    }
}
