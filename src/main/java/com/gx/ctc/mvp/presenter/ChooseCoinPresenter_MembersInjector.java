/*
 * Sets the error handler field on an existing ChooseCoinPresenter. injectMembers reads one value
 * from the provider and delegates to the static setter, which the factory also calls, so both
 * paths assign the field the same way.
 */
package com.gx.ctc.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChooseCoinPresenter_MembersInjector implements MembersInjector<ChooseCoinPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ChooseCoinPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<ChooseCoinPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new ChooseCoinPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(ChooseCoinPresenter instance) {
    // The provider is asked once per injection, so calling this again overwrites the stored
    // handler.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(ChooseCoinPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
