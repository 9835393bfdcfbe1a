/*
 * Dagger members injector that fills a HomeFragment's presenter and adapter fields from two
 * providers. Each injectMembers call asks each provider for a value. The presenter is written
 * through the base fragment's injector and then the adapter is written directly, so a provider
 * that creates new objects yields fresh ones per injection.
 */
package com.gx.home.mvp.ui.fragment;

import com.gx.home.mvp.presenter.HomePresenter;
import com.gx.home.mvp.ui.adapter.HomeAdapter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {

    private final Provider<HomePresenter> mPresenterProvider;
    private final Provider<HomeAdapter> mAdapterProvider;//这里注入Adapter

    public HomeFragment_MembersInjector(Provider<HomePresenter> mPresenterProvider, Provider<HomeAdapter> mAdapterProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mAdapterProvider = mAdapterProvider;
    }

    public static MembersInjector<HomeFragment> create(Provider<HomePresenter> presenterProvider, Provider<HomeAdapter> adapterProvider) {
        return new HomeFragment_MembersInjector(presenterProvider, adapterProvider);
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        // The presenter field is declared in the base fragment, so its own injector sets it; the
        // adapter is set next by this class.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectMAdapter(instance, mAdapterProvider.get());
    }

    /**
     * Assigns the field directly, so mAdapter must stay non-private and visible from this package
     * or this will not compile.
     */
    public static void injectMAdapter(HomeFragment fragment, HomeAdapter adapter) {
        fragment.mAdapter = adapter;
    }

}
