/*
 * Dagger module that binds the Otc contract within a fragment scope: the constructor's view is
 * returned as is, and the injected concrete model is exposed as the contract's model.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.contract.OtcContract;
import com.gx.otc.mvp.model.OtcModel;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class OtcModule {
    private OtcContract.View view;

    /**
     * 构建OtcModule时,将View的实现类传进来,这样就可以提供View的实现类
     */
    public OtcModule(OtcContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    OtcContract.View provideOtcView() {
        return this.view;
    }


    @FragmentScope
    @Provides
    OtcContract.Model provideOtcModel(OtcModel model) {
        return model;
    }
}
