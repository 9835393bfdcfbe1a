/*
 * Writes HomePresenter's injected error-handler field onto an existing instance. injectMembers
 * takes a value from the provider on each call. The static injectMErrorHandler lets
 * HomePresenter_Factory assign a handler it already holds, without creating an injector object.
 */
package com.gx.home.mvp.presenter;

import dagger.MembersInjector;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public HomePresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<HomePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new HomePresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(HomePresenter instance, RxErrorHandler mErrorHandler) {
    // This direct field write works because mErrorHandler has package access and this class is in
    // HomePresenter's package.
    instance.mErrorHandler = mErrorHandler;
  }
}
