/*
 * Binds AssetListModel as the object handed out wherever AssetListContract.Model is requested.
 */
package com.gx.asset.di.module;

import com.gx.asset.mvp.contract.AssetListContract;
import com.gx.asset.mvp.model.AssetListModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AssetListModule {

    @Binds
    abstract AssetListContract.Model bindAssetListModel(AssetListModel model);
}
