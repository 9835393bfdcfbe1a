/*
 * Sets a SaleRecorderModel's mApplication by handing the Provider's current value to a static
 * helper that assigns the field. The Provider is held from construction and is read only when
 * injectMembers runs.
 */
package com.gx.sale.mvp.model;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaleRecorderModel_MembersInjector implements MembersInjector<SaleRecorderModel> {
  private final Provider<Application> mApplicationProvider;

  public SaleRecorderModel_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SaleRecorderModel> create(
      Provider<Application> mApplicationProvider) {
    return new SaleRecorderModel_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(SaleRecorderModel instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Static so callers can inject without building an injector; it overwrites any value the field
   * held before.
   */
  public static void injectMApplication(SaleRecorderModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
