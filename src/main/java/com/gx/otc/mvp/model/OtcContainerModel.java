/*
 * Activity-scoped model for the container screen. It adds no data calls of its own and only passes
 * the repository manager to BaseModel.
 */
package com.gx.otc.mvp.model;

import com.gx.otc.mvp.contract.OtcContainerContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class OtcContainerModel extends BaseModel implements OtcContainerContract.Model {

    @Inject
    public OtcContainerModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
