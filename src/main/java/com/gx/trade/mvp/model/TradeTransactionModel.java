package com.gx.trade.mvp.model;

import com.gx.trade.mvp.contract.TradeTransactionContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * Fragment-scoped model of the trade tab. The contract declares no model calls: the presenter
 * talks to OrderService itself.
 */
@FragmentScope
public class TradeTransactionModel extends BaseModel implements TradeTransactionContract.Model {
    @Inject
    public TradeTransactionModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
