/*
 * Shows one WebFragment in the content container, configured from a serializable params map passed
 * by start. Keys are read as follows: KEY_URL, KEY_TITLE and KEY_CALL_ID feed the fragment and
 * header, and KEY_HEAD_LAYOUT and statusBarNotDefaultColor set the header and status-bar styling.
 * initData and requestHeadLayout both read params, so the map must be set before the base class's
 * creation runs. Key presses go to the fragment first.
 */
package com.gx.webview.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.gx.core.support.base.activity.BaseFragmentActivity;
import com.gx.core.utils.DrawableUtil;
import com.gx.router.Router;
import com.gx.webview.R;
import com.gx.webview.mvp.ui.fragment.WebFragment;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

public class WebViewActivity extends BaseFragmentActivity {

    private WebFragment fragment;
    private HashMap<String, Object> params;

    /**
     * The map is passed as a Serializable extra under KEY_PARAM, so its values must be
     * serializable.
     */
    public static void start(Context context, HashMap<String, Object> params) {
        Router.newIntent(context)
                .to(WebViewActivity.class)
                .putSerializable("KEY_PARAM", params)
                .launch();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so params is already available to the overridden hooks
        // that read it; onCreate is final so subclasses cannot change this order.
        params = (HashMap<String, Object>) getIntent().getSerializableExtra("KEY_PARAM");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        setLeftShow(DrawableUtil.getResId(R.drawable.ic_back));

        // Missing keys give null here; values present under these keys must be Strings or the
        // casts fail.
        final String mUrl = (String) params.get("KEY_URL");
        final String title = (String) params.get("KEY_TITLE");
        String callId = (String) params.get("KEY_CALL_ID");

        fragment = WebFragment.newInstance(callId, mUrl);

        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Without the header layout, the page draws under a transparent status bar instead of
        // being fitted to the system windows.
        if (!getParamAsBool("KEY_HEAD_LAYOUT")) {//顶级页面
            immersionBar.fitsSystemWindows(false)
                    .statusBarColor(android.R.color.transparent)
                    .init();
        }
        // Dark status-bar text is used only when statusBarNotDefaultColor is true; init is called
        // again to apply it.
        immersionBar.statusBarDarkFont(getParamAsBool("statusBarNotDefaultColor")).init();

        addFragment(fragment, true);
        // The header title is set only when KEY_TITLE holds a non-empty string.
        if (!TextUtils.isEmpty(title)) {
            setHeadTitle(title);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment gets the key first; the activity's default handling, such as finishing on
        // back, runs only when the fragment does not consume it.
        boolean isConsume = fragment.onKeyDown(keyCode, event);
        if (!isConsume) {
            return super.onKeyDown(keyCode, event);
        } else {
            return isConsume;
        }
    }

    /**
     * A missing key yields false; a present key must hold a Boolean value, or the cast and
     * unboxing fail.
     */
    public boolean getParamAsBool(String key) {
        if (this.params.containsKey(key)) {
            return (boolean) this.params.get(key);
        }
        return false;
    }

    @Override
    public boolean requestHeadLayout() {
        // The header layout is requested only when KEY_HEAD_LAYOUT is true, which also skips the
        // transparent status-bar setup in initData.
        return getParamAsBool("KEY_HEAD_LAYOUT");
    }

    /**
     * 内容页的布局id
     */
    @Override
    public int getResLayoutId() {
        return R.layout.default_framelayout;
    }

    /**
     * 设置fragment的布局
     */
    @Override
    protected int getFragmentWrapLayoutId() {
        // The WebFragment added in initData is placed into this container view.
        return R.id.container;
    }

    @Override
    protected boolean requestFragmentProxy() {
        return true;
    }
}
