/*
 * Sets the error handler field on an existing CtcContainerPresenter. injectMembers reads the
 * provider once and passes the value to the static setter, which the factory also uses, so both
 * paths write the field the same way.
 */
package com.gx.ctc.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CtcContainerPresenter_MembersInjector implements MembersInjector<CtcContainerPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public CtcContainerPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<CtcContainerPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new CtcContainerPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(CtcContainerPresenter instance) {
    // Calling this again overwrites the handler with the provider's current value.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(CtcContainerPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
