/*
 * Builds CtcContainerPresenter objects for dependency injection from three providers. On each
 * get(), the model and view go into the constructor, and the error handler is then set through
 * CtcContainerPresenter_MembersInjector. Static create and provideInstance let callers build a
 * factory or an instance directly. newCtcContainerPresenter only constructs, so the error handler
 * stays unset.
 */
package com.gx.ctc.mvp.presenter;

import com.gx.ctc.mvp.contract.CtcContainerContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CtcContainerPresenter_Factory implements Factory<CtcContainerPresenter> {
  private final Provider<CtcContainerContract.Model> modelProvider;

  private final Provider<CtcContainerContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public CtcContainerPresenter_Factory(Provider<CtcContainerContract.Model> modelProvider,
      Provider<CtcContainerContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public CtcContainerPresenter get() {
    // The providers are asked anew on every call, so sharing depends on their scopes.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static CtcContainerPresenter provideInstance(
      Provider<CtcContainerContract.Model> modelProvider,
      Provider<CtcContainerContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // Construction comes before field injection, because the setter needs the instance.
    CtcContainerPresenter instance = new CtcContainerPresenter(modelProvider.get(), rootViewProvider.get());
    CtcContainerPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static CtcContainerPresenter_Factory create(
      Provider<CtcContainerContract.Model> modelProvider,
      Provider<CtcContainerContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new CtcContainerPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  // No field injection here, so mErrorHandler remains null until set elsewhere.
  public static CtcContainerPresenter newCtcContainerPresenter(CtcContainerContract.Model model,
      CtcContainerContract.View rootView) {
    return new CtcContainerPresenter(model, rootView);
  }
}
