/*
 * Runs the first step of password recovery: the user enters a numeric account or an email, passes
 * a verification component, gets a code, and submits it for a server check. customVerity opens the
 * module_verify component, forwards its session fields to sendResetPasswdEmailOrSms, and on
 * success starts a countdown in handleMessage that blocks resending for about 60 seconds.
 * Submitting calls resetPasswdCheck and, on resultCode "ok", opens ReSetPasswordActivity with
 * request code 2. onActivityResult closes this screen when that step returns RESULT_OK.
 */
package com.gx.trade.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gx.core.model.VerifyBean
import com.gx.core.model.base.BaseResponse
import com.gx.core.support.base.activity.BaseFragmentActivity
import com.gx.core.utils.ActivityCompatUtil
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.GlobalUtils
import com.gx.core.utils.MoblieNoValidateUtil
import com.gx.core.utils.ResUtil
import com.gx.core.utils.RetrofitFactory
import com.gx.core.utils.RxUtils
import com.gx.core.utils.SimpleTextWatcher
import com.gx.core.utils.ToastUtils
import com.gx.core.utils.handler.MessageHandler
import com.gx.core.utils.handler.WeakHandler
import com.gx.core.utils.log.LogManage
import com.gx.router.Router
import com.gx.trade.GXApplication
import com.gx.trade.R
import com.gx.trade.app.api.PortalService
import com.gx.trade.app.api.UserService
import com.jakewharton.rxbinding2.view.RxView
import kotlinx.android.synthetic.main.activity_forget_password.*
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import java.util.concurrent.TimeUnit

class ForgetPasswordActivity : BaseFragmentActivity(), MessageHandler {

    companion object {
        const val KEY_ACCOUNT = "KEY_ACCOUNT"
        const val KEY_SEND_FORGET_PASSWORD_VERIFY = "KEY_SEND_FORGET_PASSWORD_VERIFY"

        @JvmStatic
        fun start(context: Context, account: String) {
            Router.newIntent(context)
                    .to(ForgetPasswordActivity::class.java)
                    .putString(KEY_ACCOUNT, account)
                    .launch()
        }

    }

    /**
     * Created in initView before any message is sent; it drives the one-second countdown ticks
     * posted as message what 1.
     */
    lateinit var handler: WeakHandler<MessageHandler>
    /**
     * Seconds left on the resend countdown. It is decremented before display, so the first tick
     * shows 59S, and it is reset to 60 when the countdown ends.
     */
    private var remainTimeSecond = 60

    override fun getResLayoutId(): Int = R.layout.activity_forget_password

    override fun initView(v: View) {
        super.initView(v)

        setLeftShow(DrawableUtil.getResId(R.drawable.ic_back))

        handler = WeakHandler(this)

        accountEt.addTextChangedListener(object: SimpleTextWatcher(this.javaClass.simpleName) {
            override fun afterTextChanged(s: Editable) {
                // Submit is enabled whenever there is any text; a format error is only shown
                // inline, so the submit handler checks the format again.
                submitButton.isEnabled = s.isEmpty().not()

                // Input is accepted when it is numeric or an email; anything that is neither gets
                // the inline error.
                if (GlobalUtils.isNumeric(s.toString()).not() && MoblieNoValidateUtil.isEmail(s.toString()).not()) {
                    accountEt.setError(getString(R.string.account_valid))
                } else {
                    accountEt.setError(null)
                }
            }
        })

        // The watcher is registered first, so setting the prefilled account runs it at once and
        // sets the submit state and error message.
        accountEt.setText(intent.getStringExtra(KEY_ACCOUNT))

        // The same key is passed to recordLastGetVerifiCodeTime after a successful send, which
        // ties the button's saved state to this flow.
        sendMailButton.setKeyAndInitState(KEY_SEND_FORGET_PASSWORD_VERIFY)

        submitButton.setOnClickListener {
            val account = accountEt.textTrim()

            // The code is checked before the account format, so an empty code is reported first
            // even when the account is also invalid.
            if(TextUtils.isEmpty(verifyCodeEt.text)){
                ToastUtils.show(getString(R.string.email_verifycode_hint))
                return@setOnClickListener
            }

            if (GlobalUtils.isNumeric(accountEt.text).not() && MoblieNoValidateUtil.isEmail(account).not()) {
                ToastUtils.show(getString(R.string.account_valid))
                return@setOnClickListener
            }

            RxUtils.transform(
                    RetrofitFactory.getRetrofit(UserService::class.java)
                            .resetPasswdCheck(accountEt.text, verifyCodeEt.text.toString()),
                    this@ForgetPasswordActivity)
                    .subscribe(object : ErrorHandleSubscriber<BaseResponse<String>>(GXApplication.getRxErrorHandler()) {
                        override fun onNext(t: BaseResponse<String>) {

                            // Only resultCode "ok" moves on; the response data goes to
                            // ReSetPasswordActivity, and request code 2 matches the check in
                            // onActivityResult.
                            if (TextUtils.equals("ok", t.resultCode)) {
                                ActivityCompatUtil.startActivityForResult(activity(), ReSetPasswordActivity::class.java, t.data, 2)
                            }
                            LogManage.i(t.toString())
                        }
                    })
        }

        // throttleFirst drops repeated taps within three seconds, so a burst of taps opens the
        // verifier only once.
        RxView.clicks(sendMailButton).throttleFirst(3, TimeUnit.SECONDS).subscribe { customVerity() }

        verifyCodeEt.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                intervalView.setBackgroundColor(ResUtil.getColor(R.color.blue_color))
            } else {
                intervalView.setBackgroundColor(ResUtil.getColor(R.color.divide_color3))
            }
        }
    }

    private fun customVerity() {
        CC.obtainBuilder("module_verify")
                .setActionName("ACTION_OPEN_MAIN")
                .build()
                .callAsyncCallbackOnMainThread(object : IComponentCallback {
                    override fun onResult(cc: CC?, result: CCResult) {
                        if (result.isSuccess) {

                            // KEY_RESULT holds a JSON string that is parsed into VerifyBean; its
                            // nc fields are passed unchanged to the send request below.
                            val verifyBean = Gson().fromJson<VerifyBean>(result.getDataItem("KEY_RESULT") as String, object : TypeToken<VerifyBean>() {}.type)

                            sendMailButton.setBackgroundColor(ResUtil.getColor(R.color.black))

                            RxUtils.transform(
                                    RetrofitFactory.getRetrofit(PortalService::class.java)
                                            .sendResetPasswdEmailOrSms(
                                                    accountEt.textTrim(),
                                                    verifyBean.nc_sessionId,
                                                    verifyBean.nc_sig,
                                                    verifyBean.nc_token,
                                                    verifyBean.nc_scene,
                                                    true
                                            ),
                                    this@ForgetPasswordActivity)
                                    .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(GXApplication.getRxErrorHandler()) {
                                        override fun onNext(t: BaseResponse<Any>) {
                                            // After a successful send, the send time is recorded
                                            // under the flow key, and message 1 starts the
                                            // countdown.
                                            submitButton.isEnabled = true
                                            sendMailButton.recordLastGetVerifiCodeTime(KEY_SEND_FORGET_PASSWORD_VERIFY)
                                            handler.sendEmptyMessage(1)
                                        }

                                        override fun onError(e: Throwable) {
                                            super.onError(e)
                                            submitButton.isEnabled = true
                                        }
                                    })
                        } else {
                            // A failed or cancelled verification sends nothing but still
                            // re-enables submit.
                            submitButton.isEnabled = true
                        }
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 2 is the one used to start ReSetPasswordActivity, so a completed reset also
        // closes this screen instead of returning to it.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun handleMessage(message: Message) {
        if (message.what == 1) {
            // Starting from 60, the ticks show 59S down to 0S. On the next tick the value becomes
            // -1, the else branch shows the resend text and resets it to 60, which gives about 60
            // one-second ticks.
            remainTimeSecond--
            if (remainTimeSecond > -1) {
                sendMailButton.text = remainTimeSecond.toString() + "S"
                handler.sendEmptyMessageDelayed(1, TimeUnit.SECONDS.toMillis(1))
                // Clicks are ignored while the countdown runs
                sendMailButton.setOnClickListener {

                }
            } else {
                sendMailButton.text = getString(R.string.click_resend)
                remainTimeSecond = 60
                // Sets a listener that calls customVerity directly, replacing the no-op listener
                // set during the countdown.
                sendMailButton.setOnClickListener {
                    customVerity()
                }
            }
        }
    }
}
