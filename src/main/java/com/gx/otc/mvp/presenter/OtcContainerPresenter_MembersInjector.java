/*
 * Sets the injected mErrorHandler on an existing OtcContainerPresenter. injectMembers fetches a
 * handler from the stored provider and passes it to the static injectMErrorHandler, the same
 * method the factory uses during construction.
 */
package com.gx.otc.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OtcContainerPresenter_MembersInjector implements MembersInjector<OtcContainerPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public OtcContainerPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<OtcContainerPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new OtcContainerPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(OtcContainerPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(
      OtcContainerPresenter instance, RxErrorHandler mErrorHandler) {
    // Assigns the field directly, so it must be accessible from this package. A later call
    // overwrites the earlier value.
    instance.mErrorHandler = mErrorHandler;
  }
}
