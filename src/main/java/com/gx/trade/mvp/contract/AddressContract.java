/*
 * MVP contract for the address list screen: the Model loads addresses filtered by asset code and
 * chain id and deletes one using a parameter map, both as RxJava Observables, while the View only
 * supplies its Activity.
 */
package com.gx.trade.mvp.contract;

import android.app.Activity;

import com.gx.core.model.AddAddressListBean;
import com.gx.core.model.base.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

/**
 * TypeName: AddressContract
 * Description:地址列表
 */
public interface AddressContract {

    interface View extends IView {

        Activity getActivity();
    }

    interface Model extends IModel {
        Observable<BaseResponse<List<AddAddressListBean>>> getAddressList(String assetCode, String chainId);

        Observable<BaseResponse> deleteAddress(HashMap<String,Object> map);
    }
}
