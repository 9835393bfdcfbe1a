/*
 * Wraps two UserService requests: listing addresses for an asset code and chain id, and deleting
 * an address described by an options map. Both get a RetryWithDelay handler so transient failures
 * can resubscribe. No state is kept beyond the repository manager held by BaseModel.
 */
package com.gx.trade.mvp.model;

import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.AddAddressListBean;
import com.gx.core.model.base.BaseResponse;
import com.gx.trade.app.api.UserService;
import com.gx.trade.mvp.contract.AddressContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class AddressModel extends BaseModel implements AddressContract.Model {
    @Inject
    public AddressModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<List<AddAddressListBean>>> getAddressList(String assetCode, String chainId) {
        // Both arguments go straight to the service in the same order, and the list arrives
        // wrapped in BaseResponse.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getAddressList(assetCode,chainId)
                .retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse> deleteAddress(HashMap<String, Object> options) {
        // BaseResponse is used raw, so no payload type is checked. A retry resends the same
        // options map.
        return mRepositoryManager.obtainRetrofitService(UserService.class).deleteAddress(options)
                .retryWhen(new RetryWithDelay());
    }
}
