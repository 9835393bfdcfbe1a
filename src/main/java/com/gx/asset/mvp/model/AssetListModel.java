/*
 * Asset list model kept per fragment scope; Dagger builds it through the injected constructor,
 * which passes the repository manager to BaseModel.
 */
package com.gx.asset.mvp.model;

import com.gx.asset.mvp.contract.AssetListContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@FragmentScope
public class AssetListModel extends BaseModel implements AssetListContract.Model {

    @Inject
    public AssetListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
