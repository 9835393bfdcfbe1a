/*
 * Checks an emailed verification code for the username passed in at launch. The username is shown
 * on screen, and a countdown label starts as soon as the view is set up, driven by WeakHandler
 * messages with what = 1. When six characters have been entered in VerifyCodeView,
 * resetPasswdCheck is called. A resultCode of "ok" stores result code 1 with the returned data.
 * The close button and back press store RESULT_CANCELED.
 */
package com.gx.trade.mvp.ui.activity

import android.app.Activity
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.gx.core.model.base.BaseResponse
import com.gx.core.utils.RetrofitFactory
import com.gx.core.utils.ToastUtils
import com.gx.core.utils.handler.MessageHandler
import com.gx.core.utils.handler.WeakHandler
import com.gx.core.utils.log.LogManage
import com.gx.trade.GXApplication
import com.gx.trade.R
import com.gx.trade.app.api.UserService
import com.gx.trade.mvp.ui.widget.VerifyCodeView
import com.gx.core.ui.widget.font.NumberTextView
import com.gx.trade.support.base.activity.BaseActivity
import com.gx.trade.utils.ActivityCompatUtil
import com.jess.arms.utils.RxLifecycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class VerifyCodeActivity : BaseActivity(), MessageHandler {
    /**
     * Assigned in initView from the launch argument and sent with every code check.
     */
    lateinit var username: String
    override fun getResLayoutId(): Int {
        return R.layout.activity_verify_code
    }

    /**
     * Starts at 60 and is decremented before display, so the first tick, posted right away in
     * initView, shows 59S.
     */
    private var remainTimeSecond = 60
    private lateinit var handler: WeakHandler<MessageHandler>

    override fun initView(v: View) {
        handler = WeakHandler<MessageHandler>(this)
        findViewById<ImageView>(R.id.loginCloseImageView)
            .setOnClickListener {
                onFinish(null)
            }
        // Throws if the launch argument is missing (!!) or is not a String (cast).
        username = ActivityCompatUtil.getArgument<Any>(activity().intent)!! as String
        findViewById<NumberTextView>(R.id.tvVerifyEmail)
            .text = this@VerifyCodeActivity.username
        handler.sendEmptyMessage(1)
        findViewById<VerifyCodeView>(R.id.verifyCodeView)
            .setListener { text ->
                if (!TextUtils.isEmpty(text) && text.length == 6) {
                    RetrofitFactory.getRetrofit(UserService::class.java)
                        .resetPasswdCheck(username, text)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindToLifecycle(this))
                        .subscribe(object :
                            ErrorHandleSubscriber<BaseResponse<String>>(GXApplication.getRxErrorHandler()) {
                            override fun onNext(t: BaseResponse<String>) {
                                // The server message is shown whether or not the check passed.
                                ToastUtils.show(t.resultMessage)
                                // Any resultCode other than "ok" leaves the screen open with no
                                // result set, so the user can enter the code again.
                                if (TextUtils.equals("ok", t.resultCode)) {
                                    onFinish(t.data)
                                }
                                LogManage.i(t.toString())
                            }
                        })
                }
            }
    }

    public fun onFinish(data: String?) {
        // Null data means cancelled; any non-null data gives result code 1. This method does not
        // call finish itself.
        ActivityCompatUtil.setResult(
            activity(),
            if (data == null) Activity.RESULT_CANCELED else 1,
            data
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed(), so the cancelled result is stored only after the
        // default back handling.
        onFinish(null)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            1 -> {
                remainTimeSecond--
                if (remainTimeSecond <= -1) {
                    // Once the count passes 0, the label switches to fixed text, and tapping it
                    // finishes the activity.
                    findViewById<NumberTextView>(R.id.remainTimeTv).text = "点击重新发送"
                    findViewById<NumberTextView>(R.id.remainTimeTv).setOnClickListener {
                        finish()
                    }
                } else {
                    findViewById<NumberTextView>(R.id.remainTimeTv).text =
                        remainTimeSecond.toString() + "S"
                    handler.sendEmptyMessageDelayed(1, TimeUnit.SECONDS.toMillis(1))
                    // During the countdown an empty listener replaces any earlier one, so taps on
                    // the label do nothing.
                    findViewById<NumberTextView>(R.id.remainTimeTv).setOnClickListener { }
                }
            }
        }
    }

    override fun requestHeadLayout(): Boolean {
        return false
    }
}
