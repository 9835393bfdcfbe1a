/*
 * Fills the two @Inject fields of an AdByAndrSellPresenter that already exists, taking the values
 * from providers. The static helpers assign the fields directly, which works because the fields
 * are package-private and this class is in the same package. The factory reuses these helpers
 * after calling the constructor.
 */
package com.gx.ctc.mvp.presenter;

import com.gx.ctc.mvp.ui.adapter.AdManageAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AdByAndrSellPresenter_MembersInjector implements MembersInjector<AdByAndrSellPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AdManageAdapter> mAdapterProvider;

  public AdByAndrSellPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AdManageAdapter> mAdapterProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<AdByAndrSellPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AdManageAdapter> mAdapterProvider) {
    return new AdByAndrSellPresenter_MembersInjector(mErrorHandlerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(AdByAndrSellPresenter instance) {
    // Each call fetches a fresh value from each provider, the error handler first and then the
    // adapter.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMErrorHandler(AdByAndrSellPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAdapter(AdByAndrSellPresenter instance, AdManageAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
