/*
 * Builds a full-screen side menu showing the user's login state, identity verification status and
 * partner grade, with each row opening another screen, a web page, a module action or an event-bus
 * post, and most rows then closing the menu. onCreateView inflates the layout, registers the
 * fragment on EventBus and wires every click. It then calls buildLoginStatus, which fetches
 * certification and user info and feeds the results into setIdCert and the grade mappers. Login
 * changes re-run buildLoginStatus, and asset events recompute the balance totals. The inflated
 * root view is shared state that every later method reads, so onCreateView must run first.
 */
package com.gx.trade.mvp.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.billy.cc.core.component.CC
import com.gx.core.app.RetryWithDelay
import com.gx.core.constants.GlobalConstant
import com.gx.core.model.ContractUserInfo
import com.gx.core.model.UserCertification
import com.gx.core.model.base.BaseResponse
import com.gx.core.ui.dialog.FullScreenDialogFragment
import com.gx.core.utils.ActivityCompatUtil
import com.gx.core.utils.AssetManager
import com.gx.core.utils.GlobalUtils
import com.gx.core.utils.Kits
import com.gx.core.utils.LanguageUtil
import com.gx.core.utils.LoginManager
import com.gx.core.utils.RetrofitFactory
import com.gx.core.utils.RxUtils
import com.gx.core.utils.SaftyUtils
import com.gx.core.utils.ToastUtils
import com.gx.trade.GXApplication
import com.gx.trade.R
import com.gx.trade.app.api.PortalService
import com.gx.trade.app.api.UserService
import com.gx.trade.mvp.ui.activity.ChinaReadUserActivity
import com.gx.trade.mvp.ui.activity.ColorSelectActivity
import com.gx.trade.mvp.ui.activity.ContractActivity
import com.gx.trade.mvp.ui.activity.LoginActivity
import com.gx.trade.mvp.ui.activity.RealUserStateActivity
import com.gx.trade.mvp.ui.activity.ReferralWebViewActivity
import com.gx.trade.mvp.ui.activity.SafeCenterActivity
import com.gx.trade.mvp.ui.activity.SelectLanguageActivity
import com.jakewharton.rxbinding2.view.RxView
import com.bralevo.mmkv.SharedPref

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.dialog_mine.view.*

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * Side menu fragment; the layout's rows and event subscriptions drive all of its behaviour.
 */
class MineDialog : FullScreenDialogFragment() {

    /**
     * Returns the window animation style used when the dialog enters and leaves.
     */
    override fun setAnim(): Int {
        return R.style.LeftDialog
    }

    /**
     * Root of the inflated layout; it is lateinit, so buildLoginStatus, setIdCert and the network
     * callbacks touching it must run after onCreateView has assigned it.
     */
    private lateinit var inflate: View

    companion object {
        /**
         * Request code passed with startActivityForResult when the verification screen is opened
         * from this menu.
         */
        const val CERTIFICATED_REQEUST_CODE = 1
        @JvmStatic
        fun newInstance() = MineDialog().apply {
            arguments = Bundle().apply {
            }
        }
    }

    /**
     * Wires every row, sets the initial colour label and login state, and returns the inflated
     * view; nothing is shown until this returns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        inflate = inflater.inflate(R.layout.dialog_mine, container, false)

        // Registration here is paired with unregister in onDestroy, so the Subscriber methods
        // below only receive events while the fragment exists.
        EventBus.getDefault().register(this)
        inflate.gxSale.setOnClickListener {
            // Opens another module through a component call instead of an activity class.
            val cc = CC.obtainBuilder("module_gxsale")
                .setActionName("ACTION_OPEN_MAIN")
                .build()

            cc.call()
            dismiss()
        }

        // Opens login only for a logged-out user; a logged-in tap just closes the menu.
        inflate.layoutUserHead.setOnClickListener {
            if (!LoginManager.getInstance().isLogin()) {
                ActivityCompatUtil.startActivity(activity, LoginActivity::class.java)
            }
            dismiss()
        }

        inflate.touchOutSide.setOnClickListener {
            dismiss()
        }

        inflate.contactUs.setOnClickListener {
            ActivityCompatUtil.startActivity(activity, ContractActivity::class.java)
            dismiss()
        }
        inflate.chatUs.setOnClickListener {
            // The string is only a payload; the tag is what routes the post to its handler.
            EventBus.getDefault().post("NULL_EVENT", "GOTO_CHAT_SERVICE")
            dismiss()
        }
        inflate.redPackage.setOnClickListener {
            // Builds the red-packet page URL from the base URL and hands it to the web-view
            // handler as a map under the KEY_URL key.
            if (GlobalUtils.checkLoginStatus()) {
                val map: MutableMap<String, String> = HashMap()
                map["KEY_URL"] = GlobalConstant.BASE_URL + "rebate/hongbao.html#/hongbaoList?header=false"
                EventBus.getDefault().post(map, "GOTO_WEBVIEW")
            }
            dismiss()
        }

        // Unlike the other rows, this one stays open until the certification request succeeds, and
        // does nothing while logged out.
        inflate.layoutIdCardVerify.setOnClickListener {
            if(GlobalUtils.checkLoginStatus()){
                // RetryWithDelay resubscribes on failure; the isAdded check stops UI work after
                // the fragment has been detached while the request was pending.
                RxUtils.transform(userService.idCert).retryWhen(RetryWithDelay()).subscribe(object : ErrorHandleSubscriber<BaseResponse<UserCertification>>(GXApplication.getRxErrorHandler()) {
                    override fun onNext(t: BaseResponse<UserCertification>) {
                        if (!isAdded) return
                        val uc = t.data
                        setIdCert(uc)

                        // An empty status and any status other than PASSED or SUBMITTED both open
                        // the verification form; the two known statuses open the state screen with
                        // different keys.
                        if (TextUtils.isEmpty(uc.verifiedStatus)) {
                            ActivityCompatUtil.startActivityForResult(activity, ChinaReadUserActivity::class.java, uc, CERTIFICATED_REQEUST_CODE)
                        } else if ("PASSED" == uc.verifiedStatus) {
                            RealUserStateActivity.start(activity, "KEY_REFUSE")

                        } else if ("SUBMITTED" == uc.verifiedStatus) {
                            RealUserStateActivity.start(activity, "KEY_VERIFYING")

                        } else {
                            ActivityCompatUtil.startActivityForResult(activity, ChinaReadUserActivity::class.java, uc, CERTIFICATED_REQEUST_CODE)
                        }
                        dismiss()
                    }
                })

            }
        }

        inflate.layoutRebate.setOnClickListener {
            if (GlobalUtils.checkLoginStatus()) {
                ReferralWebViewActivity.start(activity)
            }
            dismiss()
        }

        inflate.safeCenter.setOnClickListener {
            if (GlobalUtils.checkLoginStatus()) {
                ActivityCompatUtil.startActivity(activity, SafeCenterActivity::class.java)
            }
            dismiss()
        }
        inflate.couponLayout.setOnClickListener {
            if (GlobalUtils.checkLoginStatus()) {
                val cc = CC.obtainBuilder("module_contract")
                        .setActionName("ACTION_COUNPON")
                        .build()
                cc.call()
            }
            dismiss()
        }

        val colorTv = inflate.upDownColor
        // Stored colour type 0 selects the green/red label; any other value, including those from
        // other settings, selects red/green.
        colorTv.text = getString(if (SharedPref.getInt("COLOR_TYPE") == 0) R.string.select_green_red else R.string.select_red_green)

        inflate.colorLayout.setOnClickListener {
            ActivityCompatUtil.startActivity(activity, ColorSelectActivity::class.java)
            dismiss()
        }
        inflate.helpCenterLayout.setOnClickListener {
            // Chooses the help-centre locale path from the app language: Chinese, then Korean,
            // otherwise the English default.
            val url = when {
                LanguageUtil.isZh() -> "https://support.sample-exchange.example/hc/zh-cn"
                LanguageUtil.isKo() -> "https://support.sample-exchange.example/hc/ko-kr"
                else -> "https://support.sample-exchange.example/hc/en-001"
            }
            EventBus.getDefault().post(
                url,
                "GOTO_WEBVIEW"
            )
            dismiss()
        }
        // Fills the header from the current login state before the view is returned.
        buildLoginStatus()
        inflate.tvVersion.text = "v 2.1.2"
        // Logout is shown only for a logged-in user; it is set once here and not changed by
        // onLoginChange.
        inflate.logout.visibility = if (LoginManager.getInstance().isLogin()) View.VISIBLE else View.GONE
        inflate.logout.setOnClickListener {
            // Asks for confirmation first; the server logout runs only from the ensure callback.
            CtcOrderTypeDialog.newInstance(
                    getString(R.string.sure_logout),
                    "",
                    getString(R.string.cancel), getString(R.string.sure),
                    false
            ).setOnEnsureClickedListener(object : CtcOrderTypeDialog.OnEnsureClickedListener {
                override fun onEnsureClickedListener() {
                    // Push logout runs before the server call, so it happens regardless of the
                    // request's outcome.
                    LoginManager.getInstance().logoutPush()
                    RxUtils.transform(RetrofitFactory.getRetrofit(PortalService::class.java).appLogout())
                        .subscribe(object : ErrorHandleSubscriber<Any>(GXApplication.getRxErrorHandler()) {
                            override fun onNext(t: Any) {
                                // Local login is cleared only after the server answers, or in
                                // onError below, so the menu stays open while the request is in
                                // flight.
                                LoginManager.getInstance().clearLogin()
                                dismiss()
                            }

                            // local login state is cleared even if the server logout fails
                            override fun onError(t: Throwable) {
                                LoginManager.getInstance().clearLogin()
                                dismiss()
                            }
                        })
                }
            })
                .show(fragmentManager, javaClass.simpleName)
        }
        inflate.tvInfo.setOnClickListener {

        }
        // The debug info row is hidden, so its toast is unreachable unless the visibility changes.
        inflate.layoutShowInfo.setVisibility(View.GONE)
        inflate.layoutShowInfo.setOnClickListener {
            ToastUtils.showLong("BASE_URL: ${GlobalConstant.BASE_URL}\nVersion: 2.1.2\nPackageName:com.gx.trade")
        }

        // throttleFirst drops further taps within one second of the first, so a double tap starts
        // the language screen once; this row does not close the menu.
        RxView.clicks(inflate.language).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            SelectLanguageActivity.start(activity)
        }
        return inflate
    }

    /**
     * Re-runs the header build whenever a login change is posted; the payload is ignored.
     */
    @Subscriber(tag = "LOGIN_CHANGE")
    fun onLoginChange(value: String) {
        buildLoginStatus()
    }

    /**
     * All three asset-change tags recompute the same combined totals; their payloads are ignored.
     */
    @Subscriber(tag = "ASSET_CHANGED_CONTRACT")
    fun onAccountContractEvent(content: String) {
        getEstimateAmount()
    }

    @Subscriber(tag = "ASSET_CHANGED_EXCHANGE")
    fun onAccountExchangeEvent(exchangeEvent: String) {
        getEstimateAmount()
    }

    @Subscriber(tag = "ASSET_CHANGED_LEGAL")
    fun onAccountLegalEvent(legalEvent: String) {
        getEstimateAmount()
    }

    /**
     * Totals held at 8 decimal places for the estimate sum and 2 for the converted sum, both
     * rounded down.
     */
    private var totalBalance = BigDecimal.ZERO.setScale(8, RoundingMode.FLOOR)
    private var totalBalanceCny = BigDecimal.ZERO.setScale(2, RoundingMode.FLOOR)

    /**
     * Sums each account's estimate and converted value when logged in. For example, estimates
     * 0.123456789, 1 and 0 sum to 1.123456789, which FLOOR at scale 8 turns into 1.12345678. If
     * any account is missing, the method returns early and keeps the previous totals. Logged out,
     * both totals reset to zero.
     */
    private fun getEstimateAmount() {
        if (LoginManager.getInstance().isLogin()) {
            val assetManager = AssetManager.getInstance()
            if (!assetManager.checkAllNotNull())
                return
            totalBalance = assetManager.accountContract.estimateValue.add(assetManager.accountExchange.estimateValue)
                    .add(assetManager.accountLegal.estimateValue).setScale(8, RoundingMode.FLOOR)
            totalBalanceCny = assetManager.accountContract.btcToUnitValue
                    .add(assetManager.accountExchange.btcToUnitValue)
                    .add(assetManager.accountLegal.btcToUnitValue)
                    .setScale(2, RoundingMode.FLOOR)
        } else {
            totalBalance = BigDecimal.ZERO.setScale(8, RoundingMode.FLOOR)
            totalBalanceCny = BigDecimal.ZERO.setScale(2, RoundingMode.FLOOR)
        }
    }

    /**
     * Unregisters after the superclass teardown so no further events reach this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Logged in, it shows the blurred user name, hides the certification prompt in the header and
     * starts two independent requests whose results fill the verification and grade views. Logged
     * out, it hides the grade and verification rows and shows the not-logged-in label.
     */
    private fun buildLoginStatus() {
        if (LoginManager.getInstance().isLogin()) {
            inflate.usernameTv.text = SaftyUtils.blurPhone(LoginManager.getInstance().userInfoResp.userName)
            inflate.layoutUserPartnerGrade.visibility = View.VISIBLE
            inflate.certificatedHead.visibility = View.GONE
            // The result is posted to other subscribers even when this fragment is detached; only
            // the local view update needs isAdded.
            RxUtils.transform(userService.idCert).retryWhen(RetryWithDelay())
                .subscribe(object : ErrorHandleSubscriber<BaseResponse<UserCertification>>(
                    GXApplication.getRxErrorHandler()
                ) {
                    override fun onNext(t: BaseResponse<UserCertification>) {
                        if (!Kits.Empty.check(t.data)) {
                            EventBus.getDefault().post(t.data, "VERIFY_CHANGE_EVENT")
                            if (isAdded) setIdCert(t.data)
                        }
                    }
                })

            // Fetches contract user info to decide whether the grade shows the contract fee level
            // or the stored partner grade.
            RxUtils.transform(userService.userInfo).retryWhen(RetryWithDelay())
                .subscribe(object : ErrorHandleSubscriber<BaseResponse<ContractUserInfo>>(
                    GXApplication.getRxErrorHandler()
                ) {
                    override fun onNext(t: BaseResponse<ContractUserInfo>) {
                        if (!isAdded) return
                        // Contract path: a non-null fee level picks both the name and the icons.
                        // For example, level 2 shows the third contract icon and name, and the
                        // partner icon is also shown.
                        if (!Kits.Empty.check(t.data) && t.data.getFeeLevel() != null) {
                            inflate.userPartnerContractTypeRebate.visibility = View.VISIBLE
                            inflate.userPartnerContractTypeRebate.setImageResource(getContractDrawableRes(t.data.getFeeLevel()!!))
                            inflate.userPartnerName.text =
                                getString(getUserContractPartnerName(t.data.getFeeLevel()!!))
                            inflate.userPartnerType.setImageResource(
                                getContractDrawableRes(
                                    t.data.getFeeLevel()!!
                                )
                            )
                            inflate.userPartnerTypeRebate.visibility = View.VISIBLE
                            inflate.userPartnerTypeRebate.setImageResource(
                                getDrawableRes(
                                    LoginManager.getInstance().userInfoResp.userPartnerGradeType
                                )
                            )
                        } else {
                            // Fallback path: takes the name and icon from the cached login
                            // response and hides both extra badges.
                            inflate.userPartnerContractTypeRebate.visibility = View.GONE
                            inflate.userPartnerName.text =
                                LoginManager.getInstance().userInfoResp.userPartnerGradeName
                            inflate.userPartnerType.setImageResource(
                                getDrawableRes(
                                    LoginManager.getInstance().userInfoResp.userPartnerGradeType
                                )
                            )
                            inflate.userPartnerTypeRebate.visibility = View.GONE
                        }
                    }
                })

        } else {
            // Logged-out state hides every grade badge and the verification row.
            inflate.certificatedHead.visibility = View.VISIBLE
            inflate.layoutUserPartnerGrade.visibility = View.GONE
            inflate.userPartnerTypeRebate.visibility = View.GONE
            inflate.userPartnerContractTypeRebate.visibility = View.GONE
            inflate.usernameTv.text = getString(R.string.no_login)
            inflate.layoutIdCardVerify.visibility = View.GONE
        }
    }

    /**
     * Maps a partner grade string to one of five icons; any unknown value, including the empty
     * string, falls back to the first icon.
     */
    private fun getDrawableRes(userPartnerGradeType: String): Int {
        return when {
            "lower" == userPartnerGradeType -> R.drawable.ic_mine_dj_v1
            "primary" == userPartnerGradeType -> R.drawable.ic_mine_dj_v2
            "hight" == userPartnerGradeType -> R.drawable.ic_mine_dj_v3
            "super" == userPartnerGradeType -> R.drawable.ic_mine_dj_v4
            "gold" == userPartnerGradeType -> R.drawable.ic_mine_dj_v5
            else -> R.drawable.ic_mine_dj_v1
        }
    }

    /**
     * Fee levels 0 to 3 map to the four contract icons in order; negative or larger levels fall
     * back to the first.
     */
    private fun getContractDrawableRes(feeLevel: Int): Int {
        return when {
            0 == feeLevel -> R.drawable.ic_jlr_v1
            1 == feeLevel -> R.drawable.ic_jlr_v2
            2 == feeLevel -> R.drawable.ic_jlr_v3
            3 == feeLevel -> R.drawable.ic_jlr_v4
            else -> R.drawable.ic_jlr_v1
        }
    }

    /**
     * Same level mapping as the icons, but to the grade name strings, so icon and name stay
     * aligned.
     */
    private fun getUserContractPartnerName(feeLevel: Int): Int {
        return when {
            0 == feeLevel -> R.string.jlr_v1
            1 == feeLevel -> R.string.jlr_v2
            2 == feeLevel -> R.string.jlr_v3
            3 == feeLevel -> R.string.jlr_v4
            else -> R.string.jlr_v1
        }
    }

    /**
     * The !! throws on a null certification, so callers must pass data. The verification row shows
     * for every status except PASSED, and the user-type badge shows only for PASSED.
     */
    fun setIdCert(uc: UserCertification?) {
        inflate.layoutIdCardVerify.visibility = if ("PASSED" == uc!!.verifiedStatus) View.GONE else View.VISIBLE
        inflate.tvUserType.visibility = if ("PASSED" == uc.verifiedStatus) View.VISIBLE else View.GONE
        // SUBMITTED sets empty text and leaves certificatedImg on whatever image it last had; the
        // other branches set the image as a side effect while choosing the text.
        inflate.certificated.text =
            when (uc.verifiedStatus) {
                "SUBMITTED" -> {
                    ""
                }

                "PASSED" -> {
                    inflate.certificatedImg.setImageResource(R.drawable.icon_verified)
                    getString(R.string.passed)
                }

                "REJECTED" -> {
                    inflate.certificatedImg.setImageResource(R.drawable.verify_again)
                    getString(R.string.agine_vertify)
                }
                else -> {
                    inflate.certificatedImg.setImageResource(R.drawable.verify_next)
                    getString(R.string.right_now_vertify)
                }
            }

        // The description follows the same four-way status split as the label above.
        inflate.tvIdCardDesc.text = when (uc.verifiedStatus) {
            "SUBMITTED" -> getString(R.string.mine_identity_auth_review)
            "PASSED" -> getString(R.string.passed)
            "REJECTED" -> getString(R.string.mine_identity_auth_not_passed)
            else -> getString(R.string.mine_identity_auth)
        }
    }

    /**
     * Created on first access, which is the first certification or user-info request.
     */
    val userService: UserService by lazy {
        RetrofitFactory.getRetrofit(UserService::class.java)
    }
}
