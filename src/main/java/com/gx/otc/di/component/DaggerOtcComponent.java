/*
 * Assembles the OTC fragment's presenter from an OtcModule and an AppComponent and injects it into
 * an OtcFragment. The Builder requires both inputs. initialize creates providers so that each is
 * assigned before the ones that take it as input: AppComponent bridges first, then the concrete
 * model, its contract mapping, the view, and finally the presenter. The model, view and presenter
 * are cached per component, while repository manager, Application and error handler are re-read
 * from the AppComponent on every request. No adapter is involved; the fragment receives only the
 * presenter.
 */
package com.gx.otc.di.component;

import android.app.Application;
import com.gx.otc.di.module.OtcModule;
import com.gx.otc.di.module.OtcModule_ProvideOtcModelFactory;
import com.gx.otc.di.module.OtcModule_ProvideOtcViewFactory;
import com.gx.otc.mvp.contract.OtcContract;
import com.gx.otc.mvp.model.OtcModel;
import com.gx.otc.mvp.model.OtcModel_Factory;
import com.gx.otc.mvp.presenter.OtcPresenter;
import com.gx.otc.mvp.presenter.OtcPresenter_Factory;
import com.gx.otc.mvp.ui.fragment.OtcFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerOtcComponent implements OtcComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  /**
   * Concrete model built from the repository manager and the Application, cached after its first
   * creation.
   */
  private Provider<OtcModel> otcModelProvider;

  /**
   * The module turns the concrete model into the OtcContract.Model that the presenter factory
   * expects.
   */
  private Provider<OtcContract.Model> provideOtcModelProvider;

  private Provider<OtcContract.View> provideOtcViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<OtcPresenter> otcPresenterProvider;

  private DaggerOtcComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
    this.otcModelProvider =
        DoubleCheck.provider(
            OtcModel_Factory.create(repositoryManagerProvider, applicationProvider));
    this.provideOtcModelProvider =
        DoubleCheck.provider(
            OtcModule_ProvideOtcModelFactory.create(builder.otcModule, otcModelProvider));
    this.provideOtcViewProvider =
        DoubleCheck.provider(OtcModule_ProvideOtcViewFactory.create(builder.otcModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // The presenter is the root of the graph; its first get constructs the contract model, view
    // and concrete model as needed.
    this.otcPresenterProvider =
        DoubleCheck.provider(
            OtcPresenter_Factory.create(
                provideOtcModelProvider, provideOtcViewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(OtcFragment fragment) {
    injectOtcFragment(fragment);
  }
  /**
   * Only the presenter is injected; calling this twice with the same component sets the same
   * presenter instance both times.
   */
  private OtcFragment injectOtcFragment(OtcFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, otcPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private OtcModule otcModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: builder().build() with nothing set throws IllegalStateException for the OtcModule,
     * since that check precedes the AppComponent check.
     */
    public OtcComponent build() {
      if (otcModule == null) {
        throw new IllegalStateException(OtcModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOtcComponent(this);
    }

    public Builder otcModule(OtcModule otcModule) {
      this.otcModule = Preconditions.checkNotNull(otcModule);
      return this;
    }

    /**
     * A null AppComponent is refused here with NullPointerException, so build's null check catches
     * only a setter that was never called.
     */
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
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Asks the AppComponent for the Application on each get and fails with NullPointerException if
   * it returns null.
   */
  private static class com_jess_arms_di_component_AppComponent_application
      implements Provider<Application> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Bridge for the error handler; nothing is cached, so changes in what the AppComponent returns
   * are seen on the next request.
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
