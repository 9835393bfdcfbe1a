/*
 * Activity-scoped Model for the verify screen with no methods of its own; its @Inject constructor
 * hands the repository manager to BaseModel.
 */
package com.gx.verify.mvp.model;

import com.gx.verify.mvp.contract.VerifyContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class VerifyModel extends BaseModel implements VerifyContract.Model {

    @Inject
    public VerifyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

}
