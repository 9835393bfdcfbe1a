/*
 * Builds the OTC trade fragment's graph from an OtcTradeModule and an AppComponent and injects the
 * resulting presenter into an OtcTradeFragment. The Builder requires both inputs before
 * construction. initialize sets providers in an order where every input is assigned before its
 * consumer: AppComponent bridges, concrete model, contract model, view, then presenter. Model,
 * view and presenter live once per component through DoubleCheck, while repository manager,
 * Application and error handler are fetched from the AppComponent on each request. No adapter is
 * provided; the fragment gets only the presenter.
 */
package com.gx.otc.di.component;

import android.app.Application;
import com.gx.otc.di.module.OtcTradeModule;
import com.gx.otc.di.module.OtcTradeModule_ProvideOtcTradeModelFactory;
import com.gx.otc.di.module.OtcTradeModule_ProvideOtcTradeViewFactory;
import com.gx.otc.mvp.contract.OtcTradeContract;
import com.gx.otc.mvp.model.OtcTradeModel;
import com.gx.otc.mvp.model.OtcTradeModel_Factory;
import com.gx.otc.mvp.presenter.OtcTradePresenter;
import com.gx.otc.mvp.presenter.OtcTradePresenter_Factory;
import com.gx.otc.mvp.ui.fragment.OtcTradeFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerOtcTradeComponent implements OtcTradeComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * Concrete trade model made from the repository manager and the Application, created once and
   * cached.
   */
  private Provider<OtcTradeModel> otcTradeModelProvider;

  /**
   * The module exposes the concrete model as OtcTradeContract.Model, the type the presenter
   * consumes.
   */
  private Provider<OtcTradeContract.Model> provideOtcTradeModelProvider;

  private Provider<OtcTradeContract.View> provideOtcTradeViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  /**
   * Cached, so every fragment injected through this component instance receives the same
   * presenter.
   */
  private Provider<OtcTradePresenter> otcTradePresenterProvider;

  private DaggerOtcTradeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
    // Both inputs are bridge providers, so the repository manager and Application are read only
    // when the model is first built.
    this.otcTradeModelProvider =
        DoubleCheck.provider(
            OtcTradeModel_Factory.create(repositoryManagerProvider, applicationProvider));
    this.provideOtcTradeModelProvider =
        DoubleCheck.provider(
            OtcTradeModule_ProvideOtcTradeModelFactory.create(
                builder.otcTradeModule, otcTradeModelProvider));
    this.provideOtcTradeViewProvider =
        DoubleCheck.provider(
            OtcTradeModule_ProvideOtcTradeViewFactory.create(builder.otcTradeModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // The first get of this provider builds the contract model, concrete model and view through
    // their cached providers.
    this.otcTradePresenterProvider =
        DoubleCheck.provider(
            OtcTradePresenter_Factory.create(
                provideOtcTradeModelProvider, provideOtcTradeViewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(OtcTradeFragment fragment) {
    injectOtcTradeFragment(fragment);
  }
  /**
   * Sets the presenter through the base fragment injector; the first call triggers the whole chain
   * of construction.
   */
  private OtcTradeFragment injectOtcTradeFragment(OtcTradeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, otcTradePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private OtcTradeModule otcTradeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: builder().appComponent(c).build() throws IllegalStateException reading
     * "com.gx.otc.di.module.OtcTradeModule must be set".
     */
    public OtcTradeComponent build() {
      if (otcTradeModule == null) {
        throw new IllegalStateException(OtcTradeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOtcTradeComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException rather than deferring to build.
     */
    public Builder otcTradeModule(OtcTradeModule otcTradeModule) {
      this.otcTradeModule = Preconditions.checkNotNull(otcTradeModule);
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
   * Application bridge; a null return from the AppComponent becomes NullPointerException when the
   * model first asks for it.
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
   * Error handler bridge, read from the AppComponent on each get with the same null check.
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
