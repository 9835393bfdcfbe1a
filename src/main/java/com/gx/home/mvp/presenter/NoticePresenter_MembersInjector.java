/*
 * Assigns NoticePresenter's injectable fields, the error handler and the adapter, either from its
 * providers or from values passed to its static methods. The factory calls those static methods
 * right after it constructs a presenter.
 */
package com.gx.home.mvp.presenter;

import com.gx.home.mvp.ui.adapter.NoticeAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NoticePresenter_MembersInjector implements MembersInjector<NoticePresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<NoticeAdapter> mAdapterProvider;

  public NoticePresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<NoticeAdapter> mAdapterProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<NoticePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<NoticeAdapter> mAdapterProvider) {
    return new NoticePresenter_MembersInjector(mErrorHandlerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(NoticePresenter instance) {
    // Each call fetches fresh values from both providers.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMErrorHandler(NoticePresenter instance, RxErrorHandler mErrorHandler) {
    // This direct field write needs the field to stay non-private and in this package.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAdapter(NoticePresenter instance, NoticeAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
