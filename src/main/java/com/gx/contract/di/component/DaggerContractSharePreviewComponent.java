/*
 * Builds the presenter for ContractSharePreviewActivity and injects it into that activity. The
 * Builder requires a ContractSharePreviewModule and an AppComponent; a null argument or an unset
 * part fails before construction. initialize chains the AppComponent's repository manager into
 * ContractSharePreviewModel and then into the module's model binding. The presenter factory
 * combines that model binding with the module's view and the AppComponent's RxErrorHandler. inject
 * fetches the presenter once from this chain and gives it to the activity.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ContractSharePreviewModule;
import com.gx.contract.di.module.ContractSharePreviewModule_ProvideContractSharePreviewModelFactory;
import com.gx.contract.di.module.ContractSharePreviewModule_ProvideContractSharePreviewViewFactory;
import com.gx.contract.mvp.contract.ContractSharePreviewContract;
import com.gx.contract.mvp.model.ContractSharePreviewModel;
import com.gx.contract.mvp.model.ContractSharePreviewModel_Factory;
import com.gx.contract.mvp.presenter.ContractSharePreviewPresenter;
import com.gx.contract.mvp.presenter.ContractSharePreviewPresenter_Factory;
import com.gx.contract.mvp.ui.activity.ContractSharePreviewActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerContractSharePreviewComponent implements ContractSharePreviewComponent {
  /**
   * This provider is uncached. Each get() calls the AppComponent's repositoryManager() again.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<ContractSharePreviewModel> contractSharePreviewModelProvider;

  private Provider<ContractSharePreviewContract.Model> provideContractSharePreviewModelProvider;

  private Provider<ContractSharePreviewContract.View> provideContractSharePreviewViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<ContractSharePreviewPresenter> contractSharePreviewPresenterProvider;

  private DaggerContractSharePreviewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * This method creates providers only. DoubleCheck calls its wrapped factory on its first get(),
   * so no model, view or presenter exists until inject runs. Each field is set before a later line
   * passes it on, because the factory stores the value the field holds at that moment. Reordering
   * would pass null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // The cache makes this component create at most one ContractSharePreviewModel, which the model
    // binding below reuses.
    this.contractSharePreviewModelProvider =
        DoubleCheck.provider(ContractSharePreviewModel_Factory.create(repositoryManagerProvider));
    this.provideContractSharePreviewModelProvider =
        DoubleCheck.provider(
            ContractSharePreviewModule_ProvideContractSharePreviewModelFactory.create(
                builder.contractSharePreviewModule, contractSharePreviewModelProvider));
    this.provideContractSharePreviewViewProvider =
        DoubleCheck.provider(
            ContractSharePreviewModule_ProvideContractSharePreviewViewFactory.create(
                builder.contractSharePreviewModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // The presenter is cached per component. Injecting several activities with one component
    // shares a single presenter between them.
    this.contractSharePreviewPresenterProvider =
        DoubleCheck.provider(
            ContractSharePreviewPresenter_Factory.create(
                provideContractSharePreviewModelProvider,
                provideContractSharePreviewViewProvider,
                rxErrorHandlerProvider));
  }

  @Override
  public void inject(ContractSharePreviewActivity activity) {
    injectContractSharePreviewActivity(activity);
  }
  /**
   * The activity receives its presenter through the base activity injector. The same instance it
   * was given is returned.
   */
  private ContractSharePreviewActivity injectContractSharePreviewActivity(
      ContractSharePreviewActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, contractSharePreviewPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ContractSharePreviewModule contractSharePreviewModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the first part not supplied, checking the module before
     * the AppComponent.
     */
    public ContractSharePreviewComponent build() {
      if (contractSharePreviewModule == null) {
        throw new IllegalStateException(
            ContractSharePreviewModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContractSharePreviewComponent(this);
    }

    /**
     * Null throws NullPointerException immediately, so build only catches a setter that was never
     * called. A later call replaces the module.
     */
    public Builder contractSharePreviewModule(
        ContractSharePreviewModule contractSharePreviewModule) {
      this.contractSharePreviewModule = Preconditions.checkNotNull(contractSharePreviewModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Turns AppComponent.repositoryManager() into a Provider for the model factory.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Throws NullPointerException with the message below if the AppComponent returns null. This is
     * detected when the model is first built.
     */
    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AppComponent's RxErrorHandler to the presenter factory without caching.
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
