/*
 * Dagger members injector for the entrust-orders activity. It keeps a presenter provider and, on
 * each injectMembers call, obtains a presenter and stores it through the base activity's injector.
 */
package com.gx.contract.mvp.ui.activity;

import com.gx.contract.mvp.presenter.ContractEntrustPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContractEntrustActivity_MembersInjector implements MembersInjector<ContractEntrustActivity> {
  private final Provider<ContractEntrustPresenter> mPresenterProvider;

  public ContractEntrustActivity_MembersInjector(Provider<ContractEntrustPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ContractEntrustActivity> create(
      Provider<ContractEntrustPresenter> mPresenterProvider) {
    return new ContractEntrustActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ContractEntrustActivity instance) {
    // Calls get() on the provider for each injection, so the provider's scope decides whether the
    // presenter instance is shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
