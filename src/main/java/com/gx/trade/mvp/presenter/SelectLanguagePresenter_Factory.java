/*
 * Creates SelectLanguagePresenter instances for Dagger from providers for the model, the view and
 * the error handler. get() calls provideInstance, which runs the constructor with the model and
 * view and then sets mErrorHandler through the members injector. create wraps the three providers
 * in a factory. newSelectLanguagePresenter runs the constructor alone, so its result has no error
 * handler until one is injected.
 */
package com.gx.trade.mvp.presenter;

import com.gx.trade.mvp.contract.SelectLanguageContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SelectLanguagePresenter_Factory implements Factory<SelectLanguagePresenter> {
  private final Provider<SelectLanguageContract.Model> modelProvider;

  private final Provider<SelectLanguageContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public SelectLanguagePresenter_Factory(
      Provider<SelectLanguageContract.Model> modelProvider,
      Provider<SelectLanguageContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public SelectLanguagePresenter get() {
    // Each call draws fresh values from the providers and returns a new presenter.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static SelectLanguagePresenter provideInstance(
      Provider<SelectLanguageContract.Model> modelProvider,
      Provider<SelectLanguageContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // The error handler is set only after construction, so it is null inside the constructor. It
    // must be in place before getlanguageConfig subscribes.
    SelectLanguagePresenter instance = new SelectLanguagePresenter(modelProvider.get(), rootViewProvider.get());
    SelectLanguagePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static SelectLanguagePresenter_Factory create(
      Provider<SelectLanguageContract.Model> modelProvider,
      Provider<SelectLanguageContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new SelectLanguagePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static SelectLanguagePresenter newSelectLanguagePresenter(
      SelectLanguageContract.Model model, SelectLanguageContract.View rootView) {
    return new SelectLanguagePresenter(model, rootView);
  }
}
