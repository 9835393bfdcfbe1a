/*
 * Builds the object graph for SaleRecorderActivity from a SaleRecorderModule and an AppComponent,
 * then fills the activity's presenter and adapter. Building the component only records providers.
 * initialize chains them: the repository manager feeds SaleRecorderModel, the module turns that
 * into the contract Model, and the presenter combines that Model with the module's View and the
 * AppComponent's RxErrorHandler. Objects are made on the first get(). Because DoubleCheck wraps
 * them, they are reused for the life of this component instance, so a second inject on the same
 * component hands out the same presenter and adapter.
 */
package com.gx.sale.di.component;

import com.gx.sale.di.module.SaleRecorderModule;
import com.gx.sale.di.module.SaleRecorderModule_ProvideGxSaleRecorderAdapterFactory;
import com.gx.sale.di.module.SaleRecorderModule_ProvideSaleRecorderModelFactory;
import com.gx.sale.di.module.SaleRecorderModule_ProvideSaleRecorderViewFactory;
import com.gx.sale.mvp.contract.SaleRecorderContract;
import com.gx.sale.mvp.model.SaleRecorderModel;
import com.gx.sale.mvp.model.SaleRecorderModel_Factory;
import com.gx.sale.mvp.presenter.SaleRecorderPresenter;
import com.gx.sale.mvp.presenter.SaleRecorderPresenter_Factory;
import com.gx.sale.mvp.ui.activity.SaleRecorderActivity;
import com.gx.sale.mvp.ui.activity.SaleRecorderActivity_MembersInjector;
import com.gx.sale.mvp.ui.adapter.GxSaleRecorderAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerSaleRecorderComponent implements SaleRecorderComponent {
  /**
   * Reads repositoryManager() from the AppComponent on every get(); nothing is cached here, and
   * caching starts at the SaleRecorderModel provider built on top of it.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<SaleRecorderModel> saleRecorderModelProvider;

  /**
   * The Model as the module exposes it, built from saleRecorderModelProvider rather than from the
   * repository manager directly.
   */
  private Provider<SaleRecorderContract.Model> provideSaleRecorderModelProvider;

  private Provider<SaleRecorderContract.View> provideSaleRecorderViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<SaleRecorderPresenter> saleRecorderPresenterProvider;

  private Provider<GxSaleRecorderAdapter> provideGxSaleRecorderAdapterProvider;

  /**
   * Reached only through Builder.build, which has already rejected a missing module or
   * AppComponent.
   */
  private DaggerSaleRecorderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: every provider is assigned before it is passed to a factory, for example
   * saleRecorderModelProvider before the module's model factory. Swapping two assignments would
   * hand a null provider in. No model, view, presenter or adapter is created here.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.saleRecorderModelProvider =
        DoubleCheck.provider(SaleRecorderModel_Factory.create(repositoryManagerProvider));
    this.provideSaleRecorderModelProvider =
        DoubleCheck.provider(
            SaleRecorderModule_ProvideSaleRecorderModelFactory.create(
                builder.saleRecorderModule, saleRecorderModelProvider));
    this.provideSaleRecorderViewProvider =
        DoubleCheck.provider(
            SaleRecorderModule_ProvideSaleRecorderViewFactory.create(builder.saleRecorderModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // The presenter receives the module's contract Model provider, not saleRecorderModelProvider
    // itself.
    this.saleRecorderPresenterProvider =
        DoubleCheck.provider(
            SaleRecorderPresenter_Factory.create(
                provideSaleRecorderModelProvider,
                provideSaleRecorderViewProvider,
                rxErrorHandlerProvider));
    this.provideGxSaleRecorderAdapterProvider =
        DoubleCheck.provider(
            SaleRecorderModule_ProvideGxSaleRecorderAdapterFactory.create(
                builder.saleRecorderModule));
  }

  @Override
  public void inject(SaleRecorderActivity activity) {
    injectSaleRecorderActivity(activity);
  }
  /**
   * Returns the same activity it was given, after setting its presenter field through the base
   * activity injector and then its adapter field.
   */
  private SaleRecorderActivity injectSaleRecorderActivity(SaleRecorderActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, saleRecorderPresenterProvider.get());
    SaleRecorderActivity_MembersInjector.injectMAdapter(
        instance, provideGxSaleRecorderAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SaleRecorderModule saleRecorderModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module before the AppComponent, so when both are missing the message names
     * SaleRecorderModule.
     */
    public SaleRecorderComponent build() {
      if (saleRecorderModule == null) {
        throw new IllegalStateException(
            SaleRecorderModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSaleRecorderComponent(this);
    }

    /**
     * A null argument fails here with a NullPointerException rather than later in build.
     */
    public Builder saleRecorderModule(SaleRecorderModule saleRecorderModule) {
      this.saleRecorderModule = Preconditions.checkNotNull(saleRecorderModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Calls AppComponent.repositoryManager() on each get() and throws a NullPointerException with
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
   * Same pattern for rxErrorHandler(); the presenter factory receives this provider directly.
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
