/*
 * Assembles the dependencies of the contract-entrust activity. The Builder requires a
 * ContractEntrustModule and an AppComponent. initialize() chains providers so that the repository
 * manager feeds the model, and the model, view and error handler feed the presenter. inject()
 * pulls the presenter, which builds that chain on its first use. DoubleCheck wrapping keeps one
 * model, view and presenter per component instance.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ContractEntrustModule;
import com.gx.contract.di.module.ContractEntrustModule_ProvideContractEntrustModelFactory;
import com.gx.contract.di.module.ContractEntrustModule_ProvideContractEntrustViewFactory;
import com.gx.contract.mvp.contract.ContractEntrustContract;
import com.gx.contract.mvp.model.ContractEntrustModel;
import com.gx.contract.mvp.model.ContractEntrustModel_Factory;
import com.gx.contract.mvp.presenter.ContractEntrustPresenter;
import com.gx.contract.mvp.presenter.ContractEntrustPresenter_Factory;
import com.gx.contract.mvp.ui.activity.ContractEntrustActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerContractEntrustComponent implements ContractEntrustComponent {
  /**
   * Delegates to the AppComponent on every get(); it keeps no instance of its own.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<ContractEntrustModel> contractEntrustModelProvider;

  /**
   * Cached wrapper around the module's model method, fed by the cached model provider above.
   */
  private Provider<ContractEntrustContract.Model> provideContractEntrustModelProvider;

  /**
   * Built from the module only; caching means the presenter always sees the same view object
   * within this component.
   */
  private Provider<ContractEntrustContract.View> provideContractEntrustViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<ContractEntrustPresenter> contractEntrustPresenterProvider;

  private DaggerContractEntrustComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Later steps take earlier fields as arguments, so this sequence must be kept. Any provider used
   * before its assignment line would be captured as null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.contractEntrustModelProvider =
        DoubleCheck.provider(ContractEntrustModel_Factory.create(repositoryManagerProvider));
    this.provideContractEntrustModelProvider =
        DoubleCheck.provider(
            ContractEntrustModule_ProvideContractEntrustModelFactory.create(
                builder.contractEntrustModule, contractEntrustModelProvider));
    this.provideContractEntrustViewProvider =
        DoubleCheck.provider(
            ContractEntrustModule_ProvideContractEntrustViewFactory.create(
                builder.contractEntrustModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // Assigned last because it needs the model, view and error-handler providers to be set
    // already.
    this.contractEntrustPresenterProvider =
        DoubleCheck.provider(
            ContractEntrustPresenter_Factory.create(
                provideContractEntrustModelProvider,
                provideContractEntrustViewProvider,
                rxErrorHandlerProvider));
  }

  @Override
  public void inject(ContractEntrustActivity activity) {
    injectContractEntrustActivity(activity);
  }
  /**
   * The first call constructs the presenter and its dependencies. Later calls on the same
   * component reuse that presenter.
   */
  private ContractEntrustActivity injectContractEntrustActivity(ContractEntrustActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, contractEntrustPresenterProvider.get());
    return instance;
  }

  /**
   * Neither input may be null. Setters enforce this immediately with NullPointerException, and
   * build() enforces that both were supplied with IllegalStateException.
   */
  public static final class Builder {
    private ContractEntrustModule contractEntrustModule;

    private AppComponent appComponent;

    private Builder() {}

    public ContractEntrustComponent build() {
      // With both inputs missing, this check fires first, so the error names the module.
      if (contractEntrustModule == null) {
        throw new IllegalStateException(
            ContractEntrustModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContractEntrustComponent(this);
    }

    public Builder contractEntrustModule(ContractEntrustModule contractEntrustModule) {
      this.contractEntrustModule = Preconditions.checkNotNull(contractEntrustModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Wraps AppComponent.repositoryManager() as a Provider so that the model factory can take it.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Fails with this message if the AppComponent returns null.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps AppComponent.rxErrorHandler() as a Provider; it performs no caching.
   */
  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler
      implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // Fails with this message if the AppComponent returns null.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
