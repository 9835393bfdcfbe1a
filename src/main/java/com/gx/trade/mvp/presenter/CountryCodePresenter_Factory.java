/*
 * Builds CountryCodePresenter. get() fetches a model and a view for the constructor, then fills
 * mErrorHandler and mAdapter through CountryCodePresenter_MembersInjector. Each get() call returns
 * a new presenter and asks every provider again.
 */
package com.gx.trade.mvp.presenter;

import com.gx.trade.mvp.contract.CountryCodeContract;
import com.gx.trade.mvp.ui.adapter.CountryCodeAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CountryCodePresenter_Factory implements Factory<CountryCodePresenter> {
  private final Provider<CountryCodeContract.Model> modelProvider;

  private final Provider<CountryCodeContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<CountryCodeAdapter> mAdapterProvider;

  public CountryCodePresenter_Factory(
      Provider<CountryCodeContract.Model> modelProvider,
      Provider<CountryCodeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<CountryCodeAdapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public CountryCodePresenter get() {
    // Delegates to the static builder, so both paths construct and inject in the same order.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  public static CountryCodePresenter provideInstance(
      Provider<CountryCodeContract.Model> modelProvider,
      Provider<CountryCodeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<CountryCodeAdapter> mAdapterProvider) {
    // Both fields are set after construction, so the constructor cannot rely on mErrorHandler or
    // mAdapter.
    CountryCodePresenter instance =
        new CountryCodePresenter(modelProvider.get(), rootViewProvider.get());
    CountryCodePresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    // The adapter is injected last; order between the two fields does not matter, since neither is
    // read until a request method runs.
    CountryCodePresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  public static CountryCodePresenter_Factory create(
      Provider<CountryCodeContract.Model> modelProvider,
      Provider<CountryCodeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<CountryCodeAdapter> mAdapterProvider) {
    // Only stores the providers; nothing is fetched until get().
    return new CountryCodePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  /**
   * Leaves both injected fields null; the caller must run both inject methods before any
   * getCountryCode call, because both overloads use mAdapter.
   */
  public static CountryCodePresenter newCountryCodePresenter(CountryCodeContract.Model model,
      CountryCodeContract.View rootView) {
    return new CountryCodePresenter(model, rootView);
  }
}
