/*
 * Any request for MessageDetailContract.Model is met with the MessageDetailModel the injector
 * constructs.
 */
package com.gx.home.di.module;

import com.gx.home.mvp.contract.MessageDetailContract;
import com.gx.home.mvp.model.MessageDetailModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MessageDetailModule {

    @Binds
    abstract MessageDetailContract.Model bindMessageDetailModel(MessageDetailModel model);
}
