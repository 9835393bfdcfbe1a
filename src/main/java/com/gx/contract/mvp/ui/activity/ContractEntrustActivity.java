/*
 * Hosts two order pages, current entrust orders and order history, in a swipeable pager with
 * linked tabs, plus filter bars for margin asset, symbol and order status. The status filter is
 * shown only while the history page is selected. A filter dialog returns all three picks, which
 * are stored in this activity and exposed through the getters. After each pick, and on any
 * ASSET_CHANGED_CONTRACT event-bus post, a refresh message is sent to every page fragment. Dagger
 * supplies the presenter through setupActivityComponent.
 */
package com.gx.contract.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnodor.languagelib.MultiLanguageUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.gx.contract.R;
import com.gx.contract.di.component.DaggerContractEntrustComponent;
import com.gx.contract.di.module.ContractEntrustModule;
import com.gx.contract.mvp.contract.ContractEntrustContract;
import com.gx.contract.mvp.presenter.ContractEntrustPresenter;
import com.gx.contract.mvp.ui.dialog.OrderFilterSelectDialog;
import com.gx.contract.mvp.ui.fragment.ContractCurrentEntrustFragment;
import com.gx.contract.mvp.ui.fragment.ContractHistoryEntrustFragment;
import com.gx.core.constants.Constants;
import com.gx.core.model.EntrustOrderStatusBean;
import com.gx.core.ui.adapter.FragmentPageAdapter;
import com.gx.core.ui.widget.ExViewPager;
import com.gx.core.utils.SimpleOnTabSelectListener;
import com.gx.router.Router;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.Subscriber;

public class ContractEntrustActivity extends BaseActivity<ContractEntrustPresenter> implements ContractEntrustContract.View {
    /**
     * The list order must match the tab titles set later: index 0 is the current-orders page and
     * index 1 is the history page. The refresh broadcast goes to every entry.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    public String getMargin() {
        return margin;
    }

    public String getSymbol() {
        return symbol;
    }

    public EntrustOrderStatusBean getStatus() {
        return status;
    }

    /**
     * The last confirmed filter selection. Null values are shown with the matching "all" label in
     * showFilterDialog, and the same values seed the next dialog.
     */
    private String margin;
    private String symbol;
    private EntrustOrderStatusBean status;
    private TextView tvOrderStatus, tvSymbol, tvMargin;

    /**
     * Launches with no extras, so the filters start empty each time the activity opens.
     */
    public static void start(Context context) {
        Router.newIntent(context)
                .to(ContractEntrustActivity.class)
                .launch();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The module receives this activity as the contract view. inject() then fills the base
        // class's presenter field through the generated members injector.
        DaggerContractEntrustComponent
                .builder()
                .appComponent(appComponent)
                .contractEntrustModule(new ContractEntrustModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is first wrapped by ViewPump and then passed through the language
        // helper, so layouts and strings are resolved through both wrappers.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_contract_entrust;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarColor(R.color.main_color_secondary).init();
        // Adds top padding equal to the status-bar height so the title row sits below the coloured
        // status bar instead of under it.
        findViewById(R.id.layout_title).setPadding(0, DeviceUtils.getStatuBarHeight(this), 0, 0);
        // throttleFirst keeps only the first click in each one-second window, so a fast double tap
        // calls finish() only once.
        RxView.clicks(findViewById(R.id.ivBack)).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> finish());
        //初始化碎片
        fragments.add(ContractCurrentEntrustFragment.newInstance());
        fragments.add(ContractHistoryEntrustFragment.newInstance());

        ExViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPageAdapter(getSupportFragmentManager(), fragments));
        SlidingTabLayout mSlidingTabLayout = findViewById(R.id.tab_layout);
        mSlidingTabLayout.setOnTabSelectListener(new SimpleOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps drive the pager here. setViewPager below links the pager back to the
                // tabs for swipes.
                viewPager.setCurrentItem(position);
            }
        });
        // The title array has two entries, one per fragment. Adding a page means adding a title
        // here as well.
        mSlidingTabLayout.setViewPager(viewPager, new String[]{getString(R.string.all_commission), getString(R.string.order_histories)});
        FrameLayout layoutMargin = findViewById(R.id.layoutMargin);
        FrameLayout layoutOrderStatus = findViewById(R.id.layoutOrderStatus);
        FrameLayout layoutSymbol = findViewById(R.id.layoutSymbol);
        tvSymbol = findViewById(R.id.tvSymbol);
        tvOrderStatus = findViewById(R.id.tvOrderStatus);
        tvMargin = findViewById(R.id.tvMargin);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The order-status filter only applies to history (position 1). Its visibility
                // before the first page change comes from the layout.
                layoutOrderStatus.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }
        });
        RxView.clicks(layoutMargin)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The key tells the dialog which filter was tapped. The current margin, symbol
                    // and status are passed along with it.
                    showFilterDialog("KEY_MARGIN");
                });
        RxView.clicks(layoutOrderStatus)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    showFilterDialog("KEY_STATUS");
                });
        RxView.clicks(layoutSymbol)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    showFilterDialog("KEY_SYMBOL");
                });
    }

    /**
     * Opens the filter dialog seeded with the current picks. On confirm, all three fields are
     * replaced together, even those the tapped filter did not touch. The labels are redrawn and
     * the pages are refreshed.
     */
    private void showFilterDialog(String type) {
        OrderFilterSelectDialog.newInstance(type, margin, symbol, status)
                .setOnEnsureClickedListener((margin, symbol, status) -> {
                    this.margin = margin;
                    this.symbol = symbol;
                    this.status = status;
                    tvOrderStatus.setText(status != null ? status.getName() : getString(R.string.all_status));
                    // The symbol is shown with underscores turned into slashes, e.g. "BTC_USDT"
                    // becomes "BTC/USDT".
                    tvSymbol.setText(symbol == null ? getString(R.string.all_transactions) : symbol.replace("_", "/"));
                    tvMargin.setText(margin == null ? getString(R.string.all_currencies_of_deposit) : margin);
                    // Reuses the event-bus handler to push the refresh. Its string argument is not
                    // read.
                    onAccountContractEvent("");
                })
                .show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * 更新合约ACCOUNT
     */
    @Subscriber(tag = "ASSET_CHANGED_CONTRACT")
    public void onAccountContractEvent(String content) {
        // A single pooled Message with what = CODE_REFRESH_UI is handed to every fragment in turn.
        Message msg = Message.obtain();
        msg.what = Constants.CODE_REFRESH_UI;
        for (BaseFragment fragment : fragments) {
            fragment.setData(msg);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }
}
