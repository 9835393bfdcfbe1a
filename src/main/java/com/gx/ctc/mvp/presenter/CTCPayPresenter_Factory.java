/*
 * Builds CTCPayPresenter from four providers. The constructor receives the model and view. The
 * error handler and the adapter are then written into the presenter's fields through
 * CTCPayPresenter_MembersInjector's static helpers. Every get() call draws from all four providers
 * again and returns a new presenter.
 */
package com.gx.ctc.mvp.presenter;

import com.gx.ctc.mvp.contract.CTCPayContract;
import com.gx.ctc.mvp.ui.adapter.CTCPaymentAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CTCPayPresenter_Factory implements Factory<CTCPayPresenter> {
  private final Provider<CTCPayContract.Model> modelProvider;

  private final Provider<CTCPayContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<CTCPaymentAdapter> mAdapterProvider;

  public CTCPayPresenter_Factory(Provider<CTCPayContract.Model> modelProvider,
      Provider<CTCPayContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<CTCPaymentAdapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public CTCPayPresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  public static CTCPayPresenter provideInstance(Provider<CTCPayContract.Model> modelProvider,
      Provider<CTCPayContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<CTCPaymentAdapter> mAdapterProvider) {
    // Fields are set after construction, so the constructor cannot rely on mErrorHandler or
    // mAdapter; they are still null at that point.
    CTCPayPresenter instance = new CTCPayPresenter(modelProvider.get(), rootViewProvider.get());
    CTCPayPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    CTCPayPresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  /**
   * Only keeps the providers; they are resolved on each get().
   */
  public static CTCPayPresenter_Factory create(Provider<CTCPayContract.Model> modelProvider,
      Provider<CTCPayContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<CTCPaymentAdapter> mAdapterProvider) {
    return new CTCPayPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAdapterProvider);
  }

  /**
   * Returns a presenter with no fields injected, so mErrorHandler and mAdapter stay null until
   * they are set separately.
   */
  public static CTCPayPresenter newCTCPayPresenter(CTCPayContract.Model model,
      CTCPayContract.View rootView) {
    return new CTCPayPresenter(model, rootView);
  }
}
