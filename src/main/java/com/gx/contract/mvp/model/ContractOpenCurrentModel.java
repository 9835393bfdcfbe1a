/*
 * Serves the current-positions fragment with a paged position query and four position actions. All
 * of them go through the ContractService Retrofit interface taken from the repository manager.
 * Only the position query is wrapped in retryWhen with RetryWithDelay. Close, margin toggle, stop
 * settings and margin adjustment are sent once, and their errors go straight to the subscriber.
 * adjustMargin is the one method that builds its own request body.
 */
package com.gx.contract.mvp.model;

import com.gx.contract.app.api.ContractService;
import com.gx.contract.mvp.contract.ContractPositionCurrentContract;
import com.gx.contract.mvp.model.bean.ContractPositionBean;
import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.GlobalUtils;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

@FragmentScope
public class ContractOpenCurrentModel extends BaseModel implements ContractPositionCurrentContract.Model {
    @Inject
    public ContractOpenCurrentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<ContractPositionBean>> getValidOrdersByUserId(int pageNum, int pageSize, String codeType, int contractType, String symbol) {
        // The five arguments go through in the order the service declares them. A retry sends the
        // same page again, so moving to the next page is up to the caller.
        return mRepositoryManager.obtainRetrofitService(ContractService.class).getValidOrdersByUserId(pageNum,pageSize,codeType,contractType,symbol)
                .retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse> handClose(String orderId) {
        return  mRepositoryManager.obtainRetrofitService(ContractService.class).handClose(orderId);
    }

    @Override
    public Observable<BaseResponse> autoAddMargin(boolean isOpen, String orderId) {
        return  mRepositoryManager.obtainRetrofitService(ContractService.class).autoAddMargin(isOpen, orderId);
    }

    @Override
    public Observable<BaseResponse> configStopProfitAndLoss(RequestBody options) {
        return  mRepositoryManager.obtainRetrofitService(ContractService.class).configStopProfitAndLoss(options);
    }

    @Override
    public Observable<BaseResponse> adjustMargin(String orderId, String margin) {
        // The margin argument is sent under the key "amount". For example, adjustMargin("42", "5")
        // builds {orderId=42, amount=5}, and GlobalUtils.generateJson turns that map into the
        // body. Both values stay strings and are put into the map as given, including null.
        HashMap<String,Object> objectHashMap =new HashMap<>();
        objectHashMap.put("orderId",orderId);
        objectHashMap.put("amount",margin);
        RequestBody options = GlobalUtils.generateJson(objectHashMap);
        return  mRepositoryManager.obtainRetrofitService(ContractService.class).adjustMargin(options);
    }
}
