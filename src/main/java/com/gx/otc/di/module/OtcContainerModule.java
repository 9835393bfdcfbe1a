/*
 * Dagger module that binds the container contract for one activity scope: the view is whatever
 * instance was passed to the constructor, and the model is the injected concrete model exposed as
 * its contract interface.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.contract.OtcContainerContract;
import com.gx.otc.mvp.model.OtcContainerModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class OtcContainerModule {
    private OtcContainerContract.View view;

    /**
     * 构建OtcContainerModule时,将View的实现类传进来,这样就可以提供View的实现类
     */
    public OtcContainerModule(OtcContainerContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    OtcContainerContract.View provideOTCView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    OtcContainerContract.Model provideOTCModel(OtcContainerModel model) {
        return model;
    }
}
