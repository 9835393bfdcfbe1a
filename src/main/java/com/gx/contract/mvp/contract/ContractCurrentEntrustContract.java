/*
 * Defines both sides of the live entrust-order list. The Model fetches a user's open entrust
 * orders from a string parameter map and cancels one by order id, each as an Observable of
 * BaseResponse. The View exposes its refresh layout, its host activity and a failure callback.
 */
package com.gx.contract.mvp.contract;

import android.support.v4.app.FragmentActivity;

import com.gx.contract.mvp.model.bean.ContractEnrust;
import com.gx.core.model.base.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 合约 委托
 */
public interface ContractCurrentEntrustContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    //必须要继承IView接口
    interface View extends IView {
        RefreshLayout getRefreshLayout();
        FragmentActivity getFragmentActivity();
        void onFailed(String errorText);
    }

    //必须要继承IModel接口
    //Model 层定义接口,外部只需关心model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        //合约 实时委托
        Observable<BaseResponse<ContractEnrust>> getValidEntrustOrdersByUserId(HashMap<String, String> params);
        /**
         * Takes only the order id, and the response is a raw BaseResponse with no typed payload.
         */
        Observable<BaseResponse> cancelEntrust(String orderId);
    }
}
