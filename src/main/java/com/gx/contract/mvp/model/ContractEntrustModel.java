/*
 * Activity-scoped Model with no calls of its own. The constructor only passes the injected
 * IRepositoryManager to BaseModel for later use.
 */
package com.gx.contract.mvp.model;

import com.gx.contract.mvp.contract.ContractEntrustContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class ContractEntrustModel extends BaseModel implements ContractEntrustContract.Model {
    @Inject
    public ContractEntrustModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
