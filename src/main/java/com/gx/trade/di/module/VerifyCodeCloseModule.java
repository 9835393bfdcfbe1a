/*
 * Dagger module that holds the screen's VerifyCodeCloseContract.View, given through its
 * constructor, and exposes it together with the VerifyCodeCloseModel as contract types for
 * injection.
 */
package com.gx.trade.di.module;

import com.gx.trade.mvp.contract.VerifyCodeCloseContract;
import com.gx.trade.mvp.model.VerifyCodeCloseModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class VerifyCodeCloseModule {
    private VerifyCodeCloseContract.View view;

    /**
     * 构建VerifyCodeCloseModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public VerifyCodeCloseModule(VerifyCodeCloseContract.View view) {
        this.view = view;
    }

    /**
     * Returns the stored view unchanged. If the constructor received null, the null check in the
     * view factory fails at injection.
     */
    @ActivityScope
    @Provides
    VerifyCodeCloseContract.View provideVerifyCodeCloseView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    VerifyCodeCloseContract.Model provideVerifyCodeCloseModel(VerifyCodeCloseModel model) {
        return model;
    }
}
