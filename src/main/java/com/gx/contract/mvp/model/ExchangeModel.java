/*
 * Handles transfers for the exchange activity using two Retrofit interfaces from the repository
 * manager: ContractService for the two transfer requests and AssetService for the account reads.
 * Transfers are sent once. The two reads retry through RetryWithDelay and then unwrap
 * BaseResponse, so the caller receives the bare data.
 */
package com.gx.contract.mvp.model;

import com.gx.contract.app.api.ContractService;
import com.gx.contract.mvp.contract.ExchangeContract;
import com.gx.core.app.RetryWithDelay;
import com.gx.core.app.api.AssetService;
import com.gx.core.model.ExchangeBalanceBean;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.LanguageUtil;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class ExchangeModel extends BaseModel implements ExchangeContract.Model {
    @Inject
    public ExchangeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> legalToExchange(HashMap<String, Object> params) {
        // GlobalUtils.generateJson turns the caller's map into the request body before it goes to
        // transferMoney.
        return mRepositoryManager.obtainRetrofitService(ContractService.class).transferMoney(GlobalUtils.generateJson(params));

    }

    @Override
    public Observable<BaseResponse> exchangeToContract(String path,String assetCode,String amount) {
        return mRepositoryManager.obtainRetrofitService(ContractService.class).exchangeToContract(path,assetCode,amount);
    }


    @Override
    public Observable<List<ExchangeBalanceBean>> getTransferAccountInfo(String accountSide, String from, String to) {
        // The currency comes from LanguageUtil at call time, and the last argument is always null.
        // retryWhen comes before map, so only request errors are retried. If getData returns null,
        // RxJava 2's map emits a NullPointerException error instead of a value.
        return  mRepositoryManager.obtainRetrofitService(AssetService.class).getTransferAccountInfo(accountSide,from,to, LanguageUtil.getCurrency(),null)
                .retryWhen(new RetryWithDelay())
                .map(BaseResponse::getData);
    }

    @Override
    public Observable<ArrayList<String>> getAccountType(String assetCode) {
        // Follows the same order: retry the request first, then unwrap the list of account types
        // from BaseResponse.
        return  mRepositoryManager.obtainRetrofitService(AssetService.class).getAccountType(assetCode)
                .retryWhen(new RetryWithDelay())
                .map(BaseResponse::getData);
    }
}
