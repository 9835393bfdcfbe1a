/*
 * Builds and wires the objects for the bind-verify-code screen and injects them into its activity.
 * A caller gets a Builder from builder(), supplies both the BindVerifyCodeModule and the
 * AppComponent, then calls build(), which runs initialize() to chain the providers. The repository
 * manager from the AppComponent feeds the model, the module adapts that model and supplies the
 * view, and the presenter takes model, view and error handler. inject() then puts the presenter
 * and a new adapter into the activity.
 */
package com.gx.trade.di.component;

import com.gx.trade.di.module.BindVerifyCodeModule;
import com.gx.trade.di.module.BindVerifyCodeModule_ProvideBindVerifyCodeModelFactory;
import com.gx.trade.di.module.BindVerifyCodeModule_ProvideBindVerifyCodeViewFactory;
import com.gx.trade.mvp.contract.BindVerifyCodeContract;
import com.gx.trade.mvp.model.BindVerifyCodeModel;
import com.gx.trade.mvp.model.BindVerifyCodeModel_Factory;
import com.gx.trade.mvp.presenter.BindVerifyCodePresenter;
import com.gx.trade.mvp.presenter.BindVerifyCodePresenter_Factory;
import com.gx.trade.mvp.ui.activity.BindVerifyCodeActivity;
import com.gx.trade.mvp.ui.activity.BindVerifyCodeActivity_MembersInjector;
import com.gx.trade.mvp.ui.adapter.CountryListAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerBindVerifyCodeComponent implements BindVerifyCodeComponent {
  /**
   * Not cached: each get() asks the AppComponent again, so the model receives whatever repository
   * manager the app component returns at that moment.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<BindVerifyCodeModel> bindVerifyCodeModelProvider;

  private Provider<BindVerifyCodeContract.Model> provideBindVerifyCodeModelProvider;

  private Provider<BindVerifyCodeContract.View> provideBindVerifyCodeViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<BindVerifyCodePresenter> bindVerifyCodePresenterProvider;

  private DaggerBindVerifyCodeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order because each factory keeps the provider reference
   * passed to create(). Moving a line above one it depends on would hand that factory null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // DoubleCheck makes the model a single instance per component: the first get() builds it and
    // later calls return the same object.
    this.bindVerifyCodeModelProvider =
        DoubleCheck.provider(BindVerifyCodeModel_Factory.create(repositoryManagerProvider));
    this.provideBindVerifyCodeModelProvider =
        DoubleCheck.provider(
            BindVerifyCodeModule_ProvideBindVerifyCodeModelFactory.create(
                builder.bindVerifyCodeModule, bindVerifyCodeModelProvider));
    this.provideBindVerifyCodeViewProvider =
        DoubleCheck.provider(
            BindVerifyCodeModule_ProvideBindVerifyCodeViewFactory.create(
                builder.bindVerifyCodeModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // The presenter is cached the same way, so every inject() on this component gets the same
    // presenter. It is built once from the cached model, the cached view and the uncached error
    // handler provider.
    this.bindVerifyCodePresenterProvider =
        DoubleCheck.provider(
            BindVerifyCodePresenter_Factory.create(
                provideBindVerifyCodeModelProvider,
                provideBindVerifyCodeViewProvider,
                rxErrorHandlerProvider));
  }

  @Override
  public void inject(BindVerifyCodeActivity activity) {
    injectBindVerifyCodeActivity(activity);
  }
  /**
   * Sets the activity's presenter field first and then its adapter, and returns the same instance
   * it was given.
   */
  private BindVerifyCodeActivity injectBindVerifyCodeActivity(BindVerifyCodeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, bindVerifyCodePresenterProvider.get());
    // The adapter is not routed through a provider, so each injection creates a new
    // CountryListAdapter even though the presenter is shared.
    BindVerifyCodeActivity_MembersInjector.injectMAdapter(instance, new CountryListAdapter());
    return instance;
  }

  public static final class Builder {
    private BindVerifyCodeModule bindVerifyCodeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required. A missing module is reported before a missing app component, each
     * as an IllegalStateException naming the absent type.
     */
    public BindVerifyCodeComponent build() {
      if (bindVerifyCodeModule == null) {
        throw new IllegalStateException(
            BindVerifyCodeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBindVerifyCodeComponent(this);
    }

    public Builder bindVerifyCodeModule(BindVerifyCodeModule bindVerifyCodeModule) {
      // Null is rejected here at once with a NullPointerException, so build() only ever sees a
      // non-null value or an unset field.
      this.bindVerifyCodeModule = Preconditions.checkNotNull(bindVerifyCodeModule);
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

    /**
     * Throws NullPointerException with the message below if the app component returns null, so
     * null never reaches the model.
     */
    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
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
