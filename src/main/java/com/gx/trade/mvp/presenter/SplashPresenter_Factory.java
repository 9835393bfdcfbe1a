/*
 * Builds SplashPresenter objects for dependency injection. get hands off to provideInstance, which
 * takes a model and a view from their providers, constructs the presenter, and then sets its error
 * handler and Gson fields through SplashPresenter_MembersInjector. Construction has to come before
 * field injection, because the fields are written on the instance the constructor returns. create
 * wraps four providers in a factory, and newSplashPresenter builds a presenter without field
 * injection.
 */
package com.gx.trade.mvp.presenter;

import com.google.gson.Gson;
import com.gx.trade.mvp.contract.SplashContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
    private final Provider<SplashContract.Model> modelProvider;
    private final Provider<SplashContract.View> rootViewProvider;
    /**
     * Read only at field-injection time, after the presenter exists.
     */
    private final Provider<RxErrorHandler> mErrorHandlerProvider;
    private final Provider<Gson> mGsonProvider;

    public SplashPresenter_Factory(Provider<SplashContract.Model> modelProvider, Provider<SplashContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> mGsonProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mGsonProvider = mGsonProvider;
    }

    @Override
    public SplashPresenter get() {
        // Every call builds a new presenter and calls get on all four providers. The factory
        // itself keeps no instance between calls.
        return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mGsonProvider);
    }

    public static SplashPresenter provideInstance(Provider<SplashContract.Model> modelProvider, Provider<SplashContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> mGsonProvider) {
        // Model and view go into the constructor first, then the error handler and Gson are set,
        // in that order.
        SplashPresenter instance = new SplashPresenter(modelProvider.get(), rootViewProvider.get());
        SplashPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
        SplashPresenter_MembersInjector.injectMGson(instance, mGsonProvider.get());
        return instance;
    }

    /**
     * Only stores the providers; nothing is fetched until get is called.
     */
    public static SplashPresenter_Factory create(Provider<SplashContract.Model> modelProvider, Provider<SplashContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Gson> mGsonProvider) {
        return new SplashPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mGsonProvider);
    }

    /**
     * Skips field injection, so mErrorHandler and mGson keep whatever the presenter's own code
     * gives them unless the caller sets them.
     */
    public static SplashPresenter newSplashPresenter(SplashContract.Model model, SplashContract.View rootView) {
        return new SplashPresenter(model, rootView);
    }
}
