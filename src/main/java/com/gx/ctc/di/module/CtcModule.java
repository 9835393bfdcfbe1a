/*
 * Dagger module built by hand with the view of a fragment-scoped screen. It hands that view back
 * as CtcContract.View and exposes an injected CtcModel as CtcContract.Model.
 */
package com.gx.ctc.di.module;

import com.gx.ctc.mvp.contract.CtcContract;
import com.gx.ctc.mvp.model.CtcModel;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class CtcModule {


    /**
     * Set only by the constructor. A null here makes the view factory's null check throw.
     */
    private CtcContract.View view;

    public CtcModule(CtcContract.View view) {
        this.view = view;
    }


    @FragmentScope
    @Provides
    CtcContract.View provideCTCView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    CtcContract.Model provideCTCModel(CtcModel model) {
        return model;
    }


}
