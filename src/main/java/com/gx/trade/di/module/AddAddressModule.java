/*
 * Binds AddAddressModel as the implementation of AddAddressContract.Model, so a request for the
 * contract model yields an AddAddressModel without a factory method body.
 */
package com.gx.trade.di.module;

import com.gx.trade.mvp.contract.AddAddressContract;
import com.gx.trade.mvp.model.AddAddressModel;

import dagger.Binds;

@dagger.Module
public abstract class AddAddressModule {

    @Binds
    abstract AddAddressContract.Model bindAddAddressModel(AddAddressModel model);
}
