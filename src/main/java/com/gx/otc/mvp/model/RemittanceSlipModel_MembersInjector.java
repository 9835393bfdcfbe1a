/*
 * Fills in the Application field of a RemittanceSlipModel that already exists. It uses either the
 * held provider, via injectMembers, or a value passed to the static injectMApplication, which is
 * the route the factory uses.
 */
package com.gx.otc.mvp.model;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemittanceSlipModel_MembersInjector implements MembersInjector<RemittanceSlipModel> {
  private final Provider<Application> mApplicationProvider;

  public RemittanceSlipModel_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<RemittanceSlipModel> create(
      Provider<Application> mApplicationProvider) {
    return new RemittanceSlipModel_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(RemittanceSlipModel instance) {
    // Asks the provider on every call and overwrites any value already in the field.
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMApplication(RemittanceSlipModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
