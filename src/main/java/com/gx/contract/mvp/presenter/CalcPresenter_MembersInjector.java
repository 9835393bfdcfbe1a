/*
 * Assigns the RxErrorHandler field on a CalcPresenter that already exists. injectMembers takes the
 * value from the stored provider, while the static injectMErrorHandler takes a ready value and is
 * also what CalcPresenter_Factory calls.
 */
package com.gx.contract.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CalcPresenter_MembersInjector implements MembersInjector<CalcPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public CalcPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<CalcPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new CalcPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(CalcPresenter instance) {
    // Reads the provider on every call, so injecting the same presenter twice may assign two
    // different handler objects.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(CalcPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Writes the field directly, so mErrorHandler must stay visible within this package.
    instance.mErrorHandler = mErrorHandler;
  }
}
