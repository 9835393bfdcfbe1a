/*
 * Fills the mApplication field of a SaleDetailModel. The instance method asks the Provider for one
 * value on each call, and the static helper does the plain field write. The field must be
 * reachable from this package for that write to compile.
 */
package com.gx.sale.mvp.model;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaleDetailModel_MembersInjector implements MembersInjector<SaleDetailModel> {
  private final Provider<Application> mApplicationProvider;

  public SaleDetailModel_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SaleDetailModel> create(
      Provider<Application> mApplicationProvider) {
    return new SaleDetailModel_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(SaleDetailModel instance) {
    // Each injection triggers a fresh get on the provider, with no caching in this class.
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(SaleDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
