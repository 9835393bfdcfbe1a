/*
 * Builds ChooseCoinPresenter objects for dependency injection from three providers. Each get()
 * passes the model and view to the constructor, then sets the error handler through
 * ChooseCoinPresenter_MembersInjector. The static create and provideInstance methods let callers
 * build a factory or an instance without holding one first. newChooseCoinPresenter calls only the
 * constructor and leaves the error handler unset.
 */
package com.gx.ctc.mvp.presenter;

import com.gx.ctc.mvp.contract.ChooseCoinContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChooseCoinPresenter_Factory implements Factory<ChooseCoinPresenter> {
  private final Provider<ChooseCoinContract.Model> modelProvider;

  private final Provider<ChooseCoinContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public ChooseCoinPresenter_Factory(Provider<ChooseCoinContract.Model> modelProvider,
      Provider<ChooseCoinContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public ChooseCoinPresenter get() {
    // Providers are read on every call, so their scoping decides whether instances are shared.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static ChooseCoinPresenter provideInstance(
      Provider<ChooseCoinContract.Model> modelProvider,
      Provider<ChooseCoinContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // The constructor needs model and view, so they are resolved before the field injection on the
    // next line.
    ChooseCoinPresenter instance = new ChooseCoinPresenter(modelProvider.get(), rootViewProvider.get());
    ChooseCoinPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static ChooseCoinPresenter_Factory create(
      Provider<ChooseCoinContract.Model> modelProvider,
      Provider<ChooseCoinContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new ChooseCoinPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  // No field injection happens here, so mErrorHandler stays null until injected separately.
  public static ChooseCoinPresenter newChooseCoinPresenter(ChooseCoinContract.Model model,
      ChooseCoinContract.View rootView) {
    return new ChooseCoinPresenter(model, rootView);
  }
}
