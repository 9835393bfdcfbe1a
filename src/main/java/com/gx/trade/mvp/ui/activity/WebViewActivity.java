/*
 * Shows a web page inside a WebFragment, framed by a header, and turns messages sent from the page
 * into app navigation. start puts the URL in the "KEY_URL" extra, and initData reads it back from
 * there. initData creates the fragment, installs the bridge handler and then adds the fragment
 * into frameLayout. The handler parses each message as JSON into a JsInteractBean and acts on its
 * type.
 */
package com.gx.trade.mvp.ui.activity;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.gx.core.utils.DrawableUtil;
import com.gx.core.utils.ResUtil;
import com.gx.router.Router;
import com.gx.trade.R;
import com.gx.core.model.JsInteractBean;
import com.gx.trade.mvp.ui.fragment.WebFragment;
import com.gx.trade.support.base.activity.BaseActivity;
import com.gx.trade.utils.ActivityCompatUtil;

import org.simple.eventbus.EventBus;

public class WebViewActivity extends BaseActivity {
    /**
     * Launch through this method so the extra key matches the one initData reads.
     */
    public static void start(Context context, String url) {
        Router.newIntent(context).to(WebViewActivity.class).putString("KEY_URL", url).launch();
    }

    @Override
    public void initView(View v) {
        setLeftShow(DrawableUtil.getResId(R.drawable.icon_back));
    }

    private WebFragment fragment;

    @Override
    public void initData() {
        setLeftShow(DrawableUtil.getResId(R.drawable.icon_back));
        String mUrl = getIntent().getStringExtra("KEY_URL");
        fragment = WebFragment.newInstance(mUrl);
        // A "login" message replaces this screen with LoginActivity. A "trade" message posts base
        // and quote joined by an underscore under the GOTO_TRANSACTION tag and then closes; for
        // example, base BTC with quote USDT posts "BTC_USDT". A "deposit" message opens the
        // recharge screen for the base asset and keeps this screen open. Any other type does
        // nothing.
        fragment.setBridgeHandler((data, function) -> {
            JsInteractBean jsInteractBean = new Gson().fromJson(data, JsInteractBean.class);
            if ("login".equals(jsInteractBean.getType())) {
                ActivityCompatUtil.startActivityThenFinish(this, LoginActivity.class);
            } else if ("trade".equals(jsInteractBean.getType())) {
                EventBus.getDefault().post(jsInteractBean.getBaseAsset() + "_" + jsInteractBean.getQuoteAsset(), "GOTO_TRANSACTION");
                finish();
            } else if ("deposit".equals(jsInteractBean.getType())) {
                CoinRechageOperationActivity.start(this, jsInteractBean.getBaseAsset());
            }
        });
        // The handler is set before this call, so it is already on the fragment when the fragment
        // is added.
        addFragment(fragment, true);
    }


    @Override
    protected int getFragmentWrapLayoutId() {
        return R.id.frameLayout;
    }

    @Override
    protected boolean requestFragmentProxy() {
        return true;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.layout_common_frame_layout;
    }

    @Override
    public boolean requestHeadLayout() {
        return true;
    }

    @Override
    public String initHeadTitle() {
        return ResUtil.getString(R.string.notice);
    }

}
