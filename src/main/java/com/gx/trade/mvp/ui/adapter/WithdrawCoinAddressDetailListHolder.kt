/*
 * Fills one saved withdrawal address row from a WithdrawAddress bean. bind gives the delete and
 * copy buttons rounded backgrounds. initData writes the currency and address text, shows or hides
 * the operation bar from isShowOp, and sets click listeners. Those listeners hand the row position
 * to the two callbacks passed to the constructor, so the owner can find the matching item.
 */
package com.gx.trade.mvp.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.ResourceUtil
import com.gx.trade.R
import com.gx.trade.domain.WithdrawAddress
import com.gx.core.ui.widget.font.NumberTextView
import com.gx.trade.support.adapter.viewholder.BaseHolder

class WithdrawCoinAddressDetailListHolder(operationDeleteCallback: OperationDeleteCallback, operationCopyCallback: OperationCopyCallback) : BaseHolder<WithdrawAddress>() {
    var operationDeleteCallback: OperationDeleteCallback = operationDeleteCallback
    var operationCopyCallback: OperationCopyCallback = operationCopyCallback

    override fun bind(v: View?) {
        super.bind(v)

        // The !! throws if no view was passed; later calls use the same non-null v. Delete gets
        // one flat colour, while copy gets a two-colour array.
        v!!.findViewById<TextView>(R.id.delete).background = DrawableUtil.getRoundDrawable(ResourceUtil.dp2px(30f), Color.parseColor("#BBBAC4"))
        v.findViewById<TextView>(R.id.copy).background = DrawableUtil.getRoundDrawable(ResourceUtil.dp2px(30f), intArrayOf(Color.parseColor("#75A4FF"), Color.parseColor("#7085FF")))
    }

    override fun initData() {
        super.initData()

        v.findViewById<TextView>(R.id.coinNameTv).text = bean.currency
        v.findViewById<NumberTextView>(R.id.addressTv).text = bean.address

        // position is read when the click happens, not when the listener is set, so a reused
        // holder reports its current row.
        v.findViewById<TextView>(R.id.delete).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                operationDeleteCallback.onClick(position)
            }
        })

        v.findViewById<TextView>(R.id.copy).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                operationCopyCallback.onClick(position)
            }
        })

        // Both branches set visibility so a reused view never keeps the previous bean's state;
        // GONE also frees the bar's space.
        if (bean.isShowOp) {
            v.findViewById<LinearLayout>(R.id.oprationLL).visibility = View.VISIBLE
        } else {
            v.findViewById<LinearLayout>(R.id.oprationLL).visibility = View.GONE
        }
    }

    override fun requestBackground(): Boolean {
        return false
    }

    /**
     * Callbacks get only the row index; the receiver must look up the bean itself.
     */
    interface OperationDeleteCallback {
        fun onClick(position: Int)
    }

    interface OperationCopyCallback {
        fun onClick(position: Int)
    }
}
