/*
 * Factory for VerifyPresenter that combines constructor and field injection: the presenter is
 * built from a Model and a View, then its mErrorHandler field is set through
 * VerifyPresenter_MembersInjector. Each get creates a new presenter and fetches every dependency
 * from its provider at that moment.
 */
package com.gx.verify.mvp.presenter;

import com.gx.verify.mvp.contract.VerifyContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

    public final class VerifyPresenter_Factory implements Factory<VerifyPresenter> {
  private final Provider<VerifyContract.Model> modelProvider;

  private final Provider<VerifyContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public VerifyPresenter_Factory(
      Provider<VerifyContract.Model> modelProvider,
      Provider<VerifyContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public VerifyPresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static VerifyPresenter provideInstance(
      Provider<VerifyContract.Model> modelProvider,
      Provider<VerifyContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    VerifyPresenter instance =
        new VerifyPresenter(modelProvider.get(), rootViewProvider.get());
    // The error handler can only be set after construction, because it is a field rather than a
    // constructor argument.
    VerifyPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static VerifyPresenter_Factory create(
      Provider<VerifyContract.Model> modelProvider,
      Provider<VerifyContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new VerifyPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * Uses the constructor alone, so mErrorHandler is left unset on the returned presenter.
   */
  public static VerifyPresenter newVerifyPresenter(
      VerifyContract.Model model, VerifyContract.View rootView) {
    return new VerifyPresenter(model, rootView);
  }
}
