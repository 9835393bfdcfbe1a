/*
 * Assigns the error handler to ForceClosePresenter's mErrorHandler and pulls a value from the
 * provider on every injectMembers call. The static setter lets the factory inject without an
 * injector instance.
 */
package com.gx.contract.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ForceClosePresenter_MembersInjector implements MembersInjector<ForceClosePresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ForceClosePresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<ForceClosePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new ForceClosePresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(ForceClosePresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(ForceClosePresenter instance, RxErrorHandler mErrorHandler) {
    // The field must be reachable from this package; a private field would not compile here.
    instance.mErrorHandler = mErrorHandler;
  }
}
