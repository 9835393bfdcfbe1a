/*
 * Dagger module that is built by hand with the screen's view. It returns that view as
 * CtcContainerContract.View and exposes an injected CtcContainerModel as the Model, both at
 * activity scope.
 */
package com.gx.ctc.di.module;

import com.gx.ctc.mvp.contract.CtcContainerContract;
import com.gx.ctc.mvp.model.CtcContainerModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class CtcContainerModule {


    /**
     * Set only by the constructor. If it is null, requesting the view later fails the factory's
     * null check.
     */
    private CtcContainerContract.View view;

    public CtcContainerModule(CtcContainerContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CtcContainerContract.View provideCTCView() {
        return this.view;
    }

    /**
     * The model is passed through unchanged; the parameter type decides which implementation backs
     * the interface.
     */
    @ActivityScope
    @Provides
    CtcContainerContract.Model provideCTCModel(CtcContainerModel model) {
        return model;
    }


}
