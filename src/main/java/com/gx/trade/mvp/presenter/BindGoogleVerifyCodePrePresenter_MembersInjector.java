/*
 * Fills BindGoogleVerifyCodePrePresenter's mErrorHandler field from a provider. The factory uses
 * the static setter directly after construction, and injectMembers covers instances created
 * elsewhere.
 */
package com.gx.trade.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BindGoogleVerifyCodePrePresenter_MembersInjector implements MembersInjector<BindGoogleVerifyCodePrePresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public BindGoogleVerifyCodePrePresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<BindGoogleVerifyCodePrePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new BindGoogleVerifyCodePrePresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(BindGoogleVerifyCodePrePresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(BindGoogleVerifyCodePrePresenter instance,
      RxErrorHandler mErrorHandler) {
    // Direct assignment to the package-private field, so this class has to share the presenter's
    // package.
    instance.mErrorHandler = mErrorHandler;
  }
}
