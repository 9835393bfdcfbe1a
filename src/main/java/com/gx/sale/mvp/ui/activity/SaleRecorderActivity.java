/*
 * Shows sale purchase records in a pull-to-refresh list. The adapter is injected together with the
 * presenter. initData sets the title and background, installs the adapter in the recycler view and
 * asks the presenter for records, and each pull repeats that request. getSaleRecorder receives the
 * results and either fills the adapter or shows the empty view.
 */
package com.gx.sale.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.Kits;
import com.gx.router.Router;
import com.gx.sale.R;
import com.gx.sale.di.component.DaggerSaleRecorderComponent;
import com.gx.sale.di.module.SaleRecorderModule;
import com.gx.sale.mvp.contract.SaleRecorderContract;
import com.gx.sale.mvp.model.bean.GxSaleRecordBean;
import com.gx.sale.mvp.presenter.SaleRecorderPresenter;
import com.gx.sale.mvp.ui.adapter.GxSaleRecorderAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import javax.inject.Inject;

public class SaleRecorderActivity extends BaseActivity<SaleRecorderPresenter> implements SaleRecorderContract.View {
    /**
     * Package-private so the members injector can assign it directly. It must be set before
     * initData hands it to the recycler view.
     */
    @Inject
    GxSaleRecorderAdapter mAdapter;
    /**
     * Kept so getSaleRecorder can attach the empty view to it.
     */
    private RecyclerView mRecyclerView;


    public static void start(Context context) {
        Router.newIntent(context).to(SaleRecorderActivity.class).launch();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerSaleRecorderComponent
                .builder()
                .appComponent(appComponent)
                .saleRecorderModule(new SaleRecorderModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.default_rv_refresh_loadmore_titlebar;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ViewHelper.initTitleBar(getString(R.string.gxsale_my_rush_sale), this);
        findViewById(R.id.layout_root).setBackgroundColor(ContextCompat.getColor(this, R.color.main_color));
        mRecyclerView = ViewHelper.initRecyclerView(mAdapter, this);
        mPresenter.getSaleRecorder();
        // Each pull requests the records again. The refresh animation is ended after 2000 ms,
        // whenever the response arrives.
        ViewHelper.initRefreshLayout(this, refreshLayout -> {
            mPresenter.getSaleRecorder();
            refreshLayout.finishRefresh(2000);
        });

    }


    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void getSaleRecorder(ArrayList<GxSaleRecordBean> data) {
        // When the check reports no data, the adapter's rows are cleared and the empty view is installed.
        if (Kits.Empty.check(data)) {
            mAdapter.setNewData(new ArrayList<>());
            ViewHelper.initEmptyView(mAdapter, mRecyclerView);
        } else {
            // Non-empty results replace the adapter's rows wholesale.
            mAdapter.setNewData(data);
        }
    }
}
