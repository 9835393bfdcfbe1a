/*
 * Runs the sign-up screen, with one tab for email and one for phone. Every edit, tab switch or
 * agreement toggle reruns validateForm, which is the only place that sets the submit button's
 * enabled state. The send button first opens the "module_verify" component; that component's
 * result is attached to a code request made through UserService. Submit posts the form to a
 * register path chosen by registType. On success it stores the account list, the login result and
 * the token, then either returns RESULT_OK to the caller or opens MainActivity. registType,
 * countryCode and isAggreUserXieyi are the state shared by all of these steps.
 */
package com.gx.trade.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.view.View
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.flyco.tablayout.listener.CustomTabEntity
import com.gx.core.model.VerifyBean
import com.gx.core.model.base.BaseResponse
import com.gx.core.model.common.TabEntity
import com.gx.core.support.base.activity.BaseFragmentActivity
import com.gx.core.utils.ActivityCompatUtil
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.Kits
import com.gx.core.utils.LoginManager
import com.gx.core.utils.LoginResult
import com.gx.core.utils.MoblieNoValidateUtil
import com.gx.core.utils.PointInputFilter
import com.gx.core.utils.ResUtil
import com.gx.core.utils.RetrofitFactory
import com.gx.core.utils.RxUtils
import com.gx.core.utils.SimpleOnTabSelectListener
import com.gx.core.utils.SimpleTextWatcher
import com.gx.core.utils.SoftKeyBoardListener
import com.gx.core.utils.ToastUtils
import com.gx.core.utils.log.LogManage
import com.gx.router.Router
import com.gx.trade.GXApplication
import com.gx.trade.R
import com.gx.trade.app.api.UserService
import com.gx.trade.app.event.textTrim
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import com.bralevo.mmkv.SharedPref
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_register.*
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import org.simple.eventbus.EventBus
import java.text.MessageFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

class RegisterActivity : BaseFragmentActivity() {

    /**
     * Created once for each activity instance and used for both the code request in customVerity
     * and the call in doRegister.
     */
    private val portalService = RetrofitFactory.getRetrofit(UserService::class.java)

    override fun getResLayoutId(): Int = R.layout.activity_register

    /**
     * Ignores the views passed in and always returns these four fields; accountEt is not among
     * them.
     */
    override fun hideSoftByEditViewIds(vararg views: View): Array<View> {
        return arrayOf(invitedCodeEt, verifyCodeEt, passwordEt, phone_number)
    }

    /**
     * Key under which sendButton records and restores its send state. It is recorded after each
     * successful code request and removed once registration succeeds.
     */
    private val KEY_SEND_CODE = "KEY_SEND_CODE-3"

    override fun initView(v: View) {
        super.initView(v)
        setLeftShow(DrawableUtil.getResId(R.drawable.close))
        // KEY_FROM_LOGIN defaults to true when the extra is absent, so in that case the screen
        // just closes without starting LoginActivity.
        loginTv.setOnClickListener {
            //登录入口跳转过来则直接销毁，其它入口则切换到登录页面
            if (!intent.getBooleanExtra(KEY_FROM_LOGIN, true)) {
                ActivityCompatUtil.startActivity(activity(), LoginActivity::class.java)
            }
            finish()
        }
        //邮箱
        accountEt.addTextChangedListener(object : SimpleTextWatcher(javaClass.simpleName) {
            override fun afterTextChanged(s: Editable) {
                validateForm()
            }
        })
        passwordEt.addTextChangedListener(object : SimpleTextWatcher(javaClass.simpleName) {
            override fun afterTextChanged(s: Editable) {
                validateForm()
            }
        })
        verifyCodeEt.addTextChangedListener(object : SimpleTextWatcher(javaClass.simpleName) {
            override fun afterTextChanged(s: Editable) {
                validateForm()
            }
        })
        // The interval divider is shared with phone_number's focus listener further down, so
        // whichever field gains focus turns it blue.
        invitedCodeEt.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                interval.setBackgroundColor(ResUtil.getColor(R.color.blue_color))
                // post defers the scroll until after the pending layout pass. The 600 px offset is
                // undone by the keyboard-hide listener, which scrolls back to 0.
                scrollView.post(object : Runnable {
                    override fun run() {
                        val offset = 600
                        scrollView.smoothScrollTo(0, offset)
                    }
                })
            } else {
                interval.setBackgroundColor(ResUtil.getColor(R.color.divide_color3))
            }
        }
        //手机号码
        phone_number.addTextChangedListener(object : SimpleTextWatcher(javaClass.simpleName) {
            override fun afterTextChanged(s: Editable) {
                validateForm()
            }
        })
        //邀请码
        invitedCodeEt.addTextChangedListener(object : SimpleTextWatcher(javaClass.simpleName) {
            override fun afterTextChanged(s: Editable) {
                if (Kits.Empty.check(s)) {
                    invitedCodeEt.setError(null)
                } else {
                    validateForm()
                }
            }
        })

        verifyCodeEt.setInputViewNormal()
        verifyCodeEt.setInputType(InputType.TYPE_CLASS_NUMBER)
        invitedCodeEt.setInputType(InputType.TYPE_CLASS_NUMBER)
        // Restores any saved send state for KEY_SEND_CODE when the screen opens.
        sendButton.setKeyAndInitState(KEY_SEND_CODE)

        // throttleFirst lets the first click through and drops every further click for the next 3
        // seconds, so rapid taps cannot start several verification flows.
        RxView.clicks(sendButton).throttleFirst(3, TimeUnit.SECONDS).subscribe(object : Consumer<Any> {
            override fun accept(o: Any) {
                customVerity()
            }
        })

        // Agreement is required for submit, so the form is revalidated after each toggle.
        agreeUsernameXieyiRb.setOnClickListener {
            isAggreUserXieyi = !isAggreUserXieyi
            agreeUsernameXieyiRb.setImageDrawable(getDrawable(if (isAggreUserXieyi) R.drawable.icon_sel_fang else R.drawable.icon_unsel_fang))

            validateForm()
        }

        // doRegister does not check the form again; it relies on validateForm having enabled
        // submitButton. Clicks within 1 second of a passed click are dropped.
        RxView.clicks(submitButton).throttleFirst(1, TimeUnit.SECONDS).subscribe { doRegister() }
        usernameXieyiTv.setOnClickListener {
            // Posts the protocol string under the "GOTO_WEBVIEW" tag; whatever subscribes to that
            // tag handles the opening.
            EventBus.getDefault().post(getString(R.string.user_protocal_str), "GOTO_WEBVIEW")
        }
        riskPromptsTv.setOnClickListener {
            EventBus.getDefault().post(getString(R.string.risk_prompt), "GOTO_WEBVIEW")
        }
        val tabEntitys = ArrayList<CustomTabEntity>()
        tabEntitys.add(TabEntity(getString(R.string.regist_mail)))
        tabEntitys.add(TabEntity(getString(R.string.regist_phone)))
        tabLayout.setTabData(tabEntitys)
        tabLayout.setOnTabSelectListener(object : SimpleOnTabSelectListener() {
            override fun onTabSelect(position: Int) {
                // Tab 0 maps to 103 (email) and any other position to 102 (phone). For example,
                // selecting position 1 hides accountEt, shows layoutPhone and switches the code
                // hint to the phone text.
                registType = if (position == 0) 103 else 102
                accountEt.visibility = if (registType == 103) View.VISIBLE else View.GONE
                layoutPhone.visibility = if (registType == 102) View.VISIBLE else View.GONE
                verifyCodeEt.editText.hint = getString(if (registType == 103) R.string.please_input_email_code else R.string.please_input_phone_code)
                validateForm()
            }
        })

        countrycodeText.setOnClickListener {
            // The chosen code comes back through onActivityResult.
            CountryCodeActivity.start(this@RegisterActivity)
        }


        invitedCodeEt.editText.filters = arrayOf<InputFilter>(PointInputFilter(8, 0))
        phone_number.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                interval.setBackgroundColor(ResUtil.getColor(R.color.blue_color))
            } else {
                interval.setBackgroundColor(ResUtil.getColor(R.color.divide_color3))
            }
        }

        // Only the hide event is handled; it scrolls back to the top.
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
            }

            //键盘隐藏
            override fun keyBoardHide(height: Int) {
                scrollView.post(object : Runnable {
                    override fun run() {
                        val offset = 0
                        scrollView.smoothScrollTo(0, offset)
                    }
                })
            }
        })
    }

    /**
     * Starts false, so submit stays disabled until the agreement icon is tapped.
     */
    private var isAggreUserXieyi = false
    /**
     * Kept as a string. "86" is the only value that turns on mainland mobile-number checking in
     * validateForm.
     */
    var countryCode = "86"

    /**
     * 103 means email registration and 102 means phone; this value selects both the fields that
     * are validated and the endpoints that are called.
     */
    var registType = 103
    /**
     * Each rule runs without returning early, so every filled field gets its error set or cleared
     * in one pass. Empty required fields disable submit without showing an error.
     */
    private fun validateForm() {
        var enable = true

        if (registType == 103) {
            if (accountEt.textTrim().isEmpty()) {
                enable = false
            } else if (!MoblieNoValidateUtil.isEmail(accountEt.textTrim())) {
                enable = false
                accountEt.setError(getString(R.string.account_valid))
            } else {
                accountEt.setError(null)
            }
        } else {
            if (phone_number.textTrim().isEmpty()) {
                enable = false
            } else if ("86" == countryCode) {
                if (!MoblieNoValidateUtil.isMobileNO(phone_number.textTrim())) {
                    enable = false
                    phone_number.setError(getString(R.string.account_valid))
                } else {
                    phone_number.setError(null)
                }
            } else {
                phone_number.setError(null)
            }
        }

        // Checks the raw text, not textTrim, so leading or trailing spaces count toward the
        // password format check.
        if (passwordEt.text!!.isEmpty()) {
            enable = false
        } else if (!MoblieNoValidateUtil.formatPassword(passwordEt.text)) {
            enable = false
            passwordEt.setError(getString(R.string.please_input_password))
        } else {
            passwordEt.setError(null)
        }

        if (verifyCodeEt.text!!.isEmpty()) {
            enable = false
        } else if (!MoblieNoValidateUtil.formatVerifyCode(verifyCodeEt.text)) {
            enable = false
            verifyCodeEt.setError(getString(R.string.email_verifycode_hint))
        } else {
            verifyCodeEt.setError(null)
        }


        // 邀请码为选填项，长度不对只提示错误，不禁用提交
        if (invitedCodeEt.text!!.isNotEmpty()) {
            // The exact length must be 8. For example, "1234567" shows the hint, but enable is
            // left unchanged.
            if (invitedCodeEt.editText.text.length != 8) {
                invitedCodeEt.setError(getString(R.string.email_invitedcode_hint))
            } else {
                invitedCodeEt.setError(null)
            }
        }

        if (!isAggreUserXieyi) {
            enable = false
        }

        // Also gives the single point where submit becomes enabled or disabled.
        submitButton.isEnabled = enable
    }

    /**
     * Email mode requires a valid address and phone mode only a non-blank number. The verification
     * component is then opened and its callback runs on the main thread. A result that is not a
     * success is ignored, with no toast and no request.
     */
    private fun customVerity() {
        if (registType == 103) {
            // Uses the untrimmed text here, while the request below sends accountEt.textTrim().
            if (!MoblieNoValidateUtil.isEmail(accountEt.text!!)) {
                ToastUtils.show(R.string.input_mail_pls)
                return
            }
        } else {
            if (Kits.Empty.check(phone_number.textTrim())) {
                ToastUtils.show(R.string.input_phone_number_pls)
                return
            }
        }
        CC.obtainBuilder("module_verify")
                .setActionName("ACTION_OPEN_MAIN")
                .build()
                .callAsyncCallbackOnMainThread(object : IComponentCallback {
                    override fun onResult(cc: CC?, result: CCResult) {
                        if (result.isSuccess) {
                            // KEY_RESULT holds a JSON string that is parsed into VerifyBean. Its
                            // four nc_ fields are passed through unchanged, together with
                            // isNcVerify.
                            val verifyBean = Gson().fromJson<VerifyBean>(result.getDataItem<String>("KEY_RESULT"), object : TypeToken<VerifyBean>() {}.type) as VerifyBean
                            val options = HashMap<String, Any>()
                            options["nc_sessionId"] = verifyBean.nc_sessionId
                            options["nc_sig"] = verifyBean.nc_sig
                            options["nc_token"] = verifyBean.nc_token
                            options["nc_scene"] = verifyBean.nc_scene
                            options["isNcVerify"] = true
                            // The background changes as soon as verification passes, before the
                            // code request has returned.
                            sendButton.setBackgroundColor(ResUtil.getColor(R.color.black))

                            if (registType == 103) {
                                options["email"] = accountEt.textTrim()
                                RxUtils.transform(portalService.requestEmailVerifyCode(options), this@RegisterActivity)
                                        .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(GXApplication.getRxErrorHandler()) {
                                            override fun onNext(it: BaseResponse<Any>) {
                                                // The send time is recorded only on a successful
                                                // response; errors go to the shared RxErrorHandler
                                                // and leave the button state unrecorded.
                                                sendButton.recordLastGetVerifiCodeTime(KEY_SEND_CODE)
                                                ToastUtils.show(R.string.send_success)
                                            }
                                        })
                            } else {
                                // Sends the country code as the stored string, for example "86".
                                options["countryCode"] = countryCode
                                options["mobile"] = phone_number.textTrim()
                                RxUtils.transform(portalService.sendRegistMobileCode(options), this@RegisterActivity)
                                        .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(GXApplication.getRxErrorHandler()) {
                                            override fun onNext(it: BaseResponse<Any>) {
                                                sendButton.recordLastGetVerifiCodeTime(KEY_SEND_CODE)
                                                ToastUtils.show(R.string.send_success)
                                            }
                                        })
                            }
                        }
                    }
                })
    }

    /**
     * Builds the request from the current tab. Email mode posts username and emailCode to
     * "registerWithEmailCode"; phone mode posts mobile, countryCode and mobileCode to
     * "registerWithMobile". Password and invitationCode are always sent, with the invitation code
     * possibly an empty string.
     */
    private fun doRegister() {
        val path = if (registType == 103) "registerWithEmailCode" else "registerWithMobile"
        val options = HashMap<String, Any>()
        if (registType == 103) {
            options["username"] = accountEt.textTrim()
            options["emailCode"] = verifyCodeEt.textTrim()
        } else {
            options["mobile"] = phone_number.textTrim()
            options["countryCode"] = countryCode
            options["mobileCode"] = verifyCodeEt.textTrim()
        }
        options["password"] = passwordEt.textTrim()
        options["invitationCode"] = invitedCodeEt.textTrim()

        RxUtils.transform(portalService.register(path, options), this)
                .subscribe(object : ErrorHandleSubscriber<BaseResponse<LoginResult>>(GXApplication.getRxErrorHandler()) {
                    override fun onNext(result: BaseResponse<LoginResult>) {
                        ToastUtils.show(getString(R.string.regist_success))
                        submitButton.isEnabled = true

                        // Removing and then re-adding moves this account to the end of the stored
                        // list without duplicating it. For example, [a, b] becomes [b, a] after
                        // registering a.
                        var accountList: MutableList<String> = SharedPref.getStringList(LoginActivity.ACCOUNT_RECORDER, ArrayList())
                        if (registType == 103) {
                            if (accountList.contains(accountEt.textTrim())) {
                                accountList.remove(accountEt.textTrim())
                            }
                            accountList.add(accountEt.textTrim())
                        } else {
                            if (accountList.contains(phone_number.textTrim())) {
                                accountList.remove(phone_number.textTrim())
                            }
                            accountList.add(phone_number.textTrim())
                        }
                        SharedPref.putStringList(LoginActivity.ACCOUNT_RECORDER, accountList)

                        val loginData = result.data
                        LogManage.d(loginData.toString())
                        // The login result is stored before the token and the push update, so
                        // later LoginManager calls see the new session.
                        LoginManager.getInstance().setLoginResult(loginData)
                        SharedPref.putBoolean("KEY_RECORDER", true)
                        SharedPref.putString("token", loginData.getToken())
                        LoginManager.getInstance().updatePush()

                        // Clears the saved send state so the next screen starts without it.
                        sendButton.removeKeyAndInitState(KEY_SEND_CODE)
                        LoginManager.getInstance().getLoginData(object : LoginManager.Callback {
                            override fun onResult() {
                                // Same default as in loginTv: a missing extra counts as coming
                                // from the login page, so the activity only sets RESULT_OK.
                                if (intent.getBooleanExtra(KEY_FROM_LOGIN, true)) {
                                    ActivityCompatUtil.setResult(this@RegisterActivity, Activity.RESULT_OK)
                                } else {
                                    // When the screen was not opened from login, login-dependent
                                    // screens are notified through these two EventBus tags before
                                    // MainActivity starts.
                                    EventBus.getDefault().post("NULL_EVENT", "LOGIN_CHANGE")
                                    EventBus.getDefault().post("NULL_EVENT", "RED_PACKAGE_COUNT")
                                    MainActivity.start(this@RegisterActivity)
                                }
                            }
                        })
                    }
                })
    }

    /**
     * Handles only a successful return from CountryCodeActivity; every other result goes straight
     * to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // REQUEST_CHOOSE_COUNTRYCODE: 选择国家区号返回
        if (resultCode == Activity.RESULT_OK && requestCode == CountryCodeActivity.REQUEST_CHOOSE_COUNTRYCODE) {
            // Falls back to 86 when the result intent has no "RESULT" extra.
            val RESULT = data?.getIntExtra("RESULT", 86)

            // The value is turned into a String before formatting, so MessageFormat adds no digit
            // grouping. For example, 1234 shows as "+1234", not "+1,234".
            countrycodeText.text = MessageFormat.format("+{0}", RESULT.toString())
            countryCode = RESULT.toString()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Intent extra read by the loginTv click and by the post-registration callback.
         */
        const val KEY_FROM_LOGIN = "KEY_FROM_LOGIN"
        /**
         * fromLogin 是否从登录页请求注册
         */
        @JvmStatic
        fun start(context: Context, fromLogin: Boolean) {
            // Starts the screen with request code LoginActivity.REGISTER_SUCC; fromLogin is stored
            // under KEY_FROM_LOGIN.
            Router.newIntent(context)
                    .to(RegisterActivity::class.java)
                    .putBoolean(KEY_FROM_LOGIN, fromLogin)
                    .requestCode(LoginActivity.REGISTER_SUCC)
                    .launch()
        }
    }
}
