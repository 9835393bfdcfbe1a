/*
 * Screen where a logged-in user sets an asset password, confirmed by email and/or SMS verification
 * codes. All wiring happens in initView: each code-sender row is shown only when the user has that
 * channel, the two password fields get clear and show/hide controls, and text watchers update two
 * emptiness flags that enable the submit button and show inline errors. Submit re-checks every
 * field in a fixed order, then posts the password and both codes as one JSON request through the
 * same UserService instance used by the code senders. On success it posts an EventBus event and
 * hands Activity.RESULT_OK to ActivityCompatUtil.setResult.
 */
package com.gx.trade.mvp.ui.activity

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import com.gx.core.support.base.activity.BaseFragmentActivity
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.GlobalUtils
import com.gx.core.utils.ActivityCompatUtil
import com.gx.core.utils.KeyboardUtil
import com.gx.core.utils.LoginManager
import com.gx.core.utils.MoblieNoValidateUtil
import com.gx.core.utils.RetrofitFactory
import com.gx.core.utils.ResUtil
import com.gx.core.utils.RxUtils
import com.gx.core.utils.SimpleTextWatcher
import com.gx.core.utils.ToastUtils
import com.gx.core.model.base.BaseResponse
import com.gx.trade.GXApplication
import com.gx.trade.R
import com.gx.trade.app.api.UserService
import com.gx.trade.app.event.checkIsNull
import com.gx.trade.app.event.textTrim
import com.jakewharton.rxbinding2.view.RxView

import kotlinx.android.synthetic.main.activity_bind_asset_password.*

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import org.simple.eventbus.EventBus

import java.util.concurrent.TimeUnit

class BindAssetPasswordActivity : BaseFragmentActivity() {

  /**
   * The same key is given to setKeyAndInitState and to recordLastGetVerifiCodeTime, which ties
   * each button's state to its own last recorded send time.
   */
  private val KEY_SEND_MAIL = "KEY_SEND_MAIL-1"
  private val KEY_SEND_PHONE = "KEY_SEND_PHONE-1"
  /**
   * Both flags start true, so typing "a" into only one field sets one flag false while the other
   * stays true, and the submit button stays disabled until both fields have text.
   */
  private var passwordIsEmpty = true
  private var passwordRepeatIsEmpty = true

  override fun getResLayoutId(): Int = R.layout.activity_bind_asset_password

  override fun initView(v: View) {
    super.initView(v)
    // This one service instance is captured by both code-sender handlers and by the submit
    // handler.
    val service = RetrofitFactory.getRetrofit(UserService::class.java)
    setLeftShow(DrawableUtil.getResId(R.drawable.icon_back_white))
    // The mail button is keyed even when the email row stays hidden, whereas the phone button is
    // keyed only inside its own branch.
    sendMailButton.setKeyAndInitState(KEY_SEND_MAIL)
    val userInfo = LoginManager.getInstance().userInfoResp
    // The email row appears only for a non-empty email, and the same condition at submit decides
    // whether emailCode is required.
    if (!TextUtils.isEmpty(userInfo.email)) {
      layoutMail.visibility = View.VISIBLE
      // throttleFirst lets only the first click in each 3-second window start a request.
      RxView.clicks(sendMailButton).throttleFirst(3, TimeUnit.SECONDS)
        .subscribe {
          RxUtils.transform(service.sendEmailCode(), this)
            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(GXApplication.getRxErrorHandler()) {
              override fun onNext(data: BaseResponse<Any>) {
                // These steps run only on a successful response; failures go to the shared Rx
                // error handler and record no send time.
                sendMailButton.setBackgroundColor(ResUtil.getColor(R.color.black))
                sendMailButton.recordLastGetVerifiCodeTime(KEY_SEND_MAIL)
                ToastUtils.show(getString(R.string.success))
              }
            })
        }
    }
    if (LoginManager.getInstance().userInfoResp.isSmsAuthActive()) {
      layoutPhone.visibility = View.VISIBLE
      sendPhoneCodeButton.setKeyAndInitState(KEY_SEND_PHONE)
      RxView.clicks(sendPhoneCodeButton).throttleFirst(3, TimeUnit.SECONDS)
          .subscribe {
            RxUtils.transform(service.sendSmsVerificationCode(), this)
                .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(GXApplication.getRxErrorHandler()) {
                  override fun onNext(data: BaseResponse<Any>) {
                    sendPhoneCodeButton.setBackgroundColor(ResUtil.getColor(R.color.black))
                    sendPhoneCodeButton.recordLastGetVerifiCodeTime(KEY_SEND_PHONE)
                    ToastUtils.show(getString(R.string.success))
                  }
                })
          }
    }
    icon_delete.setOnClickListener { newPassword.setText("") }
    showIv.setOnClickListener {
      // If the text is currently visible (HideReturns singleton), it is masked and the hide icon
      // shown; otherwise it is revealed and the show icon shown.
      if (newPassword!!.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
        showIv.setImageResource(R.drawable.icon_pwd_hide)
        newPassword!!.transformationMethod = PasswordTransformationMethod.getInstance()
      } else {
        newPassword!!.transformationMethod = HideReturnsTransformationMethod.getInstance()
        showIv.setImageResource(R.drawable.icon_pwd_show)
      }
      // Moves the cursor back to the end of the text after the display switch.
      newPassword!!.setSelection(newPassword!!.text!!.length)
    }

    icon_delete2.setOnClickListener { confirmPassword.setText("") }
    showIv2.setOnClickListener {
      if (confirmPassword!!.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
        showIv2.setImageResource(R.drawable.icon_pwd_hide)
        confirmPassword!!.transformationMethod = PasswordTransformationMethod.getInstance()
      } else {
        confirmPassword!!.transformationMethod = HideReturnsTransformationMethod.getInstance()
        showIv2.setImageResource(R.drawable.icon_pwd_show)
      }
      confirmPassword!!.setSelection(confirmPassword!!.text!!.length)
    }

    newPassword.addTextChangedListener(object : SimpleTextWatcher() {

      override fun afterTextChanged(s: Editable) {
        // Uses the raw, untrimmed length, so a field holding only spaces counts as filled for
        // enabling submit.
        passwordIsEmpty = s.isEmpty()
        submitButton.isEnabled = !(passwordIsEmpty || passwordRepeatIsEmpty)
        // Compares trimmed confirm text with untrimmed new text, and only flags once confirm has
        // text; e.g. new "abc", confirm "ab" puts the error on confirmPassword.
        if (!TextUtils.equals(confirmPassword.textTrim(), s.toString()) && !passwordRepeatIsEmpty) {
          confirmPassword.error = getString(R.string.password_not_equals)
        } else {
          confirmPassword.error = null
        }
        // Format failures are shown on newPassword itself, independent of the match check above.
        if (!MoblieNoValidateUtil.formatAssetPassword(s.toString())) {
          newPassword.error = getString(R.string.please_input_password_asset)
        } else {
          newPassword.error = null
        }
      }
    })
    confirmPassword.addTextChangedListener(object : SimpleTextWatcher() {
      override fun afterTextChanged(s: Editable) {
        passwordRepeatIsEmpty = s.isEmpty()
        submitButton.isEnabled = !(passwordIsEmpty || passwordRepeatIsEmpty)

        // The mirror check here trims newPassword and leaves the confirm text raw, the opposite of
        // the other watcher.
        if (!TextUtils.equals(newPassword.textTrim(), s.toString()) && !passwordRepeatIsEmpty) {
          confirmPassword.error = getString(R.string.password_not_equals)
        } else {
          confirmPassword.error = null
        }
      }
    })

    // Checks run in order (new empty, format, confirm empty, mismatch, email code, phone code) and
    // the first failure shows a toast and stops.
    submitButton.setOnClickListener {
      if (newPassword.checkIsNull()) {
        ToastUtils.show(getString(R.string.please_input_password_login))
        return@setOnClickListener
      }
      if (!MoblieNoValidateUtil.formatAssetPassword(newPassword.textTrim())) {
        ToastUtils.show(getString(R.string.please_input_password_asset))
        return@setOnClickListener
      }
      if (confirmPassword.checkIsNull()) {
        ToastUtils.show(getString(R.string.please_input_sure_password))
        return@setOnClickListener
      }
      if (confirmPassword.textTrim() != newPassword.textTrim()) {
        ToastUtils.show(getString(R.string.password_not_equals))
        return@setOnClickListener
      }

      if (!TextUtils.isEmpty(LoginManager.getInstance().userInfoResp.email)) {
        if (emailCode.checkIsNull()) {
          ToastUtils.show(getString(R.string.please_input_email_code))
          return@setOnClickListener
        }
      }
      if (LoginManager.getInstance().userInfoResp.isSmsAuthActive()) {
        if (phoneCode.checkIsNull()) {
          ToastUtils.show(getString(R.string.please_input_phone_code))
          return@setOnClickListener
        }
      }
      // Disabling blocks repeat submits while the request runs; only onError re-enables it, so it
      // stays disabled after success.
      it.isEnabled = false
      val submit = HashMap<String, String>()
      submit["assetPassword"] = newPassword.textTrim()
      // Both codes are always sent, as empty text when that channel is not required.
      submit["smsVerifyCode"] = phoneCode.textTrim()
      submit["emailVerifyCode"] = emailCode.textTrim()
      RxUtils.transform(service.modifyAssetsPassword(GlobalUtils.generateJsonStr(submit)), this)
        .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(GXApplication.getRxErrorHandler()) {
          override fun onNext(data: BaseResponse<Any>) {
            ToastUtils.show(getString(R.string.success))
            // Posts the string "NULL_EVENT" under the tag "GOTO_USER_INFO" on the default
            // EventBus.
            EventBus.getDefault().post("NULL_EVENT", "GOTO_USER_INFO")
            KeyboardUtil.hideKeyboard(activity())
            ActivityCompatUtil.setResult(activity(), Activity.RESULT_OK)
          }

          override fun onError(t: Throwable) {
            super.onError(t)
            it.isEnabled = true
          }
        })
    }
  }

  /**
   * Screen title comes from the asset-password setting string.
   */
  override fun initHeadTitle(): String = getString(R.string.setting_tct_asset_password)
}
