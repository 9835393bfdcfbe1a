/*
 * Runs the screen for changing the login password. At setup it reads the logged-in user's info:
 * the email-code section appears only when the user has an email, and the SMS-code section only
 * when SMS auth is active. Each section's send button requests a code and starts its countdown.
 * The new and confirm password fields have watchers that share two emptiness flags, which decide
 * whether the submit button is enabled. Submit checks the fields in a fixed order, then calls
 * modifyLoginPassword and disables the button until the request fails.
 */
package com.gx.trade.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView

import com.aries.ui.view.radius.RadiusTextView
import com.pelnodor.languagelib.MultiLanguageUtil
import com.gx.core.model.base.BaseResponse
import com.gx.core.support.base.activity.BaseFragmentActivity
import com.gx.core.ui.widget.font.NumberEditText
import com.gx.core.utils.ActivityCompatUtil
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.LoginManager
import com.gx.core.utils.MoblieNoValidateUtil
import com.gx.core.utils.ResUtil
import com.gx.core.utils.RetrofitFactory
import com.gx.core.utils.RxUtils
import com.gx.core.utils.SimpleTextWatcher
import com.gx.core.utils.ToastUtils
import com.gx.trade.GXApplication
import com.gx.trade.R
import com.gx.trade.app.api.UserService
import com.gx.trade.app.event.checkIsNull
import com.gx.trade.app.event.textTrim
import com.jakewharton.rxbinding2.view.RxView
import com.bralevo.verifybutton.VerifyCodeButton

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.util.concurrent.TimeUnit

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * 修改登陆密码
 */
class UpdateLoginPasswordActivity : BaseFragmentActivity() {
    /**
     * Each key is passed both to setKeyAndInitState and to recordLastGetVerifiCodeTime on the same
     * button, so the two calls must use the same string for the button's state to be restored by
     * that key. The ${4} template yields the literal text "KEY_SEND_MAIL-4".
     */
    internal val KEY_SEND_MAIL = "KEY_SEND_MAIL-${4}"
    internal val KEY_SEND_PHONE = "KEY_SEND_PHONE-${4}"

    /**
     * Both flags start true, so a watcher firing on one field cannot enable submit until the other
     * field has text too. For example, typing "a" into the new password sets passwordIsEmpty to
     * false, but passwordRepeatIsEmpty is still true, so submit stays disabled.
     */
    private var passwordIsEmpty = true
    private var passwordRepeatIsEmpty = true

    override fun getResLayoutId() = R.layout.activity_update_login_password
    override fun initHeadTitle() = getString(R.string.modify_login_password)
    /**
     * The newBase context first goes through MultiLanguageUtil, and ViewPump then wraps that
     * result before it reaches the superclass.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(MultiLanguageUtil.attachBaseContext(newBase)))
    }

    override fun initView(v: View) {
        super.initView(v)
        // Fetched once here and captured by every click lambda below, so all requests from this
        // screen go through this one service instance.
        val userService = RetrofitFactory.getRetrofit(UserService::class.java)
        setLeftShow(DrawableUtil.getResId(R.drawable.ic_back))

        //邮箱验证码
        if (!TextUtils.isEmpty(LoginManager.getInstance().userInfoResp.email)) {
            findViewById<View>(R.id.layoutMail).visibility = View.VISIBLE
            findViewById<VerifyCodeButton>(R.id.sendMailButton).setKeyAndInitState(KEY_SEND_MAIL)
            // throttleFirst passes the first click and drops any click in the next 3 seconds. The
            // countdown is recorded only in onNext, so a failed send does not start the timer and
            // the user can retry.
            RxView.clicks(findViewById<VerifyCodeButton>(R.id.sendMailButton)).throttleFirst(3, TimeUnit.SECONDS).subscribe {
                RxUtils.transform(userService.sendEmailCode(), this@UpdateLoginPasswordActivity)
                        .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any?>>(GXApplication.getRxErrorHandler()) {
                            override fun onNext(t: BaseResponse<Any?>) {
                                findViewById<VerifyCodeButton>(R.id.sendMailButton).setBackgroundColor(ResUtil.getColor(R.color.black))
                                findViewById<VerifyCodeButton>(R.id.sendMailButton).recordLastGetVerifiCodeTime(KEY_SEND_MAIL)
                                ToastUtils.show(getString(R.string.success))
                            }
                        })
            }
        }

        // Tied to isSmsAuthActive. Submit uses the same flag to require the phone code.
        if (LoginManager.getInstance().userInfoResp.isSmsAuthActive) {
            findViewById<View>(R.id.layoutPhone).visibility = View.VISIBLE
            findViewById<VerifyCodeButton>(R.id.sendPhoneCodeButton).setKeyAndInitState(KEY_SEND_PHONE)
            // The same throttle and record-on-success pattern as the mail button, but keyed by
            // KEY_SEND_PHONE and calling sendSms4ModifyLoginPass.
            RxView.clicks(findViewById<VerifyCodeButton>(R.id.sendPhoneCodeButton)).throttleFirst(3, TimeUnit.SECONDS).subscribe {
                RxUtils.transform(userService.sendSms4ModifyLoginPass(), this@UpdateLoginPasswordActivity)
                        .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any?>>(GXApplication.getRxErrorHandler()) {
                            override fun onNext(t: BaseResponse<Any?>) {
                                findViewById<VerifyCodeButton>(R.id.sendPhoneCodeButton).setBackgroundColor(ResUtil.getColor(R.color.black))
                                findViewById<VerifyCodeButton>(R.id.sendPhoneCodeButton).recordLastGetVerifiCodeTime(KEY_SEND_PHONE)
                                ToastUtils.show(getString(R.string.success))
                            }
                        })
            }
        }

        // Only clears the old-password field. The watchers are on the new and confirm fields, so
        // this does not change the submit button's state.
        findViewById<ImageView>(R.id.icon_delete).setOnClickListener { findViewById<NumberEditText>(R.id.oldPassword).setText("") }

        // Only the HideReturnsTransformationMethod singleton counts as "shown". Any other
        // transformation, including the initial one, takes the else branch and reveals the text,
        // so the first tap always shows the password.
        findViewById<ImageView>(R.id.showIv).setOnClickListener {
            if(findViewById<NumberEditText>(R.id.oldPassword).transformationMethod== HideReturnsTransformationMethod.getInstance())
            {
                findViewById<ImageView>(R.id.showIv).setImageResource(R.drawable.icon_pwd_hide)
                findViewById<NumberEditText>(R.id.oldPassword).transformationMethod= PasswordTransformationMethod.getInstance()
            }else
            {
                findViewById<NumberEditText>(R.id.oldPassword).transformationMethod= HideReturnsTransformationMethod.getInstance()
                findViewById<ImageView>(R.id.showIv).setImageResource(R.drawable.icon_pwd_show)
            }
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the text. This relies on text being non-null because of the !! operator.
            findViewById<NumberEditText>(R.id.oldPassword).setSelection(findViewById<NumberEditText>(R.id.oldPassword).text!!.length)
        }
        // The same show/hide toggle, applied to the new-password field with its own icon.
        findViewById<ImageView>(R.id.showIv2).setOnClickListener {
            if(findViewById<NumberEditText>(R.id.newPassword).transformationMethod== HideReturnsTransformationMethod.getInstance())
            {
                findViewById<ImageView>(R.id.showIv2).setImageResource(R.drawable.icon_pwd_hide)
                findViewById<NumberEditText>(R.id.newPassword).transformationMethod= PasswordTransformationMethod.getInstance()
            }else
            {
                findViewById<NumberEditText>(R.id.newPassword).transformationMethod= HideReturnsTransformationMethod.getInstance()
                findViewById<ImageView>(R.id.showIv2).setImageResource(R.drawable.icon_pwd_show)
            }
            findViewById<NumberEditText>(R.id.newPassword).setSelection(findViewById<NumberEditText>(R.id.newPassword).text!!.length)
        }
        // The same show/hide toggle, applied to the confirm-password field.
        findViewById<ImageView>(R.id.showIv3).setOnClickListener {
            if(findViewById<NumberEditText>(R.id.confirmPassword).transformationMethod== HideReturnsTransformationMethod.getInstance())
            {
                findViewById<ImageView>(R.id.showIv3).setImageResource(R.drawable.icon_pwd_hide)
                findViewById<NumberEditText>(R.id.confirmPassword).transformationMethod= PasswordTransformationMethod.getInstance()
            }else
            {
                findViewById<NumberEditText>(R.id.confirmPassword).transformationMethod= HideReturnsTransformationMethod.getInstance()
                findViewById<ImageView>(R.id.showIv3).setImageResource(R.drawable.icon_pwd_show)
            }
            findViewById<NumberEditText>(R.id.confirmPassword).setSelection(findViewById<NumberEditText>(R.id.confirmPassword).text!!.length)
        }

        //监听输入事件,判断提交按钮是否可点击
        findViewById<NumberEditText>(R.id.newPassword).addTextChangedListener(object : SimpleTextWatcher(javaClass.simpleName) {
            // Updates this field's flag and then recomputes enabled from both flags. Because of
            // this, a watcher on either field can enable or disable submit based on the other
            // field's last known state.
            override fun afterTextChanged(s: Editable) {
                passwordIsEmpty = s.isEmpty()
                findViewById<RadiusTextView>(R.id.submitButton).isEnabled = !passwordIsEmpty && !passwordRepeatIsEmpty

                // A mismatch error is set on the confirm field only while that field is non-empty.
                // The confirm side uses textTrim(), while s is compared as raw text. Editing the
                // new password can therefore add or clear the error shown under the confirm field.
                if (!TextUtils.equals(findViewById<NumberEditText>(R.id.confirmPassword).textTrim(), s.toString()) && !passwordRepeatIsEmpty) {
                    findViewById<NumberEditText>(R.id.confirmPassword).error = getString(R.string.password_not_equals)
                } else {
                    findViewById<NumberEditText>(R.id.confirmPassword).error = null
                }
                // This is the same formatPassword check that submit applies. Here it only sets an
                // inline error and does not affect whether the button is enabled.
                if (!MoblieNoValidateUtil.formatPassword(s.toString())) {
                    findViewById<NumberEditText>(R.id.newPassword).error = getString(R.string.please_input_password)
                } else {
                    findViewById<NumberEditText>(R.id.newPassword).error = null
                }
            }
        })
        findViewById<NumberEditText>(R.id.confirmPassword).addTextChangedListener(object : SimpleTextWatcher(javaClass.simpleName) {
            override fun afterTextChanged(s: Editable) {
                // Mirrors the new-password watcher. It sets the second flag and recomputes submit
                // from both flags.
                passwordRepeatIsEmpty = s.isEmpty()
                findViewById<RadiusTextView>(R.id.submitButton).isEnabled = !passwordIsEmpty && !passwordRepeatIsEmpty

                // passwordRepeatIsEmpty was just set from s, so clearing the confirm field always
                // clears its error.
                if (!TextUtils.equals(findViewById<NumberEditText>(R.id.newPassword).textTrim(), s.toString()) && !passwordRepeatIsEmpty) {
                    findViewById<NumberEditText>(R.id.confirmPassword).error = getString(R.string.password_not_equals)
                } else {
                    findViewById<NumberEditText>(R.id.confirmPassword).error = null
                }
            }
        })

        findViewById<RadiusTextView>(R.id.submitButton).setOnClickListener {
            // The checks run in order: old password present, new password format, confirm present,
            // confirm equals new, email code (if email is shown), phone code (if SMS is shown).
            // The first failure shows one toast and returns, so each tap reports at most one
            // problem.
            if (findViewById<NumberEditText>(R.id.oldPassword).checkIsNull()) {
                ToastUtils.show(getString(R.string.please_input_password_login))
                return@setOnClickListener
            }
            if (!MoblieNoValidateUtil.formatPassword(findViewById<NumberEditText>(R.id.newPassword).textTrim())) {
                ToastUtils.show(getString(R.string.please_input_password))
                return@setOnClickListener
            }
            if (findViewById<NumberEditText>(R.id.confirmPassword).checkIsNull()) {
                ToastUtils.show(getString(R.string.please_input_sure_password))
                return@setOnClickListener
            }

            // This check compares textTrim() of both fields, unlike the watchers, which compare
            // against the raw new-password text.
            if (findViewById<NumberEditText>(R.id.confirmPassword).textTrim() != findViewById<NumberEditText>(R.id.newPassword).textTrim()) {
                ToastUtils.show(getString(R.string.password_not_equals))
                return@setOnClickListener
            }

            if (!TextUtils.isEmpty(LoginManager.getInstance().userInfoResp.email)) {
                if (findViewById<NumberEditText>(R.id.emailCode).checkIsNull()) {
                    ToastUtils.show(getString(R.string.please_input_email_code))
                    return@setOnClickListener
                }
            }

            if (LoginManager.getInstance().userInfoResp.isSmsAuthActive) {
                if (findViewById<NumberEditText>(R.id.phoneCode).checkIsNull()) {
                    ToastUtils.show(getString(R.string.please_input_phone_code))
                    return@setOnClickListener
                }
            }
            // Disabled before the request so a second tap cannot send another change. It is
            // re-enabled only in onError, so after a success the button stays disabled.
            it.isEnabled = false
            // emailCode and phoneCode are always read and sent, even when their sections are
            // hidden. In that case whatever text the fields hold is what gets sent.
            RxUtils.transform(userService.modifyLoginPassword(findViewById<NumberEditText>(R.id.oldPassword).textTrim(),
                    findViewById<NumberEditText>(R.id.newPassword).textTrim(),
                    findViewById<NumberEditText>(R.id.emailCode).textTrim(),
                    findViewById<NumberEditText>(R.id.phoneCode).textTrim()
            ), this@UpdateLoginPasswordActivity)
                    .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any?>>(GXApplication.getRxErrorHandler()) {
                        override fun onNext(t: BaseResponse<Any?>) {
                            ToastUtils.show(getString(R.string.success))
                            // Reports RESULT_OK to the caller through ActivityCompatUtil. Nothing
                            // shown here re-enables submit or clears the fields after this.
                            ActivityCompatUtil.setResult(activity(), Activity.RESULT_OK)
                        }

                        override fun onError(e: Throwable) {
                            // Calls super first so the shared RxErrorHandler handles the error
                            // before the captured button view is re-enabled for another attempt.
                            super.onError(e)
                            it.isEnabled = true
                        }
                    })
        }
    }
}
