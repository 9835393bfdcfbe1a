/*
 * Builds the presenter for ProfitFragment and injects it into that fragment. The Builder accepts a
 * ProfitModule and an AppComponent and will not build unless both are set and non-null. initialize
 * links the AppComponent's repository manager to ProfitModel and then to the module's model
 * binding. The presenter depends on that binding, the module's view and the AppComponent's
 * RxErrorHandler. inject fetches the presenter from the cached provider and gives it to the
 * fragment.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ProfitModule;
import com.gx.contract.di.module.ProfitModule_ProvideProfitModelFactory;
import com.gx.contract.di.module.ProfitModule_ProvideProfitViewFactory;
import com.gx.contract.mvp.contract.ProfitContract;
import com.gx.contract.mvp.model.ProfitModel;
import com.gx.contract.mvp.model.ProfitModel_Factory;
import com.gx.contract.mvp.presenter.ProfitPresenter;
import com.gx.contract.mvp.presenter.ProfitPresenter_Factory;
import com.gx.contract.mvp.ui.fragment.ProfitFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerProfitComponent implements ProfitComponent {
  /**
   * Uncached: each get() calls the AppComponent's repositoryManager() again.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<ProfitModel> profitModelProvider;

  private Provider<ProfitContract.Model> provideProfitModelProvider;

  private Provider<ProfitContract.View> provideProfitViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<ProfitPresenter> profitPresenterProvider;

  private DaggerProfitComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only providers are created. DoubleCheck delays each factory until its first get(). Lines run
   * in dependency order because each factory captures the field value passed to it, and an
   * unassigned field would be null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // Cached, so one ProfitModel at most per component. The module's model binding below reuses
    // it.
    this.profitModelProvider =
        DoubleCheck.provider(ProfitModel_Factory.create(repositoryManagerProvider));
    this.provideProfitModelProvider =
        DoubleCheck.provider(
            ProfitModule_ProvideProfitModelFactory.create(
                builder.profitModule, profitModelProvider));
    this.provideProfitViewProvider =
        DoubleCheck.provider(ProfitModule_ProvideProfitViewFactory.create(builder.profitModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // The presenter is cached per component. Every fragment injected through one component shares
    // it.
    this.profitPresenterProvider =
        DoubleCheck.provider(
            ProfitPresenter_Factory.create(
                provideProfitModelProvider, provideProfitViewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(ProfitFragment profitFragment) {
    injectProfitFragment(profitFragment);
  }
  /**
   * This call triggers the lazy chain on first use, building the model, the view binding and the
   * presenter. It returns the fragment it was given.
   */
  private ProfitFragment injectProfitFragment(ProfitFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, profitPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ProfitModule profitModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the unset part. The module is checked before the
     * AppComponent.
     */
    public ProfitComponent build() {
      if (profitModule == null) {
        throw new IllegalStateException(ProfitModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfitComponent(this);
    }

    /**
     * Null throws NullPointerException at once, so build only catches a setter that was never
     * called. The last call wins.
     */
    public Builder profitModule(ProfitModule profitModule) {
      this.profitModule = Preconditions.checkNotNull(profitModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Exposes AppComponent.repositoryManager() as a Provider for ProfitModel's factory.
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
