/*
 * Country-code picker that searches and is started for a result. Search text from the search
 * button or the keyboard's search action is trimmed and passed to the presenter's getCountryCode,
 * which feeds the injected adapter. Tapping a row returns RESULT_OK with the row's code as an int
 * under KEY_RESULT and the caller's tag under KEY_TAG, then closes. Callers match
 * REQUEST_CHOOSE_COUNTRYCODE in onActivityResult, as BindVerifyCodeActivity does.
 */
package com.gx.trade.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.gx.core.ui.base.InputActivity;
import com.gx.core.ui.base.ViewHelper;
import com.gx.router.Router;
import com.gx.trade.R;
import com.gx.trade.di.component.DaggerCountryCodeComponent;
import com.gx.trade.di.module.CountryCodeModule;
import com.gx.trade.mvp.contract.CountryCodeContract;
import com.gx.trade.mvp.presenter.CountryCodePresenter;
import com.gx.trade.mvp.ui.adapter.CountryCodeAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Describe: 选择国家码
 */
public class CountryCodeActivity extends InputActivity<CountryCodePresenter>
        implements CountryCodeContract.View,TextView.OnEditorActionListener {

    /**
     * Request code for callers to check in onActivityResult; KEY_RESULT and KEY_TAG name the
     * extras in the returned intent.
     */
    public static final int REQUEST_CHOOSE_COUNTRYCODE = 3001;
    public static final String KEY_RESULT = "RESULT";
    public static final String KEY_TAG = "KEY_TAG";
    @Inject
    CountryCodeAdapter mAdapter;

    private EditText searchInput;
    /**
     * Read from the starting intent and put back unchanged into the result.
     */
    private int tag;

    /**
     * Uses a tag of 0.
     */
    public static void start(Context context) {
        start(context, 0);
    }

    public static void start(Context context, int tag) {
        Router.newIntent(context)
                .to(CountryCodeActivity.class)
                .putInt(KEY_TAG, tag)
                .requestCode(REQUEST_CHOOSE_COUNTRYCODE)
                .launch();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCountryCodeComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .countryCodeModule(new CountryCodeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.layout_search; //这个activity也是一个输入搜索的activity
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ViewHelper.initToolBar("", this);
        tag = getIntent().getIntExtra(KEY_TAG, 0);
        ViewHelper.initRefreshLayout(this);
        ViewHelper.initRecyclerView(mAdapter, this);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        searchInput = findViewById(R.id.search_input);
        searchInput.setHint(getString(R.string.select_countries_and_regions));
        searchInput.setOnEditorActionListener(this);
        // Drops clicks within 200 ms of the last accepted one; an empty trimmed query is still
        // sent to the presenter.
        RxView.clicks(findViewById(R.id.start_search)).throttleFirst(200L, TimeUnit.MILLISECONDS)
                .map(v -> searchInput.getText().toString().trim())
                .subscribe(str -> mPresenter.getCountryCode(str));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent data = new Intent();
            // getCode() is unboxed with intValue(), so a row with code 44 returns 44, which
            // BindVerifyCodeActivity shows as "+44".
            data.putExtra(KEY_RESULT, mAdapter.getItem(position).getCode().intValue());
            data.putExtra(KEY_TAG, tag);
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Consumes only the search action; returning false leaves other actions to default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mPresenter.getCountryCode(searchInput.getText().toString().trim());
            return true;
        }
        return false;
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Names the search field for InputActivity's soft-keyboard handling.
     */
    @Override
    public View[] hideSoftByEditViewIds(View... views) {
        return new View[]{searchInput};
    }
}
