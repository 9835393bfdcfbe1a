/*
 * Dagger Factory for OtcContainerPresenter. provideInstance constructs the presenter from the
 * model and view providers and then assigns mErrorHandler through
 * OtcContainerPresenter_MembersInjector, so the returned instance already has the field set. get
 * delegates with the stored providers, and create wraps three providers into a factory.
 * newOtcContainerPresenter calls only the constructor.
 */
package com.gx.otc.mvp.presenter;

import com.gx.otc.mvp.contract.OtcContainerContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OtcContainerPresenter_Factory implements Factory<OtcContainerPresenter> {
  private final Provider<OtcContainerContract.Model> modelProvider;

  private final Provider<OtcContainerContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public OtcContainerPresenter_Factory(
      Provider<OtcContainerContract.Model> modelProvider,
      Provider<OtcContainerContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public OtcContainerPresenter get() {
    // No instance is cached here; each call yields a newly constructed presenter.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static OtcContainerPresenter provideInstance(
      Provider<OtcContainerContract.Model> modelProvider,
      Provider<OtcContainerContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // Construction must precede field assignment, and each of the three providers is queried once
    // per build.
    OtcContainerPresenter instance =
        new OtcContainerPresenter(modelProvider.get(), rootViewProvider.get());
    OtcContainerPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static OtcContainerPresenter_Factory create(
      Provider<OtcContainerContract.Model> modelProvider,
      Provider<OtcContainerContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new OtcContainerPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * Field injection is skipped, leaving mErrorHandler unset on the returned presenter.
   */
  public static OtcContainerPresenter newOtcContainerPresenter(
      OtcContainerContract.Model model, OtcContainerContract.View rootView) {
    return new OtcContainerPresenter(model, rootView);
  }
}
