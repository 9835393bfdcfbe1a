/*
 * Dagger module for the profit screen, binding two things in fragment scope. It returns the View
 * supplied at construction, and it exposes an injected ProfitModel as the Model interface.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ProfitContract;
import com.gx.contract.mvp.model.ProfitModel;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Provides;

/**
 * 必须要有@Module注解,才能被注入
 */

@dagger.Module
public class ProfitModule {
    /**
     * Assigned once in the constructor and returned by provideProfitView.
     */
    private ProfitContract.View view;

    /**
     * 构建ProfitModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public ProfitModule(ProfitContract.View view) {
        // A null View is accepted here and rejected later by the View factory.
        this.view = view;
    }

    /**
     * 在@FragmentScope作用域内提供同一个View对象
     */
    @FragmentScope
    @Provides
    ProfitContract.View provideProfitView() {
        return this.view;
    }

    /**
     * @param model 由Dagger创建,作为Model的实现提供
     */
    @FragmentScope
    @Provides
    ProfitContract.Model provideProfitModel(ProfitModel model) {
        return model;
    }

}
