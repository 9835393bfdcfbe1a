/*
 * Shows the user's coupons in a refreshable list and turns a tap on a usable coupon into a jump to
 * a contract trading screen. Dagger injection supplies the presenter and adapter. initData then
 * wires the title bar, list, empty view and pull-to-refresh, and both the first load and each
 * refresh call the presenter's getUserCoupons. Navigation leaves through EventBus: the help text
 * posts a map under GOTO_WEBVIEW, and a coupon tap posts a two-element array under GOTO_CONTRACT
 * and finishes the activity.
 */
package com.gx.contract.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.contract.R;
import com.gx.contract.di.component.DaggerCouponActivityComponent;
import com.gx.contract.mvp.contract.CouponActivityContract;
import com.gx.contract.mvp.presenter.CouponActivityPresenter;
import com.gx.contract.mvp.ui.adapter.CouponAdapter;
import com.gx.core.model.CouponBean;
import com.gx.core.model.TradeInitialInfoBean;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.ResUtil;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.gx.router.Router;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

public class CouponActivity extends BaseActivity<CouponActivityPresenter> implements CouponActivityContract.View {

    @Inject
    CouponAdapter mAdapter;

    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Launches this screen through Router with no extras; nothing from the intent is read here.
     */
    public static void start(Context context) {
        Router.newIntent(context).to(CouponActivity.class).launch();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The incoming context is wrapped by ViewPump first, and that wrapper is passed through
        // MultiLanguageUtil, so the base class receives the outermost wrapper.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component plus this view and injects mPresenter
        // and mAdapter (see CouponActivity_MembersInjector). Both stay null until this runs, and
        // initData relies on them.
        DaggerCouponActivityComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Only returns the layout resource id; no views are touched here.
        return R.layout.default_rv_refresh_loadmore_titlebar;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        TitleBarView mTitleBarView = ViewHelper.initTitleBar(getString(R.string.mine_coupon), this);
        // The right-hand title text posts the help page's URL and title as KEY_URL and KEY_TITLE
        // in a map under the GOTO_WEBVIEW tag. Whatever subscribes to that tag opens the page;
        // this activity does not.
        mTitleBarView.setRightText(getResources().getString(R.string.coupon_use_instructions)).setOnRightTextClickListener((clickView) -> {
            HashMap<String, Object> map = new HashMap<>();
            //这里填 webview 的链接
            map.put("KEY_URL", getString(R.string.articles_url));
            map.put("KEY_TITLE", getString(R.string.coupon_use_instructions));
            EventBus.getDefault().post(map, "GOTO_WEBVIEW");
        });
        mTitleBarView.setRightTextColor(ResUtil.getColor(R.color.white_color_assist_1));
        mTitleBarView.setBgColor(ResUtil.getColor(R.color.main_color));
        RecyclerView recyclerView = ViewHelper.initRecyclerView(mAdapter, this);
        ViewHelper.initEmptyView(mAdapter, recyclerView);
        findViewById(R.id.layout_root).setBackgroundColor(ContextCompat.getColor(this, R.color.main_color));
        // Pull-to-refresh reloads the whole coupon list, and hideLoading ends the refresh. The
        // layout is kept in a field so hideLoading and getRefreshLayout can reach it.
        smartRefreshLayout = ViewHelper.initRefreshLayout(this, refreshLayout -> mPresenter.getUserCoupons());


        // Only a tap on the tvUseable child of a coupon whose status is 2 does anything; every
        // other child view or status falls through with no effect.
        mAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            CouponBean item = mAdapter.getItem(position);
            if (view.getId() == R.id.tvUseable) {
                    if (2 == item.getStatus()) {
                        // A symbol without "_" opens the first product of the contract the asset
                        // code names: USDT, else INDEX. This needs that product list to be
                        // non-empty.
                        if (!item.getSymbol().contains("_")) {
                            if (item.getAssetCode().equalsIgnoreCase("USDT")) {
                                indexToTrade(ContractConfigManager.getInstance()
                                        .getTradeInitialInfo("USDT").getBriefProductList().get(0).getSymbol(), "GOTO_CONTRACT_USDT");
                            } else {
                                indexToTrade(ContractConfigManager.getInstance()
                                        .getTradeInitialInfo("INDEX").getBriefProductList().get(0).getSymbol(), "GOTO_CONTRACT_INDEX");
                            }

                            return;
                        }

                        // A symbol containing "_" is matched exactly against the USDT product list
                        // first, then the INDEX list, and the first match picks the target. A
                        // symbol in both lists goes to USDT; one in neither list posts nothing and
                        // leaves the screen open.
                        List<TradeInitialInfoBean.BriefProductListBean> usdtBriefBeanList =
                                ContractConfigManager.getInstance().getTradeInitialInfo("USDT").getBriefProductList();

                        for (TradeInitialInfoBean.BriefProductListBean briefProductListBean : usdtBriefBeanList) {
                            if (briefProductListBean.getSymbol().equals(item.getSymbol())) {
                                indexToTrade(item.getSymbol(), "GOTO_CONTRACT_USDT");
                                return;
                            }
                        }

                        List<TradeInitialInfoBean.BriefProductListBean> indexBriefBeanList =
                                ContractConfigManager.getInstance().getTradeInitialInfo("INDEX").getBriefProductList();
                        for (TradeInitialInfoBean.BriefProductListBean briefProductListBean : indexBriefBeanList) {
                            if (briefProductListBean.getSymbol().equals(item.getSymbol())) {
                                indexToTrade(item.getSymbol(), "GOTO_CONTRACT_INDEX");
                                return;
                            }
                        }
                    }
            }
        });

        // Initial load when the screen opens, separate from the refresh gesture.
        mPresenter.getUserCoupons();
    }

    /**
     * Posts the array {target, symbol} under GOTO_CONTRACT, then finishes this activity. The
     * second argument is the target, either GOTO_CONTRACT_USDT or GOTO_CONTRACT_INDEX as chosen by
     * the click handler.
     */
    private void indexToTrade(String common, String gotoContractUsdt) {
        EventBus.getDefault().post(new String[]{gotoContractUsdt, common}, "GOTO_CONTRACT");
        finish();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation; smartRefreshLayout is only assigned in initData, so
        // this relies on initData having run.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here before any snackbar is built.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // A null intent throws here before anything is started.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        // Returns null until initData has created the refresh layout.
        return smartRefreshLayout;
    }
}
