/*
 * Builds and holds the object graph for EditAdActivity. The view is passed directly to the builder
 * and bound as an instance, while the repository manager and error handler come from the
 * AppComponent. initialize wraps the view and builds a cached model and presenter from it.
 * builder() returns the EditAdComponent.Builder interface and the concrete Builder is private, so
 * callers set values only through the interface methods.
 */
package com.gx.ctc.di.component;

import com.gx.ctc.mvp.contract.EditAdContract;
import com.gx.ctc.mvp.model.EditAdModel;
import com.gx.ctc.mvp.model.EditAdModel_Factory;
import com.gx.ctc.mvp.presenter.EditAdPresenter;
import com.gx.ctc.mvp.presenter.EditAdPresenter_Factory;
import com.gx.ctc.mvp.ui.activity.EditAdActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerEditAdComponent implements EditAdComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<EditAdModel> editAdModelProvider;

  /**
   * Holds the view given to the builder, not one made by a module.
   */
  private Provider<EditAdContract.View> viewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<EditAdPresenter> editAdPresenterProvider;

  private DaggerEditAdComponent(Builder builder) {
    initialize(builder);
  }

  public static EditAdComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assignments follow dependencies: the model and view providers exist before the presenter
   * factory that reads them is built. Neither model nor presenter is created until the first
   * get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // Cached, so the presenter and any later requester in this component see one EditAdModel.
    this.editAdModelProvider =
        DoubleCheck.provider(EditAdModel_Factory.create(repositoryManagerProvider));
    // InstanceFactory returns the exact view object on every get(). build() has already checked it
    // is non-null.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.editAdPresenterProvider =
        DoubleCheck.provider(
            EditAdPresenter_Factory.create(
                (Provider) editAdModelProvider, viewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(EditAdActivity activity) {
    injectEditAdActivity(activity);
  }
  /**
   * Sets the cached presenter as the activity's mPresenter. A second inject on the same component
   * reuses it.
   */
  private EditAdActivity injectEditAdActivity(EditAdActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, editAdPresenterProvider.get());
    return instance;
  }

  /**
   * Only two inputs are collected here; no module object is taken. build() checks appComponent
   * first, then view, and reports the first one missing with an IllegalStateException.
   */
  private static final class Builder implements EditAdComponent.Builder {
    private AppComponent appComponent;

    private EditAdContract.View view;

    @Override
    public EditAdComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            EditAdContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditAdComponent(this);
    }

    /**
     * Returns the concrete Builder, which still satisfies the interface's return type, so calls
     * can be chained.
     */
    @Override
    public Builder view(EditAdContract.View view) {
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
   * Bridges the AppComponent's repository manager. A null result throws NullPointerException
   * instead of reaching EditAdModel.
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
   * Bridges the AppComponent's error handler and rejects null in the same way.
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
