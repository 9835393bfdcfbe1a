/*
 * Supplies RemittanceSlipPresenter instances. Each get() constructs a new presenter from the
 * current model and view providers and then writes its error handler through
 * RemittanceSlipPresenter_MembersInjector, always in that order. create stores the three providers
 * for later calls, while newRemittanceSlipPresenter skips field injection and runs only the
 * constructor.
 */
package com.gx.ctc.mvp.presenter;

import com.gx.ctc.mvp.contract.RemittanceSlipContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RemittanceSlipPresenter_Factory implements Factory<RemittanceSlipPresenter> {
  private final Provider<RemittanceSlipContract.Model> modelProvider;

  private final Provider<RemittanceSlipContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public RemittanceSlipPresenter_Factory(
      Provider<RemittanceSlipContract.Model> modelProvider,
      Provider<RemittanceSlipContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public RemittanceSlipPresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static RemittanceSlipPresenter provideInstance(
      Provider<RemittanceSlipContract.Model> modelProvider,
      Provider<RemittanceSlipContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // Nothing is cached here: every call reads each provider again and yields a separate presenter
    // with its own handler reference.
    RemittanceSlipPresenter instance =
        new RemittanceSlipPresenter(modelProvider.get(), rootViewProvider.get());
    RemittanceSlipPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static RemittanceSlipPresenter_Factory create(
      Provider<RemittanceSlipContract.Model> modelProvider,
      Provider<RemittanceSlipContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new RemittanceSlipPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * The presenter returned here has no mErrorHandler until something calls
   * RemittanceSlipPresenter_MembersInjector.injectMErrorHandler on it.
   */
  public static RemittanceSlipPresenter newRemittanceSlipPresenter(
      RemittanceSlipContract.Model model, RemittanceSlipContract.View rootView) {
    return new RemittanceSlipPresenter(model, rootView);
  }
}
