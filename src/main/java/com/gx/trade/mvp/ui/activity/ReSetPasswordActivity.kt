/*
 * Lets the user choose a new password, using a reset token taken from the launching intent. Two
 * text watchers keep passwordIsEmpty and passwordRepeatIsEmpty in step with the two fields, enable
 * the submit button only when both hold text, and show mismatch or format errors inline. The
 * submit click checks the fields again, disables itself, sends the trimmed password and the token
 * through UserService, and enables itself again only on error. On success a hint dialog reports
 * the change, and its confirm button sets RESULT_OK, while the back key sets RESULT_CANCELED.
 */
package com.gx.trade.mvp.ui.activity

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.aries.ui.view.radius.RadiusTextView
import com.gx.core.support.base.activity.BaseFragmentActivity
import com.gx.core.utils.ActivityCompatUtil
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.MoblieNoValidateUtil
import com.gx.core.utils.RetrofitFactory
import com.gx.core.utils.RxUtils
import com.gx.core.utils.SimpleTextWatcher
import com.gx.core.utils.ToastUtils
import com.gx.trade.GXApplication
import com.gx.trade.R
import com.gx.trade.app.api.UserService
import com.gx.trade.mvp.ui.dialog.CommonHintDialog
import com.gx.trade.mvp.ui.widget.InputTextView
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class ReSetPasswordActivity : BaseFragmentActivity() {

    /**
     * Both flags start true, so the submit button stays disabled until each watcher has seen
     * non-empty text; both watchers read both flags.
     */
    private var passwordIsEmpty = true
    private var passwordRepeatIsEmpty = true
    override fun getResLayoutId(): Int {
        return R.layout.activity_reset_password
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        setLeftShow(DrawableUtil.getResId(R.drawable.ic_back))
        // The cast to a nullable String means a missing argument gives a null token, which is
        // passed to the request as is.
        val resetToken = ActivityCompatUtil.getArgument(activity().intent) as String?

        findViewById<InputTextView>(R.id.passwordEt).addTextChangedListener(object : SimpleTextWatcher(javaClass.simpleName) {
            override fun afterTextChanged(s: Editable) {
                passwordIsEmpty = s.isEmpty()
                // Enabled only when both flags are false; for example, "abc" typed here while the
                // repeat field is still empty leaves the button disabled.
                findViewById<RadiusTextView>(R.id.submitButton).isEnabled = !passwordIsEmpty && !passwordRepeatIsEmpty
                // The mismatch error goes on the repeat field only once that field has text, so
                // typing in the first field alone never marks an empty repeat field.
                if (!TextUtils.equals(findViewById<InputTextView>(R.id.passwordRepeatEt).textTrim(),
                                s.toString()) && !passwordRepeatIsEmpty) {
                    findViewById<InputTextView>(R.id.passwordRepeatEt).error = getString(R.string.password_not_equals)
                } else {
                    findViewById<InputTextView>(R.id.passwordRepeatEt).error = null
                }

                // The format check runs on every edit, so the error updates as the user types
                // rather than only on submit.
                if (!MoblieNoValidateUtil.formatPassword(s.toString())) {
                    findViewById<InputTextView>(R.id.passwordEt).error = getString(R.string.please_input_password)
                } else {
                    findViewById<InputTextView>(R.id.passwordEt).error = null
                }
            }
        })
        findViewById<InputTextView>(R.id.passwordRepeatEt).addTextChangedListener(object : SimpleTextWatcher(javaClass.simpleName) {
            override fun afterTextChanged(s: Editable) {
                // This watcher sets only the repeat flag; the first field's watcher owns the other
                // flag, and each recomputes the button state from both.
                passwordRepeatIsEmpty = s.isEmpty()
                findViewById<RadiusTextView>(R.id.submitButton).isEnabled = !passwordIsEmpty && !passwordRepeatIsEmpty
                if (!TextUtils.equals(findViewById<InputTextView>(R.id.passwordEt).textTrim(),
                                s.toString()) && !passwordRepeatIsEmpty) {
                    findViewById<InputTextView>(R.id.passwordRepeatEt).error = getString(R.string.password_not_equals)
                } else {
                    findViewById<InputTextView>(R.id.passwordRepeatEt).error = null
                }
            }
        })
        // The button state tracks only emptiness, so the click repeats the content checks before
        // any request is made.
        findViewById<RadiusTextView>(R.id.submitButton).setOnClickListener {
            if (findViewById<InputTextView>(R.id.passwordEt).checkIsNull()) {
                ToastUtils.show(getString(R.string.please_input_account))
                return@setOnClickListener
            }
            if (!MoblieNoValidateUtil.formatPassword(findViewById<InputTextView>(R.id.passwordRepeatEt).textTrim())) {
                ToastUtils.show(getString(R.string.please_input_password))
                return@setOnClickListener
            }
            if (!TextUtils.equals(findViewById<InputTextView>(R.id.passwordEt).textTrim(),
                            findViewById<InputTextView>(R.id.passwordRepeatEt).textTrim())) {
                ToastUtils.show(getString(R.string.password_not_equals))
                return@setOnClickListener
            }

            // The button is disabled while the request is in flight to block duplicate
            // submissions; only onError turns it back on, so after success it stays disabled.
            it.isEnabled = false
            RxUtils.transform(RetrofitFactory.getRetrofit(UserService::class.java)
                    .saveResetPassword(findViewById<InputTextView>(R.id.passwordEt).textTrim(), resetToken),
                    this)
                    .subscribe(object : ErrorHandleSubscriber<Any>(GXApplication.getRxErrorHandler()) {
                        override fun onError(t: Throwable) {
                            // The super call comes first so the shared error handler from
                            // GXApplication handles the failure before the button is re-enabled.
                            super.onError(t)
                            it.isEnabled = true
                        }

                        override fun onNext(any: Any) {
                            // The result is set only when the user confirms the dialog, not when
                            // the response arrives.
                            CommonHintDialog.newInstance(CommonHintDialog.TYPE_FORGET_PWD_SUCC, getString(R.string.change_pwd_after), getString(R.string.change_pwd_success), false)
                                    .setOnEnsureClickedListener(object : CommonHintDialog.OnEnsureClickedListener {
                                        override fun onEnsureClickedListener() {
                                            ActivityCompatUtil.setResult(this@ReSetPasswordActivity, Activity.RESULT_OK)
                                        }
                                    })
                                    .show(supportFragmentManager, javaClass.simpleName)
                        }
                    })

        }
    }

    /**
     * The back key is consumed by returning true, so the default back handling is skipped and
     * RESULT_CANCELED is set instead; other keys go to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                ActivityCompatUtil.setResult(activity(), Activity.RESULT_CANCELED)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}
