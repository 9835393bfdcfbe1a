/*
 * Builds CalcPresenter objects for Dagger. The factory instance holds three providers, and get()
 * hands them to the static provideInstance. That method passes the model and view to the
 * constructor, then sets the error handler field through CalcPresenter_MembersInjector. Every
 * get() call reads all three providers again and returns a new presenter.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.CalcContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CalcPresenter_Factory implements Factory<CalcPresenter> {
  private final Provider<CalcContract.Model> modelProvider;

  private final Provider<CalcContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public CalcPresenter_Factory(Provider<CalcContract.Model> modelProvider,
      Provider<CalcContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public CalcPresenter get() {
    // Hands over the providers rather than their values, so each is read only when a presenter is
    // requested.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static CalcPresenter provideInstance(Provider<CalcContract.Model> modelProvider,
      Provider<CalcContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // Only model and view reach the constructor; mErrorHandler is assigned on the next line, so
    // this path has not set it while the constructor runs.
    CalcPresenter instance = new CalcPresenter(modelProvider.get(), rootViewProvider.get());
    CalcPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static CalcPresenter_Factory create(Provider<CalcContract.Model> modelProvider,
      Provider<CalcContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // Only stores the providers; nothing is built until get() is called.
    return new CalcPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static CalcPresenter newCalcPresenter(CalcContract.Model model,
      CalcContract.View rootView) {
    // Sets only the constructor arguments; mErrorHandler stays unset until the caller injects it,
    // for example with CalcPresenter_MembersInjector.injectMErrorHandler.
    return new CalcPresenter(model, rootView);
  }
}
