/*
 * Dagger module that binds the receive-money-account contract in an activity scope: the view comes
 * from the constructor argument and is returned unchanged, and the concrete model is injected and
 * handed back as the contract's model type.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.contract.ReceiveMoneyAccountContract;
import com.gx.otc.mvp.model.ReceiveMoneyAccountModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class ReceiveMoneyAccountModule {
    private ReceiveMoneyAccountContract.View view;

    /**
     * 构建ReceiveMoneyAccountModule时,将View的实现类传进来,这样就可以提供View的实现类
     */
    public ReceiveMoneyAccountModule(ReceiveMoneyAccountContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ReceiveMoneyAccountContract.View provideReceiveMoneyAccountView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    ReceiveMoneyAccountContract.Model provideReceiveMoneyAccountModel(ReceiveMoneyAccountModel model) {
        return model;
    }
}
