/*
 * Sets the mApplication field of a VerifyCodeCloseModel when injectMembers runs, using whatever
 * Application the Provider given to the constructor or create returns.
 */
package com.gx.trade.mvp.model;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyCodeCloseModel_MembersInjector implements MembersInjector<VerifyCodeCloseModel> {
  private final Provider<Application> mApplicationProvider;

  public VerifyCodeCloseModel_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<VerifyCodeCloseModel> create(
      Provider<Application> mApplicationProvider) {
    return new VerifyCodeCloseModel_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(VerifyCodeCloseModel instance) {
    // Each injection makes its own provider call. Whether models end up sharing one Application
    // depends on how that provider was bound.
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(VerifyCodeCloseModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
