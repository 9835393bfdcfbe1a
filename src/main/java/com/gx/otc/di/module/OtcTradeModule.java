/*
 * Dagger module for the trade contract in a fragment scope, returning the view passed to its
 * constructor and exposing the injected concrete trade model through the contract's model
 * interface.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.contract.OtcTradeContract;
import com.gx.otc.mvp.model.OtcTradeModel;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class OtcTradeModule {
    private OtcTradeContract.View view;

    /**
     * 构建OtcTradeModule时,将View的实现类传进来,这样就可以提供View的实现类
     */
    public OtcTradeModule(OtcTradeContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    OtcTradeContract.View provideOtcTradeView() {
        return this.view;
    }


    @FragmentScope
    @Provides
    OtcTradeContract.Model provideOtcTradeModel(OtcTradeModel model) {
        return model;
    }
}
