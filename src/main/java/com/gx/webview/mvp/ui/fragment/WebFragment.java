package com.gx.webview.mvp.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.bralevo.mmkv.SharedPref;
import com.gx.core.support.base.fragment.BaseDefaultFragment;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.log.LogManage;
import com.gx.webview.R;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.ycbjie.webviewlib.inter.InterWebListener;
import com.ycbjie.webviewlib.view.X5WebView;
import com.ycbjie.webviewlib.widget.WebProgress;

import org.simple.eventbus.EventBus;

/**
 * Web page of the "module_web" component. The signed-in token, client and language reach the page
 * as cookies. Page messages ("callbackFromWeb") go to EventBus under "EVENT_WEBVIEW" (handled by
 * MainActivity) and answer the CC call that opened the page; "closePage" also closes the screen.
 */
public class WebFragment extends BaseDefaultFragment {

    private X5WebView mWebView;
    private WebProgress pbProgress;

    public static WebFragment newInstance(String callId, String url) {
        Bundle args = new Bundle();
        args.putString("KEY_CALL_ID", callId);
        args.putString("KEY_URL", url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public boolean requestHeadLayout() {
        return false;
    }

    @Override
    public void initView(View root) {
        mWebView = root.findViewById(R.id.web_view);
        pbProgress = root.findViewById(R.id.progress);
        pbProgress.show();
        mWebView.getSettings().setTextZoom(100);
        mWebView.getX5WebChromeClient().setWebListener(interWebListener);
        mWebView.getX5WebViewClient().setWebListener(interWebListener);
        mWebView.registerHandler("callbackFromWeb", (data, function) -> {
            LogManage.i(">>handler()>>data = [" + data + "]");
            EventBus.getDefault().post(data, "EVENT_WEBVIEW");
            String callId = getArguments().getString("KEY_CALL_ID");
            if (callId != null) {
                CC.sendCCResult(callId, CCResult.success("KEY_RESULT", data));
            }
            if (data != null && data.contains("closePage")) {
                activity().finish();
            }
        });
    }

    @Override
    public void initData() {
        String url = getArguments().getString("KEY_URL");
        LogManage.d(url);
        // Cookies go in before loadUrl so the first request carries them.
        syncCookie(url);
        mWebView.loadUrl(url);
    }

    private void syncCookie(String url) {
        CookieSyncManager.createInstance(getActivity());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (LoginManager.getInstance().isLogin()) {
            cookieManager.setCookie(url, "token=" + SharedPref.getString("token", ""));
        }
        cookieManager.setCookie(url, "client=android," + android.os.Build.MODEL);
        cookieManager.setCookie(url, "lang=" + LanguageUtil.getLang());
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Back walks the page history first; on the first page the key is left to the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.stopLoading();
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    private final InterWebListener interWebListener = new InterWebListener() {
        @Override
        public void hindProgressBar() {
            pbProgress.hide();
        }

        @Override
        public void showErrorView(int type) {
        }

        @Override
        public void startProgress(int newProgress) {
            pbProgress.setProgress(newProgress);
        }

        @Override
        public void showTitle(String title) {
        }
    };
}
