/*
 * Lists the user's saved withdrawal addresses and opens a detail screen for the tapped one.
 * initView builds the adapter with one row layout and holder, and wires the item click. initData
 * shows a progress dialog, queries the addresses through UserService and loads the result into the
 * adapter, closing the dialog on completion or error. When a returning screen reports result code
 * rCode, initData runs again so the list is reloaded.
 */
package com.gx.trade.mvp.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ListView

import com.gx.core.model.base.BaseResponse
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.Kits
import com.gx.core.utils.ResUtil
import com.gx.core.utils.RetrofitFactory
import com.gx.core.utils.RxUtils
import com.gx.trade.GXApplication
import com.gx.trade.R
import com.gx.trade.app.api.UserService
import com.gx.trade.domain.WithdrawAddressResp
import com.gx.trade.mvp.ui.adapter.WithdrawCoinAddressListHolder
import com.gx.trade.support.adapter.BaseListSuperAdapter
import com.gx.trade.support.base.activity.BaseActivity
import com.gx.trade.utils.ActivityCompatUtil

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class WithdrawCoinAddressMainActivity : BaseActivity() {
    companion object {
        /**
         * Passed as the request code when opening the detail screen and compared with the result
         * code on return, so this one value serves both roles.
         */
        const val rCode = 100
    }

    /**
     * Assigned in initView; a setList before that throws, because the property is lateinit.
     */
    private lateinit var baseListSuperAdapter: BaseListSuperAdapter<WithdrawAddressResp>

    override fun getResLayoutId(): Int {
        return R.layout.activity_withdraw_coin_address
    }

    override fun initHeadTitle(): String {
        return ResUtil.getString(R.string.mine_gx_sale)!!
    }

    override fun initView(v: View) {
        setLeftShow(DrawableUtil.getResId(R.drawable.icon_back))
        // A single entry means every row uses the same layout and WithdrawCoinAddressListHolder;
        // the list stays empty until initData fills it.
        baseListSuperAdapter = BaseListSuperAdapter(arrayListOf(), *arrayOf(BaseListSuperAdapter.Entry(R.layout.item_withdraw_coin_address_listview, WithdrawCoinAddressListHolder::class.java)))
        v.findViewById<ListView>(R.id.listView).adapter = baseListSuperAdapter
        v.findViewById<ListView>(R.id.listView).setOnItemClickListener { _, _, position, _ ->
            val data = baseListSuperAdapter.getItem(position) as WithdrawAddressResp
            ActivityCompatUtil.startActivityForResult(this, WithdrawCoinAddressDetailActivity::class.java, data, rCode)
        }
    }

    override fun initData() {
        super.initData()
        showDialog()
        RxUtils.transform(RetrofitFactory.getRetrofit(UserService::class.java).queryAddress(""), this)
                .subscribe(object : ErrorHandleSubscriber<BaseResponse<List<WithdrawAddressResp>>>(GXApplication.getRxErrorHandler()) {
                    override fun onNext(t: BaseResponse<List<WithdrawAddressResp>>) {
                        // A null or empty list clears the rows already shown.
                        if (!Kits.Empty.check(t.data)) {
                            baseListSuperAdapter.setList(t.data)
                        } else {
                            baseListSuperAdapter.setList(arrayListOf())
                        }
                    }

                    // The dialog is closed before delegating, so a failed request does not leave
                    // it showing; the base handler then reports the error.
                    override fun onError(e: Throwable) {
                        closeDialog()
                        super.onError(e)
                    }

                    // onComplete follows only a successful stream, so onError and onComplete
                    // between them close the dialog opened above.
                    override fun onComplete() {
                        closeDialog()
                    }
                })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This tests resultCode rather than requestCode, so any returning screen that sets result
        // rCode triggers a reload.
        if (rCode == resultCode) initData()
    }
}
