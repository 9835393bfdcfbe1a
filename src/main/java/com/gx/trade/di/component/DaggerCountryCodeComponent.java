/*
 * Builds the country-code screen's object graph and injects it into its activity. After builder()
 * receives the CountryCodeModule and the AppComponent, build() calls initialize(), which links the
 * providers. The module's pinyin searcher and the app's repository manager feed the model, and the
 * module's country list feeds the adapter. The presenter receives model, view, error handler and
 * adapter, and inject() then places the presenter and that adapter in the activity.
 */
package com.gx.trade.di.component;

import com.gx.core.utils.searcher.PinyinSearcher;
import com.gx.trade.di.module.CountryCodeModule;
import com.gx.trade.di.module.CountryCodeModule_ProvideCountryCodeAdapterFactory;
import com.gx.trade.di.module.CountryCodeModule_ProvideCountryCodeModelFactory;
import com.gx.trade.di.module.CountryCodeModule_ProvideCountryCodeViewFactory;
import com.gx.trade.di.module.CountryCodeModule_ProvideCountryListFactory;
import com.gx.trade.di.module.CountryCodeModule_ProvidePinyinSearchFactory;
import com.gx.trade.domain.Countries;
import com.gx.trade.mvp.contract.CountryCodeContract;
import com.gx.trade.mvp.model.CountryCodeModel;
import com.gx.trade.mvp.model.CountryCodeModel_Factory;
import com.gx.trade.mvp.presenter.CountryCodePresenter;
import com.gx.trade.mvp.presenter.CountryCodePresenter_Factory;
import com.gx.trade.mvp.ui.activity.CountryCodeActivity;
import com.gx.trade.mvp.ui.activity.CountryCodeActivity_MembersInjector;
import com.gx.trade.mvp.ui.adapter.CountryCodeAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerCountryCodeComponent implements CountryCodeComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  /**
   * Cached per component, so the model sees one searcher instance however often it is requested.
   */
  private Provider<PinyinSearcher<Countries>> providePinyinSearchProvider;

  private Provider<CountryCodeModel> countryCodeModelProvider;

  private Provider<CountryCodeContract.Model> provideCountryCodeModelProvider;

  private Provider<CountryCodeContract.View> provideCountryCodeViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<List<Countries>> provideCountryListProvider;

  private Provider<CountryCodeAdapter> provideCountryCodeAdapterProvider;

  private Provider<CountryCodePresenter> countryCodePresenterProvider;

  private DaggerCountryCodeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because a factory keeps the provider references passed to create(). Each
   * provider field must be assigned before the line that uses it, such as the searcher before the
   * model and the list before the adapter.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.providePinyinSearchProvider =
        DoubleCheck.provider(
            CountryCodeModule_ProvidePinyinSearchFactory.create(builder.countryCodeModule));
    // The model depends on two providers, the uncached repository manager and the cached searcher.
    // Being cached itself, it is built once on first request.
    this.countryCodeModelProvider =
        DoubleCheck.provider(
            CountryCodeModel_Factory.create(
                repositoryManagerProvider, providePinyinSearchProvider));
    this.provideCountryCodeModelProvider =
        DoubleCheck.provider(
            CountryCodeModule_ProvideCountryCodeModelFactory.create(
                builder.countryCodeModule, countryCodeModelProvider));
    this.provideCountryCodeViewProvider =
        DoubleCheck.provider(
            CountryCodeModule_ProvideCountryCodeViewFactory.create(builder.countryCodeModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.provideCountryListProvider =
        DoubleCheck.provider(
            CountryCodeModule_ProvideCountryListFactory.create(builder.countryCodeModule));
    // Because the adapter provider is wrapped in DoubleCheck, the presenter and the activity share
    // one adapter. Whichever get() runs first builds it from the cached country list, and the
    // later get() in injectCountryCodeActivity returns that same object.
    this.provideCountryCodeAdapterProvider =
        DoubleCheck.provider(
            CountryCodeModule_ProvideCountryCodeAdapterFactory.create(
                builder.countryCodeModule, provideCountryListProvider));
    this.countryCodePresenterProvider =
        DoubleCheck.provider(
            CountryCodePresenter_Factory.create(
                provideCountryCodeModelProvider,
                provideCountryCodeViewProvider,
                rxErrorHandlerProvider,
                provideCountryCodeAdapterProvider));
  }

  @Override
  public void inject(CountryCodeActivity activity) {
    injectCountryCodeActivity(activity);
  }
  /**
   * Fetching the presenter first triggers construction of the model, searcher, list and adapter as
   * needed, so the following adapter lookup only reads the cache.
   */
  private CountryCodeActivity injectCountryCodeActivity(CountryCodeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, countryCodePresenterProvider.get());
    CountryCodeActivity_MembersInjector.injectMAdapter(
        instance, provideCountryCodeAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CountryCodeModule countryCodeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module before the app component. If either one is missing, IllegalStateException
     * is thrown and no component is made.
     */
    public CountryCodeComponent build() {
      if (countryCodeModule == null) {
        throw new IllegalStateException(
            CountryCodeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCountryCodeComponent(this);
    }

    public Builder countryCodeModule(CountryCodeModule countryCodeModule) {
      // A null argument fails here with NullPointerException rather than surfacing later at
      // build().
      this.countryCodeModule = Preconditions.checkNotNull(countryCodeModule);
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

    /**
     * Each call reaches the app component afresh and fails with the given message if it answers
     * null.
     */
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
      // Applies the same null check to the error handler, which is also not cached here.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
