/*
 * Screen for adding a withdrawal address. It reads currency and currencyType from the intent
 * extras and shows the memo area when isMemo holds. On submit it checks label, address and, where
 * needed, memo, then sends a WithdrawAddressBean to saveAddress. Success sets result code rCode,
 * and the submit button stays disabled unless the request fails. The scan icon starts a QR scan
 * with QrCodeActivity, and onActivityResult writes the scanned text into the address field.
 */
package com.gx.trade.mvp.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.aries.ui.view.radius.RadiusTextView
import com.google.zxing.integration.android.IntentIntegrator
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.ResUtil
import com.gx.core.utils.RetrofitFactory
import com.gx.core.utils.RxUtils
import com.gx.core.utils.ToastUtils
import com.gx.trade.GXApplication
import com.gx.trade.R
import com.gx.trade.app.api.UserService
import com.gx.trade.app.event.checkIsNull
import com.gx.trade.app.event.textTrim
import com.gx.trade.domain.WithdrawAddressBean
import com.gx.trade.support.base.activity.BaseActivity
import com.gx.trade.utils.ActivityCompatUtil

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class AddWithdrawCoinAddressActivity : BaseActivity() {

    override fun getResLayoutId(): Int {
        return R.layout.activity_add_withdraw_coin_address
    }

    override fun initView(v: View) {
        setLeftShow(DrawableUtil.getResId(R.drawable.icon_back))
        // extras!! throws if the activity starts without extras; a missing currencyType reads as
        // 0, which makes isMemo false.
        val currency = intent.extras!!.getString("currency")

        val currencyType = intent.extras!!.getInt("currencyType")
        if (isMemo(currency, currencyType)) {
            v.findViewById<LinearLayout>(R.id.areaMemoLL).visibility = View.VISIBLE
        }

        v.findViewById<RadiusTextView>(R.id.submitButton).setOnClickListener {

            val bean = WithdrawAddressBean()

            // Checks run in label, address, memo order; the first empty field shows its toast and
            // ends the tap, so at most one message appears per tap.
            if (findViewById<EditText>(R.id.labelTv).checkIsNull()) {
                ToastUtils.show(ResUtil.getString(R.string.label_address))
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.addressTv).checkIsNull()) {
                ToastUtils.show(ResUtil.getString(R.string.input_or_paste_address))
                return@setOnClickListener
            }

            // isMemo is evaluated again here with the same inputs, so the memo check matches
            // whether the memo area was shown.
            if (isMemo(currency, currencyType)) {
                if (findViewById<EditText>(R.id.memoTv).checkIsNull()) {
                    ToastUtils.show(ResUtil.getString(R.string.please_input_memo))
                    return@setOnClickListener
                }
                bean.memo = findViewById<EditText>(R.id.memoTv).textTrim()
            }
            bean.address = findViewById<EditText>(R.id.addressTv).textTrim()
            bean.currency = currency
            bean.remark = findViewById<EditText>(R.id.labelTv).textTrim()
            // Disabled before the request so that repeated taps cannot send duplicate saves; only
            // onError turns it back on.
            it.setEnabled(false)
            RxUtils.transform(
                RetrofitFactory.getRetrofit(UserService::class.java).saveAddress(bean),
                this
            )
                .subscribe(object : ErrorHandleSubscriber<Any>(GXApplication.getRxErrorHandler()) {
                    override fun onNext(t: Any) {
                        // Reports result code rCode (100) with no data to the caller.
                        ActivityCompatUtil.setResult(this@AddWithdrawCoinAddressActivity, WithdrawCoinAddressDetailActivity.rCode, null)
                    }

                    // super.onError lets the shared error handler report the failure before the
                    // button is re-enabled for another try.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        it.setEnabled(true)
                    }
                })
        }

        findViewById<TextView>(R.id.iconScanTv).setOnClickListener {
            gotoScan()
        }

    }

    private fun gotoScan() {

        IntentIntegrator(this)
            .apply {
                setCaptureActivity(QrCodeActivity::class.java)

            }.initiateScan()

    }

    // 类型 3 的币种需要填写 memo，XDAG 除外
    fun isMemo(currency: String, currencyType: Int): Boolean {
        // Example: currencyType 3 with any currency other than XDAG gives true. With "xdag" it
        // gives false, since the comparison ignores case. Any other type gives false.
        return currencyType == 3 && !"XDAG".equals(currency, true)
    }

    override fun initHeadTitle(): String {
        return ResUtil.getString(R.string.address_add)!!
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null for request codes that are not the scanner's, and a
        // cancelled scan has null contents; in both cases the field is left unchanged.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)

        if (result != null && result.contents != null) {
            findViewById<EditText>(R.id.addressTv).setText(result.contents.toString())
            // Moves the cursor to the end of the pasted address.
            findViewById<EditText>(R.id.addressTv).setSelection(result.contents.length)

        }

    }
}
