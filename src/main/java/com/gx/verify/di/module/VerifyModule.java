/*
 * Dagger module that supplies the verify screen's View, the instance given to its constructor, and
 * binds VerifyModel as the Model, both in activity scope.
 */
package com.gx.verify.di.module;

import com.gx.verify.mvp.contract.VerifyContract;
import com.gx.verify.mvp.model.VerifyModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class VerifyModule {
    private VerifyContract.View view;

    /**
     * 构建VerifyModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view View
     */
    public VerifyModule(VerifyContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    VerifyContract.View provideVerifyView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    VerifyContract.Model provideVerifyModel(VerifyModel model) {
        return model;
    }
}
