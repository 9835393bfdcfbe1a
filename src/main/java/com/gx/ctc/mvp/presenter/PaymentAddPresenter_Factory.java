/*
 * Supplies PaymentAddPresenter instances. Each get() builds a new presenter from the model and
 * view providers, then sets its error handler field through PaymentAddPresenter_MembersInjector,
 * so construction always comes before field injection. create only wraps the three providers, and
 * newPaymentAddPresenter runs the constructor alone.
 */
package com.gx.ctc.mvp.presenter;

import com.gx.ctc.mvp.contract.PaymentAddContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PaymentAddPresenter_Factory implements Factory<PaymentAddPresenter> {
  private final Provider<PaymentAddContract.Model> modelProvider;

  private final Provider<PaymentAddContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public PaymentAddPresenter_Factory(
      Provider<PaymentAddContract.Model> modelProvider,
      Provider<PaymentAddContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public PaymentAddPresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static PaymentAddPresenter provideInstance(
      Provider<PaymentAddContract.Model> modelProvider,
      Provider<PaymentAddContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // This method caches nothing: each call reads all three providers again and returns a new
    // presenter.
    PaymentAddPresenter instance =
        new PaymentAddPresenter(modelProvider.get(), rootViewProvider.get());
    PaymentAddPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static PaymentAddPresenter_Factory create(
      Provider<PaymentAddContract.Model> modelProvider,
      Provider<PaymentAddContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new PaymentAddPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * Leaves mErrorHandler unset. A caller that needs it must inject it afterwards, for example with
   * PaymentAddPresenter_MembersInjector.injectMErrorHandler.
   */
  public static PaymentAddPresenter newPaymentAddPresenter(
      PaymentAddContract.Model model, PaymentAddContract.View rootView) {
    return new PaymentAddPresenter(model, rootView);
  }
}
