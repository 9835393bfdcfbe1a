/*
 * Dagger module that binds CTcOrderContract.Model to CTcOrderModel and supplies the
 * CTcOrderAdapetr for an activity-scoped component.
 */
package com.gx.ctc.di.module;

import com.gx.ctc.mvp.contract.CTcOrderContract;
import com.gx.ctc.mvp.model.CTcOrderModel;
import com.gx.ctc.mvp.ui.adapter.CTcOrderAdapetr;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class CTcOrderModule {

    @Binds
    abstract CTcOrderContract.Model bindCTcOrderModel(CTcOrderModel model);

    /**
     * Activity scope keeps one adapter per component rather than one per injection.
     */
    @Provides
    @ActivityScope
    static CTcOrderAdapetr provideCTcOrderAdapetr() {
        return new CTcOrderAdapetr();
    }

}
