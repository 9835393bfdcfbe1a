/*
 * Dagger module that binds CTCPayContract.Model to CTCPayModel and supplies the CTCPaymentAdapter
 * for an activity-scoped component.
 */
package com.gx.ctc.di.module;

import com.gx.ctc.mvp.contract.CTCPayContract;
import com.gx.ctc.mvp.model.CTCPayModel;
import com.gx.ctc.mvp.ui.adapter.CTCPaymentAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class CTCPayModule {

    @Binds
    abstract CTCPayContract.Model bindCTCPayModel(CTCPayModel model);

    /**
     * Activity scope keeps one adapter per component rather than one per injection.
     */
    @Provides
    @ActivityScope
    static CTCPaymentAdapter provideCTCPaymentAdapter() {
        return new CTCPaymentAdapter();
    }

}
