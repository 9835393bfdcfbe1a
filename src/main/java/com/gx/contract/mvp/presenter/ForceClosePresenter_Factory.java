/*
 * Produces ForceClosePresenter instances from providers of its model, view and error handler.
 * get() hands off to provideInstance, which builds the presenter with the model and view and then
 * stores the handler through ForceClosePresenter_MembersInjector. create packs the providers into
 * a factory, and newForceClosePresenter skips injection.
 */
package com.gx.contract.mvp.presenter;

import com.gx.contract.mvp.contract.ForceCloseContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ForceClosePresenter_Factory implements Factory<ForceClosePresenter> {
  private final Provider<ForceCloseContract.Model> modelProvider;

  private final Provider<ForceCloseContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ForceClosePresenter_Factory(
      Provider<ForceCloseContract.Model> modelProvider,
      Provider<ForceCloseContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public ForceClosePresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static ForceClosePresenter provideInstance(
      Provider<ForceCloseContract.Model> modelProvider,
      Provider<ForceCloseContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // Each call fetches from every provider again, so a new presenter comes back unless the
    // providers reuse values; the handler is set only after the constructor returns.
    ForceClosePresenter instance =
        new ForceClosePresenter(modelProvider.get(), rootViewProvider.get());
    ForceClosePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static ForceClosePresenter_Factory create(
      Provider<ForceCloseContract.Model> modelProvider,
      Provider<ForceCloseContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new ForceClosePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * The result's mErrorHandler stays unset until it is injected separately.
   */
  public static ForceClosePresenter newForceClosePresenter(
      ForceCloseContract.Model model, ForceCloseContract.View rootView) {
    return new ForceClosePresenter(model, rootView);
  }
}
