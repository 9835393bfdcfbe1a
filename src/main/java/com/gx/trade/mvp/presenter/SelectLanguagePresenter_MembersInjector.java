/*
 * Sets the error handler on an existing SelectLanguagePresenter, taking a value from the provider
 * on each injectMembers call. The static injectMErrorHandler is also used by the presenter factory
 * and writes the package-private field directly, so this class must share the presenter's package.
 */
package com.gx.trade.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SelectLanguagePresenter_MembersInjector implements MembersInjector<SelectLanguagePresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public SelectLanguagePresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<SelectLanguagePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new SelectLanguagePresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(SelectLanguagePresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(SelectLanguagePresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
