/*
 * Builds and holds the object graph for one AddressActivity. initialize wires providers from the
 * AppComponent and the bound view, and inject then hands a presenter and an adapter to the
 * activity. The model, adapter and presenter providers are cached, so repeated gets on one
 * component return the same objects, while a new component yields new ones. The only way to create
 * one is builder(), whose build checks that both inputs were supplied.
 */
package com.gx.trade.di.component;

import com.gx.trade.di.module.AddressModule_ProvideAddressAdapterFactory;
import com.gx.trade.mvp.contract.AddressContract;
import com.gx.trade.mvp.model.AddressModel;
import com.gx.trade.mvp.model.AddressModel_Factory;
import com.gx.trade.mvp.presenter.AddressPresenter;
import com.gx.trade.mvp.presenter.AddressPresenter_Factory;
import com.gx.trade.mvp.ui.activity.AddressActivity;
import com.gx.trade.mvp.ui.activity.AddressActivity_MembersInjector;
import com.gx.trade.mvp.ui.adapter.AddressAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerAddressComponent implements AddressComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<AddressModel> addressModelProvider;

  private Provider<AddressContract.View> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private Provider<AddressAdapter> provideAddressAdapterProvider;

  private Provider<AddressPresenter> addressPresenterProvider;

  private DaggerAddressComponent(Builder builder) {
    initialize(builder);
  }

  public static AddressComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Providers are created in dependency order. The lookups and the cached model and adapter must
    // exist before the presenter factory that captures them is built, or it would be handed null
    // fields.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.addressModelProvider =
        DoubleCheck.provider(
            AddressModel_Factory.create(repositoryManagerProvider));
    // Wraps the builder's view so every request yields that same instance.
    this.viewProvider =
        InstanceFactory.create(builder.viewProvider);
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);
    // DoubleCheck makes the adapter one instance per component. The presenter factory and the
    // injected mAdapter therefore draw the same object from it.
    this.provideAddressAdapterProvider =
        DoubleCheck.provider(
            AddressModule_ProvideAddressAdapterFactory.create());
    // The model provider is passed as a raw Provider, which is the unchecked conversion the
    // method's annotation silences.
    this.addressPresenterProvider =
        DoubleCheck.provider(
            AddressPresenter_Factory.create(
                (Provider) addressModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                provideAddressAdapterProvider));
  }

  @Override
  public void inject(AddressActivity activity) {
    injectAddressActivity(activity);
  }

  /**
   * Sets the BaseActivity presenter field, then the activity's adapter. Both providers cache, so a
   * second inject of the same activity assigns identical objects again.
   */
  private AddressActivity injectAddressActivity(AddressActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, addressPresenterProvider.get());
    AddressActivity_MembersInjector.injectMAdapter(instance, provideAddressAdapterProvider.get());
    return instance;
  }

  private static final class Builder implements AddressComponent.Builder {
    private AppComponent appComponent;

    private AddressContract.View viewProvider;

    private Builder() {}

    @Override
    public AddressComponent build() {
      // The setters already reject null, so these checks only catch a setter never called. For
      // example, builder().appComponent(app).build() throws IllegalStateException naming
      // AddressContract.View.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (viewProvider == null) {
        throw new IllegalStateException(
            AddressContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddressComponent(this);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(AddressContract.View viewProvider) {
      this.viewProvider = Preconditions.checkNotNull(viewProvider);
      return this;
    }
  }

  /**
   * Asks AppComponent for its repository manager on each get, without caching here. It throws
   * NullPointerException with the given message if that call returns null.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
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
   * Works the same way for the RxErrorHandler. It is not wrapped in DoubleCheck, so every get
   * repeats the AppComponent call.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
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
