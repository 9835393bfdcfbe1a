/*
 * Sets AddressPresenter's two injected fields, the error handler and the adapter, from their
 * providers. The factory calls the static setters one by one right after construction, and
 * injectMembers calls both for an existing instance.
 */
package com.gx.trade.mvp.presenter;

import com.gx.trade.mvp.ui.adapter.AddressAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddressPresenter_MembersInjector implements MembersInjector<AddressPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AddressAdapter> mAdapterProvider;

  public AddressPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AddressAdapter> mAdapterProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<AddressPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AddressAdapter> mAdapterProvider) {
    return new AddressPresenter_MembersInjector(mErrorHandlerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(AddressPresenter instance) {
    // The two fields are independent, so their order here does not matter; the presenter needs
    // both before it makes any request.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMErrorHandler(AddressPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  /**
   * This writes the package-private field directly; this class must stay in the presenter's
   * package for that to compile.
   */
  public static void injectMAdapter(AddressPresenter instance, AddressAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
