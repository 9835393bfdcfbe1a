/*
 * Activity-scoped model for the container screen; it adds no requests and only hands the
 * repository manager to BaseModel.
 */
package com.gx.ctc.mvp.model;

import com.gx.ctc.mvp.contract.CtcContainerContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class CtcContainerModel extends BaseModel implements CtcContainerContract.Model {
    @Inject
    public CtcContainerModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
