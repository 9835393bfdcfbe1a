/*
 * Dagger factory for CTcOrderAdapetr. Calls run from get through provideInstance to the proxy
 * method, which calls CTcOrderModule.provideCTcOrderAdapetr and rejects null.
 */
package com.gx.ctc.di.module;

import com.gx.ctc.mvp.ui.adapter.CTcOrderAdapetr;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CTcOrderModule_ProvideCTcOrderAdapetrFactory implements Factory<CTcOrderAdapetr> {
  /**
   * Stateless, so create always returns this single shared factory.
   */
  private static final CTcOrderModule_ProvideCTcOrderAdapetrFactory INSTANCE =
      new CTcOrderModule_ProvideCTcOrderAdapetrFactory();

  /**
   * Nothing is cached here, so each call yields a new adapter.
   */
  @Override
  public CTcOrderAdapetr get() {
    return provideInstance();
  }

  public static CTcOrderAdapetr provideInstance() {
    return proxyProvideCTcOrderAdapetr();
  }

  public static CTcOrderModule_ProvideCTcOrderAdapetrFactory create() {
    return INSTANCE;
  }

  public static CTcOrderAdapetr proxyProvideCTcOrderAdapetr() {
    // A null from the module method throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        CTcOrderModule.provideCTcOrderAdapetr(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
