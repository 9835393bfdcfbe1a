/*
 * Holds the view given at construction and exposes it, together with the injected
 * BindVerifyCodeModel, as contract types for the verify-code screen's presenter.
 */
package com.gx.trade.di.module;

import com.gx.trade.mvp.contract.BindVerifyCodeContract;
import com.gx.trade.mvp.model.BindVerifyCodeModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class BindVerifyCodeModule {
    /**
     * Not null-checked here; a null view makes the view factory throw when the view is first
     * provided.
     */
    private BindVerifyCodeContract.View view;

    /**
     * 构建BindVerifyCodeModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public BindVerifyCodeModule(BindVerifyCodeContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    BindVerifyCodeContract.View provideBindVerifyCodeView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    BindVerifyCodeContract.Model provideBindVerifyCodeModel(BindVerifyCodeModel model) {
        // Passes the injected concrete model through, typed as the contract interface.
        return model;
    }
}
