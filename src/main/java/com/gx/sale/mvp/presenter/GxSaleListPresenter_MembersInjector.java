/*
 * Sets the RxErrorHandler field on an existing GxSaleListPresenter, either from a stored Provider
 * through injectMembers or directly through the static injectMErrorHandler that
 * GxSaleListPresenter_Factory also uses.
 */
package com.gx.sale.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GxSaleListPresenter_MembersInjector implements MembersInjector<GxSaleListPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public GxSaleListPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<GxSaleListPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new GxSaleListPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(GxSaleListPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(
      GxSaleListPresenter instance, RxErrorHandler mErrorHandler) {
    // Writes the package-private field directly, which only works because this class shares the
    // presenter's package.
    instance.mErrorHandler = mErrorHandler;
  }
}
