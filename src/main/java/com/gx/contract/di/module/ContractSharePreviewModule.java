/*
 * Dagger module that feeds the share-preview presenter's graph, binding two things in activity
 * scope. It supplies the View passed to its constructor, and it supplies an injected
 * ContractSharePreviewModel typed as the Model interface.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractSharePreviewContract;
import com.gx.contract.mvp.model.ContractSharePreviewModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

/**
 * 必须要有@Module注解,才能被注入
 */

@dagger.Module
public class ContractSharePreviewModule {
    /**
     * Set once in the constructor and never replaced by the module.
     */
    private ContractSharePreviewContract.View view;

    /**
     * 构建ContractSharePreviewModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public ContractSharePreviewModule(ContractSharePreviewContract.View view) {
        // If null is passed here, the generated View factory's non-null check throws when the View
        // is first requested.
        this.view = view;
    }

    /**
     * 在@ActivityScope作用域内提供同一个View对象
     */
    @ActivityScope
    @Provides
    ContractSharePreviewContract.View provideContractSharePreviewView() {
        return this.view;
    }

    /**
     * @param model 由Dagger创建,作为Model的实现提供
     */
    @ActivityScope
    @Provides
    ContractSharePreviewContract.Model provideContractSharePreviewModel(ContractSharePreviewModel model) {
        return model;
    }

}
