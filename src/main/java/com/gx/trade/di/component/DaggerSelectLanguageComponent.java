/*
 * Wires the language-selection screen. The repository manager and error handler come from the app
 * component, and the view is the instance given to the builder. Together they yield a single
 * presenter per component, which inject() places into the activity. Callers use the
 * SelectLanguageComponent.Builder interface from builder(), setting appComponent() and view()
 * before build(), which runs initialize().
 */
package com.gx.trade.di.component;

import com.gx.trade.mvp.contract.SelectLanguageContract;
import com.gx.trade.mvp.model.SelectLanguageModel;
import com.gx.trade.mvp.model.SelectLanguageModel_Factory;
import com.gx.trade.mvp.presenter.SelectLanguagePresenter;
import com.gx.trade.mvp.presenter.SelectLanguagePresenter_Factory;
import com.gx.trade.mvp.ui.activity.SelectLanguageActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerSelectLanguageComponent implements SelectLanguageComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<SelectLanguageModel> selectLanguageModelProvider;

  private Provider<SelectLanguageContract.View> viewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<SelectLanguagePresenter> selectLanguagePresenterProvider;

  private DaggerSelectLanguageComponent(Builder builder) {
    initialize(builder);
  }

  public static SelectLanguageComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Initialization follows dependency order. The model and view providers must exist before the
   * presenter factory captures them, or it would hold null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // Cached, so one model is built on first request and reused afterwards.
    this.selectLanguageModelProvider =
        DoubleCheck.provider(SelectLanguageModel_Factory.create(repositoryManagerProvider));
    // Every get() hands back the view object the builder received, never a new one.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // The model provider is passed raw, which skips the generic type check against the presenter
    // factory's parameter. @SuppressWarnings covers the resulting unchecked call.
    this.selectLanguagePresenterProvider =
        DoubleCheck.provider(
            SelectLanguagePresenter_Factory.create(
                (Provider) selectLanguageModelProvider, viewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(SelectLanguageActivity activity) {
    injectSelectLanguageActivity(activity);
  }
  /**
   * Sets only the presenter field and returns the instance passed in.
   */
  private SelectLanguageActivity injectSelectLanguageActivity(SelectLanguageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, selectLanguagePresenterProvider.get());
    return instance;
  }

  private static final class Builder implements SelectLanguageComponent.Builder {
    private AppComponent appComponent;

    private SelectLanguageContract.View view;

    /**
     * Fails with IllegalStateException if either input was never set, checking the app component
     * first.
     */
    @Override
    public SelectLanguageComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            SelectLanguageContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectLanguageComponent(this);
    }

    @Override
    public Builder view(SelectLanguageContract.View view) {
      // Null is rejected immediately with NullPointerException, before build() is reached.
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

    /**
     * Reads the error handler from the app component on every call and throws with this message if
     * it is null.
     */
    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
