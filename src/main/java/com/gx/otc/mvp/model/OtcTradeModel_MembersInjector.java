/*
 * Writes the Application into an OtcTradeModel that already exists. injectMembers takes the value
 * from the held provider, while the static injectMApplication takes a value passed in, which is
 * the route the factory uses.
 */
package com.gx.otc.mvp.model;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtcTradeModel_MembersInjector implements MembersInjector<OtcTradeModel> {
  private final Provider<Application> mApplicationProvider;

  public OtcTradeModel_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OtcTradeModel> create(Provider<Application> mApplicationProvider) {
    return new OtcTradeModel_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(OtcTradeModel instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * A direct field write, possible only because the target field is package-private and this class
   * sits in the same package.
   */
  public static void injectMApplication(OtcTradeModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
