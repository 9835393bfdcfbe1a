/*
 * MVP contract for adding a withdrawal address: the Model exposes two network calls that take a
 * loose key-value map and return a fastjson JSONObject inside BaseResponse, and the View receives
 * address-check parameters and a call to show the address list.
 */
package com.gx.trade.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.gx.core.model.base.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * TypeName: AddAddressContract
 * Description:新增地址
 */
public interface AddAddressContract {

    interface View extends IView{

        void checkWithdrawAddress(HashMap<String,Object> params);
        void showAddressList();
    }

    interface Model extends IModel{

        Observable<BaseResponse<JSONObject>> createBymobilOrEmail(HashMap<String,Object> map);

        Observable<BaseResponse<JSONObject>> checkWithdrawAddress(HashMap<String,Object> map);

    }
}
