// Stand-in for MVPArms (com.jess.arms): own code written from the project's calls.
package com.jess.arms.mvp;

import com.jess.arms.integration.IRepositoryManager;

/** Model base: reaches the backend through the repository manager. */
public class BaseModel implements IModel {
    protected IRepositoryManager mRepositoryManager;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        mRepositoryManager = null;
    }
}
