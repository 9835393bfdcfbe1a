/*
 * Dagger members injector for SelectLanguageActivity. When injectMembers runs, it asks its
 * provider for a SelectLanguagePresenter and stores it in the activity's mPresenter field through
 * BaseActivity_MembersInjector.
 */
package com.gx.trade.mvp.ui.activity;

import com.gx.trade.mvp.presenter.SelectLanguagePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectLanguageActivity_MembersInjector
    implements MembersInjector<SelectLanguageActivity> {
  private final Provider<SelectLanguagePresenter> mPresenterProvider;

  public SelectLanguageActivity_MembersInjector(
      Provider<SelectLanguagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectLanguageActivity> create(
      Provider<SelectLanguagePresenter> mPresenterProvider) {
    return new SelectLanguageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectLanguageActivity instance) {
    // Calls get() once for each injection, so each activity instance receives whatever instance
    // the provider returns at that moment.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
