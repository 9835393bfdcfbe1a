/*
 * Sets the single @Inject field, mErrorHandler, on an AdmanagePresenter that already exists. It
 * writes the field directly, since the field is reachable from this package. The factory calls the
 * static helper right after construction.
 */
package com.gx.ctc.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AdmanagePresenter_MembersInjector implements MembersInjector<AdmanagePresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public AdmanagePresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<AdmanagePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new AdmanagePresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(AdmanagePresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(AdmanagePresenter instance, RxErrorHandler mErrorHandler) {
    // Plain assignment with no null check; whatever is passed replaces the current handler.
    instance.mErrorHandler = mErrorHandler;
  }
}
