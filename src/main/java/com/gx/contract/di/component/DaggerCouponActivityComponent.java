/*
 * Builds a CouponActivity's presenter and adapter from an AppComponent and a view, and injects
 * them into the activity. The Builder collects both inputs. build() refuses to proceed unless both
 * are set, then the constructor runs initialize once to lay out the provider graph. The repository
 * manager and error handler are fetched from the AppComponent each time they are requested. The
 * model, adapter and presenter are wrapped in DoubleCheck, so each component instance creates at
 * most one of each. inject() then writes the cached presenter and adapter into the activity's
 * fields.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.CouponActivityModule_ProvideCouponAdapterFactory;
import com.gx.contract.mvp.contract.CouponActivityContract;
import com.gx.contract.mvp.model.CouponActivityModel;
import com.gx.contract.mvp.model.CouponActivityModel_Factory;
import com.gx.contract.mvp.presenter.CouponActivityPresenter;
import com.gx.contract.mvp.presenter.CouponActivityPresenter_Factory;
import com.gx.contract.mvp.ui.activity.CouponActivity;
import com.gx.contract.mvp.ui.activity.CouponActivity_MembersInjector;
import com.gx.contract.mvp.ui.adapter.CouponAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerCouponActivityComponent implements CouponActivityComponent {
  /**
   * Holds the bridge into the AppComponent, not a repository manager itself, so the lookup happens
   * only when the model factory asks for it.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<CouponActivityModel> couponActivityModelProvider;

  private Provider<CouponActivityContract.View> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private Provider<CouponAdapter> provideCouponAdapterProvider;

  private Provider<CouponActivityPresenter> couponActivityPresenterProvider;

  private DaggerCouponActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static CouponActivityComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    // The model factory receives the provider rather than an instance, so the repository manager
    // is first fetched when the model is built.
    this.couponActivityModelProvider =
        DoubleCheck.provider(CouponActivityModel_Factory.create(repositoryManagerProvider));
    // Wraps the builder's view, which build() has already checked is non-null.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);
    // Cached so the adapter handed to the presenter and the adapter written into the activity are
    // one and the same object.
    this.provideCouponAdapterProvider =
        DoubleCheck.provider(CouponActivityModule_ProvideCouponAdapterFactory.create());
    // Raw cast: the presenter factory takes a provider of the contract's Model type
    this.couponActivityPresenterProvider =
        DoubleCheck.provider(
            CouponActivityPresenter_Factory.create(
                (Provider) couponActivityModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                provideCouponAdapterProvider));
  }

  @Override
  public void inject(CouponActivity activity) {
    injectCouponActivity(activity);
  }

  private CouponActivity injectCouponActivity(CouponActivity instance) {
    // Getting the presenter first builds the model, view, error handler and adapter it depends on.
    // The next line then reads the already cached adapter.
    BaseActivity_MembersInjector.injectMPresenter(instance, couponActivityPresenterProvider.get());
    CouponActivity_MembersInjector.injectMAdapter(instance, provideCouponAdapterProvider.get());
    return instance;
  }

  private static final class Builder implements CouponActivityComponent.Builder {
    private AppComponent appComponent;

    private CouponActivityContract.View view;

    @Override
    public CouponActivityComponent build() {
      // Both checks throw IllegalStateException naming the missing type, so no component is ever
      // built without its two inputs.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            CouponActivityContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerCouponActivityComponent(this);
    }

    @Override
    public Builder view(CouponActivityContract.View view) {
      // A null view fails here at once with a NullPointerException, instead of later during
      // injection.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Asks the AppComponent on every call and turns a null answer into a NullPointerException
      // carrying this message.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // Same lookup pattern as the repository manager, applied to the RxErrorHandler: each call
      // consults the AppComponent and a null answer throws.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
