/*
 * Hosts a CtcFragment in an otherwise empty frame layout. initData sets a light status-bar font
 * and replaces the container's content with a new fragment created with argument 0. The component
 * is built with a CtcContainerModule that holds this activity, and killMyself lets holders of the
 * view close the screen.
 */
package com.gx.ctc.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;

import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.ctc.R;
import com.gx.ctc.di.component.DaggerCtcContainerComponent;
import com.gx.ctc.di.module.CtcContainerModule;
import com.gx.ctc.mvp.contract.CtcContainerContract;
import com.gx.ctc.mvp.presenter.CtcContainerPresenter;
import com.gx.ctc.mvp.ui.fragment.CtcFragment;
import com.gx.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class CtcContainerActivity extends BaseActivity<CtcContainerPresenter> implements CtcContainerContract.View {

    // 本地语言设置
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(
                MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }

    public static void start(Context context) {
        Router.newIntent(context)
                .to(CtcContainerActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        CtcFragment ctcFragment = CtcFragment.newInstance(0);
        // replace swaps out whatever the container holds; commitAllowingStateLoss lets the
        // transaction run even after state was saved, at the cost of the change possibly being
        // lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, ctcFragment).commitAllowingStateLoss();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.default_framelayout;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The activity reaches the component only through the module passed here; there is no
        // separate view step.
        DaggerCtcContainerComponent
                .builder()
                .appComponent(appComponent)
                .ctcContainerModule(new CtcContainerModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void killMyself() {
        // Ends the screen through the view contract.
        finish();
    }
}
