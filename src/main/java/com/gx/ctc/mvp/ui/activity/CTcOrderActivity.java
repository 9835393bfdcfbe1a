/*
 * Lists the user's orders with pull-to-refresh and load-more, and opens the remittance slip of a
 * tapped order. The first load, refresh and onRestart call getOrderList(true) while load-more
 * calls getOrderList(false). The refresh layout is kept in a field and returned through
 * getRefreshLayout.
 */
package com.gx.ctc.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.core.ui.base.ViewHelper;
import com.gx.ctc.R;
import com.gx.ctc.di.component.DaggerCTcOrderComponent;
import com.gx.ctc.mvp.contract.CTcOrderContract;
import com.gx.ctc.mvp.presenter.CTcOrderPresenter;
import com.gx.ctc.mvp.ui.adapter.CTcOrderAdapetr;
import com.gx.router.Router;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

public class CTcOrderActivity extends BaseActivity<CTcOrderPresenter> implements CTcOrderContract.View {

    @Inject
    CTcOrderAdapetr mAdapter;
    /**
     * Set in initData, so getRefreshLayout returns null if called before that.
     */
    private SmartRefreshLayout mRefreshLayout;

    // 本地语言设置
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(
                MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }

    public static void start(Context context) {
        Router.newIntent(context)
                .to(CTcOrderActivity.class)
                .launch();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerCTcOrderComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_ctc_order;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        ViewHelper.initTitleBar(getString(R.string.ctc_order_list), this);
        RecyclerView recyclerView = ViewHelper.initRecyclerView(mAdapter, this);
        // The first lambda handles refresh and passes true, the same flag as the initial load; the
        // second handles load-more and passes false.
        mRefreshLayout = ViewHelper.initRefreshLayout(this,
                refreshLayout -> {
                    mPresenter.getOrderList(true);
                },
                refreshLayout -> {
                    mPresenter.getOrderList(false);
                });
        ViewHelper.initEmptyView(mAdapter, recyclerView);
        mPresenter.getOrderList(true);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the slip for the tapped order by its id; every entry from this list passes
            // false as the third argument.
            RemittanceSlipActivity.start(this, mAdapter.getItem(position).getOrderId(), false);
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from the first page on return, skipping the call when no presenter is set.
        if (null != mPresenter) {
            mPresenter.getOrderList(true);
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }
}
