/*
 * Hosts the notice list. The title bar's end action clears all messages, pull-to-refresh asks the
 * presenter for page one, load-more asks for the next page, and a recycler view is backed by the
 * injected adapter. The presenter fills its own adapter and reads the refresh layout back through
 * getRefreshLayout, so results appear here only when both sides hold the same adapter instance.
 * Tapping a row opens the detail screen for that row's id.
 */
package com.gx.home.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.TextView;

import com.aries.ui.view.title.TitleBarView;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.ResUtil;
import com.gx.home.R;
import com.gx.home.di.component.DaggerNoticeComponent;
import com.gx.home.mvp.contract.NoticeContract;
import com.gx.home.mvp.model.bean.NoticeBean;
import com.gx.home.mvp.presenter.NoticePresenter;
import com.gx.home.mvp.ui.adapter.NoticeAdapter;
import com.gx.router.Router;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import javax.inject.Inject;

public class NoticeActivity extends BaseActivity<NoticePresenter> implements NoticeContract.View {

    /**
     * Set in initData; hideLoading and getRefreshLayout use it, so it is null before then.
     */
    private SmartRefreshLayout smartRefreshLayout;

    @Inject
    NoticeAdapter mAdapter;

    public static void start(Context context) {
        Router.newIntent(context).to(NoticeActivity.class).launch();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerNoticeComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_notice;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        TitleBarView titleBarView = ViewHelper.initTitleBar(R.string.message, this);
        titleBarView.setBackgroundColor(ResUtil.getColor(R.color.background_color_mask));
        TextView textView = titleBarView.getTextView(Gravity.END);
        // The end text of the title bar acts as the clear-all button.
        textView.setOnClickListener(v -> mPresenter.clearAllMessage());
        textView.setText(R.string.all_read);
        textView.setTextColor(ContextCompat.getColor(this, R.color.blue_color));
        GlobalUtils.setTextViewDrawable(textView, R.drawable.ic_clear, Gravity.START);
        // true restarts paging from page 1; false requests the next page and appends it.
        smartRefreshLayout = ViewHelper.initRefreshLayout(this, refreshLayout -> mPresenter.getPushMessageList(true), refreshLayout -> mPresenter.getPushMessageList(false));
        RecyclerView recyclerView = ViewHelper.initRecyclerView(mAdapter, this);
        ViewHelper.initEmptyView(mAdapter, recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NoticeBean.RowsBean rowsBean = mAdapter.getItem(position);
            // Each row's id is handed to the detail screen, which closes itself if no id arrives.
            MessageDetailActivity.start(this, rowsBean.getId());
        });
    }

    @Override
    public void hideLoading() {
        // Both finish calls run because the presenter calls this, for example when no user is
        // logged in, without saying which gesture started the load.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        // Lets the presenter switch the no-more-data state after each page.
        return smartRefreshLayout;
    }

}
