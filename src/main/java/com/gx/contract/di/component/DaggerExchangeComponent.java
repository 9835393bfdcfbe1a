/*
 * Builds the presenter for ExchangeActivity and injects it into that activity. The Builder takes
 * an ExchangeModule and an AppComponent, and construction requires both. initialize runs the
 * AppComponent's repository manager into ExchangeModel and then through the module's model
 * binding. The presenter is made from that binding, the module's view and the AppComponent's
 * RxErrorHandler. inject takes the presenter from the cached provider and stores it in the
 * activity.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ExchangeModule;
import com.gx.contract.di.module.ExchangeModule_ProvideExchangeModelFactory;
import com.gx.contract.di.module.ExchangeModule_ProvideExchangeViewFactory;
import com.gx.contract.mvp.contract.ExchangeContract;
import com.gx.contract.mvp.model.ExchangeModel;
import com.gx.contract.mvp.model.ExchangeModel_Factory;
import com.gx.contract.mvp.presenter.ExchangePresenter;
import com.gx.contract.mvp.presenter.ExchangePresenter_Factory;
import com.gx.contract.mvp.ui.activity.ExchangeActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerExchangeComponent implements ExchangeComponent {
  /**
   * Not cached. Each get() asks the AppComponent anew.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<ExchangeModel> exchangeModelProvider;

  private Provider<ExchangeContract.Model> provideExchangeModelProvider;

  private Provider<ExchangeContract.View> provideExchangeViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<ExchangePresenter> exchangePresenterProvider;

  private DaggerExchangeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wiring only: the DoubleCheck wrappers wait for their first get() before calling their
   * factories. The order matters because each factory captures the field value it is given, and a
   * provider used before its assignment line would arrive as null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // Cached, so at most one ExchangeModel exists per component. The model binding below wraps
    // that single instance.
    this.exchangeModelProvider =
        DoubleCheck.provider(ExchangeModel_Factory.create(repositoryManagerProvider));
    this.provideExchangeModelProvider =
        DoubleCheck.provider(
            ExchangeModule_ProvideExchangeModelFactory.create(
                builder.exchangeModule, exchangeModelProvider));
    this.provideExchangeViewProvider =
        DoubleCheck.provider(
            ExchangeModule_ProvideExchangeViewFactory.create(builder.exchangeModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // The presenter is cached. Activities injected through the same component share one presenter.
    this.exchangePresenterProvider =
        DoubleCheck.provider(
            ExchangePresenter_Factory.create(
                provideExchangeModelProvider, provideExchangeViewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(ExchangeActivity activity) {
    injectExchangeActivity(activity);
  }
  /**
   * Fetching the presenter is what first creates the whole chain: the model, the view binding and
   * the presenter itself.
   */
  private ExchangeActivity injectExchangeActivity(ExchangeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, exchangePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ExchangeModule exchangeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing part. The module is checked first, then the
     * AppComponent.
     */
    public ExchangeComponent build() {
      if (exchangeModule == null) {
        throw new IllegalStateException(ExchangeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerExchangeComponent(this);
    }

    /**
     * Null throws NullPointerException here, so build only sees a setter that was never called.
     * Repeating the call keeps the last module.
     */
    public Builder exchangeModule(ExchangeModule exchangeModule) {
      this.exchangeModule = Preconditions.checkNotNull(exchangeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Exposes AppComponent.repositoryManager() as a Provider for ExchangeModel's factory.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Throws NullPointerException with the message below if the AppComponent returns null. This
     * happens when the model is first built.
     */
    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passes the AppComponent's RxErrorHandler to the presenter factory, uncached.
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
