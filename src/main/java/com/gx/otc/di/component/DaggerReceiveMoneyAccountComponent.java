/*
 * Assembles the receive-money-account screen. The builder takes a ReceiveMoneyAccountModule and an
 * AppComponent, and initialize turns them into a chain of Dagger providers. inject then hands the
 * activity its presenter. The AppComponent's repository manager and Application feed the model;
 * the module maps the model and supplies the view; the presenter receives these plus the
 * AppComponent's RxErrorHandler. Each DoubleCheck-wrapped provider builds its object once per
 * component instance and returns that object afterwards, so two inject calls on one component
 * share a presenter.
 */
package com.gx.otc.di.component;

import android.app.Application;
import com.gx.otc.di.module.ReceiveMoneyAccountModule;
import com.gx.otc.di.module.ReceiveMoneyAccountModule_ProvideReceiveMoneyAccountModelFactory;
import com.gx.otc.di.module.ReceiveMoneyAccountModule_ProvideReceiveMoneyAccountViewFactory;
import com.gx.otc.mvp.contract.ReceiveMoneyAccountContract;
import com.gx.otc.mvp.model.ReceiveMoneyAccountModel;
import com.gx.otc.mvp.model.ReceiveMoneyAccountModel_Factory;
import com.gx.otc.mvp.presenter.ReceiveMoneyAccountPresenter;
import com.gx.otc.mvp.presenter.ReceiveMoneyAccountPresenter_Factory;
import com.gx.otc.mvp.ui.activity.ReceiveMoneyAccountActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerReceiveMoneyAccountComponent implements ReceiveMoneyAccountComponent {
  /**
   * These bridge providers hold no value of their own and ask the AppComponent again on every get.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  private Provider<ReceiveMoneyAccountModel> receiveMoneyAccountModelProvider;

  private Provider<ReceiveMoneyAccountContract.Model> provideReceiveMoneyAccountModelProvider;

  private Provider<ReceiveMoneyAccountContract.View> provideReceiveMoneyAccountViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<ReceiveMoneyAccountPresenter> receiveMoneyAccountPresenterProvider;

  /**
   * Private, so the only way in is Builder.build, which has already rejected missing inputs before
   * initialize reads them.
   */
  private DaggerReceiveMoneyAccountComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters here: each factory captures the provider fields as they are when it is
    // created. An input provider must therefore be assigned before the line that passes it, or the
    // factory would hold null and fail on its first get.
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
    // The model is built on the first get only, from the repository manager and Application
    // fetched at that moment.
    this.receiveMoneyAccountModelProvider =
        DoubleCheck.provider(
            ReceiveMoneyAccountModel_Factory.create(
                repositoryManagerProvider, applicationProvider));
    // The module exposes the concrete model as its contract interface; the extra DoubleCheck keeps
    // that contract-typed value fixed after the first call.
    this.provideReceiveMoneyAccountModelProvider =
        DoubleCheck.provider(
            ReceiveMoneyAccountModule_ProvideReceiveMoneyAccountModelFactory.create(
                builder.receiveMoneyAccountModule, receiveMoneyAccountModelProvider));
    // The view depends on the module alone, with no AppComponent inputs.
    this.provideReceiveMoneyAccountViewProvider =
        DoubleCheck.provider(
            ReceiveMoneyAccountModule_ProvideReceiveMoneyAccountViewFactory.create(
                builder.receiveMoneyAccountModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // The presenter is created lazily from the three providers above, so nothing is built until
    // the first inject.
    this.receiveMoneyAccountPresenterProvider =
        DoubleCheck.provider(
            ReceiveMoneyAccountPresenter_Factory.create(
                provideReceiveMoneyAccountModelProvider,
                provideReceiveMoneyAccountViewProvider,
                rxErrorHandlerProvider));
  }

  @Override
  public void inject(ReceiveMoneyAccountActivity receiveMoneyAccountActivity) {
    injectReceiveMoneyAccountActivity(receiveMoneyAccountActivity);
  }
  private ReceiveMoneyAccountActivity injectReceiveMoneyAccountActivity(
      ReceiveMoneyAccountActivity instance) {
    // This get is what first sets the whole chain in motion: presenter, model, view and the
    // AppComponent lookups. Only mPresenter is set on the activity.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, receiveMoneyAccountPresenterProvider.get());
    return instance;
  }

  /**
   * Setters may be called in any order and repeated; the last value wins.
   */
  public static final class Builder {
    private ReceiveMoneyAccountModule receiveMoneyAccountModule;

    private AppComponent appComponent;

    private Builder() {}

    public ReceiveMoneyAccountComponent build() {
      // A missing input fails here with IllegalStateException naming the type, before any provider
      // exists.
      if (receiveMoneyAccountModule == null) {
        throw new IllegalStateException(
            ReceiveMoneyAccountModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReceiveMoneyAccountComponent(this);
    }

    public Builder receiveMoneyAccountModule(ReceiveMoneyAccountModule receiveMoneyAccountModule) {
      // A null argument is rejected at once with NullPointerException rather than at build.
      this.receiveMoneyAccountModule = Preconditions.checkNotNull(receiveMoneyAccountModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null from the AppComponent becomes a NullPointerException with this message when a
      // dependent object is first built.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_application
      implements Provider<Application> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
