/*
 * Injects CtcBuyAndSellFragment with a presenter and a trade list adapter, built from an
 * AppComponent and a view the builder insists on. initialize wires the providers once, and inject
 * reads from them. The presenter takes the model, the view, the error handler, the adapter and a
 * Gson from the AppComponent. The model, adapter and presenter are cached per component. The
 * repository manager, error handler and Gson are requested from the AppComponent each time.
 */
package com.gx.ctc.di.component;

import com.google.gson.Gson;
import com.gx.ctc.di.module.CtcByAndSellModule_ProvideCtcTradeAdapterFactory;
import com.gx.ctc.mvp.contract.CtcByAndSellContract;
import com.gx.ctc.mvp.model.CtcByAndSellModel;
import com.gx.ctc.mvp.model.CtcByAndSellModel_Factory;
import com.gx.ctc.mvp.presenter.CtcByAndSellPresenter;
import com.gx.ctc.mvp.presenter.CtcByAndSellPresenter_Factory;
import com.gx.ctc.mvp.ui.adapter.CtcTradeAdapter;
import com.gx.ctc.mvp.ui.fragment.CtcBuyAndSellFragment;
import com.gx.ctc.mvp.ui.fragment.CtcBuyAndSellFragment_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerCtcByAndSellComponent implements CtcByAndSellComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<CtcByAndSellModel> ctcByAndSellModelProvider;

  private Provider<CtcByAndSellContract.View> viewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  /**
   * This provider reads Gson from the AppComponent on every get without caching it.
   */
  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private Provider<CtcTradeAdapter> provideCtcTradeAdapterProvider;

  private Provider<CtcByAndSellPresenter> ctcByAndSellPresenterProvider;

  private DaggerCtcByAndSellComponent(Builder builder) {
    initialize(builder);
  }

  public static CtcByAndSellComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assignment order follows dependencies. The presenter factory is created last because it
    // captures the five providers above it, which would be null if they were assigned later.
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.ctcByAndSellModelProvider =
        DoubleCheck.provider(CtcByAndSellModel_Factory.create(repositoryManagerProvider));
    // Returns the builder's view object unchanged on every get.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
    // The module factory needs no inputs, so DoubleCheck calls it once and keeps the adapter for
    // the component's lifetime.
    this.provideCtcTradeAdapterProvider =
        DoubleCheck.provider(CtcByAndSellModule_ProvideCtcTradeAdapterFactory.create());
    // The model provider goes in through a raw cast, which is the unchecked use that the method's
    // suppression covers.
    this.ctcByAndSellPresenterProvider =
        DoubleCheck.provider(
            CtcByAndSellPresenter_Factory.create(
                (Provider) ctcByAndSellModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                provideCtcTradeAdapterProvider,
                gsonProvider));
  }

  @Override
  public void inject(CtcBuyAndSellFragment fragment) {
    injectCtcBuyAndSellFragment(fragment);
  }
  private CtcBuyAndSellFragment injectCtcBuyAndSellFragment(CtcBuyAndSellFragment instance) {
    // The fragment injector is used here rather than the activity one. The presenter is built on
    // the first inject and reused by later ones.
    BaseFragment_MembersInjector.injectMPresenter(instance, ctcByAndSellPresenterProvider.get());
    // This is the cached adapter, the same instance that any get on the provider given to the
    // presenter returns.
    CtcBuyAndSellFragment_MembersInjector.injectMAdapter(
        instance, provideCtcTradeAdapterProvider.get());
    return instance;
  }

  private static final class Builder implements CtcByAndSellComponent.Builder {
    private AppComponent appComponent;

    private CtcByAndSellContract.View view;

    @Override
    public CtcByAndSellComponent build() {
      // Missing inputs stop build with an IllegalStateException naming the unset type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            CtcByAndSellContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerCtcByAndSellComponent(this);
    }

    @Override
    public Builder view(CtcByAndSellContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Null is refused at once, and a later call overwrites the stored AppComponent.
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
      // A null from the AppComponent throws NullPointerException with this message, and nothing is
      // cached.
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

  private static class com_jess_arms_di_component_AppComponent_gson implements Provider<Gson> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_gson(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      // Gson gets the same null check, so a component returning null fails on each request rather
      // than once at build.
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
