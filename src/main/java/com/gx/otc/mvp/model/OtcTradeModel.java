/*
 * Supplies the OTC trade screen's data layer. createOrder packs side, currency and quantity into a
 * JSON request body and sends it to the OtcService order endpoint. It returns that Observable
 * without subscribing, so the caller chooses threading and subscription. The Application reference
 * arrives by field injection after construction and is cleared in onDestroy.
 */
package com.gx.otc.mvp.model;

import android.app.Application;

import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.GlobalUtils;
import com.gx.otc.app.api.OtcService;
import com.gx.otc.mvp.contract.OtcTradeContract;
import com.gx.otc.mvp.model.bean.OrderRecorderBean;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

@FragmentScope
public class OtcTradeModel extends BaseModel implements OtcTradeContract.Model {
    /**
     * Package-private so OtcTradeModel_MembersInjector can assign it directly; it is null until
     * that injection runs and null again after onDestroy.
     */
    @Inject
    Application mApplication;

    @Inject
    public OtcTradeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<OrderRecorderBean>> createOrder(String side, String currency, String quantity) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("side", side);
        options.put("currency", currency);
        options.put("quantity", quantity);
        RequestBody requestBody = GlobalUtils.generateJson(options);
        return mRepositoryManager.obtainRetrofitService(OtcService.class).createOrder(requestBody);
    }
}
