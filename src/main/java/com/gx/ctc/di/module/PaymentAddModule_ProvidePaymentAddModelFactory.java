/*
 * Dagger factory for PaymentAddContract.Model. It keeps the module and a provider of
 * PaymentAddModel. On each get it takes a model from the provider, passes it through
 * providePaymentAddModel and rejects null. create makes a new factory for each module and provider
 * pair, since both are stored as fields.
 */
package com.gx.ctc.di.module;

import com.gx.ctc.mvp.contract.PaymentAddContract;
import com.gx.ctc.mvp.model.PaymentAddModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentAddModule_ProvidePaymentAddModelFactory
    implements Factory<PaymentAddContract.Model> {
  private final PaymentAddModule module;

  /**
   * Queried on every get; whether callers share a model depends on this provider.
   */
  private final Provider<PaymentAddModel> modelProvider;

  public PaymentAddModule_ProvidePaymentAddModelFactory(
      PaymentAddModule module, Provider<PaymentAddModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PaymentAddContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static PaymentAddContract.Model provideInstance(
      PaymentAddModule module, Provider<PaymentAddModel> modelProvider) {
    // For example, if the provider yields model m, providePaymentAddModel returns m itself, which
    // passes the null check and reaches the caller.
    return proxyProvidePaymentAddModel(module, modelProvider.get());
  }

  public static PaymentAddModule_ProvidePaymentAddModelFactory create(
      PaymentAddModule module, Provider<PaymentAddModel> modelProvider) {
    return new PaymentAddModule_ProvidePaymentAddModelFactory(module, modelProvider);
  }

  public static PaymentAddContract.Model proxyProvidePaymentAddModel(
      PaymentAddModule instance, PaymentAddModel model) {
    // A null from the module method throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.providePaymentAddModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
