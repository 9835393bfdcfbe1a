/*
 * Shows the deposit screen for one currency. It loads the chains that currency can be deposited on
 * and lists them as horizontal chips, then fetches the deposit address for the chosen chain and
 * shows it as text, a QR code, an optional memo and an HTML notice. The shared `currency` field is
 * set in initView, replaced when the user picks another asset, and read by both requests. Loading
 * runs initData → getMultitink → getCoinAddress, and a chain click calls getCoinAddress again. A
 * failed request clears the address views, and the copy and save buttons act on whatever address
 * is shown at that moment.
 */
package com.gx.trade.mvp.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.aries.ui.view.radius.RadiusFrameLayout
import com.aries.ui.view.radius.RadiusTextView
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gx.core.app.GlobalContext
import com.gx.core.app.RetryWithDelay
import com.gx.core.model.Api2Account
import com.gx.core.model.base.BaseResponse
import com.gx.core.support.base.fragment.BaseLazyFragment
import com.gx.core.ui.base.ViewHelper
import com.gx.core.ui.widget.font.NumberTextView
import com.gx.core.ui.widget.font.NumberThinTextView
import com.gx.core.ui.widget.font.PinFangTextView
import com.gx.core.utils.Codec
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.GlobalUtils
import com.gx.core.utils.Kits
import com.gx.core.utils.LoginManager
import com.gx.core.utils.ResourceUtil
import com.gx.core.utils.RetrofitFactory
import com.gx.core.utils.RxUtils
import com.gx.core.utils.ThreadManager
import com.gx.core.utils.ToastUtils
import com.gx.trade.GXApplication
import com.gx.trade.R
import com.gx.trade.app.api.AccountService
import com.gx.trade.app.api.UserService
import com.gx.trade.domain.ChainsBean
import com.gx.trade.domain.ChargeAddress
import com.gx.trade.mvp.ui.adapter.MultitinkAdapter
import com.gx.zxing.QRCodeUtil
import com.huantansheng.easyphotos.utils.bitmap.BitmapUtils
import com.lzh.easythread.AsyncCallback
import java.io.File
import java.util.ArrayList
import java.util.concurrent.Callable
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * 币币充值详情页
 */
class CoinRechargeOperationFragment : BaseLazyFragment() {
    /**
     * Holds the deposit-enabled chains: getMultitink fills it and initEmptyView clears it, while
     * each ChainsBean carries its own isSelected flag for the chip highlight.
     */
    private lateinit var mAdapter: MultitinkAdapter
    /**
     * Asset code sent to both the chains request and the address request; lateinit, so reading it
     * before initView assigns it throws.
     */
    lateinit var currency: String

    /**
     * Created once, on the first getMultitink call, and reused when the currency changes.
     */
    private val userService: UserService by lazy { RetrofitFactory.getRetrofit(UserService::class.java) }
    override fun getResLayoutId(): Int = R.layout.fragment_recharge_coin_operation

    override fun initView(v: View) {
        setHeadTitle(getString(R.string.funds_deposit))
        setLeftShow(DrawableUtil.getResId(R.drawable.ic_back))

        currency = arguments() as String
        view!!.findViewById<RadiusFrameLayout>(R.id.linearChooseCoin).setOnClickListener(object : View.OnClickListener{

            override fun onClick(v: View?) {
                // Opens the asset search through a CC component call. On success it takes the
                // asset code from the ACCOUNT_SELECT entry and reruns initData, which reloads both
                // the chains and the address for the new currency.
                CC.obtainBuilder("module_tab_asset")
                        .setActionName("ACTION_SEARCH_ACTIVITY")
                        .build().callAsyncCallbackOnMainThread(object : IComponentCallback {

                            override fun onResult(cc: CC, result: CCResult) {
                                if (result.isSuccess) {

                                    val accountsBean = result.dataMap["ACCOUNT_SELECT"] as Api2Account.AccountsBean?

                                    currency = accountsBean!!.assetCode

                                    initData(null)
                                }
                            }
                        })
            }
        })
        view!!.findViewById<RadiusTextView>(R.id.submitButton).setOnClickListener(object : View.OnClickListener{

            override fun onClick(v: View?) {
                // A blank address means nothing has loaded or the last request failed, so it shows
                // the failure toast instead of copying empty text.
                if (view!!.findViewById<NumberThinTextView>(R.id.addressTV).text.trim().isEmpty())
                {
                    ToastUtils.show(getString(R.string.copy_failure))
                }else
                {
                    GlobalUtils.copyToClipboard(view!!.findViewById<NumberThinTextView>(R.id.addressTV).text.toString(), GlobalContext.getAppContext())
                    ToastUtils.show(getString(R.string.copy_success))
                }
            }
        })
        //保存照片
        view!!.findViewById<RadiusTextView>(R.id.saveButton).setOnClickListener(object : View.OnClickListener{

            override fun onClick(v: View?) {
                if (view!!.findViewById<NumberThinTextView>(R.id.addressTV).text.trim().isEmpty()) {
                    ToastUtils.show(getString(R.string.save_failed))
                }
                else
                {
                    // Renders the whole scroll layout (QR code, address and memo) into one bitmap.
                    // The trimmed address also feeds the file name.
                    val bmp = BitmapUtils.createBitmapFromView(view!!.findViewById<ScrollView>(R.id.rechageLayout))
                    savePhoto(bmp, view!!.findViewById<NumberThinTextView>(R.id.addressTV).text.trim().toString())
                }
            }

        })



        // Empty anonymous subclass, so MultitinkAdapter's own item layout and binding are used
        // unchanged.
        mAdapter = object : MultitinkAdapter() {}
        val mLayoutManager = LinearLayoutManager(activity())
        mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        ViewHelper.initRecyclerView(mAdapter,this.activity(),mLayoutManager)
        mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Clears every flag first, so the toggle below always ends at true and exactly one
                // chip stays selected. For example, with three chips and the second selected, a
                // click on the third leaves only the third true.
                val item = mAdapter.getItem(position)
                if(item!=null)
                {
                    for(bean in  mAdapter.data)
                    {
                        bean.isSelected=false
                    }
                    item.isSelected = !item.isSelected
                    // With a single chain, getMultitink has already fetched its address, so a
                    // click only redraws the chip and sends no request.
                    if(mAdapter.itemCount>1)
                    {
                        getCoinAddress(item.chainId)
                    }
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 保存照片
     */
    private fun savePhoto(bmp:Bitmap,addressName:String){
        // Runs on the IO pool; the callback gets the File returned by Kits.File.savePhoto, or the
        // thrown error.
        ThreadManager.getIO().async(Callable {
            val userName = LoginManager.getInstance().userInfoResp.userName
            // Name is the MD5 of user name plus address, then "_" and the current millis, so
            // repeated saves of the same address get different names.
            val name=Codec.MD5.getStringMD5(userName + addressName)+"_"+System.currentTimeMillis()
            Kits.File.savePhoto(name, bmp)
        }, object :AsyncCallback<File> {
            override fun onSuccess(data: File?) {
                // Passes the saved file to Kits.File.flushMedia before confirming the save.
                Kits.File.flushMedia(activity, data)
                ToastUtils.show(R.string.save_success)

            }

            override fun onFailed(t: Throwable?) {
                ToastUtils.show(R.string.save_failed)

            }

        })
    }

    /**
     * Requests the chains for the current currency, keeps those with deposits enabled, and always
     * ends by calling getCoinAddress, even when the list is empty.
     */
    private fun getMultitink() {

        RxUtils.transform(userService.getChains(currency),this)
                .subscribe(object : ErrorHandleSubscriber<BaseResponse<List<ChainsBean>>>(GXApplication.getRxErrorHandler()) {
                    override fun onNext(t: BaseResponse<List<ChainsBean>>) {
                        val data = t.data
                        val dataSet =ArrayList<ChainsBean>()

                        // A non-empty response with no deposit-enabled entries also falls through
                        // to initEmptyView.
                        if(data.size>0) {
                            for(chainsBean in data) {
                                if(chainsBean.isDepositEnabled) {
                                    dataSet.add(chainsBean)
                                }
                            }

                            if(dataSet.size>0) {
                                val chainsBean = dataSet.get(0)


                                // The first enabled chain is preselected, so the highlighted chip
                                // matches the address fetched below.
                                chainsBean.isSelected = true
                                view!!.findViewById<PinFangTextView>(R.id.tvMultitink).visibility = View.VISIBLE
                                mAdapter.setNewData(dataSet)
                            }else
                            {
                                initEmptyView()
                            }

                        }else{
                            initEmptyView()
                        }
                        // Falls back to chain id 0 when nothing is enabled, so an address request
                        // is still sent and its result replaces the cleared views.
                        val chainId = if (dataSet.size > 0) {
                            dataSet[0].chainId
                        } else {
                            0
                        }
                        getCoinAddress(chainId)
                    }

                    // The base subscriber handles the error first; then the chip list and address
                    // views are emptied and no address request is sent.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        initEmptyView()
                    }

                })
    }

    /**
     * Clears the chips, hides the chain label and blanks the address, notice, memo and QR image.
     * This leaves the copy and save buttons on their failure branch.
     */
    fun initEmptyView ()
    {
        mAdapter.setNewData(null)
        view!!.findViewById<PinFangTextView>(R.id.tvMultitink).visibility = View.GONE
        view!!.findViewById<NumberThinTextView>(R.id.addressTV).text = ""
        view!!.findViewById<PinFangTextView>(R.id.hintTv).text = ""
        view!!.findViewById<NumberThinTextView>(R.id.memoTv).text=""
        view!!.findViewById<ImageView>(R.id.erweimaAddress).setImageBitmap(null)
    }

    /**
     * Also the reload path after a new asset is picked, so it must only run after initView has set
     * currency and mAdapter.
     */
    override fun initData(savedInstanceState: Bundle?) {
        //设置币种
        view!!.findViewById<NumberTextView>(R.id.coinNameTv).text = currency
        //设置主链
        getMultitink()

    }

    /**
     * 设置生成二维码
     */

    private fun getCoinAddress(chainId:Int) {
        // Builds a new AccountService on each call, unlike the lazily cached userService.
        var accountService = RetrofitFactory.getRetrofit(AccountService::class.java)
        // The request goes through RxUtils.transform bound to this fragment, and RetryWithDelay
        // repeats it on error. onError below runs only once retrying gives up.
        RxUtils.transform(accountService.getCoinAddress(currency, chainId),this)
                .retryWhen(RetryWithDelay())
                .subscribe(object : ErrorHandleSubscriber<BaseResponse<ChargeAddress>>(GXApplication.getRxErrorHandler()) {
                    override fun onNext(t: BaseResponse<ChargeAddress>) {
                        val data =t.data
                        // Data that Kits.Empty.check treats as empty clears the views, the same
                        // way a failure does.
                        if(!Kits.Empty.check(data))
                        {
                            view!!.findViewById<NumberThinTextView>(R.id.addressTV).text = data.address
                            // The QR bitmap is sized at 100dp, converted to pixels, and encodes
                            // only the address, not the memo.
                            val qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(data.address, ResourceUtil.dp2px(100f), 4)
                            view!!.findViewById<ImageView>(R.id.erweimaAddress).setImageBitmap(qrCodeBitmap)
                            if(data.isAddressWithTag)
                            {
                                view!!.findViewById<NumberThinTextView>(R.id.memoTv).text = data.addressTag
                            }
                            //判断是否带有memo
                            if(data.isAddressWithTag)
                            {
                                view!!.findViewById<LinearLayout>(R.id.memoLl).visibility = View.VISIBLE

                                // The memo copy listener is attached again on each tagged
                                // response. It reads memoTv when clicked, so it copies the memo
                                // that is shown at that moment.
                                view!!.findViewById<RadiusTextView>(R.id.submitButton1).setOnClickListener(object : View.OnClickListener{
                                    override fun onClick(v: View?) {
                                        if (Kits.Empty.checkText(view!!.findViewById<NumberThinTextView>(R.id.memoTv)))
                                        {
                                            ToastUtils.show(getString(R.string.copy_failure))
                                        }else
                                        {
                                            GlobalUtils.copyToClipboard(view!!.findViewById<NumberThinTextView>(R.id.memoTv).text.toString(), GlobalContext.getAppContext())
                                            ToastUtils.show(getString(R.string.copy_success))
                                        }
                                    }
                                })
                            }else
                            {
                                view!!.findViewById<LinearLayout>(R.id.memoLl).visibility = View.GONE

                            }
                            //消息提示
                            view!!.findViewById<PinFangTextView>(R.id.hintTv).text = ViewHelper.fromHtml(data.noticeFormat)
                        }
                        else
                        {
                            view!!.findViewById<NumberThinTextView>(R.id.addressTV).text = ""
                            view!!.findViewById<PinFangTextView>(R.id.hintTv).text = ""
                            view!!.findViewById<NumberThinTextView>(R.id.memoTv).text=""
                            view!!.findViewById<ImageView>(R.id.erweimaAddress).setImageBitmap(null)
                        }
                    }

                    // Clears the same views as the empty-data branch, so a stale address from the
                    // previous chain or currency cannot be copied or saved.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        view!!.findViewById<NumberThinTextView>(R.id.addressTV).text = ""
                        view!!.findViewById<PinFangTextView>(R.id.hintTv).text = ""
                        view!!.findViewById<NumberThinTextView>(R.id.memoTv).text=""
                        view!!.findViewById<ImageView>(R.id.erweimaAddress).setImageBitmap(null)
                    }
                })
    }

    companion object {
        @JvmStatic
        fun   newInstance( currency:String):CoinRechargeOperationFragment {
            val  args = Bundle()
            val  fragment = CoinRechargeOperationFragment()
            args.putString("INTENT_KEY_8888",currency)
            fragment.setArguments(args)
            return fragment
        }
    }
}
