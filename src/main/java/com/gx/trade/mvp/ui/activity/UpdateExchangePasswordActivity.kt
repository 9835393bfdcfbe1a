/*
 * Screen for changing the trade password, built from two independent flows. The send button asks
 * the server for an email code and starts a countdown on the button label. WeakHandler messages
 * with what = 1 drive the countdown, and remainTimeSecond = -1 marks it idle. The submit button
 * checks that three fields are filled, disables itself, sends both passwords and the code, and
 * finishes on success or re-enables itself on error.
 */
package com.gx.trade.mvp.ui.activity

import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.aries.ui.view.radius.RadiusTextView
import com.gx.core.model.base.BaseResponse
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.ResUtil
import com.gx.core.utils.RetrofitFactory
import com.gx.core.utils.RxUtils
import com.gx.core.utils.ToastUtils
import com.gx.core.utils.handler.MessageHandler
import com.gx.core.utils.handler.WeakHandler
import com.gx.trade.GXApplication
import com.gx.trade.R
import com.gx.trade.app.api.UserService
import com.gx.trade.app.event.checkIsNull
import com.gx.trade.app.event.textTrim
import com.gx.trade.domain.SimpleResp
import com.gx.trade.support.base.activity.BaseActivity
import java.util.concurrent.TimeUnit
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class UpdateExchangePasswordActivity : BaseActivity(), MessageHandler {
    lateinit var handler: WeakHandler<MessageHandler>
    /**
     * -1 means no countdown is running; send clicks are accepted only in that state.
     */
    var remainTimeSecond = -1
    override fun getResLayoutId(): Int {
        return R.layout.activity_update_exchange_password
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            1 -> {
                // Decremented before display: starting at 60 the labels read 59S, 58S … 0S, and
                // the next tick reaches -1, restores the send text and stops posting.
                remainTimeSecond--
                if (remainTimeSecond <= -1) {
                    findViewById<TextView>(R.id.sendButton).text = ResUtil.getString(R.string.send)
                } else {
                    findViewById<TextView>(R.id.sendButton).text = remainTimeSecond.toString() + "S"
                    // Each tick posts the next one a second later, and the chain ends only when
                    // the count reaches -1.
                    handler.sendEmptyMessageDelayed(1, TimeUnit.SECONDS.toMillis(1))
                }
            }
        }
    }

    override fun initView(v: View) {
        // Must be created before any click can post a message, since handler is lateinit.
        handler = WeakHandler<MessageHandler>(this)
        setLeftShow(DrawableUtil.getResId(R.drawable.icon_back))
        findViewById<TextView>(R.id.sendButton).setOnClickListener {
            if (remainTimeSecond <= -1) {
                // Set before the request is sent, so taps while the request is in flight fail the
                // -1 check and do not send a second code.
                remainTimeSecond = 60
                RxUtils.transform(
                    RetrofitFactory.getRetrofit(UserService::class.java).sendEmailCode(),
                    this
                )
                    .subscribe(object :
                        ErrorHandleSubscriber<BaseResponse<Any>>(GXApplication.getRxErrorHandler()) {
                        override fun onNext(t: BaseResponse<Any>) {
                            // The countdown starts only after the server responds, not on the tap
                            // itself.
                            handler.sendEmptyMessage(1)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // Returns to idle so the user can tap send again; no tick was posted,
                            // so the label still shows the send text.
                            remainTimeSecond = -1
                        }
                    })
            }
        }
        findViewById<RadiusTextView>(R.id.submitButton).setOnClickListener {
            // Wrapping the body in run lets return@run leave the click early after a validation
            // toast.
            run {
                // Fields are checked in order, and only the first one failing checkIsNull gets a
                // toast.
                if (findViewById<EditText>(R.id.newPassword).checkIsNull()) {
                    ToastUtils.show(ResUtil.getString(R.string.please_input_new_password))
                    return@run
                }
                if (findViewById<EditText>(R.id.confirmPassword).checkIsNull()) {
                    ToastUtils.show(ResUtil.getString(R.string.please_input_sure_password))
                    return@run
                }
                if (findViewById<EditText>(R.id.emailCode).checkIsNull()) {
                    ToastUtils.show(ResUtil.getString(R.string.email_verify))
                    return@run
                }
                // it is the clicked submit view; disabling it blocks duplicate submissions while
                // the request runs.
                it.isEnabled = false
                // The new and confirm values are not compared here; both are sent as textTrim
                // returns them, along with the code.
                RxUtils.transform(
                    RetrofitFactory.getRetrofit(UserService::class.java)
                        .modifyAssetsPassword(
                            findViewById<EditText>(R.id.newPassword).textTrim(),
                            findViewById<EditText>(R.id.confirmPassword).textTrim(),
                            findViewById<EditText>(R.id.emailCode).textTrim()
                        ), this
                )
                    .subscribe(object :
                        ErrorHandleSubscriber<BaseResponse<SimpleResp>>(GXApplication.getRxErrorHandler()) {
                        override fun onNext(t: BaseResponse<SimpleResp>) {
                            // Any onNext closes the screen; the response body is not inspected.
                            finish()
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // Re-enables the same submit view so the user can try again after the
                            // error handler runs.
                            it.isEnabled = true
                        }
                    })
            }
        }
    }

    override fun initHeadTitle(): String {
        return ResUtil.getString(R.string.modify_trade_password)
    }
}
