/*
 * Shows one currency's saved withdrawal addresses in a list and lets the user copy, delete or add
 * them. initView reads a WithdrawAddressResp from the launch intent and loads its data into an
 * adapter whose row holders call back into the copy and delete handlers. Adding starts another
 * activity for a result. When result code rCode comes back, the addresses are queried again and
 * the entry for the same currency replaces the held item. On header back or the hardware back key,
 * the held item is passed to ActivityCompatUtil.setResult with rCode.
 */
package com.gx.trade.mvp.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ListView

import com.aries.ui.view.radius.RadiusTextView
import com.gx.core.app.GlobalContext
import com.gx.core.model.base.BaseResponse
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.GlobalUtils
import com.gx.core.utils.Kits
import com.gx.core.utils.ResUtil
import com.gx.core.utils.RetrofitFactory
import com.gx.core.utils.RxUtils
import com.gx.core.utils.ToastUtils
import com.gx.trade.GXApplication
import com.gx.trade.R
import com.gx.trade.app.api.UserService
import com.gx.trade.domain.JsonResult
import com.gx.trade.domain.WithdrawAddress
import com.gx.trade.domain.WithdrawAddressResp
import com.gx.trade.mvp.ui.adapter.WithdrawCoinAddressDetailListHolder
import com.gx.trade.support.adapter.BaseListSuperAdapter
import com.gx.trade.support.adapter.viewholder.BaseListViewHolder
import com.gx.trade.support.base.activity.BaseActivity
import com.gx.trade.utils.ActivityCompatUtil
import com.mylhyl.circledialog.CircleDialog
import com.mylhyl.circledialog.callback.ConfigButton
import com.mylhyl.circledialog.params.ButtonParams

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class WithdrawCoinAddressDetailActivity : BaseActivity() {
    override fun getResLayoutId(): Int {
        return R.layout.activity_withdraw_coin_address_detail
    }

    /**
     * Shared by the row callbacks, the item click listener and onActivityResult. It is assigned in
     * initView, so any use before that throws on the lateinit access.
     */
    lateinit var baseListSuperAdapter: BaseListSuperAdapter<WithdrawAddress>

    /**
     * The currency entry on screen. It is set from the intent in initView and replaced on refresh;
     * its currency drives the title and the refresh query.
     */
    private lateinit var item: WithdrawAddressResp

    companion object {
        /**
         * Used as the request code when starting the add screen, as the result code that
         * onActivityResult checks, and as the result code set on leaving this screen.
         */
        const val rCode = 100
    }

    override fun initView(v: View) {
        setLeftShow(DrawableUtil.getResId(R.drawable.icon_back))
        val opCopyCallback = object : WithdrawCoinAddressDetailListHolder.OperationCopyCallback {
            override fun onClick(position: Int) {
                // The position comes from the row holder; the !! throws if the adapter returns
                // null for it.
                val item = baseListSuperAdapter.getItem(position)!!
                // An empty address shows the failure toast instead of copying anything.
                if (item.address.equals("")) {
                    ToastUtils.show(ResUtil.getString(R.string.copy_failure))
                } else {
                    GlobalUtils.copyToClipboard(item.address, GlobalContext.getAppContext())
                    ToastUtils.show(ResUtil.getString(R.string.copy_success))
                }
            }

        }
        val opDeleteCallback = object : WithdrawCoinAddressDetailListHolder.OperationDeleteCallback {
            override fun onClick(position: Int) {
                CircleDialog.Builder()
                        .setText(ResUtil.getString(R.string.if_sure_delete_address))
                        .setTextColor(Color.parseColor("#000000"))
                        .setPositive(ResUtil.getString(R.string.confirm), object : View.OnClickListener {
                            override fun onClick(it: View?) {
                                // The item is looked up only when the user confirms, using the
                                // position captured when the row's delete button was tapped.
                                val selItem = baseListSuperAdapter.getItem(position)!!
                                val retrofit = RetrofitFactory.getRetrofit(UserService::class.java)
                                RxUtils.transform(retrofit.deleteAddress(selItem.id), this@WithdrawCoinAddressDetailActivity)
                                        .subscribe(object : ErrorHandleSubscriber<JsonResult<Any>>(GXApplication.getRxErrorHandler()) {
                                            override fun onNext(t: JsonResult<Any>) {
                                                // The row is removed locally only after the server
                                                // call emits a result. Errors go to the
                                                // application's RxErrorHandler and leave the list as
                                                // it is.
                                                baseListSuperAdapter.remove(position)
                                                ToastUtils.show(ResUtil.getString(R.string.delete_success))
                                            }
                                        })
                            }
                        })
                        .configPositive(object : ConfigButton {
                            override fun onConfig(params: ButtonParams?) {
                                params!!.textColor = Color.parseColor("#ff0000")
                            }
                        })
                        .setNegative(ResUtil.getString(R.string.cancel), object : View.OnClickListener {
                            override fun onClick(it: View?) {
                            }
                        })
                        .configNegative(object : ConfigButton {
                            override fun onConfig(params: ButtonParams?) {
                                params!!.textColor = Color.parseColor("#7085ff")
                            }
                        })
                        .show(this@WithdrawCoinAddressDetailActivity.supportFragmentManager)

            }
        }
        baseListSuperAdapter = object : BaseListSuperAdapter<WithdrawAddress>(ArrayList(), *arrayOf(BaseListSuperAdapter.Entry(R.layout.item_withdraw_coin_address_detail_listview, null))) {
            override fun getViewHolders(type: Int): BaseListViewHolder<*> {
                return WithdrawCoinAddressDetailListHolder(opDeleteCallback, opCopyCallback)
            }
        }
        val view = v.findViewById<ListView>(R.id.listView)
        view.adapter = baseListSuperAdapter
        // The cast throws if the intent argument is not a WithdrawAddressResp, and the data!!
        // below throws if its list is null.
        item = ActivityCompatUtil.getArgument(intent) as WithdrawAddressResp
        baseListSuperAdapter.list = item.data!!
        // Built once from the launch item. The add screen always gets this item's currency and
        // currencyType.
        val bundle = Bundle()
        bundle.putString("currency", item.currency)
        bundle.putInt("currencyType", item.currencyType)
        v.findViewById<RadiusTextView>(R.id.addButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View?) {
                ActivityCompatUtil.startActivityForResult(activity(), AddWithdrawCoinAddressActivity::class.java, bundle, rCode)
            }
        })

        v.findViewById<ListView>(R.id.listView).onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, clickedView: View?, position: Int, rowId: Long) {
                // Only the tapped row gets showOp true and every other row gets false, so at most
                // one row shows its buttons. For example, tapping row 2 of 4 leaves showOp true
                // only at index 2.
                baseListSuperAdapter.list.forEachIndexed { index: Int, withdrawAddress: WithdrawAddress ->
                    withdrawAddress.showOp = index == position
                }
                baseListSuperAdapter.notifyDataSetChanged()
            }
        }
        val string = ResUtil.getString(R.string.address_title)
        // The address_title format string receives the currency as its argument.
        val s = java.lang.String.format(string, item.currency)
        setHeadTitle(s)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only resultCode is compared with rCode; requestCode is not checked.
        if (rCode == resultCode) {
            val retrofit = RetrofitFactory.getRetrofit(UserService::class.java)
            RxUtils.transform(retrofit!!.queryAddress(item.currency), this)
                    .subscribe(object : ErrorHandleSubscriber<BaseResponse<List<WithdrawAddressResp>>>(GXApplication.getRxErrorHandler()) {
                        override fun onNext(it: BaseResponse<List<WithdrawAddressResp>>) {
                            // If Kits.Empty.check reports the data as empty, the list stays as it
                            // is.
                            if (!Kits.Empty.check(it.data)) {
                                it.data.forEachIndexed { index: Int, withdrawAddressResp: WithdrawAddressResp ->
                                    if (withdrawAddressResp.currency.equals(item.currency)) {
                                        item = withdrawAddressResp
                                        baseListSuperAdapter.list = withdrawAddressResp.data
                                        baseListSuperAdapter.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    })
        }
    }

    override fun clickHeadView(v1: View) {
        when (v1.id) {
            // Only the header back view is handled here; it hands the held item back with rCode.
            R.id.head_back -> ActivityCompatUtil.setResult(this, rCode, item)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityCompatUtil.setResult(this, rCode, item)
        }
        // Returns false for every key without calling super, which reports the event as not
        // handled.
        return false
    }
}
