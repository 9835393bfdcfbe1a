/*
 * Fills NoticeActivity's two injectable members. The presenter is assigned through
 * BaseActivity_MembersInjector because that field belongs to the base activity. The adapter is
 * written directly to the package-visible field. Both values come from the providers at each
 * injection.
 */
package com.gx.home.mvp.ui.activity;

import com.gx.home.mvp.presenter.NoticePresenter;
import com.gx.home.mvp.ui.adapter.NoticeAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoticeActivity_MembersInjector implements MembersInjector<NoticeActivity> {
  private final Provider<NoticePresenter> mPresenterProvider;

  private final Provider<NoticeAdapter> mAdapterProvider;

  public NoticeActivity_MembersInjector(
      Provider<NoticePresenter> mPresenterProvider,
      Provider<NoticeAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<NoticeActivity> create(
      Provider<NoticePresenter> mPresenterProvider,
      Provider<NoticeAdapter> mAdapterProvider) {
    return new NoticeActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(NoticeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * This direct write needs mAdapter to stay non-private and in this package.
   */
  public static void injectMAdapter(NoticeActivity instance, NoticeAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
