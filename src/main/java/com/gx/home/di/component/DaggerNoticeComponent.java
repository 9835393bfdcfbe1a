/*
 * Builds the objects for the notice screen and hands them to a NoticeActivity. The builder
 * collects AppComponent and the screen's view, and initialize links the providers for the model,
 * adapter and presenter. inject then gives the activity a presenter and an adapter. The repository
 * manager and the error handler are read from AppComponent on each request. The model, adapter and
 * presenter are made once per component and then reused. Both builder inputs must be set before
 * build, and each build yields a fresh set of these instances.
 */
package com.gx.home.di.component;

import com.gx.home.di.module.NoticeModule_ProvideNoticeAdapterFactory;
import com.gx.home.mvp.contract.NoticeContract;
import com.gx.home.mvp.model.NoticeModel;
import com.gx.home.mvp.model.NoticeModel_Factory;
import com.gx.home.mvp.presenter.NoticePresenter;
import com.gx.home.mvp.presenter.NoticePresenter_Factory;
import com.gx.home.mvp.ui.activity.NoticeActivity;
import com.gx.home.mvp.ui.activity.NoticeActivity_MembersInjector;
import com.gx.home.mvp.ui.adapter.NoticeAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerNoticeComponent implements NoticeComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<NoticeModel> noticeModelProvider;

  private Provider<NoticeContract.View> viewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  /**
   * One cached adapter provider serves both the presenter factory and injectNoticeActivity, so
   * both receive the single adapter this component holds.
   */
  private Provider<NoticeAdapter> provideNoticeAdapterProvider;

  private Provider<NoticePresenter> noticePresenterProvider;

  private DaggerNoticeComponent(Builder builder) {
    initialize(builder);
  }

  public static NoticeComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters here: each factory stores the provider object passed to it at this moment. A
    // provider must therefore be assigned before any line that hands it on, or the factory would
    // keep a null and fail on its first get.
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.noticeModelProvider =
        DoubleCheck.provider(NoticeModel_Factory.create(repositoryManagerProvider));
    // The view given to the builder is wrapped as it is, so every request returns that same
    // object.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.provideNoticeAdapterProvider =
        DoubleCheck.provider(NoticeModule_ProvideNoticeAdapterFactory.create());
    // The raw cast passes the NoticeModel provider on unchanged. Its values are NoticeModel
    // objects, which implement NoticeContract.Model, the type NoticeModule binds to them.
    this.noticePresenterProvider =
        DoubleCheck.provider(
            NoticePresenter_Factory.create(
                (Provider) noticeModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                provideNoticeAdapterProvider));
  }

  @Override
  public void inject(NoticeActivity activity) {
    injectNoticeActivity(activity);
  }
  /**
   * The first presenter get also creates the model and the adapter. The adapter get that follows
   * returns the cached adapter, so the activity ends up with the presenter's adapter.
   */
  private NoticeActivity injectNoticeActivity(NoticeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, noticePresenterProvider.get());
    NoticeActivity_MembersInjector.injectMAdapter(instance, provideNoticeAdapterProvider.get());
    return instance;
  }

  private static final class Builder implements NoticeComponent.Builder {
    private AppComponent appComponent;

    private NoticeContract.View view;

    @Override
    public NoticeComponent build() {
      // A missing input fails here with IllegalStateException, whose message is the type's
      // canonical name followed by " must be set".
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            NoticeContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerNoticeComponent(this);
    }

    @Override
    public Builder view(NoticeContract.View view) {
      // A null is rejected at once with NullPointerException, so build only has to catch inputs
      // that were never set.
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
   * Each get asks AppComponent again, with no caching in this class. A null answer throws
   * NullPointerException carrying the message below.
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
