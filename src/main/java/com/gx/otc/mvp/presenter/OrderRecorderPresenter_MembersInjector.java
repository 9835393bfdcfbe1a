/*
 * Injects the two fields of OrderRecorderPresenter, the error handler and the adapter.
 * injectMembers pulls one value from each stored provider and hands them to the matching static
 * method in a fixed order, first the handler and then the adapter. The factory calls the same
 * static methods directly.
 */
package com.gx.otc.mvp.presenter;

import com.gx.otc.mvp.ui.adapter.OrderRecorderAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OrderRecorderPresenter_MembersInjector implements MembersInjector<OrderRecorderPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<OrderRecorderAdapter> mAdapterProvider;

  public OrderRecorderPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<OrderRecorderAdapter> mAdapterProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<OrderRecorderPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<OrderRecorderAdapter> mAdapterProvider) {
    return new OrderRecorderPresenter_MembersInjector(mErrorHandlerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(OrderRecorderPresenter instance) {
    // The order of the two injections does not matter to the presenter, since neither field is
    // read during injection.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMErrorHandler(
      OrderRecorderPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAdapter(
      OrderRecorderPresenter instance, OrderRecorderAdapter mAdapter) {
    // Direct write to the package-private field; this requires the same package. Calling it again
    // swaps the adapter the presenter fills with data.
    instance.mAdapter = mAdapter;
  }
}
