/*
 * Dagger Factory that builds a new CtcPresenter on each get(). The constructor receives the model
 * and view, and the error handler and Gson are then set on fields through
 * CtcPresenter_MembersInjector. Each of the four providers is held as given and queried once per
 * built instance. newCtcPresenter uses only the constructor, so its result has both injected
 * fields null.
 */
package com.gx.ctc.mvp.presenter;

import com.google.gson.Gson;
import com.gx.ctc.mvp.contract.CtcContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CtcPresenter_Factory implements Factory<CtcPresenter> {
  private final Provider<CtcContract.Model> modelProvider;

  private final Provider<CtcContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Gson> mGsonProvider;

  public CtcPresenter_Factory(Provider<CtcContract.Model> modelProvider,
      Provider<CtcContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> mGsonProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mGsonProvider = mGsonProvider;
  }

  @Override
  public CtcPresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mGsonProvider);
  }

  public static CtcPresenter provideInstance(
      Provider<CtcContract.Model> modelProvider, Provider<CtcContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> mGsonProvider) {
    // Fields are injected only after construction, so the presenter's constructor must not rely on
    // mErrorHandler or mGson.
    CtcPresenter instance =
        new CtcPresenter(modelProvider.get(), rootViewProvider.get());
    CtcPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    CtcPresenter_MembersInjector.injectMGson(instance, mGsonProvider.get());
    return instance;
  }

  /**
   * Static creation helper that gives the same result as calling the constructor with these
   * providers.
   */
  public static CtcPresenter_Factory create(Provider<CtcContract.Model> modelProvider,
      Provider<CtcContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> mGsonProvider) {
    return new CtcPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mGsonProvider);
  }

  public static CtcPresenter newCtcPresenter(CtcContract.Model model, CtcContract.View rootView) {
    return new CtcPresenter(model, rootView);
  }
}
