/*
 * Full-screen web page for the referral section, shown in an X5 WebView. Before loading,
 * syncCookie writes token, client, language and status-bar-height cookies for the URL. The web
 * listener drives the progress bar, and a JS bridge handler forwards page messages to EventBus and
 * can close the page. JavaScript is turned on in onResume and off in onStop, and onDestroy
 * detaches and destroys the view.
 */
package com.gx.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;

import com.aries.ui.view.title.TitleBarView;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.support.base.activity.I18nActivity;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.log.LogManage;
import com.gx.router.Router;
import com.gx.trade.R;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.bralevo.mmkv.SharedPref;
import com.tencent.smtt.sdk.CookieManager;
import com.ycbjie.webviewlib.base.X5WebChromeClient;
import com.ycbjie.webviewlib.inter.BridgeHandler;
import com.ycbjie.webviewlib.inter.CallBackFunction;
import com.ycbjie.webviewlib.inter.InterWebListener;
import com.ycbjie.webviewlib.view.X5WebView;
import com.ycbjie.webviewlib.widget.WebProgress;

import java.text.MessageFormat;

import org.simple.eventbus.EventBus;

public class ReferralWebViewActivity extends I18nActivity {
  public static void start(Context context) {
    Router.newIntent(context)
        .to(ReferralWebViewActivity.class)
        .launch();
  }

  private X5WebView mWebView;
  private WebProgress pbProgress;
  private TitleBarView titleBarView;

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.activity_referral_webview;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    mWebView = findViewById(R.id.web_view);
    pbProgress = findViewById(R.id.progress);
    titleBarView = findViewById(R.id.titleBar);
    titleBarView.setVisibility(View.GONE);
    pbProgress.show();
    // The URL is the base URL, then "rebate/index.html#/", then "?lang=" with the current language
    // code. Because lang comes after the "#", it is part of the hash route, not the server query.
    String mUrl = MessageFormat.format("{0}{1}?lang={2}", GlobalConstant.BASE_URL,"rebate/index.html#/", LanguageUtil.getLang());
    LogManage.d(mUrl);

    // Cookies are set before loadUrl so the first request already carries them.
    syncCookie(mUrl);
    mWebView.loadUrl(mUrl);
    mWebView.getSettings().setTextZoom(100);
    mWebView.setBackgroundColor(0);//设置背景色
    // Alpha 0 on the 0 to 255 scale makes the background fully transparent.
    mWebView.getBackground().setAlpha(0);// 设置填充透明度 范围：0-255
    mWebView.getX5WebChromeClient().setWebListener(interWebListener);
    mWebView.getX5WebViewClient().setWebListener(interWebListener);
    initWebViewBridge();
  }

  public void setTitleBarTitle(String title) {
    // Empty or null titles reported by the page are ignored.
    if (TextUtils.isEmpty(title)) return;
    titleBarView.setTitleMainText("");
  }

  /**
   * 设置返回
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back steps through the web history first and finishes only at the first page. Returning
    // false lets the default key handling still run in the remaining cases.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (mWebView.canGoBack()) {
        mWebView.goBack();
        return true;
      } else {
        handleFinish();
      }
    }
    return false;
  }

  private void handleFinish() {
    // finishAfterTransition needs API 21, so older versions use a plain finish.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      finishAfterTransition();
    } else {
      finish();
    }
  }

  /**
   * This listener is created with the activity, but its callbacks use pbProgress, so they depend
   * on initData having run.
   */
  private InterWebListener interWebListener = new InterWebListener() {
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
      setTitleBarTitle(title);
    }
  };

  @Override
  protected void onResume() {
    super.onResume();
    // JavaScript is enabled each time the page becomes visible, because onStop turns it off.
    mWebView.getSettings().setJavaScriptEnabled(true);
  }

  @Override
  protected void onStop() {
    super.onStop();
    mWebView.getSettings().setJavaScriptEnabled(false);
  }

  @Override
  protected void onDestroy() {
    try {
      mWebView.stopLoading();
      // The view is removed from its parent before destroy. Any exception is logged, and
      // super.onDestroy still runs.
      if (mWebView.getParent() != null) {
        ((ViewGroup) mWebView.getParent()).removeView(mWebView);
      }
      mWebView.destroy();
    } catch (Exception e) {
      Log.e("X5WebViewActivity", e.getMessage());
    }
    super.onDestroy();
  }

  private void syncCookie(String url) {
    try {
      //cookie
      CookieSyncManager.createInstance(this);
      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.setAcceptCookie(true);

      // When logged out, the cookie is "token=" with an empty value. When logged in, it holds the
      // stored token, or is empty if none was saved.
      String cookie_token = MessageFormat.format("token={0}", LoginManager.getInstance().isLogin() ? SharedPref.getString("token", "") : "");
      cookieManager.setCookie(url, cookie_token);

      String cookie_client = "client=android," + android.os.Build.MODEL;
      cookieManager.setCookie(url, cookie_client);

      String cookie_lang = "lang=" + LanguageUtil.getLang();
      cookieManager.setCookie(url, cookie_lang);

      // The status bar height is converted from pixels to sp before it is sent to the page.
      String cookie_statusHeight = "statusHeight=" + ArmsUtils.px2sp(this, (float) DeviceUtils.getStatuBarHeight(this));
      cookieManager.setCookie(url, cookie_statusHeight);

      // Any failure while setting cookies is printed and skipped, so the page still loads,
      // possibly without them.
      CookieSyncManager.getInstance().sync();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // File chooser results go back to the chrome client: one request code for the older callback
    // and the other for the Android 5.0+ callback.
    if (requestCode == X5WebChromeClient.FILE_CHOOSER_RESULT_CODE) {
      mWebView.getX5WebChromeClient().uploadMessage(intent, resultCode);
    } else if (requestCode == X5WebChromeClient.FILE_CHOOSER_RESULT_CODE_5) {
      mWebView.getX5WebChromeClient().uploadMessageForAndroid5(intent, resultCode);
    }
  }


  @JavascriptInterface
  public void initWebViewBridge() {
    // Every message on "callbackFromWeb" is posted to EventBus with tag "EVENT_WEBVIEW" first. A
    // payload containing "closePage" anywhere also closes this activity, after the post.
    mWebView.registerHandler("callbackFromWeb", new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        LogManage.i(">>handler()>>data = [" + data + "], function = [" + function + "]");
        EventBus.getDefault().post(data, "EVENT_WEBVIEW");
        if (data.contains("closePage")) {
          ReferralWebViewActivity.this.finish();
        }
      }
    });
  }
}
