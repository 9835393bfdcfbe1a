/*
 * Resolves the add screen's contract View by asking the module's provideAlipayWecatAddView. The
 * calls run get, then provideInstance, then the proxy, and each call goes back to the module.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.contract.AlipayWecatAddContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlipayWecatAddModule_ProvideAlipayWecatAddViewFactory implements Factory<AlipayWecatAddContract.View> {
  private final AlipayWecatAddModule module;

  public AlipayWecatAddModule_ProvideAlipayWecatAddViewFactory(AlipayWecatAddModule module) {
    this.module = module;
  }

  @Override
  public AlipayWecatAddContract.View get() {
    return provideInstance(module);
  }

  public static AlipayWecatAddContract.View provideInstance(AlipayWecatAddModule module) {
    return proxyProvideAlipayWecatAddView(module);
  }

  public static AlipayWecatAddModule_ProvideAlipayWecatAddViewFactory create(
      AlipayWecatAddModule module) {
    return new AlipayWecatAddModule_ProvideAlipayWecatAddViewFactory(module);
  }

  public static AlipayWecatAddContract.View proxyProvideAlipayWecatAddView(
      AlipayWecatAddModule instance) {
    // The view comes from the module's constructor argument, so a module built with null fails
    // here with NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideAlipayWecatAddView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
