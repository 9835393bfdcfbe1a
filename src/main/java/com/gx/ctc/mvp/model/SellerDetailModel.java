/*
 * Loads one merchant's ads page by page and places an order on one of them. The list call passes
 * merchant, trade type and paging straight to CtcService and retries on error through
 * RetryWithDelay. createOrder builds the same JSON body and type argument as the buy-and-sell
 * model, without retry.
 */
package com.gx.ctc.mvp.model;

import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.GlobalUtils;
import com.gx.ctc.app.api.CtcService;
import com.gx.ctc.mvp.contract.SellerDetailContract;
import com.gx.ctc.mvp.model.bean.CtcTradeBean;
import com.gx.ctc.mvp.model.bean.OrderPlaceListBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class SellerDetailModel extends BaseModel implements SellerDetailContract.Model {
    @Inject
    public SellerDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<CtcTradeBean>> getListByMerchant(String merchantId, String tradeType, int pageNum, int pageSize) {
        return mRepositoryManager.obtainRetrofitService(CtcService.class)
                .getAdvListByMerchant(merchantId, tradeType, pageNum, pageSize).retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse<OrderPlaceListBean>> createOrder(String adId, String price, String value, boolean isQuantity) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("adId", adId);
        options.put("price", price);
        String type;

        // The single value becomes either quantity or amount, and type names the key that was
        // used. With isQuantity true and value "2", the body holds quantity=2 and type is
        // "quantity".
        if (isQuantity) {
            options.put("quantity", value);
            type = "quantity";
        } else {
            options.put("amount", value);
            type = "amount";
        }

        // Without a retry, one failed order request goes straight to the subscriber and is not
        // sent again.
        return mRepositoryManager.obtainRetrofitService(CtcService.class).createOrder(GlobalUtils.generateJson(options), type);
    }
}
