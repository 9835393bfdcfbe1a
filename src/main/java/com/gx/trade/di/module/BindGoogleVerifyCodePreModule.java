/*
 * Exposes a view, passed in when the module is built, and a model to the presenter's graph, both
 * as contract types.
 */
package com.gx.trade.di.module;

import com.gx.trade.mvp.contract.BindGoogleVerifyCodePreContract;
import com.gx.trade.mvp.model.BindGoogleVerifyCodePreModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class BindGoogleVerifyCodePreModule {
    /**
     * Not checked on construction: if null is passed in, the failure appears only when the view is
     * provided, in the factory's non-null check.
     */
    private BindGoogleVerifyCodePreContract.View view;

    /**
     * 构建BindGoogleVerifyCodePreModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public BindGoogleVerifyCodePreModule(BindGoogleVerifyCodePreContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    BindGoogleVerifyCodePreContract.View provideBindGoogleVerifyCodePreView() {
        return view;
    }

    @ActivityScope
    @Provides
    BindGoogleVerifyCodePreContract.Model provideBindGoogleVerifyCodePreModel(BindGoogleVerifyCodePreModel model) {
        return model;
    }
}
