/*
 * Builds and holds the object graph for SellerDetailActivity. The view is handed to the builder
 * and bound as an instance, and the repository manager and error handler come from the
 * AppComponent. A CtcTradeAdapter comes from a module factory that takes no arguments. The
 * presenter is built from the model, view, error handler and adapter. On inject the activity
 * receives both the presenter and the adapter. Since the adapter provider caches, the adapter set
 * on the activity is the same object the presenter factory draws from.
 */
package com.gx.ctc.di.component;

import com.gx.ctc.di.module.SellerDetailModule_ProvideCtcTradeAdapterFactory;
import com.gx.ctc.mvp.contract.SellerDetailContract;
import com.gx.ctc.mvp.model.SellerDetailModel;
import com.gx.ctc.mvp.model.SellerDetailModel_Factory;
import com.gx.ctc.mvp.presenter.SellerDetailPresenter;
import com.gx.ctc.mvp.presenter.SellerDetailPresenter_Factory;
import com.gx.ctc.mvp.ui.activity.SellerDetailActivity;
import com.gx.ctc.mvp.ui.activity.SellerDetailActivity_MembersInjector;
import com.gx.ctc.mvp.ui.adapter.CtcTradeAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerSellerDetailComponent implements SellerDetailComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<SellerDetailModel> sellerDetailModelProvider;

  /**
   * Wraps the view passed to the builder; no module constructs it.
   */
  private Provider<SellerDetailContract.View> viewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  /**
   * Shared by two consumers, the presenter factory and the activity's mAdapter field. Caching
   * keeps them pointing at one adapter.
   */
  private Provider<CtcTradeAdapter> provideCtcTradeAdapterProvider;

  private Provider<SellerDetailPresenter> sellerDetailPresenterProvider;

  private DaggerSellerDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static SellerDetailComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created before the presenter factory that takes them as arguments. The adapter
   * factory needs no module instance or other provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // Created once per component on first request and then reused.
    this.sellerDetailModelProvider =
        DoubleCheck.provider(SellerDetailModel_Factory.create(repositoryManagerProvider));
    // InstanceFactory hands back the exact view object each time. build() has already ensured it
    // is non-null.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.provideCtcTradeAdapterProvider =
        DoubleCheck.provider(SellerDetailModule_ProvideCtcTradeAdapterFactory.create());
    this.sellerDetailPresenterProvider =
        DoubleCheck.provider(
            SellerDetailPresenter_Factory.create(
                (Provider) sellerDetailModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                provideCtcTradeAdapterProvider));
  }

  @Override
  public void inject(SellerDetailActivity activity) {
    injectSellerDetailActivity(activity);
  }
  /**
   * The presenter is injected first, then the adapter. Both come from cached providers, so this
   * activity's adapter is the one the presenter was built with.
   */
  private SellerDetailActivity injectSellerDetailActivity(SellerDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, sellerDetailPresenterProvider.get());
    SellerDetailActivity_MembersInjector.injectMAdapter(
        instance, provideCtcTradeAdapterProvider.get());
    return instance;
  }

  /**
   * Collects the AppComponent and the view only. build() checks appComponent first, then view, and
   * throws IllegalStateException naming the first one missing.
   */
  private static final class Builder implements SellerDetailComponent.Builder {
    private AppComponent appComponent;

    private SellerDetailContract.View view;

    @Override
    public SellerDetailComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            SellerDetailContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerSellerDetailComponent(this);
    }

    /**
     * Returns the concrete Builder, which is still valid for the interface's return type, so calls
     * can be chained.
     */
    @Override
    public Builder view(SellerDetailContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.repositoryManager(). A null result throws NullPointerException rather than
   * reaching SellerDetailModel.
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
   * Adapts AppComponent.rxErrorHandler() with the same null rejection.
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
