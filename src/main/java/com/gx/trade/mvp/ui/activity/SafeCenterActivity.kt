/*
 * Builds the security-settings screen, which shows the logged-in user's fund password, real-name
 * certification, and phone, mail and Google verification states, and sends each tap to the screen
 * or event-bus action that changes it. Labels come from the user info cached in LoginManager plus
 * a certification record fetched through UserService. buildLoginStatus fills both, and it runs
 * again on a "LOGIN_CHANGE" event and after a BIND_SUCC result. Several taps trust the cached
 * flags first; only when those fall short do they refetch user info, store it in LoginManager and
 * test again before showing a dialog. onActivityResult handles the three companion request codes:
 * a password change forces a new login, a certification result refreshes its label, and a bind
 * result reloads user info.
 */
package com.gx.trade.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View

import com.billy.cc.core.component.CC
import com.gx.core.app.RetryWithDelay
import com.gx.core.app.api.ApiService
import com.gx.core.app.component.ComponentApplication
import com.gx.core.model.UserCertification
import com.gx.core.model.UserInfoResp
import com.gx.core.model.base.BaseResponse
import com.gx.core.support.base.activity.BaseFragmentActivity
import com.gx.core.utils.ActivityCompatUtil
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.GlobalUtils
import com.gx.core.utils.Kits
import com.gx.core.utils.LoginManager
import com.gx.core.utils.RetrofitFactory
import com.gx.core.utils.RxUtils
import com.gx.core.utils.ToastUtils
import com.gx.core.utils.handler.HandlerUtil
import com.gx.trade.GXApplication
import com.gx.trade.R
import com.gx.trade.app.api.UserService
import com.gx.trade.mvp.ui.dialog.CommonHintDialog
import com.gx.trade.mvp.ui.dialog.CtcOrderTypeDialog

import kotlinx.android.synthetic.main.activity_safe_center.*

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class SafeCenterActivity : BaseFragmentActivity() {
    companion object {
        /**
         * Request code used to start UpdateLoginPasswordActivity; onActivityResult compares
         * against it to show the re-login dialog. Other classes can read it, but only this class
         * can set it.
         */
        var MODIFY_PWD_SUCC = 100
            private set
        /**
         * Request code whose OK result makes onActivityResult reload user info through
         * LoginManager and rebuild every label; nothing in this class starts a screen with it.
         */
        const val BIND_SUCC = 200
        /**
         * Request code passed when opening ChinaReadUserActivity; an OK result refetches the
         * certification record and relabels the certification row.
         */
        const val CERTIFICATED_REQEUST_CODE = 1
    }

    /**
     * Built on first access, so the Retrofit service is created at most once per activity instance
     * and only if some path needs it.
     */
    private val userService: UserService by lazy {
        RetrofitFactory.getRetrofit(UserService::class.java)
    }

    override fun getResLayoutId(): Int {
        return R.layout.activity_safe_center
    }

    override fun initHeadTitle(): String = getString(R.string.security)

    /**
     * Sets a click handler on every row; buildLoginStatus fills the login-dependent labels during
     * the same call.
     */
    override fun initView(v: View) {
        super.initView(v)
        setLeftShow(DrawableUtil.getResId(R.drawable.icon_back_white))
        updateLoginPasswordFl.setOnClickListener {
            ActivityCompatUtil.startActivityForResult(
                    activity(),
                    UpdateLoginPasswordActivity::class.java,
                    MODIFY_PWD_SUCC)
        }
        // Fills labels only when logged in; when logged out, the rows keep the layout's default
        // text.
        buildLoginStatus()
        layoutIdCardVerify.setOnClickListener {
            if (GlobalUtils.checkLoginStatus()) {
                // Fetches the certification record on every tap instead of reusing the one loaded
                // by buildLoginStatus, so the screen chosen below follows the server's current
                // status.
                RxUtils.transform(userService.getIdCert(), this)
                        .retryWhen(RetryWithDelay())
                        .subscribe(object : ErrorHandleSubscriber<BaseResponse<UserCertification>>(GXApplication.getRxErrorHandler()) {
                            override fun onNext(result: BaseResponse<UserCertification>) {
                                val uc = result.data
                                if (!Kits.Empty.check(uc)) {
                                    setIdCert(uc)
                                    // An empty status and any status other than "PASSED" or
                                    // "SUBMITTED" (for example "REJECTED") both open
                                    // ChinaReadUserActivity with uc and CERTIFICATED_REQEUST_CODE,
                                    // so its OK result refreshes the label. The two named states
                                    // open RealUserStateActivity with a key string instead.
                                    if (TextUtils.isEmpty(uc.verifiedStatus))
                                        ActivityCompatUtil.startActivityForResult(activity(), ChinaReadUserActivity::class.java, uc, CERTIFICATED_REQEUST_CODE)
                                    else if ("PASSED" == uc.verifiedStatus)
                                        RealUserStateActivity.start(activity(), "KEY_REFUSE")
                                    else if ("SUBMITTED" == uc.verifiedStatus)
                                        RealUserStateActivity.start(activity(), "KEY_VERIFYING")
                                    else
                                        ActivityCompatUtil.startActivityForResult(activity(), ChinaReadUserActivity::class.java, uc, CERTIFICATED_REQEUST_CODE)
                                }
                            }
                        })
            }
        }
        updateExchangePasswordFl.setOnClickListener {
            if (GlobalUtils.checkLoginStatus()) {
                // If the cached KYC flag is true, the event is posted at once. If it is false, the
                // cache may be stale, so user info is refetched before deciding.
                if (LoginManager.getInstance().getUserInfoResp().isKycPassed) {
                    EventBus.getDefault().post("NULL_EVENT", "BIND_ASSET_PASSWORD")
                } else {
                    RetrofitFactory.getRetrofit(ApiService::class.java)
                            .userInfo
                            .retryWhen(RetryWithDelay())
                            .compose(RxUtils.applySchedulers())
                            .subscribe(object : ErrorHandleSubscriber<BaseResponse<UserInfoResp>>(ComponentApplication.getRxErrorHandler()) {
                                override fun onNext(baseResponse: BaseResponse<UserInfoResp>) {
                                    // Overwrites the cache so later taps use the fresh flags. This
                                    // handler does not call buildLoginStatus, so the labels on
                                    // this screen keep their earlier values until the next
                                    // refresh.
                                    LoginManager.getInstance().setUserInfo(baseResponse.data)
                                    if (LoginManager.getInstance().getUserInfoResp().isKycPassed) {
                                        EventBus.getDefault().post("NULL_EVENT", "BIND_ASSET_PASSWORD")
                                    } else {
                                        // Only the ensure button has a listener here, and it posts
                                        // "GOTO_REAL_USER"; cancelling posts nothing.
                                        CtcOrderTypeDialog.newInstance(
                                                getString(R.string.real_user_verify),
                                                getString(R.string.real_user_verify_describe),
                                                getString(R.string.cancel),
                                                getString(R.string.real_user_verify),
                                                false
                                        )
                                                .setOnEnsureClickedListener { EventBus.getDefault().post("NULL_EVENT", "GOTO_REAL_USER") }
                                                .show(supportFragmentManager, javaClass.simpleName)
                                    }
                                }
                            })
                }
            }
        }
        payLayout.setOnClickListener {
            if (GlobalUtils.checkLoginStatus()) {
                // Payment needs both KYC and an active asset password; the same pair is tested
                // again after a refetch.
                if (LoginManager.getInstance().getUserInfoResp().isKycPassed && LoginManager.getInstance().getUserInfoResp().isAssetPasswordActive) {
                    CC.obtainBuilder("module_ctc").setActionName("ACTION_CTC_PAY").build().call()
                } else {
                    RetrofitFactory.getRetrofit(ApiService::class.java)
                            .userInfo
                            .retryWhen(RetryWithDelay())
                            .compose(RxUtils.applySchedulers())
                            .subscribe(object : ErrorHandleSubscriber<BaseResponse<UserInfoResp>>(ComponentApplication.getRxErrorHandler()) {
                                override fun onNext(baseResponse: BaseResponse<UserInfoResp>) {
                                    LoginManager.getInstance().setUserInfo(baseResponse.data)
                                    if (LoginManager.getInstance().getUserInfoResp().isKycPassed && LoginManager.getInstance().getUserInfoResp().isAssetPasswordActive) {
                                        CC.obtainBuilder("module_ctc").setActionName("ACTION_CTC_PAY").build().call()
                                    } else {
                                        // KYC is checked first, so a user missing both sees only
                                        // the real-name dialog. For example, isKycPassed=false and
                                        // isAssetPasswordActive=false gives the verification
                                        // dialog. Only when KYC has passed and the asset password
                                        // is inactive does the set-password dialog appear, and its
                                        // ensure button posts "BIND_ASSET_PASSWORD".
                                        if (!LoginManager.getInstance().getUserInfoResp().isKycPassed) {
                                            CtcOrderTypeDialog.newInstance(
                                                    getString(R.string.real_user_verify),
                                                    getString(R.string.real_user_verify_describe),
                                                    getString(R.string.cancel),
                                                    getString(R.string.real_user_verify),
                                                    false
                                            )
                                                    .setOnEnsureClickedListener { EventBus.getDefault().post("NULL_EVENT", "GOTO_REAL_USER") }
                                                    .show(supportFragmentManager, javaClass.simpleName)
                                        } else if (!LoginManager.getInstance().getUserInfoResp().isAssetPasswordActive) {
                                            CtcOrderTypeDialog.newInstance(
                                                    getString(R.string.pl_set_asset_password),
                                                    getString(R.string.real_user_verify_asset_describe),
                                                    getString(R.string.cancel),
                                                    getString(R.string.goto_set_content),
                                                    false
                                            ).setOnEnsureClickedListener { EventBus.getDefault().post("NULL_EVENT", "BIND_ASSET_PASSWORD") }
                                                    .show(supportFragmentManager, javaClass.simpleName)
                                        }
                                    }
                                }
                            })
                }
            }
        }
        // Unlike the rows above, the three verification rows skip the login check and read the
        // cached user info directly. For the phone row, an active SMS auth opens the close screen;
        // otherwise it opens the bind screen, and both receive 102.
        layoutOpenPhoneVerify.setOnClickListener {
            if (LoginManager.getInstance().getUserInfoResp().isSmsAuthActive) {
                VerifyCodeCloseActivity.start(this, 102)
            } else {
                BindVerifyCodeActivity.start(this, 102)
            }
        }
        // A non-empty email counts as bound, so the branches run the other way round from the
        // phone row; both screens receive 103.
        layoutOpenMailVerify.setOnClickListener {
            if (TextUtils.isEmpty(LoginManager.getInstance().getUserInfoResp().email)) {
                BindVerifyCodeActivity.start(this, 103)
            } else {
                VerifyCodeCloseActivity.start(this, 103)
            }
        }
        // An active Google auth opens the close screen with 101; otherwise it opens the
        // pre-binding screen, which takes no extra argument.
        layoutOpenGoogleVerify.setOnClickListener {
            if (LoginManager.getInstance().getUserInfoResp().isGoogleAuthActive) {
                VerifyCodeCloseActivity.start(this, 101)
            } else {
                BindGoogleVerifyCodePreActivity.start(this)
            }
        }
    }

    /**
     * Does nothing when logged out. Otherwise it sets the fund label from the cache at once, runs
     * initStatus for the three verification rows, then starts an asynchronous certification fetch
     * that relabels when it returns.
     */
    private fun buildLoginStatus() {
        if (LoginManager.getInstance().isLogin) {
            // The fund password label depends only on the asset password flag.
            if (!LoginManager.getInstance().getUserInfoResp().isAssetPasswordActive) {
                fundPasswordType.text = getString(R.string.unsetting)
                fundPasswordType.setTextColor(ContextCompat.getColor(this, R.color.yellow_color_4))
            } else {
                fundPasswordType.text = getString(R.string.change)
                fundPasswordType.setTextColor(ContextCompat.getColor(this, R.color.white_color_assist_11))
            }
            initStatus()
            RxUtils.transform(userService.idCert, this).retryWhen(RetryWithDelay()).subscribe(object : ErrorHandleSubscriber<BaseResponse<UserCertification>>(GXApplication.getRxErrorHandler()) {
                override fun onNext(result: BaseResponse<UserCertification>) {
                    if (!Kits.Empty.check(result.data)) {
                        // Posts the record to subscribers tagged "VERIFY_CHANGE_EVENT" before
                        // relabeling; only this path posts it, while the tap and activity-result
                        // paths only relabel.
                        EventBus.getDefault().post(result.data, "VERIFY_CHANGE_EVENT")
                        setIdCert(result.data)
                    }
                }

            })
        }
    }

    /**
     * The colour is reset first so an earlier blue "passed" does not linger after a status change.
     * A null status and any unrecognised value both give unreal_name. For example, "PASSED" gives
     * blue passed text, and "REJECTED" gives audit_not_passed in the reset colour.
     */
    fun setIdCert(uc: UserCertification) {
        certificated.setTextColor(ContextCompat.getColor(this, R.color.white_color_assist_11))
        certificated.text = uc.verifiedStatus?.let {
            when (it) {
                "PASSED" -> {
                    certificated.setTextColor(ContextCompat.getColor(this, R.color.blue_color))
                    getString(R.string.passed)
                }
                "SUBMITTED" -> {
                    getString(R.string.pending_review)
                }
                "REJECTED" -> {
                    getString(R.string.audit_not_passed)
                }
                else -> {
                    getString(R.string.unreal_name)
                }
            }
        } ?: getString(R.string.unreal_name)
    }

    /**
     * The phone row is disabled only when phone is verified and no email is set. For example,
     * phone=true with an empty email disables it, while phone=true with an email set, or
     * phone=false, leaves it enabled.
     */
    private fun initStatus() {
        val phoneVerified = LoginManager.getInstance().getUserInfoResp().isSmsAuthActive
        val googleVerified = LoginManager.getInstance().getUserInfoResp().isGoogleAuthActive
        val mailVerified = !TextUtils.isEmpty(LoginManager.getInstance().getUserInfoResp().email)
        if (phoneVerified && !mailVerified) {
            layoutOpenPhoneVerify.isEnabled = false
        } else {
            layoutOpenPhoneVerify.isEnabled = true
        }
        if (phoneVerified) {
            tvOpenPhoneVerify.setTextColor(ContextCompat.getColor(this, R.color.white_color_assist_11))
            tvOpenPhoneVerify.text = getString(R.string.in_bind)
        } else {
            tvOpenPhoneVerify.setTextColor(ContextCompat.getColor(this, R.color.yellow_color_4))
            tvOpenPhoneVerify.text = getString(R.string.in_unbind)
        }
        // The Google row uses the verify/unverify strings, while the phone and mail rows use
        // in_bind/in_unbind.
        if (googleVerified) {
            tvOpenGoogleVerify.setTextColor(ContextCompat.getColor(this, R.color.white_color_assist_11))
            tvOpenGoogleVerify.text = getString(R.string.verify)
        } else {
            tvOpenGoogleVerify.setTextColor(ContextCompat.getColor(this, R.color.yellow_color_4))
            tvOpenGoogleVerify.text = getString(R.string.unverify)
        }
        if (mailVerified) {
            tvOpenMailVerify.setTextColor(ContextCompat.getColor(this, R.color.white_color_assist_11))
            tvOpenMailVerify.text = getString(R.string.in_bind)
        } else {
            tvOpenMailVerify.setTextColor(ContextCompat.getColor(this, R.color.yellow_color_4))
            tvOpenMailVerify.text = getString(R.string.in_unbind)
        }
    }

    /**
     * The event bus calls this for posts tagged "LOGIN_CHANGE"; the String payload is unused and
     * only triggers a full relabel.
     */
    @Subscriber(tag = "LOGIN_CHANGE")
    fun onLoginChange(content: String) {
        buildLoginStatus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK is ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == MODIFY_PWD_SUCC) {
                // The dialog is posted to the UI thread with a 400 ms delay through HandlerUtil,
                // rather than shown directly inside onActivityResult.
                HandlerUtil.runOnUiThreadDelay(Runnable {
                    CommonHintDialog
                            .newInstance(CommonHintDialog.TYPE_CHANGE_PWD_SUCC, getString(R.string.change_pwd_after), getString(R.string.change_pwd_success), false)
                            .setOnEnsureClickedListener(object : CommonHintDialog.OnEnsureClickedListener {
                                // Confirming clears the stored login, shows a toast, opens
                                // LoginActivity and finishes this activity, so it leaves the back
                                // stack.
                                override fun onEnsureClickedListener() {
                                    LoginManager.getInstance().clearLogin()
                                    ToastUtils.show(R.string.re_login_pls)
                                    val intent = Intent(this@SafeCenterActivity, LoginActivity::class.java)
                                    startActivity(intent)
                                    finish()
                                }
                            }).show(supportFragmentManager, this@SafeCenterActivity.javaClass.simpleName)

                }, 400)
            } else if (requestCode == CERTIFICATED_REQEUST_CODE) {
                    // This refetch only relabels the certification row; unlike buildLoginStatus,
                    // it posts no VERIFY_CHANGE_EVENT.
                    RxUtils.transform(userService.idCert, this).retryWhen(RetryWithDelay()).subscribe(object : ErrorHandleSubscriber<BaseResponse<UserCertification>>(GXApplication.getRxErrorHandler()) {
                        override fun onNext(result: BaseResponse<UserCertification>) {
                            if (!Kits.Empty.check(result.data)) {
                                setIdCert(result.data)
                            }
                        }

                    })
            } else if (requestCode == BIND_SUCC) {
                // LoginManager reloads user info and then calls back. buildLoginStatus redraws
                // every label from the refreshed cache, including a new certification fetch.
                LoginManager.getInstance().getUserInfo(object : LoginManager.Callback{
                    override fun onResult() {
                        buildLoginStatus()
                    }
                })
            }
        }
    }
}
