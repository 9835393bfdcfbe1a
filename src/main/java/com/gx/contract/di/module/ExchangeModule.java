/*
 * Dagger module for the exchange screen, binding two things in activity scope. It returns the View
 * handed to its constructor, and it exposes an injected ExchangeModel as the Model interface.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ExchangeContract;
import com.gx.contract.mvp.model.ExchangeModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

/**
 * 必须要有@Module注解,才能被注入
 */

@dagger.Module
public class ExchangeModule {
    /**
     * Assigned only in the constructor and read by provideExchangeView.
     */
    private ExchangeContract.View view;

    /**
     * 构建ExchangeModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public ExchangeModule(ExchangeContract.View view) {
        // A null here surfaces later, when the View factory's non-null check throws.
        this.view = view;
    }

    /**
     * 在@ActivityScope作用域内提供同一个View对象
     */
    @ActivityScope
    @Provides
    ExchangeContract.View provideExchangeView() {
        return this.view;
    }

    /**
     * @param model 由Dagger创建,作为Model的实现提供
     */
    @ActivityScope
    @Provides
    ExchangeContract.Model provideExchangeModel(ExchangeModel model) {
        return model;
    }

}
