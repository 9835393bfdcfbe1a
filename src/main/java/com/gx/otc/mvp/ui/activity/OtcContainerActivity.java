/*
 * Hosts the OTC trading screen: a title bar over a frame layout that holds one OtcFragment,
 * created with argument 0. After 500 ms on the UI thread, the fragment is handed a CODE_REFRESH_UI
 * message. setupActivityComponent builds a Dagger component from the app component and an
 * OtcContainerModule bound to this view, and injects the presenter. initView supplies the layout,
 * and initData fills it. The contract's view methods show a snackbar, finish the activity or
 * return it.
 */
package com.gx.otc.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.core.constants.Constants;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.handler.HandlerUtil;
import com.gx.otc.R;
import com.gx.otc.di.component.DaggerOtcContainerComponent;
import com.gx.otc.di.module.OtcContainerModule;
import com.gx.otc.mvp.contract.OtcContainerContract;
import com.gx.otc.mvp.presenter.OtcContainerPresenter;
import com.gx.otc.mvp.ui.fragment.OtcFragment;
import com.gx.router.Router;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

public class OtcContainerActivity extends BaseActivity<OtcContainerPresenter> implements OtcContainerContract.View {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the incoming context before passing it to super makes resources of this
        // activity resolve in the language chosen through MultiLanguageUtil.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerOtcContainerComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .otcContainerModule(new OtcContainerModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The layout must contain R.id.container, because initData puts the fragment into it.
        return R.layout.default_titlebar_framelayout;
    }

    public static void start(Context context) {
        // Launches the screen with a plain intent that carries no extras.
        Router.newIntent(context)
                .to(OtcContainerActivity.class)
                .launch();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ViewHelper.initTitleBar("OTC交易", this)
                .setRightText("收款账号")
                .setOnRightTextClickListener(v -> {
                    //收款账号
                });
        OtcFragment otcFragment = OtcFragment.newInstance(0);
        // Because the fragment is replaced rather than added, the container holds one OtcFragment
        // even if initData runs again. commitAllowingStateLoss does not throw when state is
        // already saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, otcFragment)
                .commitAllowingStateLoss();
        // As its parent, ask the fragment to load (what CODE_REFRESH_UI) once its pages exist.
        Message load = Message.obtain();
        load.what = Constants.CODE_REFRESH_UI;
        // The commit above is asynchronous, so the message is delivered on a fixed 500 ms timer
        // rather than immediately.
        HandlerUtil.runOnUiThreadDelay(() -> otcFragment.setData(load), 500);
    }


    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws NullPointerException here, whatever the annotation says.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public OtcContainerActivity getActivity() {
        return this;
    }

}
