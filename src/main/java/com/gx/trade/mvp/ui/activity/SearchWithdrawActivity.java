/*
 * Search screen over withdrawable assets. Typed text is debounced and passed to the presenter,
 * which fills the injected adapter. Tapping an item either forwards it through EventBus or returns
 * it to the caller, depending on the GOTO_WITHDRAW flag given to start.
 */
package com.gx.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.handler.HandlerUtil;
import com.gx.router.Router;
import com.gx.trade.R;
import com.gx.trade.di.component.DaggerSearchWithdrawComponent;
import com.gx.trade.mvp.contract.SearchWithdrawContract;
import com.gx.trade.mvp.presenter.SearchWithdrawPresenter;
import com.gx.trade.mvp.ui.adapter.SearchWithdrawAdaper;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

/**
 * 提币支持搜索币币资产
 */
public class SearchWithdrawActivity extends BaseActivity<SearchWithdrawPresenter> implements SearchWithdrawContract.View {
    /**
     * This request code is used by start, so the caller's onActivityResult can match the
     * WITHDRAW_BEAN result.
     */
    public static final int RC_SEARCH_WITHDRAW = 1253;
    public static void start(Context context,boolean isWithdraw) {
        Router.newIntent(context)
                .to(SearchWithdrawActivity.class)
                .requestCode(RC_SEARCH_WITHDRAW)
                .putBoolean("GOTO_WITHDRAW",isWithdraw)
                .launch();
    }
    @Inject
    SearchWithdrawAdaper mAdapter;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Dagger fills mPresenter and mAdapter here, and initData uses both.
        DaggerSearchWithdrawComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_search_withdraw;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.head_back).setOnClickListener(v -> finish());
        // skipInitialValue avoids a search for the empty starting text. The 200 ms debounce sends
        // only text that rests that long, so typing "btc" quickly sends one query, "btc". Leading
        // and trailing spaces are trimmed before the presenter sees the text.
        RxTextView.textChanges((TextView) findViewById(R.id.et_search))
                .skipInitialValue()
                .debounce(200L, TimeUnit.MILLISECONDS)
                .compose(RxUtils.applySchedulers())
                .map(CharSequence::toString)
                .subscribe(t -> mPresenter.handlerTickerData(t.trim()));

        RecyclerView recyclerView = ViewHelper.initRecyclerView(mAdapter, this);
        ViewHelper.initRefreshLayout(this);
        ViewHelper.initEmptyView(mAdapter, recyclerView);


        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A missing extra defaults to true, which selects the EventBus path.
            if (getIntent().getBooleanExtra("GOTO_WITHDRAW",true)) {
                // The post runs 200 ms later on the UI thread, after finish() below has been
                // called. The item is read from the adapter when the post runs.
                HandlerUtil.runOnUiThreadDelay(() -> EventBus.getDefault().post(mAdapter.getItem(position), "GOTO_ASSET_WITHDRAW"), 200);
                finish();
            } else {
                // In result mode, the chosen item is returned as the WITHDRAW_BEAN extra with
                // RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("WITHDRAW_BEAN", mAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void showMessage(String message) {
        // A null message throws here before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }
}
