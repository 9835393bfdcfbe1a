/*
 * Builds the objects behind the calculator activity from a CalcModule and the app-wide component.
 * The concrete CalcModel is made from the repository manager and passed to the module, which
 * returns the contract Model that the presenter receives. The View also comes from the module, not
 * from a builder setter. The model, both module results and the presenter are each made once per
 * component instance. build needs both inputs set, and inject then sets the presenter on the
 * activity.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.CalcModule;
import com.gx.contract.di.module.CalcModule_ProvideCalcModelFactory;
import com.gx.contract.di.module.CalcModule_ProvideCalcViewFactory;
import com.gx.contract.mvp.contract.CalcContract;
import com.gx.contract.mvp.model.CalcModel;
import com.gx.contract.mvp.model.CalcModel_Factory;
import com.gx.contract.mvp.presenter.CalcPresenter;
import com.gx.contract.mvp.presenter.CalcPresenter_Factory;
import com.gx.contract.mvp.ui.activity.CalcActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerCalcComponent implements CalcComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<CalcModel> calcModelProvider;

  private Provider<CalcContract.Model> provideCalcModelProvider;

  private Provider<CalcContract.View> provideCalcViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<CalcPresenter> calcPresenterProvider;

  private DaggerCalcComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // The concrete model is cached on its own, so the module method always receives the same
    // CalcModel instance.
    this.calcModelProvider =
        DoubleCheck.provider(CalcModel_Factory.create(repositoryManagerProvider));
    // The module decides which Model the presenter gets, given the cached CalcModel.
    this.provideCalcModelProvider =
        DoubleCheck.provider(
            CalcModule_ProvideCalcModelFactory.create(builder.calcModule, calcModelProvider));
    // The view comes from the module alone; the builder has no view setter.
    this.provideCalcViewProvider =
        DoubleCheck.provider(CalcModule_ProvideCalcViewFactory.create(builder.calcModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // No cast is needed here, since the module already supplies the contract Model type.
    this.calcPresenterProvider =
        DoubleCheck.provider(
            CalcPresenter_Factory.create(
                provideCalcModelProvider, provideCalcViewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(CalcActivity activity) {
    injectCalcActivity(activity);
  }
  private CalcActivity injectCalcActivity(CalcActivity instance) {
    // The first inject creates the presenter and everything under it; later injects through this
    // component reuse them.
    BaseActivity_MembersInjector.injectMPresenter(instance, calcPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CalcModule calcModule;

    private AppComponent appComponent;

    /**
     * A private constructor means builders are only obtained through builder().
     */
    private Builder() {}

    public CalcComponent build() {
      // The module is checked first, so when both inputs are missing the error names CalcModule.
      if (calcModule == null) {
        throw new IllegalStateException(CalcModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCalcComponent(this);
    }

    public Builder calcModule(CalcModule calcModule) {
      // A null module is rejected here, so build's checks only catch a setter never called.
      this.calcModule = Preconditions.checkNotNull(calcModule);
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
      // A null repository manager fails here with this message instead of reaching CalcModel.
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
      // Same guard for the error handler before it reaches the presenter.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
