/*
 * Builds and holds the object graph for CtcFragment. It pulls the repository manager, error
 * handler and Gson from the AppComponent, creates the model and view through the CtcModule, and
 * hands the resulting presenter to the fragment when inject is called. Callers get a Builder from
 * builder(), set both ctcModule and appComponent, then call build(). The constructor runs
 * initialize, so every provider field is set before inject can run. Model, view and presenter
 * providers keep their first value, so one component instance always hands out the same presenter.
 */
package com.gx.ctc.di.component;

import com.google.gson.Gson;
import com.gx.ctc.di.module.CtcModule;
import com.gx.ctc.di.module.CtcModule_ProvideCTCModelFactory;
import com.gx.ctc.di.module.CtcModule_ProvideCTCViewFactory;
import com.gx.ctc.mvp.contract.CtcContract;
import com.gx.ctc.mvp.model.CtcModel;
import com.gx.ctc.mvp.model.CtcModel_Factory;
import com.gx.ctc.mvp.presenter.CtcPresenter;
import com.gx.ctc.mvp.presenter.CtcPresenter_Factory;
import com.gx.ctc.mvp.ui.fragment.CtcFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerCtcComponent implements CtcComponent {
  /**
   * Not cached here: each get() asks the AppComponent again, so the caching that matters is the
   * one wrapped around the model that uses it.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<CtcModel> ctcModelProvider;

  private Provider<CtcContract.Model> provideCTCModelProvider;

  private Provider<CtcContract.View> provideCTCViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private com_jess_arms_di_component_AppComponent_gson gsonProvider;

  private Provider<CtcPresenter> ctcPresenterProvider;

  private DaggerCtcComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Steps run in dependency order, because each factory is handed provider fields assigned on
   * earlier lines. Creating the presenter provider first would pass it null providers.
   * DoubleCheck.provider makes the first get() create the value and every later get() return that
   * same instance.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // One CtcModel per component: it is made on first request and then reused by the module's
    // model binding.
    this.ctcModelProvider =
        DoubleCheck.provider(CtcModel_Factory.create(repositoryManagerProvider));
    this.provideCTCModelProvider =
        DoubleCheck.provider(
            CtcModule_ProvideCTCModelFactory.create(builder.ctcModule, ctcModelProvider));
    // The view is produced from the CtcModule instance alone, with no other inputs.
    this.provideCTCViewProvider =
        DoubleCheck.provider(CtcModule_ProvideCTCViewFactory.create(builder.ctcModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
    // Nothing in this chain is created until the first inject asks for a presenter. At that point
    // the model, view, error handler and Gson are resolved through the providers above.
    this.ctcPresenterProvider =
        DoubleCheck.provider(
            CtcPresenter_Factory.create(
                provideCTCModelProvider,
                provideCTCViewProvider,
                rxErrorHandlerProvider,
                gsonProvider));
  }

  @Override
  public void inject(CtcFragment fragment) {
    injectCtcFragment(fragment);
  }
  /**
   * Puts the cached presenter into the fragment's mPresenter through the base fragment injector.
   * Injecting a second fragment with the same component gives it the same presenter object.
   */
  private CtcFragment injectCtcFragment(CtcFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, ctcPresenterProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once through checkNotNull. build() throws IllegalStateException
   * naming the missing type, so no component is built without a module and an AppComponent.
   */
  public static final class Builder {
    private CtcModule ctcModule;

    private AppComponent appComponent;

    private Builder() {}

    public CtcComponent build() {
      if (ctcModule == null) {
        throw new IllegalStateException(CtcModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCtcComponent(this);
    }

    public Builder ctcModule(CtcModule ctcModule) {
      this.ctcModule = Preconditions.checkNotNull(ctcModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.repositoryManager() to a Provider. A null result throws
   * NullPointerException with this message instead of reaching CtcModel.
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
   * Same bridge for the error handler. A null from the AppComponent fails here, on the first
   * presenter creation.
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

  /**
   * Same bridge for Gson, which only the presenter factory consumes.
   */
  private static class com_jess_arms_di_component_AppComponent_gson implements Provider<Gson> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_gson(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
