/*
 * Builds and holds the object graph for PaymentAddActivity. It draws the repository manager and
 * error handler from the AppComponent and obtains model and view through the PaymentAddModule
 * given to the builder. It then injects the presenter built from them into the activity. build()
 * requires both inputs, and the constructor sets every provider before inject can be called.
 * Model, view and presenter providers each keep their first instance for the life of the
 * component.
 */
package com.gx.ctc.di.component;

import com.gx.ctc.di.module.PaymentAddModule;
import com.gx.ctc.di.module.PaymentAddModule_ProvidePaymentAddModelFactory;
import com.gx.ctc.di.module.PaymentAddModule_ProvidePaymentAddViewFactory;
import com.gx.ctc.mvp.contract.PaymentAddContract;
import com.gx.ctc.mvp.model.PaymentAddModel;
import com.gx.ctc.mvp.model.PaymentAddModel_Factory;
import com.gx.ctc.mvp.presenter.PaymentAddPresenter;
import com.gx.ctc.mvp.presenter.PaymentAddPresenter_Factory;
import com.gx.ctc.mvp.ui.activity.PaymentAddActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerPaymentAddComponent implements PaymentAddComponent {
  /**
   * Uncached: every get() calls back into the AppComponent.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<PaymentAddModel> paymentAddModelProvider;

  private Provider<PaymentAddContract.Model> providePaymentAddModelProvider;

  private Provider<PaymentAddContract.View> providePaymentAddViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<PaymentAddPresenter> paymentAddPresenterProvider;

  private DaggerPaymentAddComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order is required because later factories receive earlier fields: the concrete model, then the
   * module's model and view bindings, then the presenter. Each DoubleCheck wrapper creates its
   * value on first get() and returns it afterwards.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // The module binding below receives this cached provider, so the contract model is backed by
    // one PaymentAddModel.
    this.paymentAddModelProvider =
        DoubleCheck.provider(PaymentAddModel_Factory.create(repositoryManagerProvider));
    this.providePaymentAddModelProvider =
        DoubleCheck.provider(
            PaymentAddModule_ProvidePaymentAddModelFactory.create(
                builder.paymentAddModule, paymentAddModelProvider));
    // The view binding depends only on the module instance supplied to the builder.
    this.providePaymentAddViewProvider =
        DoubleCheck.provider(
            PaymentAddModule_ProvidePaymentAddViewFactory.create(builder.paymentAddModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // The presenter gets providers rather than values, so its dependencies are resolved only when
    // the first inject asks for it.
    this.paymentAddPresenterProvider =
        DoubleCheck.provider(
            PaymentAddPresenter_Factory.create(
                providePaymentAddModelProvider,
                providePaymentAddViewProvider,
                rxErrorHandlerProvider));
  }

  @Override
  public void inject(PaymentAddActivity activity) {
    injectPaymentAddActivity(activity);
  }
  /**
   * Assigns the presenter to mPresenter through the base activity injector. All activities
   * injected by this component instance share it.
   */
  private PaymentAddActivity injectPaymentAddActivity(PaymentAddActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, paymentAddPresenterProvider.get());
    return instance;
  }

  /**
   * Setters reject null with NullPointerException. build() rejects an unset module or AppComponent
   * with IllegalStateException, checking the module first.
   */
  public static final class Builder {
    private PaymentAddModule paymentAddModule;

    private AppComponent appComponent;

    private Builder() {}

    public PaymentAddComponent build() {
      if (paymentAddModule == null) {
        throw new IllegalStateException(PaymentAddModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPaymentAddComponent(this);
    }

    public Builder paymentAddModule(PaymentAddModule paymentAddModule) {
      this.paymentAddModule = Preconditions.checkNotNull(paymentAddModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Wraps AppComponent.repositoryManager(). A null return becomes a NullPointerException with the
   * message shown.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps AppComponent.rxErrorHandler(), with the same null check, raised when the presenter is
   * first built.
   */
  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler
      implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
