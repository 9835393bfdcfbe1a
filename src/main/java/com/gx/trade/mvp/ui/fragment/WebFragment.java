/*
 * Shows a web page in a fragment: newInstance stores the URL in the arguments, initView sets up
 * the web view, progress bar and JavaScript bridge, and initData resets the cookies and loads that
 * URL. Page progress reaches the bar through interWebListener, and "callbackFromWeb" messages from
 * the page go to whatever BridgeHandler the host has set. JavaScript is enabled only between
 * onResume and onStop, and the back key walks the web history before it finishes the activity.
 */
package com.gx.trade.mvp.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.gx.core.utils.LoginManager;
import com.bralevo.mmkv.SharedPref;
import com.gx.core.utils.log.LogManage;
import com.gx.trade.R;
import com.gx.trade.mvp.ui.widget.X5WebView;
import com.gx.trade.support.base.fragment.BaseFragment;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.ycbjie.webviewlib.BridgeHandler;
import com.ycbjie.webviewlib.CallBackFunction;
import com.ycbjie.webviewlib.DefaultHandler;
import com.ycbjie.webviewlib.InterWebListener;

import java.text.MessageFormat;

public class WebFragment extends BaseFragment {

    //自定义webview控件
    private X5WebView mWebView;
    /**
     * Read only when the page sends "callbackFromWeb", so it has to be set before the page sends
     * that message.
     */
    private BridgeHandler bridgeHandler;
    private ProgressBar pbProgress;
    public static WebFragment newInstance(String url) {
        Bundle args = new Bundle();
        WebFragment fragment = new WebFragment();
        args.putString("KEY_URL", url);
        fragment.setArguments(args);
        return fragment;
    }

    public void setBridgeHandler(BridgeHandler bridgeHandler) {
        this.bridgeHandler = bridgeHandler;
    }

    /**
     * Returns true only when it stepped back in the web history; after finishing the activity it
     * still returns false, so the key is reported as not consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();// 返回前一个页面
                return true;
            }else {
                handleFinish();
            }
        }
        return false;
    }

    public void handleFinish(){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getActivity().finishAfterTransition();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Paired with onStop; the null check covers calls made before initView or after onDestroy.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null){
            mWebView.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mWebView != null){
            mWebView.getSettings().setJavaScriptEnabled(false);
        }
    }

    /**
     * Clears, stops and destroys the web view, detaches it from its parent and drops the
     * reference. Any exception is logged rather than thrown, so super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        try {
            if (mWebView != null) {
                mWebView.clearHistory();
                mWebView.stopLoading();
                mWebView.destroy();
                ViewGroup parent = (ViewGroup) mWebView.getParent();
                if (parent != null) {
                    parent.removeView(mWebView);
                }
                mWebView = null;
            }
        } catch (Exception e) {
            Log.e("X5WebViewActivity", e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    public void initView(View root) {
        mWebView = root.findViewById(R.id.web_view);
        mWebView.initWebViewSettings(getActivity());
        pbProgress = root.findViewById(R.id.progressbar);
        pbProgress.setVisibility(View.VISIBLE);
        mWebView.getX5WebChromeClient().setWebListener(interWebListener);
        mWebView.getX5WebViewClient().setWebListener(interWebListener);
        initWebViewBridge();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.layout_webview;
    }

    @Override
    public boolean requestHeadLayout() {
        return false;
    }

    /**
     * Needs mWebView from initView; the cookies are written before loadUrl so the first request
     * can carry them.
     */
    @Override
    public void initData() {
        String mUrl = getArguments().getString("KEY_URL");
        LogManage.d(mUrl);
        syncCookie(mUrl);
        mWebView.loadUrl(mUrl);
    }

    /**
     * Empties the cookie store, then adds "token=" plus the stored token only for a logged-in
     * user, and always adds "client=android," plus the device model. Both cookies are set for the
     * exact URL being loaded. Failures are printed and swallowed, so the page still loads,
     * possibly without cookies.
     */
    private void syncCookie(String url) {
        try {
            CookieSyncManager.createInstance(getActivity());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie(); // 移除
            cookieManager.removeAllCookie();
            if (LoginManager.getInstance().isLogin()){
                String token = MessageFormat.format("token={0}", SharedPref.getString("token", ""));
                cookieManager.setCookie(url, token);
            }
            String client = "client=android," + android.os.Build.MODEL;
            cookieManager.setCookie(url, client);
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //初始化webview 的 JS 交互
    @JavascriptInterface
    public void initWebViewBridge() {
        //设置默认的 拦截交互处理
        mWebView.setDefaultHandler(new DefaultHandler());
        //设置自定义BridgeHandler拦截交互，使用改方法名methodName进行区分
        mWebView.registerHandler("callbackFromWeb", new com.ycbjie.webviewlib.BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                bridgeHandler.handler(data,function);
                LogManage.i(">>handler()>>data = [" + data + "], function = [" + function + "]");
            }
        });
    }

    /**
     * Created with the fragment, so it already exists when initView attaches it; showErrorView
     * does nothing on a load error.
     */
    private InterWebListener interWebListener=new InterWebListener() {
        @Override
        public void hindProgressBar() {
            pbProgress.setVisibility(View.GONE);
        }

        @Override
        public void showErrorView() {

        }

        @Override
        public void startProgress(int finalProgress) {
            pbProgress.setProgress(finalProgress);
        }
    };
}
