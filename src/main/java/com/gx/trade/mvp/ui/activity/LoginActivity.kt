/*
 * Runs the login screen: it checks the account and password fields, opens a verification
 * component, and sends the resulting tokens with the credentials to the portal login call. After a
 * successful response it updates a saved list of recent accounts. It then either hands off to a
 * second-factor screen or fetches login data and finishes. The recent accounts are stored
 * oldest-first under ACCOUNT_RECORDER and held newest-first in accountList, which backs a
 * drop-down popup on the account field. onLoginSuccess is reached directly after getLoginData, or
 * through onActivityResult when a second-factor or registration screen returns RESULT_OK.
 */
package com.gx.trade.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.aries.ui.view.radius.RadiusTextView
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gx.core.model.VerifyBean
import com.gx.core.model.base.BaseResponse
import com.gx.core.support.base.activity.BaseFragmentActivity
import com.gx.core.ui.base.ViewHelper
import com.gx.core.ui.widget.font.PinFangTextView
import com.gx.core.utils.BaseViewHolderImpl
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.GlobalUtils
import com.gx.core.utils.Kits
import com.gx.core.utils.LoginManager
import com.gx.core.utils.LoginResult
import com.gx.core.utils.MoblieNoValidateUtil
import com.gx.core.utils.RetrofitFactory
import com.gx.core.utils.RxUtils
import com.gx.core.utils.SimpleTextWatcher
import com.gx.core.utils.log.LogManage
import com.gx.router.Router
import com.gx.trade.GXApplication
import com.gx.trade.R
import com.gx.trade.app.api.PortalService
import com.gx.trade.mvp.ui.widget.InputTextView
import com.bralevo.mmkv.SharedPref
import com.umeng.analytics.MobclickAgent
import com.zyyoona7.popup.EasyPopup
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import org.simple.eventbus.EventBus

class LoginActivity : BaseFragmentActivity() {
    override fun getResLayoutId(): Int = R.layout.activity_login

    /**
     * Ignores the views argument and always returns the password and account fields.
     */
    override fun hideSoftByEditViewIds(vararg views: View): Array<View> =
        arrayOf(findViewById(R.id.passwordEt), findViewById(R.id.accountEt))

    companion object {
        // Request codes that onActivityResult treats as a completed login when paired with
        // RESULT_OK; SECONDAUTH_SUCC is passed to SecondAuthVerifyActivity.start.
        val REGISTER_SUCC = 100
        val SECONDAUTH_SUCC = 101

        // SharedPref key for the recent-account list, which is stored in login order with the
        // newest account last.
        val ACCOUNT_RECORDER = "ACCOUNT_RECORDER"

        val MAX_ACCOUNT_RECORDER = 3

        @JvmStatic
        fun start(context: Context, redirectUrl: String) {
            Router.newIntent(context)
                .to(LoginActivity::class.java)
                .putString("REDIRECT_URL", redirectUrl)
                .launch()
        }
    }

    override fun initView(v: View) {
        super.initView(v)
        setLeftShow(DrawableUtil.getResId(R.drawable.close))
        findViewById<InputTextView>(R.id.accountEt).addTextChangedListener(object :
            SimpleTextWatcher(javaClass.simpleName) {
            override fun afterTextChanged(s: Editable) {
                validateForm()
            }
        })

        // The stored list is oldest-first, so it is reversed in place to show the newest account
        // first. For example, stored [a, b, c] becomes [c, b, a] in accountList. The drop-down
        // trigger is wired only when at least one account was saved.
        accountRecorder = SharedPref.getStringList(ACCOUNT_RECORDER, arrayListOf(), MAX_ACCOUNT_RECORDER)
        if (accountRecorder.size > 0) {
            accountRecorder.reverse()
            accountList.addAll(accountRecorder)
            findViewById<InputTextView>(R.id.accountEt).setMoreClickListener(View.OnClickListener {
                initPopupWindow()
                // easyPopup is non-null here because initPopupWindow creates it on the first call
                // and then keeps it. The negative 32dp offset pulls the popup up over the field.
                easyPopup!!.showAsDropDown(
                    findViewById<InputTextView>(R.id.accountEt),
                    0,
                    -Kits.Dimens.dpToPxInt(this@LoginActivity, 32f)
                )
            })
        }

        findViewById<InputTextView>(R.id.passwordEt).addTextChangedListener(object :
            SimpleTextWatcher(javaClass.simpleName) {
            override fun afterTextChanged(s: Editable) {
                validateForm()
            }
        })
        // The field's width is 0 until layout, so it is read in a posted runnable. The popup takes
        // this width once, when it is first built.
        findViewById<InputTextView>(R.id.accountEt).post { width = findViewById<InputTextView>(R.id.accountEt).width }
        findViewById<RadiusTextView>(R.id.submitButton).setOnClickListener { customVerity() }
        v.findViewById<PinFangTextView>(R.id.forgetPasswordTv).setOnClickListener {
            ForgetPasswordActivity.start(
                activity(),
                findViewById<InputTextView>(R.id.accountEt).textTrim()
            )
        }
        v.findViewById<PinFangTextView>(R.id.registerTv)
            .setOnClickListener {
                RegisterActivity.start(activity(), true)
            }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        EventBus.getDefault().post("NULL_EVENT", "LOGIN_CANCELED")
    }

    /**
     * Enables submit only when the account is non-empty and either numeric or an email, and the
     * password is non-empty. For example, account "abc" shows account_valid and disables submit.
     * An empty account clears nothing and sets no error, while an empty password always gets an
     * error.
     */
    private fun validateForm() {
        var isEn = true
        if (findViewById<InputTextView>(R.id.accountEt).text.isEmpty()) {
            isEn = false
        } else {

            if (!GlobalUtils.isNumeric(findViewById<InputTextView>(R.id.accountEt).text) &&
                !MoblieNoValidateUtil.isEmail(findViewById<InputTextView>(R.id.accountEt).text)
            ) {
                isEn = false
                findViewById<InputTextView>(R.id.accountEt).error = getString(R.string.account_valid)
            } else {
                findViewById<InputTextView>(R.id.accountEt).error = null

            }
        }
        if (findViewById<InputTextView>(R.id.passwordEt).text.isEmpty()) {
            findViewById<InputTextView>(R.id.passwordEt).error = getString(R.string.please_input_password_login)
            isEn = false

        } else {
            findViewById<InputTextView>(R.id.passwordEt).error = null
        }
        findViewById<RadiusTextView>(R.id.submitButton).isEnabled = isEn
    }

    /**
     * Other request codes, and any result other than RESULT_OK, are ignored.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                SECONDAUTH_SUCC, REGISTER_SUCC -> onLoginSuccess()
            }
        }
    }

    /**
     * Opens the main screen, broadcasts login-change and red-package-count events, and finishes.
     * When a redirect URL was supplied, a GOTO_WEBVIEW event carries it with a fixed title.
     */
    internal fun onLoginSuccess() {
        MainActivity.start(this)
        EventBus.getDefault().post("NULL_EVENT", "LOGIN_CHANGE")
        EventBus.getDefault().post("NULL_EVENT", "RED_PACKAGE_COUNT")
        val redirectUrl = intent.getStringExtra("REDIRECT_URL")
        if (!TextUtils.isEmpty(redirectUrl)) {
            val param = hashMapOf("KEY_URL" to redirectUrl)
            param.put("KEY_TITLE", "国际商城")
            EventBus.getDefault().post(param, "GOTO_WEBVIEW")
        }
        finish()
    }

    /**
     * Recent accounts as loaded from SharedPref, reversed in place during initView.
     */
    private lateinit var accountRecorder: MutableList<String>
    /**
     * Newest-first copy shared by reference with the popup adapter, so edits here show after
     * notifyDataSetChanged.
     */
    internal val accountList: ArrayList<String> by lazy { ArrayList<String>() }

    private var easyPopup: EasyPopup? = null
    private var width = 0
    /**
     * Submit click handler. It asks the module_verify component to run and receives its result on
     * the main thread. Only a successful result leads to the login request, and each outcome
     * re-enables submit.
     */
    private fun customVerity() {
        CC.obtainBuilder("module_verify").setActionName("ACTION_OPEN_MAIN")
            .build().callAsyncCallbackOnMainThread(object : IComponentCallback {
                override fun onResult(cc: CC, result: CCResult) {
                    if (result.isSuccess) {

                        // The component returns JSON under KEY_RESULT; its four nc_ fields are
                        // forwarded unchanged to the login call.
                        val json = result.getDataItem("KEY_RESULT") as String
                        val verifyBean: VerifyBean =
                            Gson().fromJson(json, object : TypeToken<VerifyBean?>() {}.type)
                        RxUtils.transform(
                            RetrofitFactory.getRetrofit(PortalService::class.java).login(
                                findViewById<InputTextView>(R.id.accountEt).textTrim(), findViewById<InputTextView>(R.id.passwordEt).text.toString(),
                                verifyBean.nc_sessionId,
                                verifyBean.nc_sig,
                                verifyBean.nc_token,
                                verifyBean.nc_scene,
                                true
                            ), this@LoginActivity
                        )
                            .subscribe(object : ErrorHandleSubscriber<BaseResponse<LoginResult>>(
                                GXApplication.getRxErrorHandler()
                            ) {
                                override fun onNext(it: BaseResponse<LoginResult>) {
                                    findViewById<RadiusTextView>(R.id.submitButton).isEnabled = true

                                    // Moves the account to the end of the stored list by removing
                                    // any earlier copy and appending it. Stored [a, b] with login
                                    // a gives [b, a]; login c gives [b, a, c].
                                    val accountListTemp =
                                        SharedPref.getStringList(
                                            ACCOUNT_RECORDER,
                                            arrayListOf()
                                        )
                                    if (accountListTemp.contains(
                                            findViewById<InputTextView>(R.id.accountEt).textTrim()
                                        )
                                    )
                                        accountListTemp.remove(findViewById<InputTextView>(R.id.accountEt).textTrim())
                                    accountListTemp.add(findViewById<InputTextView>(R.id.accountEt).textTrim())

                                    SharedPref.putStringList(ACCOUNT_RECORDER, accountListTemp)

                                    val loginRes = it.data
                                    // The login result is stored before branching, so the
                                    // second-factor screen and getLoginData both work from it.
                                    LoginManager.getInstance().setLoginResult(loginRes)
                                    LogManage.d(loginRes.toString())
                                    // When a second factor is needed, that screen is started with
                                    // SECONDAUTH_SUCC and completion comes back through
                                    // onActivityResult. Otherwise the token is saved and sign-in
                                    // side effects run; onLoginSuccess waits for the getLoginData
                                    // callback.
                                    if (loginRes.isNeed2FA()) {
                                        SecondAuthVerifyActivity.start(
                                            activity(),
                                            loginRes,
                                            SECONDAUTH_SUCC
                                        )
                                    } else {
                                        SharedPref.putString("token", loginRes.token)
                                        MobclickAgent.onProfileSignIn(analyticsId(loginRes.token))
                                        LoginManager.getInstance().sendUserEvent()
                                        LoginManager.getInstance().updatePush()
                                        LoginManager.getInstance()
                                            .getLoginData(object : LoginManager.Callback {
                                                override fun onResult() {
                                                    onLoginSuccess()
                                                }
                                            })
                                    }
                                }

                                // The base subscriber passes the error to the application's Rx
                                // error handler; afterwards submit is re-enabled so the user can
                                // retry.
                                override fun onError(t: Throwable) {
                                    super.onError(t)
                                    findViewById<RadiusTextView>(R.id.submitButton).isEnabled = true

                                }
                            })
                    } else {
                        // The verification component did not succeed, so no login request is made.
                        findViewById<RadiusTextView>(R.id.submitButton).isEnabled = true
                    }
                }
            })
    }


    /**
     * Builds the account popup only on the first call; later calls reuse it along with the width
     * captured at that time.
     */
    private fun initPopupWindow() {
        if (easyPopup == null) {
            easyPopup = EasyPopup.create().setWidth(width)
                .setContentView(this, R.layout.popup_layout_account_recorder)
                .setFocusAndOutsideEnable(true)
                .setOnViewListener(object : EasyPopup.OnViewListener {
                    override fun initViews(view: View, easyPopup: EasyPopup) {
                        val mAdapter = object :
                            BaseQuickAdapter<String, BaseViewHolderImpl>(
                                R.layout.popup_item_account_recorder,
                                accountList
                            ) {
                            override fun convert(
                                helper: BaseViewHolderImpl?,
                                item: String
                            ) {
                                helper?.setText(R.id.itemTv, item)
                                helper?.addOnClickListener(R.id.itemTv)
                                helper?.addOnClickListener(R.id.imDelete)
                            }
                        }

                        // Items show the account text plus a delete icon, and both are registered
                        // for child clicks handled below.
                        ViewHelper.initRecyclerView(view, mAdapter)
                        mAdapter.setOnItemChildClickListener { adapter, view, position ->
                            if (view?.id == R.id.itemTv) {
                                // Filling the field fires the account text watcher, which re-runs
                                // validateForm.
                                findViewById<InputTextView>(R.id.accountEt).text = accountList[position]
                                easyPopup.dismiss()
                            } else if (view?.id == R.id.imDelete) {
                                // Removes the first entry equal to the clicked value. The
                                // remaining list is reversed back to stored order before saving:
                                // for example, shown [c, b, a] minus b saves [a, c].
                                accountList.remove(accountList[position])
                                if (accountList.size > 0) {
                                    SharedPref.putStringList(ACCOUNT_RECORDER, ArrayList(accountList.reversed()))
                                } else {
                                    // Once the last account is deleted, the popup closes, the
                                    // drop-down trigger is hidden, and the stored key is removed.
                                    easyPopup.dismiss()
                                    findViewById<InputTextView>(R.id.accountEt).setMoreGone()
                                    SharedPref.remove(ACCOUNT_RECORDER)
                                }
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                })
                .apply()
        }
    }


}
