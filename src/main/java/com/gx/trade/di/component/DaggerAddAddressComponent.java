/*
 * Builds and injects the presenter for AddAddressActivity using a builder that takes the View
 * itself and an AppComponent, with no module. initialize wraps the view in an InstanceFactory and
 * makes one AddAddressModel per component from the AppComponent's repository manager. It then
 * hands model, view and RxErrorHandler to the presenter factory; the presenter is created on the
 * first get() and cached. inject sets only the presenter.
 */
package com.gx.trade.di.component;

import com.gx.trade.mvp.contract.AddAddressContract;
import com.gx.trade.mvp.model.AddAddressModel;
import com.gx.trade.mvp.model.AddAddressModel_Factory;
import com.gx.trade.mvp.presenter.AddAddressPresenter;
import com.gx.trade.mvp.presenter.AddAddressPresenter_Factory;
import com.gx.trade.mvp.ui.activity.AddAddressActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerAddAddressComponent implements AddAddressComponent {
  /**
   * Asks AppComponent for the repository manager on every get(); caching happens in
   * addAddressModelProvider.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<AddAddressModel> addAddressModelProvider;

  /**
   * Always returns the exact view object passed to the builder.
   */
  private Provider<AddAddressContract.View> viewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<AddAddressPresenter> addAddressPresenterProvider;

  private DaggerAddAddressComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Exposes only the AddAddressComponent.Builder interface; the implementing class stays private.
   */
  public static AddAddressComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned before any factory that receives them; moving the presenter assignment
   * up would pass null model or view providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.addAddressModelProvider =
        DoubleCheck.provider(AddAddressModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // The raw Provider cast drops the AddAddressModel type argument so the provider can be passed
    // to the factory unchanged; DoubleCheck keeps one presenter per component.
    this.addAddressPresenterProvider =
        DoubleCheck.provider(
            AddAddressPresenter_Factory.create(
                (Provider) addAddressModelProvider, viewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(AddAddressActivity activity) {
    injectAddAddressActivity(activity);
  }
  private AddAddressActivity injectAddAddressActivity(AddAddressActivity instance) {
    // Each call on this component sets the same cached presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, addAddressPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements AddAddressComponent.Builder {
    private AppComponent appComponent;

    private AddAddressContract.View view;

    /**
     * AppComponent is checked before the view, so when neither is set the exception names
     * AppComponent.
     */
    @Override
    public AddAddressComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            AddAddressContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddAddressComponent(this);
    }

    @Override
    public Builder view(AddAddressContract.View view) {
      // A null view fails at once with NullPointerException; build still rejects a view that was
      // never set.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Throws NullPointerException with the message if AppComponent returns null for
   * repositoryManager().
   */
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
   * Same null check for rxErrorHandler(), again without caching.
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
