/*
 * Injects the Application field into an OtcModel. OtcModel_Factory calls the static
 * injectMApplication helper right after construction.
 */
package com.gx.otc.mvp.model;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtcModel_MembersInjector implements MembersInjector<OtcModel> {
  private final Provider<Application> mApplicationProvider;

  public OtcModel_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OtcModel> create(Provider<Application> mApplicationProvider) {
    return new OtcModel_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(OtcModel instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the package-visible field directly, so OtcModel must keep mApplication non-private for
   * this to compile.
   */
  public static void injectMApplication(OtcModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
