/*
 * Builds the object graph behind ContractPositionCurrentFragment and injects it into that
 * fragment. The Builder collects a ContractPositionCurrentModule and an AppComponent, checks that
 * neither is null or missing, and passes itself to the private constructor. The constructor then
 * sets up a chain of providers in initialize. That chain runs from the AppComponent's repository
 * manager through ContractOpenCurrentModel and the module's model binding to the presenter. The
 * presenter also takes the module's view and adapter and the AppComponent's RxErrorHandler. inject
 * pulls the presenter and the adapter from that chain and places them in the fragment.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ContractPositionCurrentModule;
import com.gx.contract.di.module.ContractPositionCurrentModule_ProvideContractPositionAdapterFactory;
import com.gx.contract.di.module.ContractPositionCurrentModule_ProvideContractPositionCurrentModelFactory;
import com.gx.contract.di.module.ContractPositionCurrentModule_ProvideContractPositionCurrentViewFactory;
import com.gx.contract.mvp.contract.ContractPositionCurrentContract;
import com.gx.contract.mvp.model.ContractOpenCurrentModel;
import com.gx.contract.mvp.model.ContractOpenCurrentModel_Factory;
import com.gx.contract.mvp.presenter.ContractPositionCurrentPresenter;
import com.gx.contract.mvp.presenter.ContractPositionCurrentPresenter_Factory;
import com.gx.contract.mvp.ui.adapter.ContractPositionAdapter;
import com.gx.contract.mvp.ui.fragment.ContractPositionCurrentFragment;
import com.gx.contract.mvp.ui.fragment.ContractPositionCurrentFragment_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerContractPositionCurrentComponent
    implements ContractPositionCurrentComponent {
  /**
   * This provider is not cached. Each get() asks the AppComponent again for its repository
   * manager.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<ContractOpenCurrentModel> contractOpenCurrentModelProvider;

  private Provider<ContractPositionCurrentContract.Model>
      provideContractPositionCurrentModelProvider;

  private Provider<ContractPositionCurrentContract.View> provideContractPositionCurrentViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<ContractPositionAdapter> provideContractPositionAdapterProvider;

  private Provider<ContractPositionCurrentPresenter> contractPositionCurrentPresenterProvider;

  private DaggerContractPositionCurrentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only providers are created here. No model, view, adapter or presenter exists until something
   * calls get(), because DoubleCheck calls its wrapped factory only on its own first get(). Each
   * field is assigned before any later line that passes it on, since a factory receives the
   * field's value at that moment. Moving a line below its user would hand that factory null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // DoubleCheck keeps the first instance it gets. So this component makes at most one
    // ContractOpenCurrentModel, and the module's model binding below reuses it.
    this.contractOpenCurrentModelProvider =
        DoubleCheck.provider(ContractOpenCurrentModel_Factory.create(repositoryManagerProvider));
    this.provideContractPositionCurrentModelProvider =
        DoubleCheck.provider(
            ContractPositionCurrentModule_ProvideContractPositionCurrentModelFactory.create(
                builder.contractPositionCurrentModule, contractOpenCurrentModelProvider));
    this.provideContractPositionCurrentViewProvider =
        DoubleCheck.provider(
            ContractPositionCurrentModule_ProvideContractPositionCurrentViewFactory.create(
                builder.contractPositionCurrentModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // The adapter is cached. The presenter factory below and the fragment's injector in
    // injectContractPositionCurrentFragment therefore receive the same adapter instance. Without
    // this wrapper they could end up holding separate objects.
    this.provideContractPositionAdapterProvider =
        DoubleCheck.provider(
            ContractPositionCurrentModule_ProvideContractPositionAdapterFactory.create(
                builder.contractPositionCurrentModule));
    // The presenter is cached per component instance. If one component injects two fragments, both
    // get the same presenter, the same view binding and the same adapter.
    this.contractPositionCurrentPresenterProvider =
        DoubleCheck.provider(
            ContractPositionCurrentPresenter_Factory.create(
                provideContractPositionCurrentModelProvider,
                provideContractPositionCurrentViewProvider,
                rxErrorHandlerProvider,
                provideContractPositionAdapterProvider));
  }

  @Override
  public void inject(ContractPositionCurrentFragment fragment) {
    injectContractPositionCurrentFragment(fragment);
  }
  /**
   * The presenter is fetched before the adapter. Both providers cache, so this order does not
   * change which adapter the fragment and the presenter share. The method returns the fragment it
   * was given.
   */
  private ContractPositionCurrentFragment injectContractPositionCurrentFragment(
      ContractPositionCurrentFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance, contractPositionCurrentPresenterProvider.get());
    ContractPositionCurrentFragment_MembersInjector.injectMAdapter(
        instance, provideContractPositionAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ContractPositionCurrentModule contractPositionCurrentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required. A missing one throws IllegalStateException naming its class before
     * any provider is built.
     */
    public ContractPositionCurrentComponent build() {
      if (contractPositionCurrentModule == null) {
        throw new IllegalStateException(
            ContractPositionCurrentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContractPositionCurrentComponent(this);
    }

    /**
     * A null argument throws NullPointerException at once, so the check in build only catches a
     * setter that was never called. A second call replaces the earlier module.
     */
    public Builder contractPositionCurrentModule(
        ContractPositionCurrentModule contractPositionCurrentModule) {
      this.contractPositionCurrentModule =
          Preconditions.checkNotNull(contractPositionCurrentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Exposes the AppComponent's repositoryManager() as a Provider, so the model factory can take it
   * like any other dependency.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * If the AppComponent returns null, this throws NullPointerException with the message below.
     * That happens when the value is first requested, not when the component is built.
     */
    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same kind of bridge for RxErrorHandler. It is passed to the presenter factory without a
   * DoubleCheck wrapper, so repeated get() calls go back to the AppComponent.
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
