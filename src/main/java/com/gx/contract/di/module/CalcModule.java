/*
 * Supplies the calculator screen's view, passed in through the constructor, and binds
 * CalcContract.Model to the injected CalcModel. Both bindings are activity scoped, so a component
 * reuses one of each.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.CalcContract;
import com.gx.contract.mvp.model.CalcModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class CalcModule {

    /**
     * A null stored here is only caught when the view is provided, by the factory's non-null
     * check.
     */
    private CalcContract.View view;

    public CalcModule(CalcContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CalcContract.View provideCalcView() {
        return view;
    }

    @ActivityScope
    @Provides
    CalcContract.Model provideCalcModel(CalcModel model) {
        return model;
    }
}
