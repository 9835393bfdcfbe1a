/*
 * Shows a list of coin balances passed in by the caller and reports the chosen one back over
 * EventBus. start puts the list into the intent under API2ACCOUNT, initData reads it back and
 * gives it to the adapter, and a tap posts the selected ExchangeBalanceBean with the COIN_SELECT
 * tag and closes the screen. initData makes no presenter calls.
 */
package com.gx.ctc.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;

import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.core.model.ExchangeBalanceBean;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.ResUtil;
import com.gx.ctc.R;
import com.gx.ctc.di.component.DaggerChooseCoinComponent;
import com.gx.ctc.mvp.contract.ChooseCoinContract;
import com.gx.ctc.mvp.presenter.ChooseCoinPresenter;
import com.gx.ctc.mvp.ui.adapter.ChosseCoinAdapetr;
import com.gx.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

public class CtcChooseCoinActivity extends BaseActivity<ChooseCoinPresenter> implements ChooseCoinContract.View {

    @Inject
    ChosseCoinAdapetr mAdapter;
    /**
     * Intent extra key used by both start and initData; if they differed, initData would read
     * null.
     */
    private static final String API2ACCOUNT = "API2ACCOUNT";

    // 本地语言设置
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(
                MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }

    /**
     * The list travels as parcelable extras, so each ExchangeBalanceBean must survive parcelling.
     */
    public static void start(Context context, ArrayList<ExchangeBalanceBean> data) {
        Router.newIntent(context)
                .to(CtcChooseCoinActivity.class)
                .putParcelableArrayList(API2ACCOUNT, data)
                .launch();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerChooseCoinComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.default_rv_refresh_loadmore_titlebar;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Status bar gets the primary colour with dark icons before the title bar and root
        // background are set.
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .init();
        ViewHelper.initTitleBar(getString(R.string.coin_chose), this);
        findViewById(R.id.layout_root).setBackgroundColor(ResUtil.getColor(R.color.main_color));

        // Null when the activity is started without the extra; the adapter is given whatever comes
        // back.
        ArrayList<ExchangeBalanceBean> parcelableArrayListExtra = getIntent().getParcelableArrayListExtra(API2ACCOUNT);
        mAdapter.setNewData(parcelableArrayListExtra);

        ViewHelper.initRecyclerView(mAdapter, this);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The selection goes out as an event tagged COIN_SELECT before the screen finishes; no
            // activity result is set.
            EventBus.getDefault().post(mAdapter.getItem(position), "COIN_SELECT");
            finish();
        });

    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }
}
