/*
 * Shows a three-page calculator: a segmented tab bar and a swipeable pager that drive each other,
 * with one fragment per page for profit, close price and force-close price. initData finds both
 * views and wires each one to move the other. It then sets the tab text size by language, fills
 * the fragment list and hands it to the pager adapter. setupActivityComponent injects the
 * presenter, and attachBaseContext applies the language and inflation wrappers before any view
 * exists.
 */
package com.gx.contract.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.pelnodor.languagelib.MultiLanguageUtil;
import com.flyco.tablayout.SegmentTabLayout;
import com.gx.contract.R;
import com.gx.contract.di.component.DaggerCalcComponent;
import com.gx.contract.di.module.CalcModule;
import com.gx.contract.mvp.contract.CalcContract;
import com.gx.contract.mvp.presenter.CalcPresenter;
import com.gx.contract.mvp.ui.fragment.ClosePriceFragment;
import com.gx.contract.mvp.ui.fragment.ForceCloseFragment;
import com.gx.contract.mvp.ui.fragment.ProfitFragment;
import com.gx.core.ui.adapter.FragmentPageAdapter;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.widget.ExViewPager;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.SimpleOnTabSelectListener;
import com.gx.router.Router;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class CalcActivity extends BaseActivity<CalcPresenter> implements CalcContract.View {
    public static final int TYPE_LONG=0;
    public static final int TYPE_SHORT=1;
    @Retention(RetentionPolicy.SOURCE)
    public @interface SideType {
    }
    private SegmentTabLayout tabLayout;
    /**
     * Pages in display order. The tab titles set in initData must name the same three pages in the
     * same order, because tab index and page index are used as the same number.
     */
    private ArrayList<BaseFragment> fragments=new ArrayList<>();

    public static void start(Context context) {
        Router.newIntent(context).to(CalcActivity.class).launch();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app-wide component plus a module that holds this view,
        // then injects the presenter into this activity.
        DaggerCalcComponent.builder()
                .appComponent(appComponent)
                .calcModule(new CalcModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_calc;
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the raw context first and the language helper wraps that result, so the
        // activity's base context carries both.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        ViewHelper.initTitleBar(R.string.contract_calc,this);

        ExViewPager mExViewPager = findViewById(R.id.view_pager);

        tabLayout = findViewById(R.id.tabLayout);
        // Tapping a tab moves the pager, and the page listener below does the reverse, so either
        // control keeps the other in step.
        tabLayout.setOnTabSelectListener(new SimpleOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mExViewPager.setCurrentItem(position);
            }
        });
        if (LanguageUtil.isEn()){
            tabLayout.setTextsize(10);
        }else {
            tabLayout.setTextsize(14);
        }
        tabLayout.setTabData(new String[]{getString(R.string.contract_calc_profit),getString(R.string.close_price),
                getString(R.string.contract_calc_force_close)});
        mExViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
        fragments.add(ProfitFragment.newInstance());
        fragments.add(ClosePriceFragment.newInstance());
        fragments.add(ForceCloseFragment.newInstance());
        // A limit equal to the page count (3) keeps every fragment alive while it is off screen,
        // so no page is torn down when the user swipes away from it.
        mExViewPager.setOffscreenPageLimit(fragments.size());
        mExViewPager.setAdapter(new FragmentPageAdapter<>(getSupportFragmentManager(),fragments));
    }

    @Override
    public void showMessage(String message) {
        // A null message fails here and never reaches the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }


}
