/*
 * Wires the home screen's objects. The Builder collects an AppComponent and the HomeContract.View,
 * both required, and build passes them to initialize. initialize creates providers in dependency
 * order: the repository manager and RxErrorHandler from AppComponent, HomeModel on top of the
 * manager, then HomePresenter from the model, view and handler. inject puts a presenter and a new
 * HomeAdapter into a HomeFragment. DoubleCheck caches the model and presenter, so each component
 * instance makes at most one of each.
 */
package com.gx.home.di.component;

import com.gx.home.mvp.contract.HomeContract;
import com.gx.home.mvp.model.HomeModel;
import com.gx.home.mvp.model.HomeModel_Factory;
import com.gx.home.mvp.presenter.HomePresenter;
import com.gx.home.mvp.presenter.HomePresenter_Factory;
import com.gx.home.mvp.ui.adapter.HomeAdapter;
import com.gx.home.mvp.ui.fragment.HomeFragment;
import com.gx.home.mvp.ui.fragment.HomeFragment_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerHomeComponent implements HomeComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<HomeModel> homeModelProvider;

  private Provider<HomeContract.View> viewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<HomePresenter> homePresenterProvider;

  private DaggerHomeComponent(Builder builder) {
    initialize(builder);
  }

  public static HomeComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // This provider does not cache; each get calls appComponent.repositoryManager() again.
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // DoubleCheck makes the first get build the HomeModel through the factory and later gets
    // return that same instance, with double-checked locking for concurrent callers.
    this.homeModelProvider =
        DoubleCheck.provider(HomeModel_Factory.create(repositoryManagerProvider));
    // Returns the builder's view on every get; build has already rejected a null view.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // Must come after the model, view and handler providers are assigned, because the factory
    // takes them as arguments. The raw Provider cast drops the model provider's generic type, and
    // @SuppressWarnings on this method silences the warning it causes.
    this.homePresenterProvider =
        DoubleCheck.provider(
            HomePresenter_Factory.create(
                (Provider) homeModelProvider, viewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    // Sets mPresenter from the cached provider, so repeated inject calls on one component share a
    // presenter. A new HomeAdapter is created on each call.
    BaseFragment_MembersInjector.injectMPresenter(instance, homePresenterProvider.get());
    HomeFragment_MembersInjector.injectMAdapter(instance, new HomeAdapter());
    return instance;
  }

  /**
   * Private, so callers reach it only through builder(), which returns it as
   * HomeComponent.Builder.
   */
  private static final class Builder implements HomeComponent.Builder {
    private AppComponent appComponent;

    private HomeContract.View view;

    @Override
    public HomeComponent build() {
      // Fails before any provider exists, with an IllegalStateException naming the missing type;
      // the view is checked next.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            HomeContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    @Override
    public Builder view(HomeContract.View view) {
      // checkNotNull throws NullPointerException at once for null, so a null view is reported here
      // rather than later in build.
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
   * Adapts AppComponent.repositoryManager() to a Provider so the model factory can ask for it on
   * demand.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Throws NullPointerException with this message if AppComponent returns null.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Gives the presenter factory the AppComponent's RxErrorHandler. Like the manager provider, it
   * reads the handler fresh on each get and rejects null.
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
