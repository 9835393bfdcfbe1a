/*
 * Fills SplashPresenter's error handler and Gson fields from providers. injectMembers fetches one
 * value from each provider and passes it to the static setters, which the factory also calls right
 * after construction.
 */
package com.gx.trade.mvp.presenter;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  private final Provider<Gson> mGsonProvider;

  public SplashPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> mGsonProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> mGsonProvider) {
    return new SplashPresenter_MembersInjector(mErrorHandlerProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    // Each call asks both providers again: the error handler first, then Gson.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  public static void injectMErrorHandler(SplashPresenter instance, RxErrorHandler mErrorHandler) {
    // Writes the field directly, so mErrorHandler must stay non-private and SplashPresenter must
    // stay in this package.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMGson(SplashPresenter instance, Gson mGson) {
    // Same direct write for mGson; renaming the field or making it private breaks this line.
    instance.mGson = mGson;
  }
}
