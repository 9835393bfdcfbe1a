/*
 * Declares the graph that DaggerAddressComponent implements for AddressActivity. It joins
 * AddressModule's bindings with objects exposed by AppComponent.
 */
package com.gx.trade.di.component;

import com.gx.trade.di.module.AddressModule;
import com.gx.trade.mvp.contract.AddressContract;
import com.gx.trade.mvp.ui.activity.AddressActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = {AppComponent.class}, modules = AddressModule.class)
public interface AddressComponent {
    void inject(AddressActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds the caller's own view instance, and build rejects a builder on which this setter
         * was never called.
         */
        @BindsInstance
        Builder view(AddressContract.View view);

        Builder appComponent(AppComponent appComponent);

        AddressComponent build();
    }
}
