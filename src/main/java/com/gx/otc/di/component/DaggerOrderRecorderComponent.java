/*
 * Wires the order-record fragment's object graph from an OrderRecorderModule and an AppComponent
 * and injects an OrderRecorderFragment with its presenter and adapter. The Builder enforces that
 * both inputs are present. initialize then links the providers in dependency order: repository
 * manager and Application feed the model, and model, view, error handler and adapter feed the
 * presenter. Unlike the bank-card screen, the adapter provider is handed to both the presenter
 * factory and the fragment injector. Because that provider is cached, both draw the same adapter
 * instance.
 */
package com.gx.otc.di.component;

import android.app.Application;
import com.gx.otc.di.module.OrderRecorderModule;
import com.gx.otc.di.module.OrderRecorderModule_ProvideOrderRecorderAdapterFactory;
import com.gx.otc.di.module.OrderRecorderModule_ProvideOrderRecorderModelFactory;
import com.gx.otc.di.module.OrderRecorderModule_ProvideOrderRecorderViewFactory;
import com.gx.otc.mvp.contract.OrderRecorderContract;
import com.gx.otc.mvp.model.OrderRecorderModel;
import com.gx.otc.mvp.model.OrderRecorderModel_Factory;
import com.gx.otc.mvp.presenter.OrderRecorderPresenter;
import com.gx.otc.mvp.presenter.OrderRecorderPresenter_Factory;
import com.gx.otc.mvp.ui.adapter.OrderRecorderAdapter;
import com.gx.otc.mvp.ui.fragment.OrderRecorderFragment;
import com.gx.otc.mvp.ui.fragment.OrderRecorderFragment_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerOrderRecorderComponent implements OrderRecorderComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  /**
   * Supplies the Application to the model; like the other AppComponent bridges it is not cached
   * and asks the AppComponent on each get.
   */
  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  private Provider<OrderRecorderModel> orderRecorderModelProvider;

  private Provider<OrderRecorderContract.Model> provideOrderRecorderModelProvider;

  private Provider<OrderRecorderContract.View> provideOrderRecorderViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  /**
   * Assigned before the presenter provider because the presenter factory captures this field; in
   * the reverse order it would capture null.
   */
  private Provider<OrderRecorderAdapter> provideOrderRecorderAdapterProvider;

  private Provider<OrderRecorderPresenter> orderRecorderPresenterProvider;

  private DaggerOrderRecorderComponent(Builder builder) {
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
    // The model takes two inputs, the repository manager and the Application, both read lazily
    // through the bridge providers.
    this.orderRecorderModelProvider =
        DoubleCheck.provider(
            OrderRecorderModel_Factory.create(repositoryManagerProvider, applicationProvider));
    this.provideOrderRecorderModelProvider =
        DoubleCheck.provider(
            OrderRecorderModule_ProvideOrderRecorderModelFactory.create(
                builder.orderRecorderModule, orderRecorderModelProvider));
    this.provideOrderRecorderViewProvider =
        DoubleCheck.provider(
            OrderRecorderModule_ProvideOrderRecorderViewFactory.create(
                builder.orderRecorderModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.provideOrderRecorderAdapterProvider =
        DoubleCheck.provider(
            OrderRecorderModule_ProvideOrderRecorderAdapterFactory.create(
                builder.orderRecorderModule));
    // The presenter receives four providers; the adapter one is the same cached provider the
    // fragment is injected from, so the presenter and fragment share one adapter object.
    this.orderRecorderPresenterProvider =
        DoubleCheck.provider(
            OrderRecorderPresenter_Factory.create(
                provideOrderRecorderModelProvider,
                provideOrderRecorderViewProvider,
                rxErrorHandlerProvider,
                provideOrderRecorderAdapterProvider));
  }

  @Override
  public void inject(OrderRecorderFragment fragment) {
    injectOrderRecorderFragment(fragment);
  }
  /**
   * The presenter is set before the adapter, and both come from cached providers, so repeated
   * injection yields the same objects.
   */
  private OrderRecorderFragment injectOrderRecorderFragment(OrderRecorderFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, orderRecorderPresenterProvider.get());
    OrderRecorderFragment_MembersInjector.injectMAdapter(
        instance, provideOrderRecorderAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private OrderRecorderModule orderRecorderModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * For example, building with only the AppComponent set throws IllegalStateException naming
     * "com.gx.otc.di.module.OrderRecorderModule must be set"; the module check always runs before
     * the AppComponent check.
     */
    public OrderRecorderComponent build() {
      if (orderRecorderModule == null) {
        throw new IllegalStateException(
            OrderRecorderModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderRecorderComponent(this);
    }

    /**
     * Passing null fails here with NullPointerException instead of later in build.
     */
    public Builder orderRecorderModule(OrderRecorderModule orderRecorderModule) {
      this.orderRecorderModule = Preconditions.checkNotNull(orderRecorderModule);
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
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Bridges AppComponent.application() and turns a null result into NullPointerException with the
   * given message when the value is requested.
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
   * Error handler bridge; the value comes from the AppComponent each time, never from this
   * component.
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
