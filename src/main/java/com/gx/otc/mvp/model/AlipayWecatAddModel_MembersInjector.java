/*
 * Performs field injection for AlipayWecatAddModel, setting mApplication from a provider. The
 * factory calls the static helper directly after construction.
 */
package com.gx.otc.mvp.model;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlipayWecatAddModel_MembersInjector implements MembersInjector<AlipayWecatAddModel> {
  private final Provider<Application> mApplicationProvider;

  public AlipayWecatAddModel_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AlipayWecatAddModel> create(
      Provider<Application> mApplicationProvider) {
    return new AlipayWecatAddModel_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(AlipayWecatAddModel instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the field directly, so mApplication must stay visible within the package. It works on
   * an instance built by any path, including newAlipayWecatAddModel.
   */
  public static void injectMApplication(AlipayWecatAddModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
