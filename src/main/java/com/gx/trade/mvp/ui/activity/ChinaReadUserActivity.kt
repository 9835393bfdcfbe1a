/*
 * Handles real-name verification with ID photos, and only wires up the form once storage and
 * camera permissions are granted. If a previous UserCertification is passed in, it pre-fills the
 * names and image paths, and it loads the country list. Each of the three photo areas picks one
 * image, compresses it with Luban and posts it as multipart form data to the upload endpoint. It
 * then keeps the returned string in the matching path field and shows a rounded preview. Submit
 * checks every field in a fixed order, sends saveIdCert with the three paths and countryCode, and
 * reports result 1 on success or 0 on back.
 */
package com.gx.trade.mvp.ui.activity

import android.Manifest
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.gx.core.app.RetryWithDelay
import com.gx.core.constants.GlobalConstant
import com.gx.core.model.UploadImgBean
import com.gx.core.model.UserCertification
import com.gx.core.model.base.BaseResponse
import com.gx.core.support.base.activity.BaseFragmentActivity
import com.gx.core.utils.ActivityCompatUtil
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.GlideEngine
import com.gx.core.utils.GlideManger
import com.gx.core.utils.IntentUtils
import com.gx.core.utils.Kits
import com.gx.core.utils.LanguageUtil
import com.gx.core.utils.RetrofitFactory
import com.gx.core.utils.RxUtils
import com.gx.core.utils.ToastUtils
import com.gx.core.utils.handler.HandlerUtil
import com.gx.trade.GXApplication
import com.gx.trade.R
import com.gx.trade.app.api.UserService
import com.gx.trade.app.event.checkIsNull
import com.gx.trade.app.event.textTrim
import com.gx.trade.domain.Countries
import com.gx.trade.mvp.ui.dialog.ChooseCountryDialog
import com.gx.trade.mvp.ui.dialog.CommonHintDialog
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.jess.arms.utils.PermissionUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_up_real_card.*
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import top.zibin.luban.Luban
import java.io.File

/**
 * 中国人实名
 */
class ChinaReadUserActivity : BaseFragmentActivity() {
    
    /**
     * The request codes tell openPhoto's callback which of the three photo slots to fill.
     * ROUND_SIZE is passed to GlideManger.optionsRoundCornerCenterCrop for the previews.
     */
    companion object {
        const val REQUEST_CODE_ZHENG_MIAN = 0x01
        const val REQUEST_CODE_FAN_MIAN = 0x02
        const val REQUEST_CODE_HIDE_MIAN = 0x03
        const val ROUND_SIZE = 6
    }

    /**
     * isAgree starts false and is only flipped by the aggreWrap click, so the submit button starts
     * disabled.
     */
    private var isAgree: Boolean = false
    /**
     * Each path holds either the string returned by the upload endpoint or the value pre-filled
     * from the passed-in certification. Submit only checks that it is non-empty and sends it
     * unchanged.
     */
    private var zhengFilePath: String? = null
    private var fanFilePath: String? = null
    private var handFilePath: String? = null
    /**
     * Defaults to 86 and is replaced only when the user confirms a row in ChooseCountryDialog. It
     * is sent with saveIdCert.
     */
    var countryCode: Int = 86
    /**
     * Stays empty until initCountryData gets non-empty data. The country click handler uses that
     * emptiness to decide whether to fetch again instead of opening the dialog.
     */
    private var countrys: List<Countries> = emptyList()

    override fun initHeadTitle(): String {
        return getString(R.string.real_user_verify)
    }

    override fun getResLayoutId(): Int {
        return R.layout.activity_up_real_card
    }

    override fun initView(v: View) {
        super.initView(v)
        setLeftShow(DrawableUtil.getResId(R.drawable.ic_back))
        // Read before the permission request, so the success callback can hand it to init.
        val idCertBean = ActivityCompatUtil.getArgument(activity().intent) as UserCertification?

        PermissionUtil.requestPermission(object : PermissionUtil.RequestPermission {

            // init runs only after all three permissions are granted. Until then no click
            // listeners exist, so nothing can be picked or submitted.
            override fun onRequestPermissionSuccess() {
                //请求权限成功
                this@ChinaReadUserActivity.init(idCertBean)
            }

            override fun onRequestPermissionFailure(permissions: List<String>) {
                ToastUtils.show(getString(R.string.give_permission_pls))
            }

            // The system dialog will not appear again, so the user is sent to the app's permission
            // settings and the screen closes.
            override fun onRequestPermissionFailureWithAskNeverAgain(permissions: List<String>) {
                //权限被拒绝
                IntentUtils.gotoPermissionDetail(this@ChinaReadUserActivity, packageName)
                finish()
            }

        }, RxPermissions(this), RxErrorHandler.builder().with(this)
                .responseErrorListener(ResponseErrorListener.EMPTY)
                .build(), Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        )
    }

    /**
     * Listeners are attached before the pre-fill and the country fetch, and the button state is
     * synced last through buildGuoJiaWrap.
     */
    private fun init(uc: UserCertification?) {
        initSubmitLogic()
        if (uc != null) {
            // The rejection dialog is shown only when the status is exactly "REJECTED" and a
            // reason exists. It is posted 200 ms later on the UI thread.
            if ("REJECTED" == uc.verifiedStatus && !TextUtils.isEmpty(uc.operReason))
                HandlerUtil.runOnUiThreadDelay({ CommonHintDialog.newInstance(CommonHintDialog.TYPE_REAL_USER_REJECT, uc.operReason).show(supportFragmentManager, javaClass.simpleName) }, 200)
            userEt.setText(uc.lastName)
            nameEt.setText(uc.firstName)
            // Pre-filled paths let a resubmission pass the photo checks without uploading again.
            // The ID number field is not pre-filled and must be typed each time.
            zhengFilePath = uc.idCardFront
            fanFilePath = uc.idCardBack
            handFilePath = uc.idCardInhand
        }
        buildGuoJiaWrap()
        guojiaWrap.setOnClickListener {
            // If the list has not loaded yet, this click only starts another fetch and returns.
            // The user has to click again once data arrives.
            if (countrys.isEmpty()) {
                initCountryData()
                return@setOnClickListener
            }
            val names = countrys.map { it.name }
            ChooseCountryDialog.newInstance(names)
                    .setOnEnsureClickedListener(object : ChooseCountryDialog.OnEnsureClickedListener {
                        // position indexes countrys directly, because names was mapped from the
                        // same list in the same order.
                        override fun onEnsureClickedListener(position: Int) {
                            guojiaTx.text = countrys[position].name
                            countryCode = countrys[position].code
                        }
                    }).show(supportFragmentManager, javaClass.simpleName)
        }
    }

    /**
     * Fetches countries and applies the current isAgree to the submit button, which starts it
     * disabled.
     */
    private fun buildGuoJiaWrap() {
        initCountryData()
        submitBtnEnabled()

    }

    private fun initCountryData() {
        val retrofit = RetrofitFactory.getRetrofit(UserService::class.java)
        // RetryWithDelay re-subscribes when the request fails. A response with empty data leaves
        // the current list untouched.
        RxUtils.transform(retrofit.countrys, this)
                .retryWhen(RetryWithDelay())
                .subscribe(object : ErrorHandleSubscriber<BaseResponse<List<Countries>>>(GXApplication.getRxErrorHandler()) {
                    override fun onNext(it: BaseResponse<List<Countries>>) {
                        if (!Kits.Empty.check(it.data)) {
                            countrys = it.data
                        }
                    }
                })
    }

    /**
     * The button's enabled state mirrors isAgree exactly; the other form fields play no part in
     * it.
     */
    private fun submitBtnEnabled() = submitButton.setEnabled(isAgree)


    private fun initSubmitLogic() {
        aggreWrap.setOnClickListener {
            isAgree = !isAgree
            submitBtnEnabled()
            agree.background = if (isAgree) getDrawable(R.drawable.icon_sel_fang) else getDrawable(R.drawable.icon_unsel_fang)
        }

        //证明面
        zhengMianWrapFl.setOnClickListener {
            this.openPhoto(REQUEST_CODE_ZHENG_MIAN)
        }

        //国徽面
        fanMianWrapFl.setOnClickListener {
            this.openPhoto(REQUEST_CODE_FAN_MIAN)
        }
        //手持面
        handMianWrapFl.setOnClickListener {
            this.openPhoto(REQUEST_CODE_HIDE_MIAN)
        }

        // The checks run in order: nationality, last name, first name, ID number present, ID
        // number format, the three photos, then the agreement box. The first failure shows its
        // toast and stops.
        submitButton.setOnClickListener { view ->
            if (TextUtils.isEmpty(guojiaTx.getText().toString().trim())) {
                ToastUtils.show(getString(R.string.please_input_nationality))
                return@setOnClickListener
            }
            if (userEt.checkIsNull()) {
                ToastUtils.show(getString(R.string.please_input_last_name))
                return@setOnClickListener
            }
            if (nameEt.checkIsNull()) {
                ToastUtils.show(getString(R.string.please_input_first_name))
                return@setOnClickListener
            }
            if (noEt.checkIsNull()) {
                ToastUtils.show(getString(R.string.please_input_id_no))
                return@setOnClickListener
            }
            // A true result from Kits.Empty.checkText on the ID field blocks submission with the
            // invalid-number message.
            val idValue = Kits.Empty.checkText(noEt)
            if (idValue) {
                ToastUtils.show(getString(R.string.please_input_normal_id_no))
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(zhengFilePath)) {
                ToastUtils.show(getString(R.string.hint_upload_id_zhengmian))
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(fanFilePath)) {
                ToastUtils.show(getString(R.string.hint_upload_id_fanmian))
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(handFilePath)) {
                ToastUtils.show(getString(R.string.hint_upload_id_shouchi))
                return@setOnClickListener
            }
            if (!isAgree) {
                ToastUtils.show(getString(R.string.please_tick_the_precautions))
                return@setOnClickListener
            }
            val userName = nameEt.textTrim()
            // Runs only in Chinese, when the first name starts with the last name. For example, a
            // last name of 王 and a first name of 王小明 bring up a dialog showing both labelled
            // parts, and submission waits for its confirm button.
            if (userName.startsWith(userEt.textTrim()) && LanguageUtil.isZh()) {//名字以姓开头时先让用户确认
                CommonHintDialog.newInstance(CommonHintDialog.TYPE_REAL_USER_NAME_HINT, getString(R.string.last_name) + userEt.textTrim() + getString(R.string.first_name) + nameEt.textTrim())
                        .setOnEnsureClickedListener(object : CommonHintDialog.OnEnsureClickedListener {
                            override fun onEnsureClickedListener() {
                                doSubmitInfo(view)
                            }
                        }).show(supportFragmentManager, javaClass.simpleName)
            } else {
                doSubmitInfo(view)
            }

        }
    }

    /**
     * Disabling the pressed button blocks repeat taps while the request is in flight. It is
     * re-enabled only in onError, because success closes the screen.
     */
    private fun doSubmitInfo(view: View) {
        view.isEnabled = false
        val retrofit = RetrofitFactory.getRetrofit(UserService::class.java)
        RxUtils.transform(retrofit.saveIdCert(zhengFilePath, fanFilePath, handFilePath, userEt.textTrim(),
                nameEt.textTrim(), noEt.textTrim(), countryCode), this)
                .subscribe(
                        object : ErrorHandleSubscriber<BaseResponse<JSONObject>>(GXApplication.getRxErrorHandler()) {
                            override fun onNext(t: BaseResponse<JSONObject>) {
                                // Result code 1 tells the caller the certification was saved, and
                                // 0 comes from the back key.
                                this@ChinaReadUserActivity.returnPreviousPage(1)
                                finish()
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                view.isEnabled = true
                            }
                        })

    }

    /**
     * Delegates the result to ActivityCompatUtil with this activity.
     */
    private fun returnPreviousPage(code: Int) {
        ActivityCompatUtil.setResult(activity(), code);
    }

    /**
     * Returns true for back, so the default back handling is skipped after result 0 is set. Other
     * keys go to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnPreviousPage(0)
            return true
        } else
            return super.onKeyDown(keyCode, event)
    }


    /**
     * The album is limited to one photo through setCount(1), so paths[0] is the only selection
     * used.
     */
    private fun openPhoto(requestCode: Int) {
        EasyPhotos.createAlbum(this, true, GlideEngine())
                .setFileProviderAuthority(packageName + ".fileprovider")
                .setCount(1)
                .start(object : SelectCallback() {
                    override fun onResult(photos: ArrayList<Photo>, paths: ArrayList<String>, isOriginal: Boolean) {

                        //压缩图片
                        val file by lazy { Luban.with(this@ChinaReadUserActivity).load(paths[0]).get()[0] }
                        // The upload uses a blocking OkHttp execute, which is allowed because this
                        // map runs on Schedulers.io.
                        Observable.fromCallable { file }.subscribeOn(Schedulers.io()).map(Function<File, String> {
                            val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), it)
                            val body: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", it.name, requestBody)
                            val UPLOAD_URL = GlobalConstant.BASE_URL + "api/tool/upload/image"
                            val request: okhttp3.Request = okhttp3.Request.Builder().url(UPLOAD_URL).post(body.build()).build()
                            val part = RetrofitFactory.getOkHttpClient().newCall(request).execute()
                            // Both failure branches return null. RxJava 2 treats a null from map
                            // as an error, so onNext is skipped and the slot keeps its previous
                            // path and preview.
                            if (part.isSuccessful) {
                                val rs = part.body()!!.string()
                                val uploadImgBean = Gson().fromJson(rs, UploadImgBean::class.java)
                                if ("ok" == uploadImgBean.resultCode) {
                                    uploadImgBean.getData()
                                } else {
                                    ToastUtils.show(getString(R.string.upload_failed))
                                    null
                                }
                            } else {
                                // Only the unsuccessful response is closed explicitly here. The
                                // successful branch reads the body with string().
                                part.close()
                                ToastUtils.show(getString(R.string.upload_failed))
                                null
                            }
                        })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : ErrorHandleSubscriber<String>(GXApplication.getRxErrorHandler()) {
                                    // Runs on the main thread. requestCode picks which views to
                                    // toggle, which preview to load and which path field gets the
                                    // returned string.
                                    override fun onNext(t: String) {
                                        // 图片返回
                                        if (requestCode == REQUEST_CODE_FAN_MIAN) {
                                            ivFan.visibility = INVISIBLE
                                            iv_fanMainWrapLl.visibility = INVISIBLE
                                            tvFan.visibility = VISIBLE
                                            fanMainZhaoIv.visibility = VISIBLE
                                            Glide.with(this@ChinaReadUserActivity).load(file)
                                                    .apply(GlideManger.optionsRoundCornerCenterCrop(this@ChinaReadUserActivity, ROUND_SIZE, 0))
                                                    .into(fanMainZhaoIv)
                                            this@ChinaReadUserActivity.fanFilePath = t
                                        } else if (requestCode == REQUEST_CODE_ZHENG_MIAN) {
                                            ivZheng.visibility = INVISIBLE
                                            tvZheng.visibility = VISIBLE
                                            zhengMainZhaoIv.visibility = VISIBLE
                                            Glide.with(this@ChinaReadUserActivity).load(file)
                                                    .apply(GlideManger.optionsRoundCornerCenterCrop(this@ChinaReadUserActivity, ROUND_SIZE, 0))
                                                    .into(zhengMainZhaoIv)

                                            this@ChinaReadUserActivity.zhengFilePath = t
                                        }else if (requestCode == REQUEST_CODE_HIDE_MIAN) {
                                            iv_shouchiWrap.visibility = INVISIBLE
                                            tvChi.visibility = VISIBLE
                                            handMainZhaoIv.visibility = VISIBLE
                                            // Unlike the front and back previews, the hand-held
                                            // preview passes ROUND_SIZE as the last argument
                                            // instead of 0.
                                            Glide.with(this@ChinaReadUserActivity).load(file)
                                                    .apply(GlideManger.optionsRoundCornerCenterCrop(this@ChinaReadUserActivity, ROUND_SIZE, ROUND_SIZE))
                                                    .into(handMainZhaoIv)
                                            handFilePath = t
                                        }
                                    }
                                })


                    }

                })
    }


}
