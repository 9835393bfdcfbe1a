/*
 * Defines the history entrust-order screen. The Model loads a user's past entrust orders from a
 * string parameter map into a BaseResponse of ContractEnrust. The View exposes its refresh layout
 * and host Activity.
 */
package com.gx.contract.mvp.contract;

import android.app.Activity;

import com.gx.contract.mvp.model.bean.ContractEnrust;
import com.gx.core.model.base.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 合约 历史委托
 */
public interface ContractHistoryEntrustContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    //必须要继承IView接口
    interface View extends IView {
        RefreshLayout getRefreshLayout();
        /**
         * Returns a plain Activity here, while the live entrust contracts ask for a
         * FragmentActivity.
         */
        Activity getActivity();
    }

    //Model 层定义接口,外部只需关心model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        //合约 历史委托
        Observable<BaseResponse<ContractEnrust>> getHistoryEntrustOrdersByUserId(HashMap<String, String> params);
    }
}
