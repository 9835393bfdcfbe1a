/*
 * Builds HomePresenter objects. get draws a model and a view from their providers and calls the
 * constructor. It then sets mErrorHandler through HomePresenter_MembersInjector, because that
 * dependency is a field rather than a constructor argument. create stores the three providers.
 * newHomePresenter builds a presenter from values the caller supplies and leaves mErrorHandler
 * unset.
 */
package com.gx.home.mvp.presenter;

import com.gx.home.mvp.contract.HomeContract;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<HomeContract.Model> modelProvider;

  private final Provider<HomeContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public HomePresenter_Factory(
      Provider<HomeContract.Model> modelProvider,
      Provider<HomeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public HomePresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static HomePresenter provideInstance(
      Provider<HomeContract.Model> modelProvider,
      Provider<HomeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // The constructor runs first and the field is set second, because the handler can only be
    // written onto an existing instance. As a result, code in the constructor sees mErrorHandler
    // as null.
    HomePresenter instance = new HomePresenter(modelProvider.get(), rootViewProvider.get());
    // Each call asks the provider afresh, so whether presenters share one handler depends on that
    // provider.
    HomePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static HomePresenter_Factory create(
      Provider<HomeContract.Model> modelProvider,
      Provider<HomeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new HomePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * No handler is injected on this path, so the caller must set mErrorHandler before any request
   * subscribes with it.
   */
  public static HomePresenter newHomePresenter(
      HomeContract.Model model, HomeContract.View rootView) {
    return new HomePresenter(model, rootView);
  }
}
