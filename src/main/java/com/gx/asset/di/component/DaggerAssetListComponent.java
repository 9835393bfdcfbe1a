/*
 * Builds the objects behind the asset list fragment and hands it its presenter. The builder takes
 * the app-wide component and the fragment's view, and initialize links providers from those into
 * one presenter provider. inject then pulls the presenter from that provider and sets it on the
 * fragment. The repository manager and error handler are fetched from the app component each time
 * their provider is asked. The model and presenter are made once per component instance. The
 * constructor runs initialize, so every provider exists before inject can be called.
 */
package com.gx.asset.di.component;

import com.gx.asset.mvp.contract.AssetListContract;
import com.gx.asset.mvp.model.AssetListModel;
import com.gx.asset.mvp.model.AssetListModel_Factory;
import com.gx.asset.mvp.presenter.AssetListPresenter;
import com.gx.asset.mvp.presenter.AssetListPresenter_Factory;
import com.gx.asset.mvp.ui.fragment.AssetListFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerAssetListComponent implements AssetListComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<AssetListModel> assetListModelProvider;

  private Provider<AssetListContract.View> viewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<AssetListPresenter> assetListPresenterProvider;

  private DaggerAssetListComponent(Builder builder) {
    initialize(builder);
  }

  public static AssetListComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // DoubleCheck keeps the first model it builds, so every later get on this component returns
    // that same model.
    this.assetListModelProvider =
        DoubleCheck.provider(AssetListModel_Factory.create(repositoryManagerProvider));
    // The view is the instance given to the builder, returned as is on each get; no new view is
    // made.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // The raw Provider cast drops the model provider's generic type so it can be passed to the
    // presenter factory, which is why the method suppresses unchecked warnings.
    this.assetListPresenterProvider =
        DoubleCheck.provider(
            AssetListPresenter_Factory.create(
                (Provider) assetListModelProvider, viewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(AssetListFragment fragment) {
    injectAssetListFragment(fragment);
  }
  private AssetListFragment injectAssetListFragment(AssetListFragment instance) {
    // Because the presenter provider is wrapped in DoubleCheck, injecting two fragments through
    // one component gives both the same presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, assetListPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements AssetListComponent.Builder {
    private AppComponent appComponent;

    private AssetListContract.View view;

    @Override
    public AssetListComponent build() {
      // A missing app component or view fails here with IllegalStateException, before any provider
      // is wired.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            AssetListContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerAssetListComponent(this);
    }

    @Override
    public Builder view(AssetListContract.View view) {
      // checkNotNull rejects a null at the setter, so the checks in build only catch a setter that
      // was never called.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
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
      // A null from the app component becomes an exception at this call instead of being passed
      // into the model.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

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
