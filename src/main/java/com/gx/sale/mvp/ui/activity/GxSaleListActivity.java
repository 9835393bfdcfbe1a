/*
 * Shows a list of sales in a pull-to-refresh RecyclerView and opens a detail screen when a row is
 * tapped. setupActivityComponent injects the presenter and mAdapter, and initData relies on both
 * being set when it builds the title bar, list and refresh handler and asks the presenter for
 * data. The presenter hands results back through getGxSaleList. The static convertStatus and
 * convertStatusColor map the status strings to a Chinese or English label and to a colour.
 */
package com.gx.sale.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.aries.ui.view.title.TitleBarView;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.Kits;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.LoginManager;
import com.gx.router.Router;
import com.gx.sale.R;
import com.gx.sale.di.component.DaggerGxSaleListComponent;
import com.gx.sale.di.module.GxSaleListModule;
import com.gx.sale.mvp.contract.GxSaleListContract;
import com.gx.sale.mvp.model.bean.GxSaleListBean;
import com.gx.sale.mvp.presenter.GxSaleListPresenter;
import com.gx.sale.mvp.ui.adapter.GxSaleListAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

/**
 * @description：销售列表
 */
public class GxSaleListActivity extends BaseActivity<GxSaleListPresenter> implements GxSaleListContract.View {

    //created=未开始 started=进行中 finished = 结束
    public static final String STATUS_CREATED = "created";
    public static final String STATUS_STARTED = "started";
    public static final String STATUS_FINISHED = "finished";
    @Inject
    GxSaleListAdapter mAdapter;
    private RecyclerView mRecyclerView;

    public static void start(Context context) {

        Router.newIntent(context).to(GxSaleListActivity.class).launch();
    }

    /**
     * Picks the label language from LanguageUtil.isZh(); an unknown status comes back unchanged,
     * e.g. "paused" stays "paused", and a null status makes the string switch throw
     * NullPointerException.
     */
    public static String convertStatus(String status) {

        if (LanguageUtil.isZh())
            switch (status) {
                case STATUS_CREATED:
                    return "未开始";
                case STATUS_STARTED:
                    return "进行中";
                case STATUS_FINISHED:
                    return "已结束";
                default:
                    return status;
            }
        else {
            switch (status) {
                case STATUS_CREATED:
                    return "Pending";
                case STATUS_STARTED:
                    return "In Progress";
                case STATUS_FINISHED:
                    return "Ended";
                default:
                    return status;
            }
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

        // Combines the app-wide AppComponent with a module holding this view, then injects
        // mPresenter and mAdapter into this activity.
        DaggerGxSaleListComponent
                .builder()
                .appComponent(appComponent)
                .gxSaleListModule(new GxSaleListModule(this))
                .build()
                .inject(this);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.default_rv_refresh_loadmore_titlebar;
    }

    /**
     * Unlike convertStatus this ignores the language; finished and unknown statuses share one
     * colour, and a null status throws NullPointerException from the switch.
     */
    public static int convertStatusColor(String status, Context ctx) {

        switch (status) {
            case STATUS_CREATED:
                return ContextCompat.getColor(ctx, R.color.blue_color);
            case STATUS_STARTED:
                return ContextCompat.getColor(ctx, R.color.yellow_color);
            case STATUS_FINISHED:
                return ContextCompat.getColor(ctx, R.color.white_color_assist_4);
            default:
                return ContextCompat.getColor(ctx, R.color.white_color_assist_4);
        }
    }

    @Override
    public void showMessage(String message) {

        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }


    @Override
    protected void attachBaseContext(Context newBase) {

        // ViewPump wraps the base context first and the language wrapper goes around it, so the
        // context passed up carries both.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        TitleBarView mTitleBarView = ViewHelper.initTitleBar(getString(R.string.mine_gx_sale), this);

        // Opens the user's sale records only when logged in; otherwise it posts a GOTO_LOGIN event
        // on the EventBus instead of opening the screen.
        mTitleBarView.setRightText(getResources().getString(R.string.gxsale_my_rush_sale)).setOnRightTextClickListener(v -> {

            if (LoginManager.getInstance().isLogin())
                SaleRecorderActivity.start(this);
            else
                EventBus.getDefault().post("NULL_EVENT", "GOTO_LOGIN");
        });

        mRecyclerView = ViewHelper.initRecyclerView(mAdapter, this);

        findViewById(R.id.layout_root).setBackgroundColor(ContextCompat.getColor(this, R.color.main_color));

        // Each pull reloads from the presenter, and the refresh indicator is closed after 2000 ms
        // whether or not the data has arrived.
        ViewHelper.initRefreshLayout(this, refreshLayout -> {

            mPresenter.getGxSaleList();

            refreshLayout.finishRefresh(2000);
        });

        // Initial load; the result arrives later through getGxSaleList.
        mPresenter.getGxSaleList();

        // getItem reads the adapter's current data, so the bean passed to the detail screen comes
        // from the latest list set by getGxSaleList.
        mAdapter.setOnItemClickListener((adapter, view, position) -> SaleDetailActivity.start(this, mAdapter.getItem(position)));
    }

    @Override
    public void getGxSaleList(ArrayList<GxSaleListBean> data) {

        // An empty result clears any items already in the adapter and shows the empty view.
        if (Kits.Empty.check(data)) {
            mAdapter.setNewData(new ArrayList<>());
            ViewHelper.initEmptyView(mAdapter, mRecyclerView);
        } else {
            // Replaces the whole list rather than appending, so each refresh shows only the latest
            // result.
            mAdapter.setNewData(data);
        }
    }
}
