/*
 * Builds AddressPresenter for Dagger. The model and view are passed to the constructor. The error
 * handler and the adapter are then set as fields through AddressPresenter_MembersInjector. get()
 * and the static provideInstance do this with new provider lookups on every call.
 * newAddressPresenter only constructs the presenter and sets neither field.
 */
package com.gx.trade.mvp.presenter;

import com.gx.trade.mvp.contract.AddressContract;
import com.gx.trade.mvp.ui.adapter.AddressAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AddressPresenter_Factory implements Factory<AddressPresenter> {
  private final Provider<AddressContract.Model> modelProvider;

  private final Provider<AddressContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  /**
   * The adapter the presenter fills with loaded addresses comes from here; the view has to show
   * this same adapter object for loaded data to appear.
   */
  private final Provider<AddressAdapter> mAdapterProvider;

  public AddressPresenter_Factory(
      Provider<AddressContract.Model> modelProvider,
      Provider<AddressContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AddressAdapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public AddressPresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  public static AddressPresenter provideInstance(
      Provider<AddressContract.Model> modelProvider,
      Provider<AddressContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AddressAdapter> mAdapterProvider) {
    // Both fields are written after the constructor returns; getAddress and delAddress read them,
    // so neither may run before this point.
    AddressPresenter instance = new AddressPresenter(modelProvider.get(), rootViewProvider.get());
    AddressPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    AddressPresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  public static AddressPresenter_Factory create(
      Provider<AddressContract.Model> modelProvider,
      Provider<AddressContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AddressAdapter> mAdapterProvider) {
    return new AddressPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  /**
   * Without field injection, mErrorHandler and mAdapter stay null until the caller sets them.
   */
  public static AddressPresenter newAddressPresenter(
      AddressContract.Model model, AddressContract.View rootView) {
    return new AddressPresenter(model, rootView);
  }
}
