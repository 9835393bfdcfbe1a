/*
 * Fills the presenter's two @Inject fields from providers. The static methods write the fields
 * directly, and SellerDetailPresenter_Factory reuses them after it calls the constructor.
 */
package com.gx.ctc.mvp.presenter;

import com.gx.ctc.mvp.ui.adapter.CtcTradeAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SellerDetailPresenter_MembersInjector implements MembersInjector<SellerDetailPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<CtcTradeAdapter> mAdapterProvider;

  public SellerDetailPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<CtcTradeAdapter> mAdapterProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<SellerDetailPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<CtcTradeAdapter> mAdapterProvider) {
    return new SellerDetailPresenter_MembersInjector(mErrorHandlerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(SellerDetailPresenter instance) {
    // Each call takes new values from both providers and overwrites whatever the fields held
    // before.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Assigns the package-private field directly, which only works because this class shares the
   * presenter's package.
   */
  public static void injectMErrorHandler(SellerDetailPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAdapter(SellerDetailPresenter instance, CtcTradeAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
