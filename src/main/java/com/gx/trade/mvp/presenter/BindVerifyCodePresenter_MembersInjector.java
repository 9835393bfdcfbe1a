/*
 * Sets the RxErrorHandler field on an existing BindVerifyCodePresenter. It can do this through
 * injectMembers, using a stored provider, or through the static injectMErrorHandler, using a ready
 * value.
 */
package com.gx.trade.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BindVerifyCodePresenter_MembersInjector
    implements MembersInjector<BindVerifyCodePresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public BindVerifyCodePresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<BindVerifyCodePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new BindVerifyCodePresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(BindVerifyCodePresenter instance) {
    // Asks the provider on every call, so each instance gets whatever the provider returns at that
    // moment.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(
      BindVerifyCodePresenter instance, RxErrorHandler mErrorHandler) {
    // A direct field write, possible because mErrorHandler is package-private and this class
    // shares its package.
    instance.mErrorHandler = mErrorHandler;
  }
}
