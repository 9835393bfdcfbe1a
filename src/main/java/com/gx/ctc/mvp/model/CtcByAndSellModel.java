/*
 * Builds request parameters for the buy-and-sell trade screen and turns them into CtcService calls
 * obtained from the repository manager. getAdvList packs filters and paging into a map that is
 * passed to the service as is. createOrder packs the order into a JSON request body and passes a
 * separate type argument with it. Only the list query retries on error, through RetryWithDelay.
 */
package com.gx.ctc.mvp.model;

import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.Kits;
import com.gx.ctc.app.api.CtcService;
import com.gx.ctc.mvp.contract.CtcByAndSellContract;
import com.gx.ctc.mvp.model.bean.CtcTradeBean;
import com.gx.ctc.mvp.model.bean.OrderPlaceListBean;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

@FragmentScope
public class CtcByAndSellModel extends BaseModel implements CtcByAndSellContract.Model {
    @Inject
    public CtcByAndSellModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<CtcTradeBean>> getAdvList(String assetCode, String amount, String currencyCode, String type,
                                                             ArrayList<String> paymentType, int pageCode, int pageSize) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("assetCode", assetCode);
        options.put("amount", amount);
        options.put("currencyCode", currencyCode);
        options.put("type", type);
        // Only the first payment type is sent, so a list ["x","y"] sends "x". When
        // Kits.Empty.check reports the list empty, the key is still sent, as an empty string
        // rather than left out.
        if (Kits.Empty.check(paymentType)) {
            options.put("paymentType", "");
        } else {
            options.put("paymentType", paymentType.get(0));
        }
        // The page index goes out under the key pageNum, although the parameter is called
        // pageCode.
        options.put("pageNum", pageCode);
        options.put("pageSize", pageSize);
        return mRepositoryManager.obtainRetrofitService(CtcService.class)
                .getAdvList(options).retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse<OrderPlaceListBean>> createOrder(String adId, String price, String value, boolean isQuantity) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("adId", adId);
        options.put("price", price);
        String type;

        // Exactly one of quantity or amount goes into the body, and the same word is passed as
        // type so the two stay in step. With isQuantity false and value "100", the body holds
        // amount=100 and type is "amount".
        if (isQuantity) {
            options.put("quantity", value);
            type = "quantity";
        } else {
            options.put("amount", value);
            type = "amount";
        }

        // There is no retry here, so a failed order request reaches the subscriber directly and is
        // not sent again.
        return mRepositoryManager.obtainRetrofitService(CtcService.class).createOrder(GlobalUtils.generateJson(options), type);
    }
}
