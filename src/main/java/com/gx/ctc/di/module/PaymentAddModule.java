/*
 * Dagger module built by hand with the view of an activity-scoped screen. It returns that view as
 * PaymentAddContract.View and exposes an injected PaymentAddModel as PaymentAddContract.Model.
 */
package com.gx.ctc.di.module;

import com.gx.ctc.mvp.contract.PaymentAddContract;
import com.gx.ctc.mvp.model.PaymentAddModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class PaymentAddModule {


    /**
     * Set only by the constructor and returned by providePaymentAddView. A null here fails the
     * view factory's null check.
     */
    private PaymentAddContract.View view;

    public PaymentAddModule(PaymentAddContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PaymentAddContract.View providePaymentAddView() {
        return this.view;
    }

    /**
     * The model is returned unchanged; only its declared type changes to the contract interface.
     */
    @ActivityScope
    @Provides
    PaymentAddContract.Model providePaymentAddModel(PaymentAddModel model) {
        return model;
    }


}
