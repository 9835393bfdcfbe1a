/*
 * Dagger members injector for the share-preview activity. It holds a presenter provider and,
 * whenever injectMembers runs, pulls a presenter from it and stores it on the activity through the
 * base activity's injector.
 */
package com.gx.contract.mvp.ui.activity;

import com.gx.contract.mvp.presenter.ContractSharePreviewPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContractSharePreviewActivity_MembersInjector implements MembersInjector<ContractSharePreviewActivity> {
  private final Provider<ContractSharePreviewPresenter> mPresenterProvider;

  public ContractSharePreviewActivity_MembersInjector(Provider<ContractSharePreviewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ContractSharePreviewActivity> create(
      Provider<ContractSharePreviewPresenter> mPresenterProvider) {
    return new ContractSharePreviewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ContractSharePreviewActivity instance) {
    // One get() call per injection. The provider's binding decides whether a new presenter is
    // created.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
