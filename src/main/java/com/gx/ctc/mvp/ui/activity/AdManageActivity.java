/*
 * Hosts buy and sell ad lists as two AdBuyAndrSellFragment pages, in a pager that stays in step
 * with a two-tab bar, and offers a publish action. When C2cManager.checkPaymentEmpty2() returns
 * false, publishing goes straight to EditAdActivity. Otherwise a hint dialog and a payment-method
 * picker lead into PaymentAddActivity. When the ad-edit screen returns RESULT_OK for
 * REQUEST_CODE_AD_CHANGE, every fragment gets a CODE_REFRESH_UI message. The presenter is injected
 * through DaggerAdmanageComponent in setupActivityComponent.
 */
package com.gx.ctc.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;

import com.pelnodor.languagelib.MultiLanguageUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.gx.core.constants.Constants;
import com.gx.core.model.c2c.CTCPaymenBean;
import com.gx.core.model.common.TabEntity;
import com.gx.core.ui.adapter.FragmentPageAdapter;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.widget.ExViewPager;
import com.gx.core.utils.C2cManager;
import com.gx.core.utils.SimpleOnTabSelectListener;
import com.gx.ctc.R;
import com.gx.ctc.di.component.DaggerAdmanageComponent;
import com.gx.ctc.mvp.contract.AdmanageContract;
import com.gx.ctc.mvp.presenter.AdmanagePresenter;
import com.gx.ctc.mvp.ui.dialog.CTCPayMethodAddDialog;
import com.gx.ctc.mvp.ui.dialog.CtcPaymentHintDialog;
import com.gx.ctc.mvp.ui.fragment.AdBuyAndrSellFragment;
import com.gx.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import me.jessyan.autosize.utils.Preconditions;

public class AdManageActivity extends BaseActivity<AdmanagePresenter> implements AdmanageContract.View {
    private ExViewPager mExViewPager;
    /**
     * Pages in tab order: index 0 is buy and index 1 is sell. The same list backs both the pager
     * adapter and the refresh broadcast in onActivityResult.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }

    public static void start(Context context) {
        Router.newIntent(context)
                .to(AdManageActivity.class)
                .launch();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerAdmanageComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_ad_manage;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ViewHelper.initTitleBar(getString(R.string.ad_manage), this);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        ArrayList<CustomTabEntity> tabList = new ArrayList<>();
        CommonTabLayout tabLayout = findViewById(R.id.tabLayout);

        // Titles are added in the same order as the fragments below, so tab position n always
        // matches page n.
        tabList.add(new TabEntity(getString(R.string.tct_buy)));
        tabList.add(new TabEntity(getString(R.string.tct_sell)));
        mExViewPager = findViewById(R.id.view_pager);

        fragments.add(AdBuyAndrSellFragment.newInstance("buy"));
        fragments.add(AdBuyAndrSellFragment.newInstance("sell"));

        FragmentPageAdapter<BaseFragment> pageAdapter = new FragmentPageAdapter<>(getSupportFragmentManager(), fragments);
        mExViewPager.setAdapter(pageAdapter);
        // Sets the offscreen limit to the page count, so neither page is torn down while the other
        // is on screen.
        mExViewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setTabData(tabList);
        // This listener and the page-change listener below keep the tab bar and pager in step both
        // ways. Tapping a tab moves the pager, and swiping selects the matching tab.
        tabLayout.setOnTabSelectListener(new SimpleOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mExViewPager.setCurrentItem(position);
            }
        });
        mExViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
        findViewById(R.id.tvAdPublish).setOnClickListener(v -> {
            // checkPaymentEmpty2 decides whether the setup dialogs appear at all. Inside them,
            // checkPaymentEmpty decides whether an existing payment row can be reused.
            if (C2cManager.getInstance().checkPaymentEmpty2()) {
                CtcPaymentHintDialog.newInstance().setOnEnsureClickedListener(() -> {
                    CTCPayMethodAddDialog.newInstance().setOnEnsureClickedListener(result -> {
                        // With no saved payments, the picked method opens empty for adding.
                        if (C2cManager.getInstance().checkPaymentEmpty()) {
                            PaymentAddActivity.start(this, result);
                        } else {
                            // Otherwise the first saved row with the same payment type is passed
                            // along. The return stops at that first match, and a type with no
                            // match falls through to the empty add below.
                            for (CTCPaymenBean.RowsBean row : C2cManager.getInstance().getPayments().getRows()) {
                                if (row.getPaymentType().equals(result.getPaymentType())) {
                                    PaymentAddActivity.start(this, result, row);
                                    return;
                                }
                            }
                            PaymentAddActivity.start(this, result);
                        }
                    }).show(getSupportFragmentManager(), getClass().getSimpleName());
                }).show(getSupportFragmentManager(), getClass().getSimpleName());
            } else {
                EditAdActivity.start(this, null);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code REQUEST_CODE_AD_CHANGE triggers the refresh.
        if (resultCode == Activity.RESULT_OK && requestCode == EditAdActivity.REQUEST_CODE_AD_CHANGE) {
            // 通知各页面刷新广告列表
            Message message=Message.obtain();
            message.what = Constants.CODE_REFRESH_UI;
            for (BaseFragment fragment:fragments
            ) {
                fragment.setData(message);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // A null message throws NullPointerException here and never reaches the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

}
