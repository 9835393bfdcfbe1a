/*
 * Dagger factory for AdManageAdapter. Calls run from get through provideInstance to the proxy
 * method, which calls AdByAndrSellModule.provideAdManageAdapter and checks the result for null.
 */
package com.gx.ctc.di.module;

import com.gx.ctc.mvp.ui.adapter.AdManageAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdByAndrSellModule_ProvideAdManageAdapterFactory implements Factory<AdManageAdapter> {
  /**
   * The factory holds no state, so create always returns this one shared instance.
   */
  private static final AdByAndrSellModule_ProvideAdManageAdapterFactory INSTANCE =
      new AdByAndrSellModule_ProvideAdManageAdapterFactory();

  /**
   * This factory caches nothing, so each call builds a new adapter.
   */
  @Override
  public AdManageAdapter get() {
    return provideInstance();
  }

  public static AdManageAdapter provideInstance() {
    return proxyProvideAdManageAdapter();
  }

  public static AdByAndrSellModule_ProvideAdManageAdapterFactory create() {
    return INSTANCE;
  }

  public static AdManageAdapter proxyProvideAdManageAdapter() {
    // A null from the module method throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        AdByAndrSellModule.provideAdManageAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
