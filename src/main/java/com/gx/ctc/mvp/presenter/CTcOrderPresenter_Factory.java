/*
 * Builds CTcOrderPresenter objects for dependency injection. The four providers are held as
 * fields, and each get() pulls the model and view into the constructor, then writes the error
 * handler and adapter into the new presenter's fields through CTcOrderPresenter_MembersInjector.
 * Constructor arguments are resolved first because the field setters need an existing instance.
 * newCTcOrderPresenter only calls the constructor, so the presenter it returns has no error
 * handler or adapter set.
 */
package com.gx.ctc.mvp.presenter;

import com.gx.ctc.mvp.contract.CTcOrderContract;
import com.gx.ctc.mvp.ui.adapter.CTcOrderAdapetr;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CTcOrderPresenter_Factory implements Factory<CTcOrderPresenter> {
  private final Provider<CTcOrderContract.Model> modelProvider;

  private final Provider<CTcOrderContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<CTcOrderAdapetr> mAdapterProvider;

  public CTcOrderPresenter_Factory(Provider<CTcOrderContract.Model> modelProvider,
      Provider<CTcOrderContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<CTcOrderAdapetr> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public CTcOrderPresenter get() {
    // Each call asks every provider again, so whether callers get shared or fresh dependencies
    // depends on how those providers are scoped, not on this factory.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  public static CTcOrderPresenter provideInstance(
      Provider<CTcOrderContract.Model> modelProvider,
      Provider<CTcOrderContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<CTcOrderAdapetr> mAdapterProvider) {
    // Model and view are fetched in the constructor's parameter order, before any field is
    // written.
    CTcOrderPresenter instance = new CTcOrderPresenter(modelProvider.get(), rootViewProvider.get());
    CTcOrderPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    // The adapter is set after the error handler. Both are plain field writes, so neither depends
    // on the other.
    CTcOrderPresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  public static CTcOrderPresenter_Factory create(
      Provider<CTcOrderContract.Model> modelProvider,
      Provider<CTcOrderContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<CTcOrderAdapetr> mAdapterProvider) {
    return new CTcOrderPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  // This only calls the constructor, so mErrorHandler and mAdapter keep their default null until
  // something injects them.
  public static CTcOrderPresenter newCTcOrderPresenter(CTcOrderContract.Model model,
      CTcOrderContract.View rootView) {
    return new CTcOrderPresenter(model, rootView);
  }
}
