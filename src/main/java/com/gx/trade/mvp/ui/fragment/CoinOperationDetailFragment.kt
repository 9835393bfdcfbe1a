/*
 * Shows the details of one deposit or withdrawal record passed in as a Parcelable argument.
 * newInstance stores the record under INTENT_KEY_8888, and initView takes it from arguments(),
 * branches on whether it is a Charge or a Withdraw, and fills the same views from the record's
 * fields, with labels that match the record kind. A transaction id that is not internal is
 * underlined, and tapping it posts a block explorer URL and title on the EventBus under the
 * GOTO_WEBVIEW tag. Two copy buttons put the displayed transaction id or address on the clipboard
 * and show a toast.
 */
package com.gx.trade.mvp.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import com.aries.ui.view.radius.RadiusTextView
import com.gx.core.app.GlobalContext
import com.gx.core.support.base.fragment.BaseLazyFragment
import com.gx.core.ui.widget.font.NumberTextView
import com.gx.core.ui.widget.font.PinFangTextView
import com.gx.core.utils.GlobalUtils
import com.gx.core.utils.Kits
import com.gx.core.utils.ToastUtils
import com.gx.trade.R
import com.gx.trade.domain.Charge
import com.gx.trade.domain.Withdraw
import org.simple.eventbus.EventBus
import java.util.HashMap

class CoinOperationDetailFragment : BaseLazyFragment() {

    companion object {

        /**
         * Builds the fragment with the record in its arguments. Only a Charge or a Withdraw gets
         * past initView, which throws a RuntimeException for any other Parcelable type.
         */
        @JvmStatic
        fun newInstance(bean: Parcelable): CoinOperationDetailFragment {
            val args = Bundle()
            args.putParcelable("INTENT_KEY_8888", bean)
            val fragment = CoinOperationDetailFragment()
            fragment.arguments = args
            return fragment
        }

    }

    override fun requestHeadLayout(): Boolean {
        return false
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragemnt_recharge_detail
    }

    override fun initView(v: View) {
        // The cast throws if arguments() yields null or a value that is not a Parcelable. The
        // is-checks below then choose the branch.
        val bean = arguments() as Parcelable
        if (bean is Charge) {
            with(requireView().findViewById<PinFangTextView>(R.id.iconNameTv)) { text = bean.assetCode }
            // stripTrailingZeros followed by toPlainString prints whole amounts without an
            // exponent. For example, 100.00 becomes 1E+2 after stripping and is then printed as
            // "100", while 1.2500 is printed as "1.25".
            with(requireView().findViewById<NumberTextView>(R.id.exchangeQtyTv)) { text = bean.amount.stripTrailingZeros().toPlainString() }

            with(requireView().findViewById<PinFangTextView>(R.id.exchangeStateTv)) { text = bean.status() }
            with(requireView().findViewById<PinFangTextView>(R.id.exchangeStateTv)) { setTextColor(bean.statusColor()) }

            with(requireView().findViewById<NumberTextView>(R.id.transactionTimeTv)) { text = bean.depositTime }
            with(requireView().findViewById<PinFangTextView>(R.id.transactionTypeTv)) { text = getString(R.string.funds_deposit_coin) }
            with(requireView().findViewById<PinFangTextView>(R.id.labelAddressTv)) { text = getString(R.string.deposit_address) }
            // Deposits carry no remark, so the remark view is set to empty text.
            with(requireView().findViewById<PinFangTextView>(R.id.transactionRemarkTv)) { text = "" }
            with(requireView().findViewById<LinearLayout>(R.id.withdrawWrapFl)) { visibility = View.VISIBLE }
            with(requireView().findViewById<NumberTextView>(R.id.transactionWithdrawAddressTv)) { text = bean.toAddress }
            with(requireView().findViewById<NumberTextView>(R.id.tvMultitink)) { text = bean.chainName }
            // A non-empty id is shown. An id containing "Internal" is plain text, and any other id
            // becomes an underlined link.
            if (!Kits.Empty.check(bean.txId)) {
                // Internal transfer ids are shown as plain text without a block explorer link
                if (bean.txId.contains("Internal")) {
                    with(requireView().findViewById<NumberTextView>(R.id.transactionIdTv)) { text = bean.txId }
                } else {
                    // The underline marks the id as tappable. The text becomes a Spanned, and the
                    // copy button later turns it back into the bare id.
                    requireView().findViewById<NumberTextView>(R.id.transactionIdTv).text = Html.fromHtml("<u>" + bean.txId + "</u>")
                    requireView().findViewById<NumberTextView>(R.id.transactionIdTv).setOnClickListener {
                        // Tapping does nothing when the record has no block explorer URL, even
                        // though the id is still underlined.
                        if (!Kits.Empty.check(bean.blockExplorerUrl)) {
                            val params = HashMap<String, String>()
                            params["KEY_URL"] = bean.blockExplorerUrl
                            params["KEY_TITLE"] = getString(R.string.block_brower)
                            // Only the URL and the title travel in the map. Opening the page is
                            // left to whichever subscriber is registered for the GOTO_WEBVIEW tag.
                            EventBus.getDefault().post(params, "GOTO_WEBVIEW")
                        }
                    }
                }
            } else
                with(requireView().findViewById<NumberTextView>(R.id.transactionIdTv)) { text = ("") }
        } else if (bean is Withdraw) {
            with(requireView().findViewById<PinFangTextView>(R.id.iconNameTv)) { text = bean.assetCode }
            with(requireView().findViewById<NumberTextView>(R.id.exchangeQtyTv)) { text = bean.amount.stripTrailingZeros().toPlainString() }
            val status: String = bean.status()
            with(requireView().findViewById<PinFangTextView>(R.id.exchangeStateTv)) { setTextColor(bean.statusColor()) }
            // Upper-cases the first character of the status using the default locale, so "pending"
            // is shown as "Pending". Deposit statuses are shown as returned.
            with(requireView().findViewById<PinFangTextView>(R.id.exchangeStateTv)) { text = status.substring(0, 1).toUpperCase()+ status.substring(1) }

            with(requireView().findViewById<NumberTextView>(R.id.transactionTimeTv)) { text = bean.submitTime }
            with(requireView().findViewById<PinFangTextView>(R.id.transactionTypeTv)) { text = getString(R.string.funds_withdrawal_coin) }
            with(requireView().findViewById<PinFangTextView>(R.id.labelAddressTv)) { text = getString(R.string.withdrawal_address) }
            with(requireView().findViewById<LinearLayout>(R.id.withdrawWrapFl)) { visibility = View.VISIBLE }
            with(requireView().findViewById<NumberTextView>(R.id.transactionWithdrawAddressTv)) { text = bean.address }
            // Withdrawals show their address tag in the remark view, where deposits show empty
            // text.
            with(requireView().findViewById<PinFangTextView>(R.id.transactionRemarkTv)) { text = bean.addressTag }
            with(requireView().findViewById<NumberTextView>(R.id.tvMultitink)) { text = bean.chainName }
            if (!Kits.Empty.check(bean.txId)) {
                // Internal transfer ids are shown as plain text without a block explorer link
                if (bean.txId.contains("Internal")) {
                    with(requireView().findViewById<NumberTextView>(R.id.transactionIdTv)) { text = bean.txId }
                } else {
                    requireView().findViewById<NumberTextView>(R.id.transactionIdTv).text = Html.fromHtml("<u>" + bean.txId + "</u>")
                    requireView().findViewById<NumberTextView>(R.id.transactionIdTv).setOnClickListener {
                        if (!Kits.Empty.check(bean.blockExplorerUrl)) {
                            val params = HashMap<String, String>()
                            params["KEY_URL"] = bean.blockExplorerUrl
                            params["KEY_TITLE"] = getString(R.string.block_brower)
                            EventBus.getDefault().post(params, "GOTO_WEBVIEW")
                        }
                    }
                }
            } else
                with(requireView().findViewById<NumberTextView>(R.id.transactionIdTv)) { text = ("") }
        } else
            throw RuntimeException("")
        // The copy listeners are set after either branch has filled the views, so they read
        // whatever text is on screen at the time of the tap.
        requireView().findViewById<RadiusTextView>(R.id.copyTxIDTv).setOnClickListener {
            // An empty id view, as set for records without a txId, makes the tap return without
            // copying or showing a toast. toString on the underlined Spanned yields only the id
            // characters.
            if (Kits.Empty.check(requireView().findViewById<NumberTextView>(R.id.transactionIdTv).text)) return@setOnClickListener
            GlobalUtils.copyToClipboard(requireView().findViewById<NumberTextView>(R.id.transactionIdTv).text.toString(), GlobalContext.getAppContext())
            ToastUtils.show(getString(R.string.copy_success))
        }
        requireView().findViewById<RadiusTextView>(R.id.copyLabelAddressTv).setOnClickListener {
            // Returns early when the address view holds empty text, so nothing is copied and no
            // toast appears.
            if (requireView().findViewById<NumberTextView>(R.id.transactionWithdrawAddressTv).text == "") return@setOnClickListener
            GlobalUtils.copyToClipboard(requireView().findViewById<NumberTextView>(R.id.transactionWithdrawAddressTv).text.toString(), GlobalContext.getAppContext())
            ToastUtils.show(getString(R.string.copy_success))
        }
    }
}
