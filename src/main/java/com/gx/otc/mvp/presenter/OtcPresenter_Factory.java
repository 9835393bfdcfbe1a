/*
 * Builds OtcPresenter objects for dependency injection. It keeps providers for the model, the view
 * and the error handler, and get() turns them into a presenter through provideInstance. The
 * presenter is constructed first and field-injected second, because the handler can only be set on
 * an object that already exists. create wraps a set of providers in a new factory. newOtcPresenter
 * builds from a model and a view alone and leaves mErrorHandler unset.
 */
package com.gx.otc.mvp.presenter;

import com.gx.otc.mvp.contract.OtcContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OtcPresenter_Factory implements Factory<OtcPresenter> {
  private final Provider<OtcContract.Model> modelProvider;

  private final Provider<OtcContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public OtcPresenter_Factory(
      Provider<OtcContract.Model> modelProvider,
      Provider<OtcContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public OtcPresenter get() {
    // Each call asks every provider again and returns a newly built presenter.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static OtcPresenter provideInstance(
      Provider<OtcContract.Model> modelProvider,
      Provider<OtcContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    OtcPresenter instance = new OtcPresenter(modelProvider.get(), rootViewProvider.get());
    // The handler goes in through the injector's static method, so this class and the members
    // injector set the field the same way.
    OtcPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static OtcPresenter_Factory create(
      Provider<OtcContract.Model> modelProvider,
      Provider<OtcContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new OtcPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static OtcPresenter newOtcPresenter(
      OtcContract.Model model, OtcContract.View rootView) {
    return new OtcPresenter(model, rootView);
  }
}
