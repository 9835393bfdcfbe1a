/*
 * Screen with two tabs of order records for one trading symbol: all entrusts and entrust history.
 * The symbol arrives as the "KEY_SYMBOL" extra and is handed to both fragments when they are
 * created. Selecting a tab moves the pager to it and passes the symbol to that fragment again. The
 * screen has no presenter and injects nothing.
 */
package com.gx.trade.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pelnodor.languagelib.MultiLanguageUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.gx.core.ui.adapter.FragmentPageAdapter;
import com.gx.core.ui.widget.ExViewPager;
import com.gx.core.utils.SimpleOnTabSelectListener;
import com.gx.router.Router;
import com.gx.trade.R;
import com.gx.trade.mvp.ui.fragment.TradeAllEntrustFragment;
import com.gx.trade.mvp.ui.fragment.TradeHistoryEntrustFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DeviceUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class TradeAllEntrustActivity extends BaseActivity {
    /**
     * Index 0 holds the all-entrusts fragment and index 1 the history fragment, matching the order
     * of the tab titles.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(base)));
    }

    /**
     * 当前用户所有委托记录
     */
    public static void start(Context context, String symbol) {
        // The symbol is stored under "KEY_SYMBOL", the key initData reads back.
        Router.newIntent(context).to(TradeAllEntrustActivity.class)
                .putString("KEY_SYMBOL", symbol)
                .launch();
    }

    /**
     * Left empty because this screen uses no Dagger component.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_trade_all_entrust;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).init();
        View layoutTitle =findViewById(R.id.layout_title);
        // Pushes the title layout down by the status bar height.
        layoutTitle.setPadding(0, DeviceUtils.getStatuBarHeight(this), 0, 0);
        ExViewPager viewPager = findViewById(R.id.view_pager);
        // throttleFirst lets only the first back click in each one-second window through. For
        // example, two taps 300 ms apart call finish() once.
        RxView.clicks(findViewById(R.id.ivBack)).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish());
        // This is null if the activity was started without the extra, and it is passed on to the
        // fragments unchanged.
        String symbol = getIntent().getStringExtra("KEY_SYMBOL");
        fragments.add(TradeAllEntrustFragment.newInstance(symbol));
        fragments.add(TradeHistoryEntrustFragment.newInstance(symbol));
        viewPager.setAdapter(new FragmentPageAdapter<>(getSupportFragmentManager(), fragments));
        SlidingTabLayout mSlidingTabLayout = findViewById(R.id.tab_layout);
        // The title array is matched to the pager pages by position, so its order must stay in
        // step with the fragments list.
        mSlidingTabLayout.setViewPager(viewPager, new String[]{getString(R.string.all_commission), getString(R.string.order_histories)});
        mSlidingTabLayout.setOnTabSelectListener(new SimpleOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                // The position comes from the tab layout and indexes the same two-element list, so
                // 0 and 1 are the only expected values.
                BaseFragment fragment = fragments.get(position);
                fragment.setData(symbol);
            }
        });
    }
}
