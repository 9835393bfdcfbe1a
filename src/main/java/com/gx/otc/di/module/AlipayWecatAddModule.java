/*
 * Supplies the view that the activity passes in, and binds the contract Model to
 * AlipayWecatAddModel, with both marked activity scoped.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.contract.AlipayWecatAddContract;
import com.gx.otc.mvp.model.AlipayWecatAddModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * 只在Activity添加
 */
@Module
public class AlipayWecatAddModule {
    /**
     * Dagger cannot create this view itself, so the module must be built with it before the
     * component is built.
     */
    private AlipayWecatAddContract.View view;

    public AlipayWecatAddModule(AlipayWecatAddContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    AlipayWecatAddContract.View provideAlipayWecatAddView() {
        return view;
    }

    @ActivityScope
    @Provides
    AlipayWecatAddContract.Model provideAlipayWecatAddModel(AlipayWecatAddModel model) {
        return model;
    }

}
