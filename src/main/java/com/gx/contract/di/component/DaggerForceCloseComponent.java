/*
 * Builds the presenter for ForceCloseFragment and injects it into that fragment. The Builder holds
 * a ForceCloseModule and an AppComponent, rejects null, and refuses to build unless both are
 * present. initialize chains the AppComponent's repository manager into ForceCloseModel and then
 * into the module's model binding. The presenter factory joins that binding with the module's view
 * and the AppComponent's RxErrorHandler. inject takes the cached presenter and sets it on the
 * fragment.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ForceCloseModule;
import com.gx.contract.di.module.ForceCloseModule_ProvideForceCloseModelFactory;
import com.gx.contract.di.module.ForceCloseModule_ProvideForceCloseViewFactory;
import com.gx.contract.mvp.contract.ForceCloseContract;
import com.gx.contract.mvp.model.ForceCloseModel;
import com.gx.contract.mvp.model.ForceCloseModel_Factory;
import com.gx.contract.mvp.presenter.ForceClosePresenter;
import com.gx.contract.mvp.presenter.ForceClosePresenter_Factory;
import com.gx.contract.mvp.ui.fragment.ForceCloseFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerForceCloseComponent implements ForceCloseComponent {
  /**
   * Each get() goes back to AppComponent.repositoryManager(); this provider does no caching.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<ForceCloseModel> forceCloseModelProvider;

  private Provider<ForceCloseContract.Model> provideForceCloseModelProvider;

  private Provider<ForceCloseContract.View> provideForceCloseViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<ForceClosePresenter> forceClosePresenterProvider;

  private DaggerForceCloseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is instantiated here. Each DoubleCheck calls its factory on its first get(). Every
   * provider is assigned before a later line hands it to another factory, because that factory
   * keeps the field's value at that moment; reordering would pass null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // DoubleCheck limits this component to one ForceCloseModel, which the module's model binding
    // below wraps.
    this.forceCloseModelProvider =
        DoubleCheck.provider(ForceCloseModel_Factory.create(repositoryManagerProvider));
    this.provideForceCloseModelProvider =
        DoubleCheck.provider(
            ForceCloseModule_ProvideForceCloseModelFactory.create(
                builder.forceCloseModule, forceCloseModelProvider));
    this.provideForceCloseViewProvider =
        DoubleCheck.provider(
            ForceCloseModule_ProvideForceCloseViewFactory.create(builder.forceCloseModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // One presenter per component. A second fragment injected through the same component gets the
    // same presenter.
    this.forceClosePresenterProvider =
        DoubleCheck.provider(
            ForceClosePresenter_Factory.create(
                provideForceCloseModelProvider,
                provideForceCloseViewProvider,
                rxErrorHandlerProvider));
  }

  @Override
  public void inject(ForceCloseFragment fragment) {
    injectForceCloseFragment(fragment);
  }
  /**
   * The first call here builds the model, the view binding and the presenter in one pass. Later
   * calls reuse them. Returns the fragment it was given.
   */
  private ForceCloseFragment injectForceCloseFragment(ForceCloseFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, forceClosePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ForceCloseModule forceCloseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the part that was never set, checking the module before
     * the AppComponent.
     */
    public ForceCloseComponent build() {
      if (forceCloseModule == null) {
        throw new IllegalStateException(ForceCloseModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerForceCloseComponent(this);
    }

    /**
     * Null throws NullPointerException immediately, leaving build to catch only a setter that was
     * skipped. A second call overwrites the module.
     */
    public Builder forceCloseModule(ForceCloseModule forceCloseModule) {
      this.forceCloseModule = Preconditions.checkNotNull(forceCloseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Turns AppComponent.repositoryManager() into a Provider for ForceCloseModel's factory.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * A null from the AppComponent throws NullPointerException with the message below. This
     * happens at the time the model is first built.
     */
    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Hands the AppComponent's RxErrorHandler, uncached, to the presenter factory.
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
