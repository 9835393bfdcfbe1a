/*
 * Dagger module for the force-close screen, binding two things in fragment scope. It gives back
 * the View passed to its constructor, and it exposes an injected ForceCloseModel as the Model
 * interface.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ForceCloseContract;
import com.gx.contract.mvp.model.ForceCloseModel;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Provides;

/**
 * 必须要有@Module注解,才能被注入
 */

@dagger.Module
public class ForceCloseModule {
    /**
     * Written once by the constructor and returned unchanged by provideForceCloseView.
     */
    private ForceCloseContract.View view;

    /**
     * 构建ForceCloseModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public ForceCloseModule(ForceCloseContract.View view) {
        // Passing null here fails only later, in the View factory's non-null check.
        this.view = view;
    }

    /**
     * 在@FragmentScope作用域内提供同一个View对象
     */
    @FragmentScope
    @Provides
    ForceCloseContract.View provideForceCloseView() {
        return this.view;
    }

    /**
     * @param model 由Dagger创建,作为Model的实现提供
     */
    @FragmentScope
    @Provides
    ForceCloseContract.Model provideForceCloseModel(ForceCloseModel model) {
        return model;
    }

}
