/*
 * Fragment-scoped Model that adds no calls. Its constructor only hands the injected
 * IRepositoryManager to BaseModel.
 */
package com.gx.contract.mvp.model;

import com.gx.contract.mvp.contract.ClosePriceContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * 收盘价
 */
@FragmentScope
public class ClosePriceModel extends BaseModel implements ClosePriceContract.Model {
  @Inject
  public ClosePriceModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }
}
