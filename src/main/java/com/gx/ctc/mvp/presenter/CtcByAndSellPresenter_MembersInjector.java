/*
 * Writes the error handler, adapter and Gson into an existing CtcByAndSellPresenter. injectMembers
 * reads one value from each of the three providers and hands it to the matching static setter. The
 * factory calls the same setters, so both creation paths assign the fields identically. The fields
 * are assigned directly, so they must stay visible within the package.
 */
package com.gx.ctc.mvp.presenter;

import com.google.gson.Gson;
import com.gx.ctc.mvp.ui.adapter.CtcTradeAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CtcByAndSellPresenter_MembersInjector implements MembersInjector<CtcByAndSellPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<CtcTradeAdapter> mAdapterProvider;

  private final Provider<Gson> mGsonProvider;

  public CtcByAndSellPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<CtcTradeAdapter> mAdapterProvider, Provider<Gson> mGsonProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<CtcByAndSellPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<CtcTradeAdapter> mAdapterProvider,
      Provider<Gson> mGsonProvider) {
    return new CtcByAndSellPresenter_MembersInjector(mErrorHandlerProvider, mAdapterProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(CtcByAndSellPresenter instance) {
    // Each provider is read once per call, so injecting again replaces all three fields with fresh
    // provider results.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  public static void injectMErrorHandler(CtcByAndSellPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAdapter(CtcByAndSellPresenter instance, CtcTradeAdapter mAdapter) {
    // The presenter appends and replaces rows on this adapter, so it should be the instance the
    // view displays.
    instance.mAdapter = mAdapter;
  }

  public static void injectMGson(CtcByAndSellPresenter instance, Gson mGson) {
    // The value is stored without a null check.
    instance.mGson = mGson;
  }
}
