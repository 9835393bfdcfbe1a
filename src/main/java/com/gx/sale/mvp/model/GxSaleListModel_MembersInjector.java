/*
 * Gives a GxSaleListModel its Application. injectMembers takes one value from the stored Provider
 * and passes it to the static injectMApplication, which writes the model's mApplication field
 * directly. A component that already holds an Application can call the static method without the
 * Provider.
 */
package com.gx.sale.mvp.model;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GxSaleListModel_MembersInjector implements MembersInjector<GxSaleListModel> {
  private final Provider<Application> mApplicationProvider;

  public GxSaleListModel_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<GxSaleListModel> create(
      Provider<Application> mApplicationProvider) {
    return new GxSaleListModel_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(GxSaleListModel instance) {
    // Calls get on every injection, so whether two models share one Application depends on how the
    // provider is scoped.
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(GxSaleListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
