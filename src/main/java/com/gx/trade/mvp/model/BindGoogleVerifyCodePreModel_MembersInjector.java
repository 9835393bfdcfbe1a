/*
 * Gives a BindGoogleVerifyCodePreModel its Application by writing the value straight into the
 * model's mApplication field. Each injectMembers call takes one Application from the provider and
 * passes it to the static setter. Callers that already hold an Application can use that setter
 * directly.
 */
package com.gx.trade.mvp.model;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindGoogleVerifyCodePreModel_MembersInjector implements MembersInjector<BindGoogleVerifyCodePreModel> {
  private final Provider<Application> mApplicationProvider;

  public BindGoogleVerifyCodePreModel_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BindGoogleVerifyCodePreModel> create(
      Provider<Application> mApplicationProvider) {
    return new BindGoogleVerifyCodePreModel_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(BindGoogleVerifyCodePreModel instance) {
    // The provider is asked again on every call.
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(BindGoogleVerifyCodePreModel instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }
}
