/*
 * Runs a crypto withdrawal screen. It shows the balances carried in by a WithdrawEvent, loads the
 * withdraw-enabled chains for the asset, then loads the withdrawal config for the chosen chain,
 * and checks amount, tag and address before opening a bottom dialog that asks for verification
 * codes. getMultitink always ends by calling getWithdrawConfig, and only that call's onNext stores
 * config and wires the submit button and the amount watcher. The dialog sends email and SMS codes,
 * runs one-second countdowns that go through a WeakHandler back into handleMessage, and posts the
 * withdrawApply request. onActivityResult takes in scanned addresses, saved addresses and a newly
 * picked asset, and a new asset restarts the chain and config loading.
 */
package com.gx.trade.mvp.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.aries.ui.view.radius.RadiusEditText
import com.aries.ui.view.radius.RadiusFrameLayout
import com.aries.ui.view.radius.RadiusTextView
import com.github.mysnackbar.Prompt
import com.github.mysnackbar.TSnackbar
import com.google.zxing.integration.android.IntentIntegrator
import com.gx.core.app.RetryWithDelay
import com.gx.core.model.AddAddressListBean
import com.gx.core.model.Api2Account
import com.gx.core.model.base.BaseResponse
import com.gx.core.model.exception.ApiException
import com.gx.core.support.base.activity.BaseFragmentActivity
import com.gx.core.ui.base.ViewHelper
import com.gx.core.ui.widget.font.NumberEditText
import com.gx.core.ui.widget.font.NumberTextView
import com.gx.core.ui.widget.font.NumberThinTextView
import com.gx.core.ui.widget.font.PinFangTextView
import com.gx.core.utils.ContextWrapUtil
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.I18nManger
import com.gx.core.utils.Kits
import com.gx.core.utils.KeyboardUtil
import com.gx.core.utils.LoginManager
import com.gx.core.utils.ResUtil
import com.gx.core.utils.RetrofitFactory
import com.gx.core.utils.RxUtils
import com.gx.core.utils.SimpleTextWatcher
import com.gx.core.utils.ToastUtils
import com.gx.core.utils.handler.HandlerUtil
import com.gx.core.utils.handler.MessageHandler
import com.gx.core.utils.handler.WeakHandler
import com.gx.router.Router
import com.gx.trade.GXApplication
import com.gx.trade.R
import com.gx.trade.app.api.AccountService
import com.gx.trade.app.api.UserService
import com.gx.trade.app.event.WithdrawEvent
import com.gx.trade.app.event.checkIsNull
import com.gx.trade.app.event.textTrim
import com.gx.trade.domain.ChainsBean
import com.gx.trade.domain.WithdrawConfig
import com.gx.trade.mvp.ui.adapter.MultitinkAdapter
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.MessageFormat
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Implements MessageHandler so the WeakHandler created in initView can route the countdown
 * messages back into handleMessage.
 */
class CoinWithdrawOperationActivity : BaseFragmentActivity(), MessageHandler {

    companion object {
        /**
         * Extra key under which start puts the WithdrawEvent parcelable and initView reads it
         * back.
         */
        const val KEY_WITHDRAW = "KEY_WITHDRAW"
        /**
         * These two codes serve as the Message.what values for the email and SMS countdowns, and
         * the dismiss listener passes them to removeMessages to cancel a pending tick.
         */
        const val REQUEST_CODE_EMAIL = 1
        const val REQUEST_CODE_MOBILE = 2
        /**
         * Opens this screen through Router, with the event attached under KEY_WITHDRAW.
         */
        @JvmStatic
        fun start(context: Context, event: WithdrawEvent) {
            Router.newIntent(context)
                    .to(CoinWithdrawOperationActivity::class.java)
                    .putParcelable(KEY_WITHDRAW, event)
                    .launch()
        }
    }

    /**
     * Both services are created through RetrofitFactory on first use, not when the activity is
     * built.
     */
    private val userService: UserService by lazy { RetrofitFactory.getRetrofit(UserService::class.java) }
    private val accountService: AccountService by lazy { RetrofitFactory.getRetrofit(AccountService::class.java) }
    /**
     * Assigned from the launching intent in initView and read there to fill every balance and
     * currency label.
     */
    private lateinit var event: WithdrawEvent
    /**
     * Holds this activity as its MessageHandler; the email and SMS senders and handleMessage
     * itself post delayed ticks to it.
     */
    private lateinit var handler: WeakHandler<MessageHandler>
    /**
     * Built once by initDialog and reused on every later submit; its dismiss listener resets the
     * codes, countdowns and send flags.
     */
    private var dialog: Dialog? = null
    /**
     * Seconds left on each countdown. Each tick lowers it by one, and it goes back to 60 when it
     * reaches zero or when the dialog is dismissed.
     */
    private var emailTime: Int = 60
    private var mobileTime: Int = 60
    /**
     * Captured in initDialog so handleMessage can write the remaining seconds. mobileTextView
     * stays null when SMS auth is inactive.
     */
    private var emailTextView: TextView? = null
    private var mobileTextView: TextView? = null
    /**
     * The email and SMS flags are cleared on send and set again when the matching countdown ends,
     * the send fails or the dialog is dismissed, blocking repeat sends meanwhile.
     */
    private var emailFlag = true
    private var smsFlag = true
    /**
     * Cleared while a withdrawApply request is running and set again on success or error, so a
     * second tap cannot send a second request in the meantime.
     */
    private var winthdrawFlag = true
    /**
     * Config of the most recently loaded chain. The address-picker click and the verification
     * dialog's submit read it.
     */
    private lateinit var config: WithdrawConfig
    private lateinit var mAdapter: MultitinkAdapter
    /**
     * The chain currently selected in the list. On load it is the first enabled chain, on a tap it
     * is the tapped item, and it is passed to AddressActivity.
     */
    private var chainsBean: ChainsBean? = null
    /**
     * Set from the RC_ADDRESS result. getMultitink uses it only as the fallback chain id when no
     * enabled chain comes back, and uses "0" when it is empty.
     */
    private var currentChainId: String? = null

    override fun getResLayoutId(): Int {
        return R.layout.activity_withdraw_operation
    }

    override fun initView(v: View) {
        super.initView(v)
        setLeftShow(DrawableUtil.getResId(R.drawable.ic_back))
        event = intent.getParcelableExtra(CoinWithdrawOperationActivity.KEY_WITHDRAW)
        setHeadTitle(getString(R.string.funds_withdrawal))
        handler = WeakHandler(this)

        // The total is frozen plus used, truncated to 8 decimals with FLOOR and then stripped of
        // trailing zeros. For example, 1.5 + 2.123456789 gives 3.623456789, which displays as
        // "3.62345678".
        findViewById<NumberThinTextView>(R.id.totalBalanceTv).text =
                MessageFormat.format("{0} {1}",
                        event.frozenBalance.add(event.usedBalance).setScale(8, RoundingMode.FLOOR).stripTrailingZeros().toPlainString(),
                        event.currency
                )

        findViewById<NumberTextView>(R.id.usedBalanceTv).text =
                event.usedBalance.setScale(8, RoundingMode.FLOOR).stripTrailingZeros().toPlainString()

        findViewById<NumberThinTextView>(R.id.freezeBalanceTv).text = MessageFormat.format("{0} {1}",
                event.frozenBalance.setScale(8, RoundingMode.FLOOR).stripTrailingZeros().toPlainString(),
                event.currency)

        findViewById<NumberTextView>(R.id.currency2Tv).text = event.currency
        findViewById<NumberTextView>(R.id.currency1Tv).text = event.currency
        findViewById<NumberTextView>(R.id.withdrawCurrencyTv).text = event.currency
        findViewById<NumberTextView>(R.id.tvCoin).text = event.currency
        findViewById<NumberTextView>(R.id.coinNameTv).text = event.currency

        // "All" copies the displayed available balance into the amount field. That text is already
        // truncated to 8 decimals, so it never exceeds the balance the submit check compares
        // against.
        findViewById<NumberTextView>(R.id.allWithdrawCoinTv).setOnClickListener {
            findViewById<NumberEditText>(R.id.withdrawCoinQtyEt).setText(findViewById<NumberTextView>(R.id.usedBalanceTv).text.toString())
        }

        // The loading dialog stays up until the config request ends, where onComplete or onError
        // closes it.
        showDialog()

        // The scan result comes back through onActivityResult, where parseActivityResult fills the
        // address field.
        findViewById<ImageView>(R.id.imScanNew).setOnClickListener {
            gotoScan()
        }
        findViewById<ImageView>(R.id.impPeopleAddress).setOnClickListener {
            // Passes the coin label, the config's tag flag, the selected chain and the config's
            // chain id. The chosen address returns as RC_ADDRESS.
            AddressActivity.start(this, findViewById<NumberTextView>(R.id.tvCoin).text.toString(), config.isAddressWithTag, chainsBean, config.currentChainId)
        }
        findViewById<RadiusFrameLayout>(R.id.linearChooseCoin).setOnClickListener {
            // Picks another asset. The choice returns as RC_SEARCH_WITHDRAW and rewrites the whole
            // screen.
            SearchWithdrawActivity.start(this@CoinWithdrawOperationActivity, false)
        }
        // A local subclass with no overrides; mAdapter is typed as the base adapter.
        class CoinAdapter : MultitinkAdapter()

        mAdapter = CoinAdapter()

        // Starts the chain request, whose response goes on to load the config. Until that response
        // replaces them, the adapter holds no items.
        getMultitink(event.currency, event.usedBalance)

        mAdapter.setNewData(null)

        val mGridLayoutManager = LinearLayoutManager(this)
        mGridLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        ViewHelper.initRecyclerView(mAdapter, this, mGridLayoutManager)


        // Selecting a chain clears every item's flag and marks the tapped one. Only when the list
        // holds more than one chain are the address, memo and amount cleared and the config
        // reloaded for that chain. With a single chain nothing is cleared or reloaded.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as ChainsBean?
            chainsBean = bean
            if (bean != null) {
                for (datum in mAdapter.data) {
                    datum.isSelected = false
                }
                // All flags were cleared just above, so this toggle always leaves the tapped item
                // selected.
                bean.isSelected = !bean.isSelected
                if (mAdapter.itemCount > 1) {
                    findViewById<RadiusEditText>(R.id.withdrawCoinTv).setText("")
                    findViewById<RadiusEditText>(R.id.newMemoEt).setText("")
                    findViewById<NumberEditText>(R.id.withdrawCoinQtyEt).setText("")
                    // The reload reads the coin label and available-balance text currently on
                    // screen, so after an asset switch it uses the new asset and its truncated
                    // balance.
                    getWithdrawConfig(findViewById<NumberTextView>(R.id.coinNameTv).text.toString(),
                            BigDecimal(findViewById<NumberTextView>(R.id.usedBalanceTv).text.toString()),
                            bean.chainId.toString()
                    )
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Fetches the chains for an asset and keeps only the withdraw-enabled ones. For example, [A
     * disabled, B enabled, C enabled] lists B and C with B preselected, and the config is then
     * loaded for B's chainId.
     */
    private fun getMultitink(assetId: String, usedBalance: BigDecimal) {
        val beans = ArrayList<ChainsBean>()
        RxUtils.transform(userService.getChains(assetId), this)
                .subscribe(object : ErrorHandleSubscriber<BaseResponse<List<ChainsBean>>>(GXApplication.getRxErrorHandler()) {
                    override fun onNext(t: BaseResponse<List<ChainsBean>>) {
                        val chainsBeans = t.data
                        // An empty response and a response with no enabled chain end the same way:
                        // the chain row is hidden and the adapter is emptied.
                        if (chainsBeans.size >= 1) {
                            for (chainsBean in chainsBeans) {
                                if (chainsBean.isWithdrawEnabled) {
                                    beans.add(chainsBean)
                                }
                            }
                            if (beans.size > 0) {
                                // Preselects the first enabled chain and stores it as chainsBean,
                                // so the address picker receives it even before any tap.
                                beans[0].isSelected = true
                                chainsBean = beans[0]
                                findViewById<PinFangTextView>(R.id.tvMultitink).visibility = View.VISIBLE
                                mAdapter.setNewData(beans)
                            } else {
                                findViewById<PinFangTextView>(R.id.tvMultitink).visibility = View.GONE
                                mAdapter.setNewData(null)
                            }
                        } else {
                            findViewById<PinFangTextView>(R.id.tvMultitink).visibility = View.GONE
                            mAdapter.setNewData(null)
                        }
                        // The chain id comes from the first enabled chain, otherwise from
                        // currentChainId, otherwise "0". This call runs on every chain response,
                        // including an empty one.
                        getWithdrawConfig(assetId, usedBalance, if (beans.size > 0) beans[0].chainId.toString() else if (Kits.Empty.check(currentChainId)) "0" else currentChainId.toString())
                    }
                })
    }

    /**
     * Fetches the withdrawal config for one asset and chain, retrying through RetryWithDelay.
     * usedBalance is captured by the submit listener and becomes the upper limit for the amount.
     */
    fun getWithdrawConfig(currency: String, usedBalance: BigDecimal, chainId: String) {
        RxUtils.transform(accountService.withdrawConfig(currency, chainId), this@CoinWithdrawOperationActivity)
                .retryWhen(RetryWithDelay())
                .subscribe(object : ErrorHandleSubscriber<BaseResponse<WithdrawConfig>>(GXApplication.getRxErrorHandler()) {
                    override fun onNext(t: BaseResponse<WithdrawConfig>) {
                        // An empty response returns here and leaves the previous config and
                        // listeners in place.
                        if (Kits.Empty.check(t.data))
                            return
                        config = t.data
                        val tagLayout = findViewById<FrameLayout>(R.id.tagLayout)
                        // Shows both the tag input and its label only when the config says this
                        // asset's addresses carry a tag.
                        tagLayout.visibility = if (config.isAddressWithTag) View.VISIBLE else View.GONE
                        findViewById<PinFangTextView>(R.id.tvTag).visibility = if (config.isAddressWithTag) View.VISIBLE else View.GONE
                        // setOnClickListener replaces any earlier listener, so submit always
                        // checks against the limits of the latest config call.
                        findViewById<RadiusTextView>(R.id.submitButton).setOnClickListener {
                            if (findViewById<NumberEditText>(R.id.withdrawCoinQtyEt).checkIsNull()) {
                                ToastUtils.show(getString(R.string.withdraw_amount))
                                return@setOnClickListener
                            }
                            // The checks run in order: amount present, amount at least the
                            // minimum, amount within the available balance, tag when required,
                            // then address. The first one that fails shows a toast and stops.
                            if (BigDecimal(findViewById<NumberEditText>(R.id.withdrawCoinQtyEt).textTrim()) < config.minWithdrawQuantity) {
                                ToastUtils.show(String.format(getString(R.string.withdraw_min_amount), config.minWithdrawQuantity.stripTrailingZeros().toPlainString()))
                                return@setOnClickListener
                            }
                            if (BigDecimal(findViewById<NumberEditText>(R.id.withdrawCoinQtyEt).textTrim()) > usedBalance) {
                                ToastUtils.show(String.format(getString(R.string.quantity_invalid), config.minWithdrawQuantity.stripTrailingZeros().toPlainString()))
                                return@setOnClickListener
                            }
                            // When the tag row is shown, the tag is required as well.
                            // The address field is always required.
                            if (tagLayout.visibility == View.VISIBLE) {
                                if (config.isAddressWithTag && findViewById<RadiusEditText>(R.id.newMemoEt).checkIsNull()) {
                                    ToastUtils.show(getString(R.string.please_input_tag))
                                    return@setOnClickListener
                                }
                            }
                            if (findViewById<RadiusEditText>(R.id.withdrawCoinTv).checkIsNull()) {
                                ToastUtils.show(getString(R.string.please_input_new_address))
                                return@setOnClickListener
                            }
                            // The verification dialog opens only after every field check passes.
                            initDialog()
                            dialog?.show()
                        }
                        // The notice is appended after the "attention" string and rendered as
                        // HTML.
                        findViewById<PinFangTextView>(R.id.withdrawHintTv).text = ViewHelper.fromHtml(getString(R.string.attention) + t.data.noticeFormat)
                        // Shows the base fee before any amount is typed. The watcher below
                        // replaces it with the full fee once a valid amount is entered.
                        findViewById<NumberTextView>(R.id.feeTv).text = t.data.withdrawFee.stripTrailingZeros().toPlainString()
                        findViewById<NumberEditText>(R.id.withdrawCoinQtyEt).addTextChangedListener(object : SimpleTextWatcher(javaClass.simpleName) {
                            override fun afterTextChanged(s: Editable) {
                                // A blank field shows zero received and only the base fee.
                                if (s.toString().trim { it <= ' ' }.isEmpty()) {
                                    findViewById<NumberTextView>(R.id.realQtyTv).text = "0"
                                    findViewById<NumberTextView>(R.id.feeTv).text = config.withdrawFee.stripTrailingZeros().toPlainString()
                                    return
                                }
                                try {
                                    val bigDecimal = BigDecimal(s.toString())
                                    // The fee is the base fee plus amount times the extra
                                    // proportion, where a null proportion counts as zero. For
                                    // example, amount 10 with fee 0.5 and proportion 0.001 gives
                                    // 0.5 + 0.01 = 0.51, so 9.49 is received.
                                    if (bigDecimal >= config.minWithdrawQuantity) {
                                        val withdrawFeeSum = config.withdrawFee
                                        val feeDynamic = config.withdrawExtraFeeProportion?:BigDecimal.ZERO
                                        val feeBigDecimal = withdrawFeeSum.add(bigDecimal.multiply(feeDynamic))
                                        findViewById<NumberTextView>(R.id.feeTv).text = feeBigDecimal.stripTrailingZeros().toPlainString()
                                        findViewById<NumberTextView>(R.id.realQtyTv).text = bigDecimal.subtract(feeBigDecimal).stripTrailingZeros().toPlainString()

                                        // When the fee exceeds the amount, for example amount 0.3
                                        // with fee 0.51, the net would be negative. The base fee
                                        // and zero are shown instead.
                                        if (bigDecimal.subtract(feeBigDecimal) < BigDecimal.ZERO) {
                                            findViewById<NumberTextView>(R.id.feeTv).text = config.withdrawFee.stripTrailingZeros().toPlainString()
                                            findViewById<NumberTextView>(R.id.realQtyTv).text = "0"
                                        }
                                    } else {
                                        findViewById<NumberTextView>(R.id.realQtyTv).text = "0"
                                        findViewById<NumberTextView>(R.id.feeTv).text = config.withdrawFee.stripTrailingZeros().toPlainString()
                                    }
                                } catch (e: Exception) {
                                    // An unparsable amount makes the BigDecimal constructor throw.
                                    // Clearing the field fires this watcher again with empty text,
                                    // which takes the blank branch.
                                    findViewById<NumberEditText>(R.id.withdrawCoinQtyEt).setText("")
                                    findViewById<NumberTextView>(R.id.realQtyTv).text = "0"
                                    findViewById<NumberTextView>(R.id.feeTv).text = config.withdrawFee.stripTrailingZeros().toPlainString()
                                }

                            }
                        })
                    }

                    // onComplete and onError both close the loading dialog that initView opened.
                    override fun onComplete() {
                        closeDialog()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        closeDialog()
                    }

                })
    }


    /**
     * Starts a zxing scan that uses QrCodeActivity as the capture screen.
     */
    private fun gotoScan() {
        val intentIntegrator = IntentIntegrator(activity())
        intentIntegrator.setCaptureActivity(QrCodeActivity::class.java) // 设置自定义的activity是QrCodeActivity
        intentIntegrator.initiateScan() // 初始化扫描
    }

    /**
     * Builds the verification dialog on the first call only: anchored to the bottom, full width,
     * with a transparent background, and closable by back or an outside touch. Later calls reuse
     * it, so the email shown and which code rows are visible come from the first build.
     */
    fun initDialog() {
        if (dialog == null) {
            val view = ContextWrapUtil.inflate(this, R.layout.popup_withdraw_dialog)
            dialog = Dialog(this, R.style.dialog_bottom_full)
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.setCancelable(true)
            dialog?.setContentView(view)
            val window = dialog?.window
            window?.setGravity(Gravity.BOTTOM)
            val lp = window!!.attributes
            window.setBackgroundDrawableResource(android.R.color.transparent)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = lp
            view.findViewById<ImageView>(R.id.closeIv).setOnClickListener { dialog?.dismiss() }

            // Sends the email code only while emailFlag is set. Success recolors the button and
            // starts the countdown, and an error sets the flag again so the user can retry.
            view.findViewById<RadiusTextView>(R.id.emailSendTv).setOnClickListener {
                if (emailFlag) {
                    emailFlag = false
                    showDialog()
                    RxUtils.transform(userService.sendEmailCode(), this@CoinWithdrawOperationActivity)
                            .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(GXApplication.getRxErrorHandler()) {
                                override fun onNext(t: BaseResponse<Any>) {
                                    ToastUtils.show(getString(R.string.send_success))
                                    view.findViewById<RadiusTextView>(R.id.emailSendTv).setTextColor(ResUtil.getColor(R.color.blue_color))
                                    view.findViewById<RadiusTextView>(R.id.emailSendTv).background = DrawableUtil.getResId(R.drawable.send_identify_code_dialog_2)
                                    // The first countdown tick arrives one second after the send
                                    // succeeds.
                                    sendHandleMessage(REQUEST_CODE_EMAIL)
                                }

                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                    emailFlag = true
                                    closeDialog()
                                }

                                override fun onComplete() {
                                    closeDialog()
                                }
                            })

                }
            }
            // Dismissing by close, back, outside touch or a successful withdrawal clears all three
            // codes and cancels the pending ticks. It also resets both counters, both flags and
            // both button labels, so reopening starts fresh.
            dialog?.setOnDismissListener {
                //清空输入框
                view.findViewById<NumberEditText>(R.id.googleCodeEt).setText("")
                view.findViewById<NumberEditText>(R.id.smsCodeEt).setText("")
                view.findViewById<NumberEditText>(R.id.emailCodeEt).setText("")
                handler.removeMessages(REQUEST_CODE_EMAIL)
                handler.removeMessages(REQUEST_CODE_MOBILE)
                emailTime = 60
                mobileTime = 60
                emailFlag = true
                smsFlag = true
                view.findViewById<RadiusTextView>(R.id.smsSendTv).setText(getString(R.string.send))
                view.findViewById<RadiusTextView>(R.id.emailSendTv).setText(getString(R.string.send))
            }

            emailTextView = view.findViewById<RadiusTextView>(R.id.emailSendTv)
            view.findViewById<NumberTextView>(R.id.emailTv)
                    .text = LoginManager.getInstance().userInfoResp.email

            // The SMS row and its send button exist only when the user's SMS auth is active.
            // Otherwise mobileTextView stays null.
            if (LoginManager.getInstance().userInfoResp.isSmsAuthActive) {
                view.findViewById<LinearLayout>(R.id.mobileLl).visibility = View.VISIBLE
                view.findViewById<RadiusTextView>(R.id.smsSendTv).setOnClickListener {
                    if (smsFlag) {
                        smsFlag = false
                        RxUtils.transform(userService.sendSmsVerificationCode(), this@CoinWithdrawOperationActivity)
                                .doOnSubscribe {
                                    showDialog()
                                }
                                .doFinally {
                                    closeDialog()
                                }
                                .subscribe(object : ErrorHandleSubscriber<BaseResponse<Any>>(GXApplication.getRxErrorHandler()) {
                                    override fun onNext(t: BaseResponse<Any>) {
                                        ToastUtils.show(getString(R.string.send_success))
                                        view.findViewById<RadiusTextView>(R.id.smsSendTv).setTextColor(ResUtil.getColor(R.color.blue_color))
                                        view.findViewById<RadiusTextView>(R.id.smsSendTv).background = DrawableUtil.getResId(R.drawable.send_identify_code_dialog_2)
                                        sendHandleMessage(REQUEST_CODE_MOBILE)
                                    }

                                    override fun onError(e: Throwable) {
                                        super.onError(e)
                                        // Setting smsFlag again after a failed send lets the user
                                        // retry right away instead of waiting for a countdown.
                                        smsFlag = true
                                    }
                                })
                    }
                }
                mobileTextView = view.findViewById<RadiusTextView>(R.id.smsSendTv)
            } else {
                view.findViewById<LinearLayout>(R.id.mobileLl).visibility = View.GONE
            }

            // The Google code row shows only when the user's Google auth is active, and submit
            // requires that code only when the row is visible.
            if (LoginManager.getInstance().userInfoResp.isGoogleAuthActive) {
                view.findViewById<LinearLayout>(R.id.googleLl).visibility = View.VISIBLE
            } else {
                view.findViewById<LinearLayout>(R.id.googleLl).visibility = View.GONE
            }
            // The email code is always required; the SMS and Google codes are required only when
            // their rows are visible.
            view.findViewById<RadiusTextView>(R.id.submitButton1).setOnClickListener {
                if (view.findViewById<NumberEditText>(R.id.emailCodeEt).checkIsNull()) {
                    ToastUtils.show(getString(R.string.please_input_verify_code))
                    return@setOnClickListener
                }
                if (view.findViewById<LinearLayout>(R.id.mobileLl).visibility == View.VISIBLE
                        && view.findViewById<NumberEditText>(R.id.smsCodeEt).checkIsNull()) {
                    ToastUtils.show(getString(R.string.please_input_verify_code))
                    return@setOnClickListener
                }
                if (view.findViewById<LinearLayout>(R.id.googleLl).visibility == View.VISIBLE
                        && view.findViewById<NumberEditText>(R.id.googleCodeEt).checkIsNull()) {
                    ToastUtils.show(getString(R.string.please_input_verify_code))
                    return@setOnClickListener
                }
                // Sends the amount, address, asset code taken from the coin label, address name,
                // the three codes and the config's chain id. A hidden code row sends its empty
                // text, and addressTag is added only for tagged assets.
                val param = HashMap<String, String>()
                param["addAddress"] = false.toString()
                param["address"] = findViewById<RadiusEditText>(R.id.withdrawCoinTv).textTrim()
                param["amount"] = findViewById<NumberEditText>(R.id.withdrawCoinQtyEt).textTrim()
                param["assetCode"] = findViewById<NumberTextView>(R.id.coinNameTv).text.toString()
                param["addressName"] = findViewById<RadiusEditText>(R.id.addressHintEt).textTrim()
                param["emailCode"] = view.findViewById<NumberEditText>(R.id.emailCodeEt).textTrim()
                param["googleCode"] = view.findViewById<NumberEditText>(R.id.googleCodeEt).textTrim()
                param["mobileCode"] = view.findViewById<NumberEditText>(R.id.smsCodeEt).textTrim()
                param["addAddress"] = "false"
                param["chainId"] = config.currentChainId
                if (config.isAddressWithTag) {
                    param["addressTag"] = findViewById<RadiusEditText>(R.id.newMemoEt).textTrim()
                }

                // Only one withdrawal request runs at a time; taps made while winthdrawFlag is
                // cleared do nothing.
                if (winthdrawFlag) {
                    winthdrawFlag = false
                    KeyboardUtil.hideKeyboard(this@CoinWithdrawOperationActivity)
                    showDialog()
                    RxUtils.transform(accountService.withdrawApply(param), this@CoinWithdrawOperationActivity)
                            .subscribe(object : ErrorHandleSubscriber<BaseResponse<JSONObject>>(GXApplication.getRxErrorHandler()) {
                                // On success the dialog is dismissed, which also resets the codes.
                                // A snackbar is shown, the amount field is set to "0", and the
                                // screen finishes one second later.
                                override fun onNext(t: BaseResponse<JSONObject>) {
                                    dialog?.dismiss()
                                    TSnackbar.make(this@CoinWithdrawOperationActivity, getString(R.string.withdraw_success))
                                            .setPromptThemBackground(Prompt.WARNING)
                                            .show()
                                    winthdrawFlag = true
                                    findViewById<NumberEditText>(R.id.withdrawCoinQtyEt).setText("0")
                                    HandlerUtil.runOnUiThreadDelay({ finish() }, 1000)
                                }

                                // This handler does not call super. Only an ApiException shows a
                                // message, translated through I18nManger; every error sets
                                // winthdrawFlag again and closes the loading dialog.
                                override fun onError(e: Throwable) {
                                    if (e is ApiException) {
                                        TSnackbar.make(this@CoinWithdrawOperationActivity, I18nManger.getLanguage(e))
                                                .setPromptThemBackground(Prompt.WARNING)
                                                .show()
                                    }
                                    winthdrawFlag = true
                                    closeDialog()
                                }

                                override fun onComplete() {
                                    closeDialog()
                                }
                            })
                }

            }

        }
    }

    /**
     * Posts an empty message whose what is the given code, due in one second. handleMessage
     * consumes it.
     */
    fun sendHandleMessage(code: Int) {
        handler.sendEmptyMessageDelayed(code, TimeUnit.SECONDS.toMillis(1))
    }

    /**
     * Each tick lowers the matching counter, shows it as "N s" and schedules the next tick until
     * the counter reaches zero. The label then goes back to "send" and the send flag is set again.
     * Starting from 60, the first tick shows "59 s" and the 60th tick ends the countdown.
     */
    override fun handleMessage(message: Message) {
        when (message.what) {
            CoinWithdrawOperationActivity.REQUEST_CODE_EMAIL -> {
                --emailTime

                // Without a captured text view the counter is still lowered, but no further tick
                // is scheduled.
                if (emailTextView != null) {
                    emailTextView?.text = (emailTime).toString() + " s"
                    if (emailTime <= 0) {
                        emailTime = 60
                        emailTextView?.setText(getString(R.string.send))
                        emailFlag = true
                    } else {
                        sendHandleMessage(message.what)
                    }
                }
            }

            CoinWithdrawOperationActivity.REQUEST_CODE_MOBILE -> {
                --mobileTime
                // mobileTextView is set only when SMS auth is active, so with SMS inactive a
                // mobile tick just lowers the counter.
                if (mobileTextView != null) {
                    mobileTextView?.text = (mobileTime).toString() + " s"
                    if (mobileTime <= 0) {
                        mobileTime = 60
                        mobileTextView?.setText(getString(R.string.send))
                        smsFlag = true
                    } else {
                        sendHandleMessage(message.what)
                    }
                }
            }
        }
    }

    /**
     * Only RESULT_OK is handled. The zxing parse is tried for every request code first, and only a
     * scan result yields contents that are written into the address field.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
            if (result != null && result.contents != null) {
                findViewById<RadiusEditText>(R.id.withdrawCoinTv).setText(result.contents)
            }
            // RC_ADDRESS carries a chosen address and its chain id. The tag and name overwrite the
            // fields only when they are non-empty.
            when (requestCode) {
                AddressActivity.RC_ADDRESS -> {
                    // The address result is expected to carry its extras, since data is
                    // dereferenced with !!.
                    val bean = data!!.getParcelableExtra<AddAddressListBean>("AddAddress_BEAN")
                    currentChainId = data.getStringExtra("CURRENT_CHAINID")
                    if (!Kits.Empty.check(bean.addressTag)){
                        findViewById<RadiusEditText>(R.id.newMemoEt).setText(bean.addressTag)
                    }
                    // The saved address always replaces what was typed or scanned.
                    findViewById<RadiusEditText>(R.id.withdrawCoinTv).setText(bean.address)
                    if (!Kits.Empty.check(bean.addressName)){
                        findViewById<RadiusEditText>(R.id.addressHintEt).setText(bean.addressName)
                    }
                }
                // RC_SEARCH_WITHDRAW carries a newly chosen asset. The amount and address are cleared, every
                // balance and currency label is rewritten, and chains and config are reloaded for
                // it.
                SearchWithdrawActivity.RC_SEARCH_WITHDRAW -> {
                    // The asset result likewise expects data to be present. A missing account bean
                    // leaves the screen as it is.
                    val accountsBean = data!!.getParcelableExtra<Api2Account.AccountsBean>("WITHDRAW_BEAN")
                    if (accountsBean != null) {
                        findViewById<NumberEditText>(R.id.withdrawCoinQtyEt).setText("")
                        findViewById<RadiusEditText>(R.id.withdrawCoinTv).setText("")
                        findViewById<NumberThinTextView>(R.id.totalBalanceTv).text = MessageFormat.format("{0} {1}",
                                accountsBean.balance.setScale(8, RoundingMode.FLOOR).stripTrailingZeros().toPlainString(),
                                accountsBean.assetCode)
                        // The balances use the same 8-decimal FLOOR truncation as initView. Here
                        // the total label takes the account's balance field directly instead of a
                        // sum.
                        findViewById<NumberTextView>(R.id.usedBalanceTv).text = accountsBean.availableBalance.setScale(8, RoundingMode.FLOOR).stripTrailingZeros().toPlainString()
                        findViewById<NumberThinTextView>(R.id.freezeBalanceTv).text = MessageFormat.format("{0} {1}",
                                accountsBean.frozenBalance.setScale(8, RoundingMode.FLOOR).stripTrailingZeros().toPlainString(),
                                accountsBean.assetCode)
                        findViewById<NumberTextView>(R.id.currency2Tv).text = accountsBean.assetCode
                        findViewById<NumberTextView>(R.id.currency1Tv).text = accountsBean.assetCode
                        findViewById<NumberTextView>(R.id.withdrawCurrencyTv).text = accountsBean.assetCode
                        findViewById<NumberTextView>(R.id.tvCoin).text = accountsBean.assetCode
                        findViewById<NumberTextView>(R.id.coinNameTv).text = accountsBean.assetCode
                        findViewById<NumberTextView>(R.id.realQtyTv).text = "0"
                        // Passes the truncated available balance, so the later submit check
                        // matches the value shown on screen.
                        getMultitink(accountsBean.assetCode, accountsBean.availableBalance.setScale(8, RoundingMode.FLOOR).stripTrailingZeros())
                    }
                }
            }
        }

    }
}
