/*
 * Builds the objects for AlipayWecatAddActivity. The builder takes an AlipayWecatAddModule
 * instance and AppComponent. initialize creates a model from the repository manager and the
 * Application, and lets the module instance supply the contract's model and the view. It then
 * joins these with the error handler into a presenter. The model, the contract model, the view and
 * the presenter are each made once per component, while AppComponent values are fetched on every
 * request. inject sets only the presenter.
 */
package com.gx.otc.di.component;

import android.app.Application;
import com.gx.otc.di.module.AlipayWecatAddModule;
import com.gx.otc.di.module.AlipayWecatAddModule_ProvideAlipayWecatAddModelFactory;
import com.gx.otc.di.module.AlipayWecatAddModule_ProvideAlipayWecatAddViewFactory;
import com.gx.otc.mvp.contract.AlipayWecatAddContract;
import com.gx.otc.mvp.model.AlipayWecatAddModel;
import com.gx.otc.mvp.model.AlipayWecatAddModel_Factory;
import com.gx.otc.mvp.presenter.AlipayWecatAddPresenter;
import com.gx.otc.mvp.presenter.AlipayWecatAddPresenter_Factory;
import com.gx.otc.mvp.ui.activity.AlipayWecatAddActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerAlipayWecatAddComponent implements AlipayWecatAddComponent {
  /**
   * This provider and the two similar ones below reach into AppComponent on each get and keep
   * nothing themselves.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * This provider holds the concrete model built from the repository manager and the Application;
   * the module then maps it to the contract type.
   */
  private Provider<AlipayWecatAddModel> alipayWecatAddModelProvider;

  private Provider<AlipayWecatAddContract.Model> provideAlipayWecatAddModelProvider;

  private Provider<AlipayWecatAddContract.View> provideAlipayWecatAddViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<AlipayWecatAddPresenter> alipayWecatAddPresenterProvider;

  private DaggerAlipayWecatAddComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The assignment order follows the dependencies. Each factory stores the provider passed to it
    // now, so a provider that is still unassigned would be stored as null and would fail on its
    // first get.
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
    this.alipayWecatAddModelProvider =
        DoubleCheck.provider(
            AlipayWecatAddModel_Factory.create(repositoryManagerProvider, applicationProvider));
    // The module instance receives the cached AlipayWecatAddModel and returns the contract's
    // model. The outer cache keeps that result for the component's lifetime.
    this.provideAlipayWecatAddModelProvider =
        DoubleCheck.provider(
            AlipayWecatAddModule_ProvideAlipayWecatAddModelFactory.create(
                builder.alipayWecatAddModule, alipayWecatAddModelProvider));
    // The view is requested from the module instance given to the builder; that module is this
    // factory's only input.
    this.provideAlipayWecatAddViewProvider =
        DoubleCheck.provider(
            AlipayWecatAddModule_ProvideAlipayWecatAddViewFactory.create(
                builder.alipayWecatAddModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // The presenter factory reads the module-supplied model and view, so the presenter gets the
    // same cached objects that any other consumer in this component would.
    this.alipayWecatAddPresenterProvider =
        DoubleCheck.provider(
            AlipayWecatAddPresenter_Factory.create(
                provideAlipayWecatAddModelProvider,
                provideAlipayWecatAddViewProvider,
                rxErrorHandlerProvider));
  }

  @Override
  public void inject(AlipayWecatAddActivity alipayWecatAddActivity) {
    injectAlipayWecatAddActivity(alipayWecatAddActivity);
  }
  private AlipayWecatAddActivity injectAlipayWecatAddActivity(AlipayWecatAddActivity instance) {
    // Only the presenter is injected. Its first get also triggers creation of the model and the
    // view.
    BaseActivity_MembersInjector.injectMPresenter(instance, alipayWecatAddPresenterProvider.get());
    return instance;
  }

  /**
   * The builder's constructor is private, so builder() is the only way to obtain one.
   */
  public static final class Builder {
    private AlipayWecatAddModule alipayWecatAddModule;

    private AppComponent appComponent;

    private Builder() {}

    public AlipayWecatAddComponent build() {
      // The module is checked before AppComponent, so when both are missing the error names the
      // module.
      if (alipayWecatAddModule == null) {
        throw new IllegalStateException(
            AlipayWecatAddModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAlipayWecatAddComponent(this);
    }

    public Builder alipayWecatAddModule(AlipayWecatAddModule alipayWecatAddModule) {
      // A null module is rejected here with NullPointerException, which leaves build to detect
      // only a setter that was never called.
      this.alipayWecatAddModule = Preconditions.checkNotNull(alipayWecatAddModule);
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
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the Application to the model factory, reading it from AppComponent on each get. A
   * null result throws NullPointerException.
   */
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

  /**
   * Gives the presenter factory the app-wide error handler. It is fetched from AppComponent every
   * time with no local caching, and a null result throws NullPointerException.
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
