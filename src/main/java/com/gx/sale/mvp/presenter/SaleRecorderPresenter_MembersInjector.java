/*
 * Assigns an RxErrorHandler to an already built SaleRecorderPresenter's mErrorHandler field.
 * injectMembers takes a value from the stored provider on each call, while the static
 * injectMErrorHandler takes a ready value and is also called by SaleRecorderPresenter_Factory
 * right after construction.
 */
package com.gx.sale.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SaleRecorderPresenter_MembersInjector implements MembersInjector<SaleRecorderPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public SaleRecorderPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<SaleRecorderPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new SaleRecorderPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(SaleRecorderPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(SaleRecorderPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Writes the field directly, so mErrorHandler must stay visible to this package.
    instance.mErrorHandler = mErrorHandler;
  }
}
