/*
 * Sets CtcPresenter's two package-visible injected fields, mErrorHandler and mGson, from
 * providers. injectMembers fetches one value from each provider and passes it to the static
 * setters, which CtcPresenter_Factory also calls directly after constructing a presenter.
 */
package com.gx.ctc.mvp.presenter;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CtcPresenter_MembersInjector implements MembersInjector<CtcPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Gson> mGsonProvider;

  public CtcPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Gson> mGsonProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<CtcPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> mGsonProvider) {
    return new CtcPresenter_MembersInjector(mErrorHandlerProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(CtcPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMGson(instance, mGsonProvider.get());
  }

  /**
   * Writes the field directly, which requires this class to share the presenter's package and the
   * field to stay non-private.
   */
  public static void injectMErrorHandler(CtcPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMGson(CtcPresenter instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
