/*
 * Sets the Application field of a ReceiveMoneyAccountModel after construction. injectMembers reads
 * the value from the held provider, and the static injectMApplication lets the factory pass the
 * value in directly.
 */
package com.gx.otc.mvp.model;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiveMoneyAccountModel_MembersInjector implements MembersInjector<ReceiveMoneyAccountModel> {
  private final Provider<Application> mApplicationProvider;

  public ReceiveMoneyAccountModel_MembersInjector(Provider<Application> mApplicationProvider) {
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ReceiveMoneyAccountModel> create(Provider<Application> mApplicationProvider) {
    return new ReceiveMoneyAccountModel_MembersInjector(mApplicationProvider);
  }

  @Override
  public void injectMembers(ReceiveMoneyAccountModel instance) {
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * A direct field write, possible only because mApplication is package-private and both classes
   * share a package; it overwrites any value already there.
   */
  public static void injectMApplication(ReceiveMoneyAccountModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
