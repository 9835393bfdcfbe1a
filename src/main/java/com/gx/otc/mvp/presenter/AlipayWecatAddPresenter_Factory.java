/*
 * Dagger Factory for AlipayWecatAddPresenter. provideInstance builds the presenter from the model
 * and view providers, then sets mErrorHandler through the members injector, so the field is filled
 * before the instance is returned. create wraps three providers into a factory.
 * newAlipayWecatAddPresenter builds an instance from plain arguments without field injection.
 */
package com.gx.otc.mvp.presenter;

import com.gx.otc.mvp.contract.AlipayWecatAddContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AlipayWecatAddPresenter_Factory implements Factory<AlipayWecatAddPresenter> {
  private final Provider<AlipayWecatAddContract.Model> modelProvider;

  private final Provider<AlipayWecatAddContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public AlipayWecatAddPresenter_Factory(
      Provider<AlipayWecatAddContract.Model> modelProvider,
      Provider<AlipayWecatAddContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public AlipayWecatAddPresenter get() {
    // Each call delegates to provideInstance, which constructs a new presenter every time. This
    // class does no caching.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static AlipayWecatAddPresenter provideInstance(
      Provider<AlipayWecatAddContract.Model> modelProvider,
      Provider<AlipayWecatAddContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // The field can only be set on an existing object, so construction comes first. Each provider
    // is called once per build.
    AlipayWecatAddPresenter instance =
        new AlipayWecatAddPresenter(modelProvider.get(), rootViewProvider.get());
    AlipayWecatAddPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static AlipayWecatAddPresenter_Factory create(
      Provider<AlipayWecatAddContract.Model> modelProvider,
      Provider<AlipayWecatAddContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new AlipayWecatAddPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * Member injection is skipped here, so mErrorHandler stays null on the result until
   * injectMErrorHandler or injectMembers is applied.
   */
  public static AlipayWecatAddPresenter newAlipayWecatAddPresenter(
      AlipayWecatAddContract.Model model, AlipayWecatAddContract.View rootView) {
    return new AlipayWecatAddPresenter(model, rootView);
  }
}
