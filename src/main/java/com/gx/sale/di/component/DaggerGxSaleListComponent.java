/*
 * Builds the sale-list screen's graph from a GxSaleListModule and an AppComponent and injects
 * GxSaleListActivity. The model here needs only the repository manager, not the Application. The
 * module maps the model to its contract type and supplies the view, and the presenter combines
 * both with the RxErrorHandler. Model, view and presenter are DoubleCheck single instances per
 * component. The activity also gets a GxSaleListAdapter, built new on each inject call instead of
 * cached.
 */
package com.gx.sale.di.component;

import com.gx.sale.di.module.GxSaleListModule;
import com.gx.sale.di.module.GxSaleListModule_ProvideGxSaleListModelFactory;
import com.gx.sale.di.module.GxSaleListModule_ProvideGxSaleListViewFactory;
import com.gx.sale.mvp.contract.GxSaleListContract;
import com.gx.sale.mvp.model.GxSaleListModel;
import com.gx.sale.mvp.model.GxSaleListModel_Factory;
import com.gx.sale.mvp.presenter.GxSaleListPresenter;
import com.gx.sale.mvp.presenter.GxSaleListPresenter_Factory;
import com.gx.sale.mvp.ui.activity.GxSaleListActivity;
import com.gx.sale.mvp.ui.activity.GxSaleListActivity_MembersInjector;
import com.gx.sale.mvp.ui.adapter.GxSaleListAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerGxSaleListComponent implements GxSaleListComponent {
  /**
   * The only AppComponent values this graph uses are the repository manager and the error handler,
   * so there is no Application bridge.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<GxSaleListModel> gxSaleListModelProvider;

  private Provider<GxSaleListContract.Model> provideGxSaleListModelProvider;

  private Provider<GxSaleListContract.View> provideGxSaleListViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<GxSaleListPresenter> gxSaleListPresenterProvider;

  private DaggerGxSaleListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned first because the model factory below stores this reference at creation; a later
    // assignment would leave it holding null.
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // Single model per component, created on first get from the repository manager alone.
    this.gxSaleListModelProvider =
        DoubleCheck.provider(GxSaleListModel_Factory.create(repositoryManagerProvider));
    // Wraps the cached model as GxSaleListContract.Model via the module.
    this.provideGxSaleListModelProvider =
        DoubleCheck.provider(
            GxSaleListModule_ProvideGxSaleListModelFactory.create(
                builder.gxSaleListModule, gxSaleListModelProvider));
    this.provideGxSaleListViewProvider =
        DoubleCheck.provider(
            GxSaleListModule_ProvideGxSaleListViewFactory.create(builder.gxSaleListModule));
    // Each get goes back to the AppComponent for the handler.
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // Created on first inject and reused after that.
    this.gxSaleListPresenterProvider =
        DoubleCheck.provider(
            GxSaleListPresenter_Factory.create(
                provideGxSaleListModelProvider,
                provideGxSaleListViewProvider,
                rxErrorHandlerProvider));
  }

  @Override
  public void inject(GxSaleListActivity activity) {
    injectGxSaleListActivity(activity);
  }
  private GxSaleListActivity injectGxSaleListActivity(GxSaleListActivity instance) {
    // The presenter is set before the adapter; getting it here is what first builds the
    // presenter's dependencies.
    BaseActivity_MembersInjector.injectMPresenter(instance, gxSaleListPresenterProvider.get());
    // A fresh adapter every call, unlike the presenter, so two inject calls on one component give
    // different adapters but the same presenter.
    GxSaleListActivity_MembersInjector.injectMAdapter(instance, new GxSaleListAdapter());
    return instance;
  }

  public static final class Builder {
    private GxSaleListModule gxSaleListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Missing inputs raise IllegalStateException naming the type; the module is checked first.
     */
    public GxSaleListComponent build() {
      if (gxSaleListModule == null) {
        throw new IllegalStateException(GxSaleListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGxSaleListComponent(this);
    }

    public Builder gxSaleListModule(GxSaleListModule gxSaleListModule) {
      // Null is refused right away with NullPointerException.
      this.gxSaleListModule = Preconditions.checkNotNull(gxSaleListModule);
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
      // A null repository manager from the AppComponent surfaces here as a NullPointerException
      // with this message.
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
