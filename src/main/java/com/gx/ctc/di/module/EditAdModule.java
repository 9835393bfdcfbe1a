/*
 * Dagger module whose only binding answers requests for EditAdContract.Model with EditAdModel.
 */
package com.gx.ctc.di.module;

import com.gx.ctc.mvp.contract.EditAdContract;
import com.gx.ctc.mvp.model.EditAdModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class EditAdModule {

    @Binds
    abstract EditAdContract.Model bindEditAdModel(EditAdModel model);


}
