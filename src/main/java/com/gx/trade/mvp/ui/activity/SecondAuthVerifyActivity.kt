/*
 * Runs the second step of a login: it reads a LoginResult from the launching intent, lets the user
 * enter a Google authenticator or SMS code, and sends that code with the result's authId and the
 * chosen method. switchWay sets currentShowWayIsGoogle, and the submit handler reads it to pick
 * the method string. Sending an SMS starts a countdown: the activity posts messages with what == 1
 * through its own WeakHandler and handles them in handleMessage. On success the returned token is
 * stored, the analytics profile is signed in with its SHA-256 digest, login data is reloaded, and
 * RESULT_OK is set for the caller that used start.
 */
package com.gx.trade.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.os.Message
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.aries.ui.view.radius.RadiusTextView
import com.gx.core.model.base.BaseResponse
import com.gx.core.support.base.activity.BaseFragmentActivity
import com.gx.core.ui.widget.font.NumberEditText
import com.gx.core.ui.widget.font.NumberTextView
import com.gx.core.ui.widget.font.PinFangTextView
import com.gx.core.utils.ActivityCompatUtil
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.Kits
import com.gx.core.utils.LoginManager
import com.gx.core.utils.LoginResult
import com.gx.core.utils.ResUtil
import com.gx.core.utils.RetrofitFactory
import com.gx.core.utils.RxUtils
import com.gx.core.utils.SaftyUtils
import com.gx.core.utils.SimpleTextWatcher
import com.gx.core.utils.ToastUtils
import com.gx.core.utils.clipboard.ClipboardManagerCompat
import com.gx.core.utils.handler.MessageHandler
import com.gx.core.utils.handler.WeakHandler
import com.gx.router.Router
import com.gx.trade.GXApplication
import com.gx.trade.R
import com.gx.trade.app.api.PortalService
import com.gx.trade.app.event.textTrim
import com.gx.trade.domain.SecondAuthResult
import com.bralevo.mmkv.SharedPref
import com.umeng.analytics.MobclickAgent

import java.security.MessageDigest
import java.text.MessageFormat
import java.util.concurrent.TimeUnit

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/** The analytics service gets a digest of the session token, never the token itself. */
internal fun analyticsId(token: String): String =
    MessageDigest.getInstance("SHA-256").digest(token.toByteArray()).joinToString("") { "%02x".format(it) }

/**
 * Implements MessageHandler so that the WeakHandler built in initView can deliver countdown
 * messages back to handleMessage.
 */
class SecondAuthVerifyActivity : BaseFragmentActivity(), MessageHandler {
    override fun getResLayoutId(): Int = R.layout.activity_second_verify

    /**
     * Assigned in initView before any click listener is attached, so the send callback can always
     * post to it.
     */
    private lateinit var handler: WeakHandler<MessageHandler>

    override fun initView(v: View) {
        super.initView(v)
        setLeftShow(DrawableUtil.getResId(R.drawable.ic_back))
        handler = WeakHandler(this)
        // The login result is required. A missing extra throws and the screen never opens, and
        // every later handler reads this field.
        loginResult = intent.getParcelableExtra(Companion.KEY_LOGIN_RESULT) ?: throw NullPointerException()
        //初始化 UI
        if (!loginResult.isSmsAuthActive || !loginResult.isGoogleAuthActive) {
            // With fewer than two methods active, the divider is hidden and no tab gets a click
            // listener, so the user cannot switch. If neither flag is set, both inner branches are
            // skipped, and the final switchWay call gets false and shows SMS.
            findViewById<View>(R.id.divider).visibility = View.GONE
            if (loginResult.isSmsAuthActive) {
                findViewById<PinFangTextView>(R.id.tvPhoneVerify).apply {
                    text = getString(R.string.mobile_phone_verify)
                }
                findViewById<PinFangTextView>(R.id.tvGoogleVerify).apply {
                    visibility = View.GONE
                }
            }
            if (loginResult.isGoogleAuthActive) {
                findViewById<PinFangTextView>(R.id.tvGoogleVerify).apply {
                    text = getString(R.string.google_verify)
                }
                findViewById<PinFangTextView>(R.id.tvPhoneVerify).apply {
                    visibility = View.GONE
                }
            }
        } else {
            //切换方式按钮点击事件
            findViewById<PinFangTextView>(R.id.tvGoogleVerify).apply {
                setOnClickListener {
                    // Switches to Google mode; the phone tab below switches to SMS mode.
                    switchWay(loginResult, true)
                }
            }
            findViewById<PinFangTextView>(R.id.tvPhoneVerify).apply {
                setOnClickListener {
                    switchWay(loginResult, false)
                }
            }
        }
        // Submit stays disabled while the field is empty. Because switchWay clears the field, each
        // switch of method also disables the button.
        findViewById<NumberEditText>(R.id.codeEt).addTextChangedListener(object : SimpleTextWatcher(javaClass.simpleName) {
            override fun afterTextChanged(s: Editable) {
                findViewById<RadiusTextView>(R.id.submitButton).isEnabled = s.toString().isNotEmpty()
            }
        })

        //一键粘贴按钮点击事件
        findViewById<TextView>(R.id.tvPaste).apply {
            setOnClickListener {
                // Restyles the paste button when it is pressed.
                this@SecondAuthVerifyActivity.findViewById<TextView>(R.id.tvPaste).apply {
                    setTextColor(ResUtil.getColor(R.color.color_verify_resend))
                    setBackgroundColor(ResUtil.getColor(R.color.black))
                }
                val clip = ClipboardManagerCompat.create(this@SecondAuthVerifyActivity)
                val clipText = clip.text
                // Only non-empty, digits-only clipboard text is pasted. Anything else leaves the
                // field unchanged and shows a hint toast.
                if (!TextUtils.isEmpty(clipText) && TextUtils.isDigitsOnly(clipText)) {
                    this@SecondAuthVerifyActivity.findViewById<NumberEditText>(R.id.codeEt).setText(clipText)
                } else {
                    ToastUtils.show(R.string.copy_google_verify_pls)
                }
            }
        }
        //发送短信验证码
        findViewById<TextView>(R.id.sendButton).apply {
            setOnClickListener {
                // A value of -1 means no countdown is running. Setting it to 60 before the request
                // is made ignores repeated taps until the countdown ends or the request fails.
                if (remainTimeSecond == -1) {
                    remainTimeSecond = 60
                    this@SecondAuthVerifyActivity.findViewById<TextView>(R.id.sendButton).apply {
                        setTextColor(ResUtil.getColor(R.color.color_verify_resend))
                        setBackgroundColor(ResUtil.getColor(R.color.black))
                    }
                    val service = RetrofitFactory.getRetrofit(PortalService::class.java)
                    RxUtils.transform(service.sendAuthSms(loginResult.authId), this@SecondAuthVerifyActivity)
                        .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(GXApplication.getRxErrorHandler()) {
                            override fun onError(t: Throwable) {
                                super.onError(t)
                                // Returns the counter to idle so that a failed send can be retried
                                // at once.
                                remainTimeSecond = -1
                            }

                            override fun onNext(t: BaseResponse<Any>) {
                                ToastUtils.show(getString(R.string.send_success))
                                // The first tick is posted with no delay, so handleMessage right
                                // away turns 60 into 59 and shows "59 s".
                                this@SecondAuthVerifyActivity.handler.sendEmptyMessage(1)
                            }
                        })
                }
            }
        }
        //确定点击事件
        findViewById<RadiusTextView>(R.id.submitButton).apply {
            setOnClickListener {
                // Disabled to block duplicate submits; only the error path enables it again.
                this.isEnabled = false
                val service = RetrofitFactory.getRetrofit(PortalService::class.java)
                // The trimmed code is sent with method "google" or "sms", decided by whichever way
                // switchWay last selected.
                RxUtils.transform(service.secondAuthVerify(
                    loginResult.authId,
                    this@SecondAuthVerifyActivity.findViewById<NumberEditText>(R.id.codeEt).textTrim(),
                    if (currentShowWayIsGoogle) "google" else "sms"), this@SecondAuthVerifyActivity)
                    .subscribe(object : ErrorHandleSubscriber<BaseResponse<SecondAuthResult>>(GXApplication.getRxErrorHandler()) {
                        override fun onError(t: Throwable) {
                            super.onError(t)
                            this@apply.isEnabled = true
                        }

                        override fun onNext(t: BaseResponse<SecondAuthResult>) {
                            // Nothing is stored when the response carries empty data.
                            if (!Kits.Empty.check(t.data)) {
                                SharedPref.putString("token", t.data.token)
                                LoginManager.getInstance().updatePush()
                                // The analytics service receives only the hex digest from
                                // analyticsId, not the raw token.
                                MobclickAgent.onProfileSignIn(analyticsId(t.data.token))
                                LoginManager.getInstance().getLoginData(object : LoginManager.Callback {
                                    override fun onResult() {
                                        // The result is set only after login data has been
                                        // reloaded, so the caller sees RESULT_OK once that data is
                                        // in place.
                                        ActivityCompatUtil.setResult(this@SecondAuthVerifyActivity, Activity.RESULT_OK)
                                    }
                                })
                            }
                        }
                    })
            }
        }

        //初始化
        switchWay(loginResult, loginResult.isGoogleAuthActive)
    }

    /**
     * Each what == 1 message subtracts one and either schedules the next tick one second later or,
     * on reaching -1, shows the resend text. Starting from 60, the labels run "59 s" down to "0
     * s", and the next tick restores the button.
     */
    override fun handleMessage(message: Message) {
        if (message.what == 1) {
            remainTimeSecond -= 1
            if (remainTimeSecond == -1) {
                findViewById<TextView>(R.id.sendButton).apply {
                    text = getString(R.string.resend)
                    isEnabled = true
                }
            } else {
                findViewById<TextView>(R.id.sendButton).apply {
                    text = "$remainTimeSecond s"
                    this@SecondAuthVerifyActivity.handler.sendEmptyMessageDelayed(1, TimeUnit.SECONDS.toMillis(1))
                }
            }
        }
    }

    /**
     * Countdown seconds, from 60 down to 0 while running, and -1 when idle; the send handler and
     * handleMessage both read and write it.
     */
    private var remainTimeSecond = -1

    /**
     * Overwritten by the switchWay call at the end of initView before any submit can happen.
     */
    private var currentShowWayIsGoogle = true
    private lateinit var loginResult: LoginResult

    /****************************一些判断UI的操作** ***********************************/
    /*** 根据登录结果，判断显示哪一个验证,boolean用于判断当前显示的是否是Google  */
    private fun switchWay(loginResult: LoginResult, isGoogle: Boolean) {
        // Must be set first, because the submit handler uses it to choose the method string.
        this.currentShowWayIsGoogle = isGoogle
        // Paste is offered only for Google codes, and the send button only for SMS.
        findViewById<TextView>(R.id.tvPaste).visibility = if (isGoogle) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.sendButton).visibility = if (!isGoogle) View.VISIBLE else View.GONE
        findViewById<PinFangTextView>(R.id.tvGoogleVerify).setTextColor(ContextCompat.getColor(this, if (isGoogle) R.color.white_color_main else R.color.white_color_assist_11))
        findViewById<PinFangTextView>(R.id.tvPhoneVerify).setTextColor(ContextCompat.getColor(this, if (isGoogle) R.color.white_color_assist_11 else R.color.white_color_main))
        // The active tab is drawn at 21sp and the inactive one at 16sp.
        findViewById<PinFangTextView>(R.id.tvGoogleVerify).textSize = if (isGoogle) 21F else 16F
        findViewById<PinFangTextView>(R.id.tvPhoneVerify).textSize = if (isGoogle) 16F else 21F
        // Clearing the field drops a code typed for the other method, and through the text watcher
        // it also disables submit.
        findViewById<NumberEditText>(R.id.codeEt).setText("")
        if (isGoogle) {
            findViewById<NumberTextView>(R.id.tvSendHint).visibility = View.GONE
        } else {
            // The mobile number is passed through blurPhone before it is displayed.
            val secretPhone = SaftyUtils.blurPhone(loginResult.mobileNumber)
            val sendTo = getString(R.string.send_hint_phone)
            //获取文字
            val spanString = SpannableString(MessageFormat.format("{0} {1}", sendTo, secretPhone))
            // The green span starts at sendTo.length, so it covers the separating space and the
            // phone number. For a 7-character prefix, indices 7 to the end are coloured.
            spanString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.green_color)), sendTo.length, spanString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            findViewById<NumberTextView>(R.id.tvSendHint).text = spanString
            findViewById<NumberTextView>(R.id.tvSendHint).visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * The same key is used to put the extra in start and to read it in initView.
         */
        const val KEY_LOGIN_RESULT = "KEY_LOGIN_RESULT"

        /**
         * Launches with a request code so the calling activity can receive the RESULT_OK set after
         * a successful verification.
         */
        fun start(context: Context, loginResult: LoginResult, requestCode: Int) {
            Router.newIntent(context)
                .to(SecondAuthVerifyActivity::class.java)
                .putParcelable(KEY_LOGIN_RESULT, loginResult)
                .requestCode(requestCode)
                .launch()
        }
    }
}
