/*
 * Sets the error handler and the adapter fields on an already constructed CountryCodePresenter. It
 * fills them from stored providers through injectMembers, or from given values through the two
 * static methods. CountryCodePresenter_Factory calls those static methods right after the
 * constructor.
 */
package com.gx.trade.mvp.presenter;

import com.gx.trade.mvp.ui.adapter.CountryCodeAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CountryCodePresenter_MembersInjector
    implements MembersInjector<CountryCodePresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<CountryCodeAdapter> mAdapterProvider;

  public CountryCodePresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<CountryCodeAdapter> mAdapterProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<CountryCodePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<CountryCodeAdapter> mAdapterProvider) {
    return new CountryCodePresenter_MembersInjector(mErrorHandlerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(CountryCodePresenter instance) {
    // The handler is set before the adapter, and each provider is asked once per call.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMErrorHandler(
      CountryCodePresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAdapter(
      CountryCodePresenter instance, CountryCodeAdapter mAdapter) {
    // A direct write to a package-private field, possible because this class shares the
    // presenter's package; the presenter's onDestroy later sets this same field back to null.
    instance.mAdapter = mAdapter;
  }
}
