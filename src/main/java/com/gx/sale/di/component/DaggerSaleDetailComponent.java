/*
 * Builds the sale-detail screen's graph from a SaleDetailModule and an AppComponent and injects
 * only the presenter into SaleDetailActivity. The model is built from the AppComponent's
 * repository manager; the module exposes it as SaleDetailContract.Model and supplies the view. The
 * presenter takes both plus the RxErrorHandler. The model, view and presenter are each created
 * once per component, on first request, through DoubleCheck, whereas the two AppComponent bridges
 * look their value up afresh on every get.
 */
package com.gx.sale.di.component;

import com.gx.sale.di.module.SaleDetailModule;
import com.gx.sale.di.module.SaleDetailModule_ProvideSaleDetailModelFactory;
import com.gx.sale.di.module.SaleDetailModule_ProvideSaleDetailViewFactory;
import com.gx.sale.mvp.contract.SaleDetailContract;
import com.gx.sale.mvp.model.SaleDetailModel;
import com.gx.sale.mvp.model.SaleDetailModel_Factory;
import com.gx.sale.mvp.presenter.SaleDetailPresenter;
import com.gx.sale.mvp.presenter.SaleDetailPresenter_Factory;
import com.gx.sale.mvp.ui.activity.SaleDetailActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerSaleDetailComponent implements SaleDetailComponent {
  /**
   * Keeps only the AppComponent and asks it for the repository manager on each get.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<SaleDetailModel> saleDetailModelProvider;

  private Provider<SaleDetailContract.Model> provideSaleDetailModelProvider;

  private Provider<SaleDetailContract.View> provideSaleDetailViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<SaleDetailPresenter> saleDetailPresenterProvider;

  /**
   * Only Builder.build calls this, after confirming both inputs are present.
   */
  private DaggerSaleDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The model factory captures this field's current value, so it must be assigned before that
    // factory is created.
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // One model per component, built on first demand.
    this.saleDetailModelProvider =
        DoubleCheck.provider(SaleDetailModel_Factory.create(repositoryManagerProvider));
    // Exposes that cached model through the module as the contract type.
    this.provideSaleDetailModelProvider =
        DoubleCheck.provider(
            SaleDetailModule_ProvideSaleDetailModelFactory.create(
                builder.saleDetailModule, saleDetailModelProvider));
    // The view comes from the module alone.
    this.provideSaleDetailViewProvider =
        DoubleCheck.provider(
            SaleDetailModule_ProvideSaleDetailViewFactory.create(builder.saleDetailModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // Built lazily from the providers above and reused on later injects.
    this.saleDetailPresenterProvider =
        DoubleCheck.provider(
            SaleDetailPresenter_Factory.create(
                provideSaleDetailModelProvider,
                provideSaleDetailViewProvider,
                rxErrorHandlerProvider));
  }

  @Override
  public void inject(SaleDetailActivity activity) {
    injectSaleDetailActivity(activity);
  }
  private SaleDetailActivity injectSaleDetailActivity(SaleDetailActivity instance) {
    // The first call creates the presenter and, through it, the model and view.
    BaseActivity_MembersInjector.injectMPresenter(instance, saleDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SaleDetailModule saleDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required; whichever is missing first, the module checked before the
     * AppComponent, is reported by IllegalStateException.
     */
    public SaleDetailComponent build() {
      if (saleDetailModule == null) {
        throw new IllegalStateException(SaleDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSaleDetailComponent(this);
    }

    public Builder saleDetailModule(SaleDetailModule saleDetailModule) {
      // Rejects null immediately with NullPointerException.
      this.saleDetailModule = Preconditions.checkNotNull(saleDetailModule);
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

  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler
      implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // A null handler from the AppComponent becomes a NullPointerException with this message when
      // the presenter is first built.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
