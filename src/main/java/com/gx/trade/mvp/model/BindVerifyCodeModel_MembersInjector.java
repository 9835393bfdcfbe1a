/*
 * Fills in the mApplication field of a BindVerifyCodeModel with an Application taken from an
 * injected Provider, following the MembersInjector contract.
 */
package com.gx.trade.mvp.model;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindVerifyCodeModel_MembersInjector implements MembersInjector<BindVerifyCodeModel> {
  private final Provider<Application> mApplicationProvider;

  public BindVerifyCodeModel_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BindVerifyCodeModel> create(
      Provider<Application> mApplicationProvider) {
    return new BindVerifyCodeModel_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(BindVerifyCodeModel instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * The setter is static, so it can set the field without building an injector. Because it assigns
   * the field from another class, mApplication cannot be private.
   */
  public static void injectMApplication(BindVerifyCodeModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
