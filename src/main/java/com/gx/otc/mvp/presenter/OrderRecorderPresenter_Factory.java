/*
 * Dagger Factory for OrderRecorderPresenter. provideInstance constructs a new presenter from the
 * model and view providers, then fills two fields through OrderRecorderPresenter_MembersInjector:
 * mErrorHandler first, then mAdapter. get delegates to provideInstance with the stored providers,
 * and create bundles four providers into a factory. newOrderRecorderPresenter constructs without
 * any field injection.
 */
package com.gx.otc.mvp.presenter;

import com.gx.otc.mvp.contract.OrderRecorderContract;
import com.gx.otc.mvp.ui.adapter.OrderRecorderAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OrderRecorderPresenter_Factory implements Factory<OrderRecorderPresenter> {
  private final Provider<OrderRecorderContract.Model> modelProvider;

  private final Provider<OrderRecorderContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<OrderRecorderAdapter> mAdapterProvider;

  public OrderRecorderPresenter_Factory(
      Provider<OrderRecorderContract.Model> modelProvider,
      Provider<OrderRecorderContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<OrderRecorderAdapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public OrderRecorderPresenter get() {
    // Each call builds a fresh presenter and a fresh pull from every provider. Whether the adapter
    // instance is shared depends on what the adapter provider returns.
    return provideInstance(
        modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  public static OrderRecorderPresenter provideInstance(
      Provider<OrderRecorderContract.Model> modelProvider,
      Provider<OrderRecorderContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<OrderRecorderAdapter> mAdapterProvider) {
    // Both injected fields are set before the instance is returned, so the presenter's methods can
    // use mAdapter as soon as the caller receives it.
    OrderRecorderPresenter instance =
        new OrderRecorderPresenter(modelProvider.get(), rootViewProvider.get());
    OrderRecorderPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    OrderRecorderPresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  public static OrderRecorderPresenter_Factory create(
      Provider<OrderRecorderContract.Model> modelProvider,
      Provider<OrderRecorderContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<OrderRecorderAdapter> mAdapterProvider) {
    return new OrderRecorderPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  /**
   * Only the constructor runs, so both mErrorHandler and mAdapter are null on the result until
   * injected. Calling getOrders before that would dereference a null adapter.
   */
  public static OrderRecorderPresenter newOrderRecorderPresenter(
      OrderRecorderContract.Model model, OrderRecorderContract.View rootView) {
    return new OrderRecorderPresenter(model, rootView);
  }
}
