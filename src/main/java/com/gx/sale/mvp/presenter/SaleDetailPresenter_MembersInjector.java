/*
 * Sets the RxErrorHandler field on an existing SaleDetailPresenter, either from a stored Provider
 * through injectMembers or directly through the static injectMErrorHandler that
 * SaleDetailPresenter_Factory also uses.
 */
package com.gx.sale.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SaleDetailPresenter_MembersInjector implements MembersInjector<SaleDetailPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public SaleDetailPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<SaleDetailPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new SaleDetailPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(SaleDetailPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(
      SaleDetailPresenter instance, RxErrorHandler mErrorHandler) {
    // Writes the package-private field directly, which only works because this class shares the
    // presenter's package.
    instance.mErrorHandler = mErrorHandler;
  }
}
