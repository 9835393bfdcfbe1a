/*
 * Supplies ProfitPresenter's mErrorHandler from a provider, both through injectMembers for
 * existing instances and through the static setter that ProfitPresenter_Factory uses.
 */
package com.gx.contract.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ProfitPresenter_MembersInjector implements MembersInjector<ProfitPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ProfitPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<ProfitPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new ProfitPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(ProfitPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(ProfitPresenter instance, RxErrorHandler mErrorHandler) {
    // Each injectMembers call overwrites the field with a fresh provider value, so injecting twice
    // replaces the first handler.
    instance.mErrorHandler = mErrorHandler;
  }
}
