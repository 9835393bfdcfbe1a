/*
 * Dagger module that binds the remittance-slip contract in an activity scope: it returns the view
 * passed to its constructor and exposes the injected concrete model as the contract's model
 * interface.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.contract.RemittanceSlipContract;
import com.gx.otc.mvp.model.RemittanceSlipModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class RemittanceSlipModule {
    private RemittanceSlipContract.View view;

    /**
     * 构建RemittanceSlipModule时,将View的实现类传进来,这样就可以提供View的实现类
     */
    public RemittanceSlipModule(RemittanceSlipContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    RemittanceSlipContract.View provideRemittanceSlipView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    RemittanceSlipContract.Model provideRemittanceSlipModel(RemittanceSlipModel model) {
        return model;
    }
}
