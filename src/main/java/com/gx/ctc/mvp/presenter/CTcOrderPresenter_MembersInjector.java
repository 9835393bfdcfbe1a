/*
 * Writes the error handler and adapter into the fields of an already constructed
 * CTcOrderPresenter. injectMembers pulls one value from each provider and passes it to the static
 * setters. The factory calls the same setters, so both creation paths fill the fields identically.
 * The setters assign the fields directly, so those fields must stay visible within this package.
 */
package com.gx.ctc.mvp.presenter;

import com.gx.ctc.mvp.ui.adapter.CTcOrderAdapetr;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CTcOrderPresenter_MembersInjector implements MembersInjector<CTcOrderPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<CTcOrderAdapetr> mAdapterProvider;

  public CTcOrderPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<CTcOrderAdapetr> mAdapterProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<CTcOrderPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<CTcOrderAdapetr> mAdapterProvider) {
    return new CTcOrderPresenter_MembersInjector(mErrorHandlerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(CTcOrderPresenter instance) {
    // Each provider is queried once per call, so injecting the same presenter twice replaces both
    // fields with whatever the providers return then.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMErrorHandler(CTcOrderPresenter instance, RxErrorHandler mErrorHandler) {
    // The handler is stored as given, with no null check, so a null from the provider leaves the
    // field null.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMAdapter(CTcOrderPresenter instance, CTcOrderAdapetr mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
