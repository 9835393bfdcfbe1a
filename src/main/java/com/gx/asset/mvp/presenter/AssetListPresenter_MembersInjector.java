/*
 * Sets the mErrorHandler field on an existing AssetListPresenter, either from a stored provider
 * through injectMembers or from a given value through the static method that the presenter factory
 * calls right after construction.
 */
package com.gx.asset.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AssetListPresenter_MembersInjector implements MembersInjector<AssetListPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public AssetListPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<AssetListPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new AssetListPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(AssetListPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  /**
   * Injects the mErrorHandler field of an instance of {@link AssetListPresenter}.
   */
  public static void injectMErrorHandler(AssetListPresenter instance,
      RxErrorHandler mErrorHandler) {
    // A direct field write, so mErrorHandler has to stay visible to this package; each call
    // overwrites any earlier value.
    instance.mErrorHandler = mErrorHandler;
  }
}
