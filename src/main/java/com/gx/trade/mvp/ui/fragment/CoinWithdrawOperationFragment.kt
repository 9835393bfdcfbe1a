/*
 * Runs the coin withdrawal screen. It shows the balances passed in a WithdrawEvent, loads the
 * withdrawal config and then the saved addresses for that currency, and lets the user either pick
 * a saved address or enter a new one before submitting. Setup happens in stages: initView starts
 * the config request, and only a successful config response wires the submit button, the fee
 * watcher and the initial memo visibility, so most of the screen depends on config being set.
 * Submitting opens a bottom dialog that collects email, SMS and Google codes. The send buttons use
 * boolean flags plus a WeakHandler countdown to block repeat requests, and closing the dialog
 * resets both. A successful withdrawApply pops the fragment with result 1, while the back arrow
 * pops it with result 0.
 */
package com.gx.trade.mvp.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.aries.ui.view.radius.RadiusEditText
import com.aries.ui.view.radius.RadiusTextView
import com.google.zxing.integration.android.IntentIntegrator
import com.gx.core.app.RetryWithDelay
import com.gx.core.model.base.BaseResponse
import com.gx.core.ui.base.ViewHelper
import com.gx.core.utils.ContextWrapUtil
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.InputMethodManagerUtil
import com.gx.core.utils.Kits
import com.gx.core.utils.LoginManager
import com.gx.core.utils.ResUtil
import com.gx.core.utils.RetrofitFactory
import com.gx.core.utils.RxUtils
import com.gx.core.utils.SimpleTextWatcher
import com.gx.core.utils.ToastUtils
import com.gx.core.utils.handler.MessageHandler
import com.gx.core.utils.handler.WeakHandler
import com.gx.core.utils.log.LogManage
import com.gx.trade.GXApplication
import com.gx.trade.R
import com.gx.trade.app.api.AccountService
import com.gx.trade.app.api.UserService
import com.gx.trade.app.event.WithdrawEvent
import com.gx.trade.app.event.checkIsNull
import com.gx.trade.app.event.textTrim
import com.gx.trade.domain.Apiv2WithdrawAddress
import com.gx.trade.domain.SimpleResp
import com.gx.trade.domain.WithdrawConfig
import com.gx.trade.mvp.ui.activity.QrCodeActivity
import com.gx.core.ui.widget.font.NumberEditText
import com.gx.core.ui.widget.font.NumberTextView
import com.gx.trade.support.adapter.BaseListSuperAdapter
import com.gx.trade.support.adapter.viewholder.BaseHolder
import com.gx.trade.support.base.fragment.BaseFragment
import com.zyyoona7.popup.EasyPopup
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

/**
 * Implements MessageHandler so the WeakHandler created in initView can deliver the one-second
 * countdown ticks to handleMessage.
 */
class CoinWithdrawOperationFragment : BaseFragment(), MessageHandler {
    override fun getResLayoutId(): Int {
        return R.layout.fragment_withdraw_operation
    }

    /**
     * Address picker popup. initPopupWindow builds it on the first tap and reuses it after that.
     */
    private var easyPopup: EasyPopup? = null
    /**
     * Measured width of the address selector. It is copied into the popup only when the popup is
     * first built.
     */
    private var width: Int = 0
    private val userService: UserService by lazy { RetrofitFactory.getRetrofit(UserService::class.java) }
    private val accountService: AccountService by lazy { RetrofitFactory.getRetrofit(AccountService::class.java) }
    /**
     * Saved addresses for the current currency. The popup adapter is built on this same list
     * instance, so items appended here also back the adapter once setList is called.
     */
    private val addressList: ArrayList<Apiv2WithdrawAddress> by lazy { ArrayList<Apiv2WithdrawAddress>() }
    /**
     * Assigned only when the config response carries non-empty data. Reading it before then
     * throws, which is why the new-address handler checks isInitialized first.
     */
    lateinit var config: WithdrawConfig
    lateinit var event: WithdrawEvent
    private lateinit var handler: WeakHandler<MessageHandler>
    /**
     * Saved address chosen in the popup. The request uses it only while the new-address form is
     * hidden.
     */
    var withdrawAddress: Apiv2WithdrawAddress? = null
    var dialog: Dialog? = null
    private var emailTextView:TextView?=null
    private var mobileTextView:TextView?=null
    /**
     * Seconds left in each send-code countdown. handleMessage decrements them, and they are reset
     * to 60 when they reach 0 or when the dialog is dismissed.
     */
    private var emailTime:Int=60
    private var mobileTime:Int=60
    /**
     * Gates for the email send, SMS send and withdraw requests. Each is set false when its request
     * starts, so taps in between are ignored, and set back to true on error, at countdown end, on
     * dismissal, or on withdraw success.
     */
    var emailFlag=true
    var smsFlag=true
    var winthdrawFlag=true
    override fun initView(view: View) {
        setLeftShow(DrawableUtil.getResId(R.drawable.icon_back))
        // The fragment arguments must be a WithdrawEvent; the cast throws otherwise, and the
        // currency and balances shown below all come from it.
        this.event = arguments() as WithdrawEvent
        setHeadTitle(this.event.currency + " " + ResUtil.getString(R.string.funds_withdrawal))
        // This must exist before any send button can schedule a countdown tick through
        // sendHandleMessage.
        handler = WeakHandler(this)
        // Total is frozen plus used, floored to 8 places and then stripped of trailing zeros.
        // Example: frozen 1.5 plus used 2.123456789 gives 3.623456789, which is shown as
        // 3.62345678.
        requireView().findViewById<NumberTextView>(R.id.totalBalanceTv).setText(
            event.frozenBalance.add(event.usedBalance).setScale(8, RoundingMode.FLOOR)
                .stripTrailingZeros().toPlainString()
        )
        requireView().findViewById<NumberTextView>(R.id.usedBalanceTv).setText(
            event.usedBalance.setScale(8, RoundingMode.FLOOR).stripTrailingZeros().toPlainString()
        )
        requireView().findViewById<NumberTextView>(R.id.freezeBalanceTv).setText(
            event.frozenBalance.setScale(8, RoundingMode.FLOOR).stripTrailingZeros().toPlainString()
        )
        requireView().findViewById<TextView>(R.id.currency2Tv).setText(event.currency)
        requireView().findViewById<TextView>(R.id.currency1Tv).setText(event.currency)
        requireView().findViewById<TextView>(R.id.withdrawCurrencyTv).setText(event.currency)
        // Each tap lazily builds the popup on first use and then shows it as a drop-down below the
        // address selector.
        requireView().findViewById<FrameLayout>(R.id.newWithdrawAddressFl)
            .setOnClickListener {
                initPopupWindow()
                easyPopup!!.showAsDropDown(requireView().findViewById<FrameLayout>(R.id.newWithdrawAddressFl))
            }
        // The width is only known after layout, so it is read in a posted runnable. Because the
        // popup copies it only when first built, a later size change is not picked up.
        requireView().findViewById<FrameLayout>(R.id.newWithdrawAddressFl).post {
            val rl = requireView().findViewById<FrameLayout>(R.id.newWithdrawAddressFl)
            width = rl.width
        }
        // The progress dialog stays up until the config request completes or fails. The nested
        // address request also closes it when it completes.
        showDialog()
        // retryWhen hands failures to RetryWithDelay, which decides whether to re-subscribe.
        // onError runs only once that gives up, and the subscription is bound to this fragment
        // through RxUtils.transform.
        RxUtils.transform(
            accountService.withdrawConfig(event.currency),
            this
        )
            .retryWhen(RetryWithDelay())
            .subscribe(object :
                ErrorHandleSubscriber<BaseResponse<WithdrawConfig>>(GXApplication.getRxErrorHandler()) {
                override fun onComplete() {
                    closeDialog()
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    closeDialog()
                }

                override fun onNext(t: BaseResponse<WithdrawConfig>) {
                    // If the data is empty, config stays unset. The submit button and amount
                    // watcher are then never wired, so the screen cannot submit.
                    if (!Kits.Empty.check(t.data)) {
                        config = t.data
                        RxUtils.transform(
                            userService.queryAddressv2(event.currency),
                            this@CoinWithdrawOperationFragment
                        )
                            .subscribe(object :
                                ErrorHandleSubscriber<BaseResponse<List<Apiv2WithdrawAddress>>>(
                                    GXApplication.getRxErrorHandler()
                                ) {
                                override fun onComplete() {
                                    closeDialog()
                                }

                                override fun onNext(t: BaseResponse<List<Apiv2WithdrawAddress>>) {
                                    if (!Kits.Empty.check(t.data)) {
                                        // Only addresses whose assetCode matches the event
                                        // currency are kept, and each response appends to the
                                        // existing list rather than replacing it.
                                        addressList.addAll(t.data.filter {
                                            it.assetCode == event.currency
                                        })
                                        // If the popup has not been opened yet, the adapter is
                                        // still null. The list is then picked up when
                                        // initPopupWindow builds the adapter from addressList.
                                        if (adapter != null) {
                                            adapter!!.setList(addressList)
                                        }
                                    }
                                }
                            })
                        // Initial memo visibility follows isTagOptional, and the field's hint
                        // comes from tagDisplayName.
                        if (config.isTagOptional) {
                            requireView().findViewById<RadiusEditText>(R.id.newMemoEt).visibility =
                                View.VISIBLE
                            requireView().findViewById<RadiusEditText>(R.id.newMemoEt).hint =
                                config.tagDisplayName
                        } else {
                            requireView().findViewById<RadiusEditText>(R.id.newMemoEt).visibility =
                                View.GONE
                        }
                        // The checks run in order and stop at the first failure: amount present,
                        // amount at least minWithdrawQuantity, then either the new-address fields
                        // or a selected saved address. Example: with a minimum of 0.01, entering
                        // 0.005 shows the minimum-amount toast containing 0.01.
                        requireView().findViewById<RadiusTextView>(R.id.submitButton)
                            .setOnClickListener {
                                if (requireView().findViewById<NumberEditText>(R.id.withdrawCoinQtyEt)
                                        .checkIsNull()
                                ) {
                                    ToastUtils.show(ResUtil.getString(R.string.withdraw_amount))
                                } else if (requireView().findViewById<NumberEditText>(R.id.withdrawCoinQtyEt)
                                        .textTrim().toBigDecimal().compareTo(config.minWithdrawQuantity) < 0
                                ) {
                                    ToastUtils.show(
                                        String.format(
                                            ResUtil.getString(R.string.withdraw_min_amount),
                                            config.minWithdrawQuantity.stripTrailingZeros()
                                                .toPlainString()
                                        )
                                    )
                                } else {
                                    // New-address mode is recognised only by whether
                                    // newAddressWrapLl is visible, which the popup's two actions
                                    // toggle.
                                    if (requireView().findViewById<LinearLayout>(R.id.newAddressWrapLl).visibility == View.VISIBLE) {
                                        if (requireView().findViewById<RadiusEditText>(R.id.addressHintEt)
                                                .checkIsNull()
                                        ) {
                                            ToastUtils.show(ResUtil.getString(R.string.label_address))
                                            return@setOnClickListener
                                        } else if (requireView().findViewById<EditText>(R.id.newAddressEt)
                                                .checkIsNull()
                                        ) {
                                            ToastUtils.show(
                                                ResUtil.getString(R.string.please_input_new_address)
                                            )
                                            return@setOnClickListener
                                        } else if (config.isTagOptional && requireView().findViewById<RadiusEditText>(R.id.newMemoEt).visibility == View.VISIBLE) {
                                            if (requireView().findViewById<RadiusEditText>(R.id.newMemoEt)
                                                    .checkIsNull()
                                            ) {
                                                ToastUtils.show(ResUtil.getString(R.string.please_input_memo))
                                                return@setOnClickListener
                                            }
                                        }
                                    } else {
                                        // Saved-address mode needs a chosen address whose address
                                        // text is not empty.
                                        if (withdrawAddress == null) {
                                            ToastUtils.show(ResUtil.getString(R.string.withdraw_please_select_coin_address))
                                            return@setOnClickListener
                                        }

                                        if (withdrawAddress!!.address.isEmpty()) {
                                            ToastUtils.show(ResUtil.getString(R.string.withdraw_please_select_coin_address))
                                            return@setOnClickListener
                                        }
                                    }
                                    // The verification dialog is created on the first valid submit
                                    // and reused on later submits.
                                    initDialog()
                                    dialog!!.show()
                                }
                            }
                        // The notice is rendered as HTML. The fee label starts at the flat
                        // withdrawFee until the amount changes.
                        requireView().findViewById<TextView>(R.id.withdrawHintTv)
                            .text = ViewHelper.fromHtml(config.notice)
                        requireView().findViewById<NumberTextView>(R.id.feeTv)
                            .text = config.withdrawFee.stripTrailingZeros().toPlainString()
                        // Recomputes fee and received amount on each edit. At or above the
                        // minimum, fee = withdrawFee + qty * withdrawExtraFeeProportion, where a
                        // null proportion counts as 0. Example: withdrawFee 0.5, proportion 0.01,
                        // qty 10 gives fee 0.6 and received 9.4.
                        requireView().findViewById<NumberEditText>(R.id.withdrawCoinQtyEt)
                            .addTextChangedListener(object : SimpleTextWatcher() {
                                // Blank input shows a received amount of 0 but leaves the fee
                                // label as it was.
                                override fun afterTextChanged(s: Editable) {
                                    if (s.toString().trim { it <= ' ' }.isEmpty()) {
                                        requireView().findViewById<NumberTextView>(R.id.realQtyTv)
                                            .setText("0")
                                        return
                                    }
                                    // A parse failure lands in the catch block, which clears the
                                    // field. That setText fires this watcher again, and the second
                                    // call takes the blank branch.
                                    try {
                                        val qty = s.toString().toBigDecimal()
                                        if (qty.compareTo(config.minWithdrawQuantity) >= 0) {
                                            val fee = config.withdrawFee.add(qty.multiply(
                                                if (config.withdrawExtraFeeProportion != null) config.withdrawExtraFeeProportion else BigDecimal.ZERO
                                            ))
                                            requireView().findViewById<NumberTextView>(R.id.feeTv)
                                                .setText(fee.stripTrailingZeros().toPlainString())
                                            requireView().findViewById<NumberTextView>(R.id.realQtyTv)
                                                .setText(qty.subtract(fee).stripTrailingZeros()
                                                    .toPlainString())
                                            // When the fee exceeds the amount, the labels fall
                                            // back to the flat fee and 0. Example: withdrawFee 5,
                                            // proportion 0.01, qty 3 with a minimum of 1 gives fee
                                            // 5.03 and received -2.03, so 5 and 0 are shown
                                            // instead.
                                            if (qty.subtract(fee).compareTo(BigDecimal.ZERO) < 0) {
                                                requireView().findViewById<NumberTextView>(R.id.feeTv).setText(config.withdrawFee.stripTrailingZeros().toPlainString())
                                                requireView().findViewById<NumberTextView>(R.id.realQtyTv).setText("0");
                                            }
                                        } else {
                                            // Below the minimum, nothing is received and only the
                                            // flat fee is shown.
                                            requireView().findViewById<NumberTextView>(R.id.realQtyTv).text = "0"
                                            requireView().findViewById<NumberTextView>(R.id.feeTv).text =
                                                config.withdrawFee.stripTrailingZeros().toPlainString()
                                        }
                                    } catch (e: Exception) {
                                        requireView().findViewById<NumberEditText>(R.id.withdrawCoinQtyEt).setText("")
                                        requireView().findViewById<NumberTextView>(R.id.realQtyTv).text = "0"
                                        requireView().findViewById<NumberTextView>(R.id.feeTv).text =
                                            config.withdrawFee.stripTrailingZeros().toPlainString()
                                    }

                                }
                            })
                    }
                }
            })
        // Fills the amount with the full usedBalance, not the floored 8-place value shown above.
        // The setText also triggers the fee watcher once it is attached.
        requireView().findViewById<NumberTextView>(R.id.allWithdrawCoinTv)
            .setOnClickListener {
                requireView().findViewById<NumberEditText>(R.id.withdrawCoinQtyEt).setText(
                    event.usedBalance.stripTrailingZeros().toPlainString()
                )
            }
        // The scan icon starts a QR scan, and the scanned text fills the new-address field.
        requireView().findViewById<ImageView>(R.id.erweimaScan)
            .setOnClickListener {
                gotoScan()
            }
    }

    /**
     * Builds the bottom verification dialog on the first call only. The dialog, its click handlers
     * and the SMS and Google row visibility decided here are read once and reused on every later
     * open.
     */
    internal fun initDialog() {
        if (dialog == null) {
            val content =
                ContextWrapUtil.inflate(activity, R.layout.popup_withdraw_dialog)
            dialog = Dialog(
                activity,
                R.style.dialog_bottom_full
            )
            dialog!!.setCanceledOnTouchOutside(true)
            dialog!!.setCancelable(true)
            dialog!!.setContentView(content)
            // Bottom gravity, a transparent background and MATCH_PARENT width make the dialog span
            // the bottom of the screen. The attributes are assigned back to the window so the size
            // takes effect.
            val window = dialog!!.window!!
            window.setGravity(Gravity.BOTTOM)
            val lp = window.attributes
            window.setBackgroundDrawableResource(android.R.color.transparent)
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT
            lp.height = FrameLayout.LayoutParams.WRAP_CONTENT
            window.attributes = lp
            content.findViewById<ImageView>(R.id.closeIv)
                .setOnClickListener {
                    dialog!!.dismiss()
                }

            // Shows the progress dialog and requests an email code. On success it starts countdown
            // 1; on error it reopens sending, while emailFlag stays false during the countdown.
            content.findViewById<TextView>(R.id.emailSendTv)
                .setOnClickListener {
                    if(emailFlag) {
                        emailFlag=false
                        showDialog()
                        RxUtils.transform(
                            userService.sendEmailCode(),
                            this@CoinWithdrawOperationFragment
                        )
                            .subscribe(object :
                                ErrorHandleSubscriber<BaseResponse<Any>>(GXApplication.getRxErrorHandler()) {
                                override fun onNext(t: BaseResponse<Any>) {
                                    ToastUtils.show(ResUtil.getString(R.string.send_success))
                                    sendHandleMessage(1)
                                }

                                override fun onError(t: Throwable) {
                                    super.onError(t)
                                    emailFlag=true
                                    closeDialog()
                                }

                                override fun onComplete() {
                                    closeDialog()
                                }
                            })
                    }
                }

            // Dismissal clears the typed codes, removes pending countdown messages, restores both
            // 60-second counters and both send flags, and resets the send labels, so each opening
            // of the dialog starts fresh.
            dialog!!.setOnDismissListener {
                content.findViewById<NumberEditText>(R.id.googleCodeEt).setText("")
                content.findViewById<NumberEditText>(R.id.smsCodeEt).setText("")
                content.findViewById<NumberEditText>(R.id.emailCodeEt).setText("")
                handler.removeMessages(1)
                handler.removeMessages(2)
                emailTime=60
                mobileTime=60
                emailFlag=true
                smsFlag=true
                content.findViewById<TextView>(R.id.smsSendTv).setText(ResUtil.getString(R.string.send))
                content.findViewById<TextView>(R.id.emailSendTv).setText(ResUtil.getString(R.string.send))
            }
            // Kept for handleMessage, which updates this label on each email countdown tick.
            emailTextView=content.findViewById<TextView>(R.id.emailSendTv)
            val username = LoginManager.getInstance().userInfoResp.email
            content.findViewById<TextView>(R.id.emailTv)
                .setText(username)
            // The SMS row and its send button are set up only for users with SMS auth active;
            // otherwise mobileTextView stays null.
            val isSmsAuthActive = LoginManager.getInstance().userInfoResp.isSmsAuthActive
            if (isSmsAuthActive) {
                content.findViewById<LinearLayout>(R.id.mobileLl).visibility = View.VISIBLE
                content.findViewById<TextView>(R.id.smsSendTv)
                    .setOnClickListener {
                        if(smsFlag) {
                            smsFlag=false
                            // Here the progress dialog is opened in doOnSubscribe and closed in
                            // doFinally, so it closes on success and failure alike.
                            RxUtils.transform(
                                userService.sendSmsVerificationCode(),
                                this@CoinWithdrawOperationFragment
                            ).doOnSubscribe(object : Consumer<Disposable> {
                                override fun accept(t: Disposable?) {
                                    showDialog()
                                }
                            }).doFinally(object:Action{override fun run() {
                              closeDialog()
                            }
                            }).subscribe(object :
                                ErrorHandleSubscriber<BaseResponse<Any>>(GXApplication.getRxErrorHandler()) {
                                override fun onNext(t: BaseResponse<Any>) {
                                    ToastUtils.show(ResUtil.getString(R.string.send_success))
                                    sendHandleMessage(2)
                                }

                                // Only failure reopens sending. Success keeps smsFlag false until
                                // countdown 2 ends or the dialog is dismissed.
                                override fun onError(t: Throwable) {
                                    super.onError(t)
                                    smsFlag=true
                                }

                            })
                        }
                    }
                mobileTextView=content.findViewById<TextView>(R.id.smsSendTv)
            } else {
                content.findViewById<LinearLayout>(R.id.mobileLl).visibility = View.GONE
            }
            // Google row visibility follows isGoogleAuthActive. The Google code is required only
            // while that row is visible.
            val g_auth = LoginManager.getInstance().userInfoResp.isGoogleAuthActive
            if (g_auth) {
                content.findViewById<LinearLayout>(R.id.googleLl).visibility = View.VISIBLE
            } else {
                content.findViewById<LinearLayout>(R.id.googleLl).visibility = View.GONE
            }
            // Always requires the email code, and requires the SMS and Google codes only when
            // their rows are visible. It then builds the request map from both the dialog and the
            // main form.
            content.findViewById<RadiusTextView>(R.id.submitButton1)
                .setOnClickListener {

                    if (content.findViewById<NumberEditText>(R.id.emailCodeEt).checkIsNull()) {
                        ToastUtils.show(ResUtil.getString(R.string.please_input_verify_code))
                    } else {
                        if (content.findViewById<LinearLayout>(R.id.mobileLl).visibility == View.VISIBLE
                            && content.findViewById<NumberEditText>(R.id.smsCodeEt).checkIsNull()
                        ) {
                            ToastUtils.show(ResUtil.getString(R.string.please_input_verify_code))
                        } else {
                            if (content.findViewById<LinearLayout>(R.id.googleLl).visibility == View.VISIBLE
                                && content.findViewById<NumberEditText>(R.id.googleCodeEt).checkIsNull()
                            ) {
                                ToastUtils.show(ResUtil.getString(R.string.please_input_verify_code))
                            } else {
                                // All values are strings. Hidden rows contribute empty codes, and
                                // addressName is always read from addressHintEt, even in
                                // saved-address mode.
                                val map = HashMap<String, String>()
                                if (requireView().findViewById<LinearLayout>(R.id.newAddressWrapLl).visibility == View.VISIBLE) {
                                    //新增地址提现
                                    map["address"] = requireView().findViewById<EditText>(R.id.newAddressEt).textTrim()
                                    map["addAddress"] = true.toString();
                                } else {

                                    //直接提现
                                    map["addAddress"] = false.toString();

                                    // The main submit button opens this dialog in saved-address
                                    // mode only after an address with non-empty text has been
                                    // selected.
                                    map["address"] = withdrawAddress!!.address
                                }


                                map["amount"] = requireView().findViewById<NumberEditText>(R.id.withdrawCoinQtyEt).textTrim();

                                map["assetCode"] = event.currency;
                                map["addressName"] = requireView().findViewById<RadiusEditText>(R.id.addressHintEt).textTrim();
                                map["emailCode"] = content.findViewById<NumberEditText>(R.id.emailCodeEt).textTrim();
                                map["googleCode"] = content.findViewById<NumberEditText>(R.id.googleCodeEt).textTrim();
                                map["mobileCode"] = content.findViewById<NumberEditText>(R.id.smsCodeEt).textTrim();


                                // addressTag is sent whenever config marks the tag optional, using
                                // whatever text the memo field holds, even if that field is
                                // hidden.
                                if (config.isTagOptional) {
                                    map["addressTag"] = requireView().findViewById<RadiusEditText>(R.id.newMemoEt).textTrim();
                                }
                                // Blocks a second withdraw request while one is in flight;
                                // winthdrawFlag is reset on success and on error.
                                if(winthdrawFlag) {
                                    winthdrawFlag=false
                                    showDialog()
                                    RxUtils.transform(
                                        accountService.withdrawApply(map),
                                        this@CoinWithdrawOperationFragment
                                    )
                                        .subscribe(object :
                                            ErrorHandleSubscriber<BaseResponse<JSONObject>>(
                                                GXApplication.getRxErrorHandler()
                                            ) {
                                            // Hides the keyboard and dismisses the dialog, whose
                                            // dismiss listener resets the code state. It then
                                            // zeroes the amount and returns result 1 to the
                                            // caller.
                                            override fun onNext(t: BaseResponse<JSONObject>) {
                                                InputMethodManagerUtil.showKeyboard(
                                                    dialog!!.currentFocus,
                                                    false
                                                )
                                                dialog!!.dismiss()
                                                val bundle = Bundle()
                                                bundle.putInt("result", 1)
                                                winthdrawFlag=true
                                                requireView().findViewById<NumberEditText>(R.id.withdrawCoinQtyEt)
                                                    .setText("0")
                                                popFragmentOnResult(bundle)
                                            }

                                            // Failure re-enables submitting and dismisses the
                                            // dialog. The dismiss listener clears the entered
                                            // codes, so the user must enter them again.
                                            override fun onError(t: Throwable) {
                                                super.onError(t)
                                                LogManage.e("提现错误", t);
                                                winthdrawFlag=true
                                                closeDialog()
                                                InputMethodManagerUtil.showKeyboard(
                                                    dialog!!.currentFocus,
                                                    false
                                                )
                                                dialog!!.dismiss()

                                            }

                                            override fun onComplete() {
                                                closeDialog()
                                            }

                                        })

                                }
                            }
                        }
                    }
                }
        }
    }


    /**
     * The back arrow returns result 0, which distinguishes leaving the screen from a completed
     * withdrawal (result 1).
     */
    override fun clickHeadView(v: View) {
        if (v.id == R.id.head_back) {
            val bundle = Bundle()
            bundle.putInt("result", 0)
            popFragmentOnResult(bundle)
        }

    }

    /**
     * Schedules one countdown tick after a second. Code 1 drives the email label and code 2 drives
     * the SMS label.
     */
    internal fun sendHandleMessage(code: Int) {
        handler.sendEmptyMessageDelayed(code, TimeUnit.SECONDS.toMillis(1))
    }

    /**
     * Each tick decrements its counter, shows the seconds left and reschedules itself until the
     * counter reaches 0, then restores the send label and flag. Starting from 60, the first tick
     * shows 59 s, the 59th shows 1 s, and the 60th resets to 60 and shows the send text.
     */
    override fun handleMessage(msg: Message) {
        when (msg.what) {
            1 -> {emailTime--
                emailTextView?.let {
                    it.setText("${emailTime} s")
                    if(emailTime<=0){
                        emailTime=60
                        it.setText(ResUtil.getString(R.string.send))
                        emailFlag=true
                    }else{
                        sendHandleMessage(msg.what)
                    }
                }

            }
            2 -> {mobileTime--
                mobileTextView?.let {
                    it.setText("${mobileTime} s")
                    if(mobileTime<=0){
                        mobileTime=60
                        it.setText(ResUtil.getString(R.string.send))
                        smsFlag=true
                    }else{
                        sendHandleMessage(msg.what)
                    }
                }

            }
        }
    }

    /**
     * ZXing's IntentIntegrator turns the activity result into a scan result. A null result or null
     * contents, as from a cancelled scan, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result?.contents != null) {
            onHandleScanResult(result.contents)
        }
    }

    /**
     * Puts the scanned text into the new-address field.
     */
    private fun onHandleScanResult(text: String) {
        requireView().findViewById<EditText>(R.id.newAddressEt).setText(text)
        requireView().findViewById<EditText>(R.id.newAddressEt).setSelection(text.length - 1)

    }

    /**
     * Created in the popup's initViews, so it stays null until the picker is first opened.
     */
    var adapter: BaseListSuperAdapter<Apiv2WithdrawAddress>? = null

    /**
     * Builds the popup on the first call only. Its width is the selector width measured in
     * initView, and its list shares addressList with the fragment.
     */
    private fun initPopupWindow() {
        if (easyPopup == null) {
            easyPopup = EasyPopup.create()
                .setWidth(width)
                .setContentView(
                    activity,
                    R.layout.popup_layout_withdraw_operation_address
                )
                .setFocusAndOutsideEnable(true)
                .setOnViewListener(object : EasyPopup.OnViewListener {
                    override fun initViews(view: View?, easyPopup: EasyPopup?) {
                        val listView: ListView = view!!.findViewById(R.id.listView)
                        adapter = BaseListSuperAdapter<Apiv2WithdrawAddress>(
                            addressList,
                            BaseListSuperAdapter.Entry(
                                R.layout.popup_item_withdraw_address_coin_textview,
                                Holder::class.java
                            )
                        )
                        listView.adapter = adapter
                        // The choose-address header is shown only if the list has items when the
                        // popup is built. This check is not repeated when addresses arrive later.
                        view.findViewById<TextView>(R.id.tv_choose_add).visibility =
                            if (listView.adapter.isEmpty) View.GONE else View.VISIBLE
                        // Picking a saved address leaves new-address mode, stores the choice and
                        // shows its address in the selector. The memo field's visibility is left
                        // as it was.
                        listView.onItemClickListener =
                            AdapterView.OnItemClickListener { _, _, position, _ ->
                                requireView().findViewById<LinearLayout>(R.id.newAddressWrapLl).visibility =
                                    View.GONE
                                withdrawAddress = adapter!!.getItem(position)
                                requireView().findViewById<RadiusTextView>(R.id.withdrawCoinTv)
                                    .setText(withdrawAddress!!.address)
                                easyPopup!!.dismiss()


                            }
                        // Switches to new-address mode. Memo visibility here follows
                        // isAddressWithTag, while the addressTag field uses isTagOptional and the
                        // memo check needs both isTagOptional and a visible memo field.
                        view.findViewById<TextView>(R.id.newAddressTv)
                            .setOnClickListener {
                                // The isInitialized check avoids the lateinit exception when the
                                // popup is used before the config response arrives; in that case
                                // the memo is hidden.
                                if (::config.isInitialized && config.isAddressWithTag) {
                                    requireView().findViewById<RadiusEditText>(R.id.newMemoEt).visibility =
                                        View.VISIBLE
                                } else {
                                    requireView().findViewById<RadiusEditText>(R.id.newMemoEt).visibility =
                                        View.GONE
                                }
                                requireView().findViewById<LinearLayout>(R.id.newAddressWrapLl).visibility =
                                    View.VISIBLE
                                easyPopup!!.dismiss()
                                requireView().findViewById<RadiusTextView>(R.id.withdrawCoinTv)
                                    .setText(ResUtil.getString(R.string.address_add))
                            }
                    }
                })
                .apply()
        }
    }

    /**
     * 跳转到扫码界面扫码
     */
    private fun gotoScan() {
        // Starts a ZXing scan with QrCodeActivity as the capture screen. The scanned text is
        // handled in onActivityResult.
        val intentIntegrator = IntentIntegrator(activity())
        intentIntegrator.setCaptureActivity(QrCodeActivity::class.java)
        intentIntegrator.initiateScan() // 初始化扫描
    }

    /**
     * List row for one saved address, showing its name on one line and the address on the next.
     */
    class Holder : BaseHolder<Apiv2WithdrawAddress>() {
        override fun initData() {
            super.initData()
            (v as TextView).text = (bean as Apiv2WithdrawAddress).addressName + "\n" + (bean as Apiv2WithdrawAddress).address
        }
    }


    /**
     * Hex constants equal to 1 and 2, the same numbers handleMessage uses for the email and SMS
     * countdowns.
     */
    companion object {
        const val REQUEST_CODE_EMAIL = 0x001
        const val REQUEST_CODE_MOBILE = 0x002
    }
}
