/*
 * Dagger factory that returns the PaymentAddContract.View held by a PaymentAddModule. Calls run
 * from get through provideInstance to the proxy method, which calls providePaymentAddView and
 * rejects null.
 */
package com.gx.ctc.di.module;

import com.gx.ctc.mvp.contract.PaymentAddContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentAddModule_ProvidePaymentAddViewFactory
    implements Factory<PaymentAddContract.View> {
  /**
   * The view lives in this module, so the factory is bound to the module given to create.
   */
  private final PaymentAddModule module;

  public PaymentAddModule_ProvidePaymentAddViewFactory(PaymentAddModule module) {
    this.module = module;
  }

  @Override
  public PaymentAddContract.View get() {
    return provideInstance(module);
  }

  public static PaymentAddContract.View provideInstance(PaymentAddModule module) {
    return proxyProvidePaymentAddView(module);
  }

  public static PaymentAddModule_ProvidePaymentAddViewFactory create(PaymentAddModule module) {
    return new PaymentAddModule_ProvidePaymentAddViewFactory(module);
  }

  public static PaymentAddContract.View proxyProvidePaymentAddView(PaymentAddModule instance) {
    // If the module was constructed with a null view, this throws NullPointerException instead of
    // injecting null.
    return Preconditions.checkNotNull(
        instance.providePaymentAddView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
