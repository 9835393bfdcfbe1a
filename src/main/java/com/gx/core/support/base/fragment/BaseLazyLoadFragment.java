package com.gx.core.support.base.fragment;

import android.os.Bundle;
import android.view.View;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.IPresenter;

/**
 * MVPArms fragment that loads its data once, the first time it is both created and visible to
 * the user (in a ViewPager only the shown page is visible), through lazyLoadData.
 */
public abstract class BaseLazyLoadFragment<P extends IPresenter> extends BaseFragment<P> {
    private boolean viewCreated;
    private boolean loaded;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        loadIfReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfReady();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        loaded = false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    private void loadIfReady() {
        if (viewCreated && getUserVisibleHint() && !loaded) {
            loaded = true;
            lazyLoadData();
        }
    }

    protected abstract void lazyLoadData();
}
