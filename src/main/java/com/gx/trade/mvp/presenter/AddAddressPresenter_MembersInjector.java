/*
 * Fills AddAddressPresenter's mErrorHandler field from a provider. The factory calls the static
 * injectMErrorHandler right after construction, and injectMembers does the same for an instance
 * that already exists.
 */
package com.gx.trade.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddAddressPresenter_MembersInjector implements MembersInjector<AddAddressPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public AddAddressPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<AddAddressPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new AddAddressPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(AddAddressPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(AddAddressPresenter instance, RxErrorHandler mErrorHandler) {
    // This assigns the package-private field directly, which works because this class sits in the
    // presenter's package.
    instance.mErrorHandler = mErrorHandler;
  }
}
