/*
 * Supplies a CtcChooseCoinActivity with its presenter and coin adapter. The presenter is set
 * through the base activity's injector and the adapter through the static injectMAdapter, and
 * injectMembers takes one value from each provider every time it runs.
 */
package com.gx.ctc.mvp.ui.activity;

import com.gx.ctc.mvp.presenter.ChooseCoinPresenter;
import com.gx.ctc.mvp.ui.adapter.ChosseCoinAdapetr;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CtcChooseCoinActivity_MembersInjector implements MembersInjector<CtcChooseCoinActivity> {
  private final Provider<ChooseCoinPresenter> mPresenterProvider;

  private final Provider<ChosseCoinAdapetr> mAdapterProvider;

  public CtcChooseCoinActivity_MembersInjector(
      Provider<ChooseCoinPresenter> mPresenterProvider,
      Provider<ChosseCoinAdapetr> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  /**
   * Same as the constructor, for callers that hold only the two providers.
   */
  public static MembersInjector<CtcChooseCoinActivity> create(
      Provider<ChooseCoinPresenter> mPresenterProvider,
      Provider<ChosseCoinAdapetr> mAdapterProvider) {
    return new CtcChooseCoinActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(CtcChooseCoinActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Direct field write, so only code in this package can use it.
   */
  public static void injectMAdapter(CtcChooseCoinActivity instance, ChosseCoinAdapetr mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
