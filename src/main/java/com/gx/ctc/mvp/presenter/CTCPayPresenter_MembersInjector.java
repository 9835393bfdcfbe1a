/*
 * Fills the two @Inject fields of an existing CTCPayPresenter from providers. The static helpers
 * assign the package-private fields directly, and the factory reuses them after construction.
 * injectMembers fetches the error handler before the adapter, taking a fresh value from each
 * provider on every call.
 */
package com.gx.ctc.mvp.presenter;

import com.gx.ctc.mvp.ui.adapter.CTCPaymentAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CTCPayPresenter_MembersInjector implements MembersInjector<CTCPayPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<CTCPaymentAdapter> mAdapterProvider;

  public CTCPayPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<CTCPaymentAdapter> mAdapterProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<CTCPayPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<CTCPaymentAdapter> mAdapterProvider) {
    return new CTCPayPresenter_MembersInjector(mErrorHandlerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(CTCPayPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMErrorHandler(CTCPayPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  /**
   * Plain assignment; whatever adapter is passed replaces the current one.
   */
  public static void injectMAdapter(CTCPayPresenter instance, CTCPaymentAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
