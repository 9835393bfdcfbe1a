/*
 * Dagger module built by hand with the view of an activity-scoped screen. It returns that view as
 * RemittanceSlipContract.View and exposes an injected RemittanceSlipModel as the contract's Model.
 */
package com.gx.ctc.di.module;

import com.gx.ctc.mvp.contract.RemittanceSlipContract;
import com.gx.ctc.mvp.model.RemittanceSlipModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class RemittanceSlipModule {


    /**
     * Set only by the constructor and returned as-is by provideRemittanceSlipView. A null value
     * makes the view factory's null check throw.
     */
    private RemittanceSlipContract.View view;

    public RemittanceSlipModule(RemittanceSlipContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    RemittanceSlipContract.View provideRemittanceSlipView() {
        return this.view;
    }

    /**
     * The model is passed back unchanged under the contract interface type.
     */
    @ActivityScope
    @Provides
    RemittanceSlipContract.Model provideRemittanceSlipModel(RemittanceSlipModel model) {
        return model;
    }


}
