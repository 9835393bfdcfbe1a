/*
 * Assembles the dependencies of the contract-detail activity. The Builder takes a
 * ContractDetailModule and an AppComponent, build() refuses to proceed without either one, and
 * initialize() links the providers from the repository manager through the model and view to the
 * presenter. Objects are created lazily, on the first get() made by inject(). The only member
 * placed into the activity is the presenter, and it is cached, so repeated inject() calls on one
 * component share it.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ContractDetailModule;
import com.gx.contract.di.module.ContractDetailModule_ProvideContractDetailModelFactory;
import com.gx.contract.di.module.ContractDetailModule_ProvideContractDetailViewFactory;
import com.gx.contract.mvp.contract.ContractDetailContract;
import com.gx.contract.mvp.model.ContractDetailModel;
import com.gx.contract.mvp.model.ContractDetailModel_Factory;
import com.gx.contract.mvp.presenter.ContractDetailPresenter;
import com.gx.contract.mvp.presenter.ContractDetailPresenter_Factory;
import com.gx.contract.mvp.ui.activity.ContractDetailActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerContractDetailComponent implements ContractDetailComponent {
  /**
   * Plain provider; each get() calls back into the AppComponent.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  /**
   * DoubleCheck-cached, so the model is constructed at most once per component.
   */
  private Provider<ContractDetailModel> contractDetailModelProvider;

  private Provider<ContractDetailContract.Model> provideContractDetailModelProvider;

  private Provider<ContractDetailContract.View> provideContractDetailViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  /**
   * Cached presenter; it is the single value handed to the activity.
   */
  private Provider<ContractDetailPresenter> contractDetailPresenterProvider;

  private DaggerContractDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each create() call captures the field values at that moment. The
   * presenter provider must come last, since it reads the model, view and error-handler providers.
   * Had it been assigned first, it would hold nulls.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.contractDetailModelProvider =
        DoubleCheck.provider(ContractDetailModel_Factory.create(repositoryManagerProvider));
    this.provideContractDetailModelProvider =
        DoubleCheck.provider(
            ContractDetailModule_ProvideContractDetailModelFactory.create(
                builder.contractDetailModule, contractDetailModelProvider));
    this.provideContractDetailViewProvider =
        DoubleCheck.provider(
            ContractDetailModule_ProvideContractDetailViewFactory.create(
                builder.contractDetailModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // Depends on three providers assigned above; this screen has no adapter.
    this.contractDetailPresenterProvider =
        DoubleCheck.provider(
            ContractDetailPresenter_Factory.create(
                provideContractDetailModelProvider,
                provideContractDetailViewProvider,
                rxErrorHandlerProvider));
  }

  @Override
  public void inject(ContractDetailActivity activity) {
    injectContractDetailActivity(activity);
  }
  /**
   * Only the presenter is injected; getting it triggers construction of the model, the view and
   * the repository-manager lookup the first time.
   */
  private ContractDetailActivity injectContractDetailActivity(ContractDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, contractDetailPresenterProvider.get());
    return instance;
  }

  /**
   * The setters throw NullPointerException on null right away. build() throws
   * IllegalStateException naming whichever required input is still unset, checking the module
   * first.
   */
  public static final class Builder {
    private ContractDetailModule contractDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    public ContractDetailComponent build() {
      if (contractDetailModule == null) {
        throw new IllegalStateException(
            ContractDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor wires the providers, but no dependency is built until inject runs.
      return new DaggerContractDetailComponent(this);
    }

    public Builder contractDetailModule(ContractDetailModule contractDetailModule) {
      this.contractDetailModule = Preconditions.checkNotNull(contractDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Lazily forwards to AppComponent.repositoryManager() each time get() is called.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Turns a null result into a NullPointerException with this message, instead of passing null
      // into the model factory.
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
      // Not cached, so each get() asks the AppComponent again and repeats the null check.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
