/*
 * Declares the activity-scoped object graph for AddAddressActivity. It draws shared objects from
 * AppComponent and local bindings from AddAddressModule.
 */
package com.gx.trade.di.component;

import com.gx.trade.di.module.AddAddressModule;
import com.gx.trade.mvp.contract.AddAddressContract;
import com.gx.trade.mvp.ui.activity.AddAddressActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = {AppComponent.class}, modules = AddAddressModule.class)
public interface AddAddressComponent {
    void inject(AddAddressActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view given here is bound as it is, so any binding that needs AddAddressContract.View
         * gets this very object.
         */
        @BindsInstance
        Builder view(AddAddressContract.View view);

        Builder appComponent(AppComponent appComponent);

        AddAddressComponent build();
    }
}
