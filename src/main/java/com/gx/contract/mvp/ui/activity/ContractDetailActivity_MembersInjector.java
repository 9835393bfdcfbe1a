/*
 * Sets the presenter on a ContractDetailActivity. Each injectMembers call asks the provider for a
 * presenter and assigns it through the base activity's presenter setter, so mPresenter is ready
 * for calls such as handClose. create is a static factory that does the same as the constructor.
 */
package com.gx.contract.mvp.ui.activity;

import com.gx.contract.mvp.presenter.ContractDetailPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContractDetailActivity_MembersInjector implements MembersInjector<ContractDetailActivity> {
  private final Provider<ContractDetailPresenter> mPresenterProvider;

  public ContractDetailActivity_MembersInjector(
      Provider<ContractDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ContractDetailActivity> create(
      Provider<ContractDetailPresenter> mPresenterProvider) {
    return new ContractDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ContractDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
