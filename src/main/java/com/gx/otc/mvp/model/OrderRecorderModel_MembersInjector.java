/*
 * Sets the Application field on an OrderRecorderModel from a provider. The factory uses the static
 * helper right after constructing the model.
 */
package com.gx.otc.mvp.model;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderRecorderModel_MembersInjector implements MembersInjector<OrderRecorderModel> {
  private final Provider<Application> mApplicationProvider;

  public OrderRecorderModel_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OrderRecorderModel> create(
      Provider<Application> mApplicationProvider) {
    return new OrderRecorderModel_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(OrderRecorderModel instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the package-visible field directly, and any value, including null, is stored as given.
   */
  public static void injectMApplication(OrderRecorderModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
