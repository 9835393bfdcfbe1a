/*
 * Wires the OTC container activity's presenter from an OtcContainerModule and an AppComponent and
 * sets it on an OtcContainerActivity. The Builder refuses to build without both inputs. initialize
 * links repository manager, concrete model, contract model, view and error handler into the
 * presenter in dependency order. Model, view and presenter are cached once per component; the two
 * AppComponent bridges look up their values on each request. The model here needs only the
 * repository manager, not the Application.
 */
package com.gx.otc.di.component;

import com.gx.otc.di.module.OtcContainerModule;
import com.gx.otc.di.module.OtcContainerModule_ProvideOTCModelFactory;
import com.gx.otc.di.module.OtcContainerModule_ProvideOTCViewFactory;
import com.gx.otc.mvp.contract.OtcContainerContract;
import com.gx.otc.mvp.model.OtcContainerModel;
import com.gx.otc.mvp.model.OtcContainerModel_Factory;
import com.gx.otc.mvp.presenter.OtcContainerPresenter;
import com.gx.otc.mvp.presenter.OtcContainerPresenter_Factory;
import com.gx.otc.mvp.ui.activity.OtcContainerActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerOtcContainerComponent implements OtcContainerComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  /**
   * Concrete container model; DoubleCheck creates it once on first request and returns that object
   * afterwards.
   */
  private Provider<OtcContainerModel> otcContainerModelProvider;

  /**
   * Maps the concrete model to the contract type through the module; as a cached provider it
   * yields one contract model per component.
   */
  private Provider<OtcContainerContract.Model> provideOTCModelProvider;

  private Provider<OtcContainerContract.View> provideOTCViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<OtcContainerPresenter> otcContainerPresenterProvider;

  private DaggerOtcContainerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.otcContainerModelProvider =
        DoubleCheck.provider(OtcContainerModel_Factory.create(repositoryManagerProvider));
    this.provideOTCModelProvider =
        DoubleCheck.provider(
            OtcContainerModule_ProvideOTCModelFactory.create(
                builder.otcContainerModule, otcContainerModelProvider));
    this.provideOTCViewProvider =
        DoubleCheck.provider(
            OtcContainerModule_ProvideOTCViewFactory.create(builder.otcContainerModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // The presenter takes the contract model, view and error handler; the first get builds
    // everything beneath it.
    this.otcContainerPresenterProvider =
        DoubleCheck.provider(
            OtcContainerPresenter_Factory.create(
                provideOTCModelProvider, provideOTCViewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(OtcContainerActivity otcContainerActivity) {
    injectOtcContainerActivity(otcContainerActivity);
  }
  /**
   * Injects only the presenter; repeated calls on one component reuse the cached presenter.
   */
  private OtcContainerActivity injectOtcContainerActivity(OtcContainerActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, otcContainerPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private OtcContainerModule otcContainerModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * For example, setting only the module and calling build throws IllegalStateException reading
     * "com.jess.arms.di.component.AppComponent must be set".
     */
    public OtcContainerComponent build() {
      if (otcContainerModule == null) {
        throw new IllegalStateException(
            OtcContainerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOtcContainerComponent(this);
    }

    /**
     * Null is rejected immediately with NullPointerException; the value is stored for initialize
     * to read.
     */
    public Builder otcContainerModule(OtcContainerModule otcContainerModule) {
      this.otcContainerModule = Preconditions.checkNotNull(otcContainerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Turns AppComponent.repositoryManager() into a Provider and raises NullPointerException with
   * the given message if it returns null.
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
   * Error handler bridge, queried from the AppComponent on every get.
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
