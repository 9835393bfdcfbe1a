/*
 * Fills the presenter's injected RxErrorHandler field. injectMembers does it with the stored
 * provider, and the static injectMErrorHandler does it with a ready value, which is what the
 * factory uses right after construction.
 */
package com.gx.otc.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OtcPresenter_MembersInjector implements MembersInjector<OtcPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public OtcPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<OtcPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new OtcPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(OtcPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(
      OtcPresenter instance, RxErrorHandler mErrorHandler) {
    // This is a plain assignment to a package-private field, so this class has to live in the
    // presenter's package.
    instance.mErrorHandler = mErrorHandler;
  }
}
