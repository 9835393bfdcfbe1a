/*
 * Dagger members injector that supplies a ContractPagerFragment with its presenter from a
 * provider, passing it to the base fragment injector.
 */
package com.gx.contract.mvp.ui.fragment;

import com.gx.contract.mvp.presenter.ContractPagerPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContractPagerFragment_MembersInjector implements MembersInjector<ContractPagerFragment> {
    private final Provider<ContractPagerPresenter> mPresenterProvider;

    public ContractPagerFragment_MembersInjector(
        Provider<ContractPagerPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ContractPagerFragment> create(
        Provider<ContractPagerPresenter> mPresenterProvider) {
        return new ContractPagerFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ContractPagerFragment instance) {
        // Asks the provider for a presenter on every injection and hands it to the base injector,
        // which sets the fragment's presenter.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
