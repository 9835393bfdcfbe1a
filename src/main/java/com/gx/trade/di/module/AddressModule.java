/*
 * Supplies the address screen's adapter and binds AddressModel as its contract model.
 */
package com.gx.trade.di.module;

import com.gx.trade.mvp.contract.AddressContract;
import com.gx.trade.mvp.model.AddressModel;
import com.gx.trade.mvp.ui.adapter.AddressAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public abstract class AddressModule {
    /**
     * Activity-scoped: within one component, every injection site gets the same adapter rather
     * than a new one per request.
     */
    @ActivityScope
    @Provides
    static AddressAdapter provideAddressAdapter() {
        return new AddressAdapter();
    }

    @Binds
    abstract AddressContract.Model bindAddressModel(AddressModel model);
}
