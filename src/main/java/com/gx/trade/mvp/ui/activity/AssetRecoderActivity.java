/*
 * Shows the funds history screen as three tabs (deposits, withdrawals and exchanges), each backed
 * by a fragment in a swipeable pager. initView builds the tab titles and the fragment list in the
 * same order, so tab index i and page index i always mean the same list. Two listeners keep the
 * tab strip and the pager in step in both directions.
 */
package com.gx.trade.mvp.ui.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.gx.core.model.common.TabEntity;
import com.gx.core.support.base.activity.BaseFragmentActivity;
import com.gx.core.ui.adapter.FragmentPageAdapter;
import com.gx.core.ui.widget.ExViewPager;
import com.gx.core.utils.DrawableUtil;
import com.gx.core.utils.SimpleOnTabSelectListener;
import com.gx.router.Router;
import com.gx.trade.R;
import com.gx.trade.mvp.ui.fragment.AssetBillFragment;
import com.gx.trade.mvp.ui.fragment.AssetExchangeFragment;

import java.util.ArrayList;

public class AssetRecoderActivity extends BaseFragmentActivity {
  /**
   * Opens the screen through the router with no extras and no request code.
   */
  public static void start(Context mContext) {
    Router.newIntent(mContext).to(AssetRecoderActivity.class).launch();
  }

  @Override
  public String initHeadTitle() {
    return getString(R.string.funds_history);
  }

  @Override
  public int getResLayoutId() {
    return R.layout.activity_asset_recorder;
  }

  @Override
  public void initView(View view) {
    super.initView(view);
    setLeftShow(DrawableUtil.getResId(R.drawable.ic_back));

    CommonTabLayout tabLayout = findViewById(R.id.tab_layout);

    // Tab order here must match the fragment order below, because both listeners pass raw indices
    // across.
    ArrayList<CustomTabEntity> tabList = new ArrayList<>();
    tabList.add(new TabEntity(getString(R.string.funds_deposit)));
    tabList.add(new TabEntity(getString(R.string.funds_withdrawal)));
    tabList.add(new TabEntity(getString(R.string.funds_exchange)));

    ExViewPager mExViewPager = findViewById(R.id.view_pager);
    ArrayList<Fragment> fragments = new ArrayList<>();
    // Positions 0 and 1 both use AssetBillFragment, given 0 and 1, under the deposit and
    // withdrawal tabs.
    fragments.add(AssetBillFragment.newInstance(0));
    fragments.add(AssetBillFragment.newInstance(1));
    fragments.add(AssetExchangeFragment.newInstance());
    mExViewPager.setAdapter(new FragmentPageAdapter<>(getSupportFragmentManager(), fragments));
    // The limit equals the page count (3), so every page stays alive offscreen and switching tabs
    // does not rebuild a fragment's view.
    mExViewPager.setOffscreenPageLimit(fragments.size());

    tabLayout.setTabData(tabList);
    tabLayout.setOnTabSelectListener(new SimpleOnTabSelectListener() {
      @Override
      public void onTabSelect(int i) {
        // A tab tap moves the pager to the same index.
        mExViewPager.setCurrentItem(i);
      }
    });
    mExViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int i) {
        // A swipe moves the tab indicator, so the strip follows the pager when the user drags
        // instead of tapping.
        tabLayout.setCurrentTab(i);
      }
    });
  }
}
