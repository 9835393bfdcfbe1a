/*
 * Resolves the bank card screen's contract View from the module. get, provideInstance and the
 * proxy each pass the call along, ending at provideBankCardAddView.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.contract.BankCardAddContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BankCardAddModule_ProvideBankCardAddViewFactory implements Factory<BankCardAddContract.View> {
  private final BankCardAddModule module;

  public BankCardAddModule_ProvideBankCardAddViewFactory(BankCardAddModule module) {
    this.module = module;
  }

  @Override
  public BankCardAddContract.View get() {
    return provideInstance(module);
  }

  public static BankCardAddContract.View provideInstance(BankCardAddModule module) {
    return proxyProvideBankCardAddView(module);
  }

  public static BankCardAddModule_ProvideBankCardAddViewFactory create(
      BankCardAddModule module) {
    return new BankCardAddModule_ProvideBankCardAddViewFactory(module);
  }

  public static BankCardAddContract.View proxyProvideBankCardAddView(BankCardAddModule instance) {
    // Throws NullPointerException if the module holds a null view.
    return Preconditions.checkNotNull(
        instance.provideBankCardAddView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
