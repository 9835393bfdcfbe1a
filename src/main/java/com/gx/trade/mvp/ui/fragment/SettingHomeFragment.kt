/*
 * Settings screen that shows a fixed version label, the name of the current language mode and a
 * logout button that only appears when LoginManager reports a login. Logout calls the portal
 * logout API and, whether the call succeeds or fails, clears the local login and finishes the host
 * activity, so the user is never left logged in locally. The language row opens
 * SelectLanguageFragment for a result. Every value is read once in initView, so the labels reflect
 * the state at the moment the view is built.
 */
package com.gx.trade.mvp.ui.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.aries.ui.view.radius.RadiusTextView
import com.gx.core.utils.DrawableUtil
import com.gx.core.utils.LanguageUtil
import com.gx.core.utils.LoginManager
import com.gx.core.utils.ResUtil
import com.gx.core.utils.RetrofitFactory
import com.gx.trade.GXApplication
import com.gx.trade.R
import com.gx.trade.app.api.PortalService
import com.gx.core.ui.widget.font.NumberTextView
import com.gx.trade.support.base.fragment.BaseFragment
import com.jess.arms.utils.RxLifecycleUtils

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

/**
 * 首页-设置
 */
class SettingHomeFragment : BaseFragment() {

    override fun getResLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initHeadTitle(): String {
        return ResUtil.getString(R.string.setting_title)
    }

    override fun initView(v: View) {

        setLeftShow(DrawableUtil.getResId(R.drawable.icon_back))
        val versionTv = requireView().findViewById<NumberTextView>(R.id.versionTv)
        versionTv.text = "V1.1.0"

        val yanyeTv = requireView().findViewById<TextView>(R.id.yanyeTv)
        // Mode 1 is shown as simplified Chinese and any other value as English, matching the mode
        // that SelectLanguageFragment stores for its Chinese row.
        yanyeTv.text = if (LanguageUtil.getDefaultLocaleMode() == 1) "简体中文" else "English"

        val logout = requireView().findViewById<RadiusTextView>(R.id.logout)
        logout.visibility = if (LoginManager.getInstance().isLogin) View.VISIBLE else View.GONE

        requireView().findViewById<RadiusTextView>(R.id.logout).setOnClickListener {
            RetrofitFactory.getRetrofit(PortalService::class.java)
                    .appLogout()
                    .compose(RxLifecycleUtils.bindToLifecycle<Any>(this@SettingHomeFragment))
                    .subscribe(object : ErrorHandleSubscriber<Any>(GXApplication.getRxErrorHandler()) {
                        override fun onNext(t: Any) {
                            LoginManager.getInstance().clearLogin()
                            activity().finish()
                        }

                        override fun onError(t: Throwable) {
                            // The error handler runs first to report the failure, then the local
                            // login is cleared anyway so a failed network call still logs the user
                            // out on the device.
                            super.onError(t)
                            LoginManager.getInstance().clearLogin()
                            activity().finish()
                        }
                    })
        }
        requireView().findViewById<LinearLayout>(R.id.chooseLanguageLl).setOnClickListener {
            val selectLanguageFragment = SelectLanguageFragment()
            addFragmentForResult(selectLanguageFragment, null, true)
        }
    }

}
