/*
 * Declares the sale-record screen contract: the model returns an Observable of a BaseResponse
 * wrapping the records, which the view receives.
 */
package com.gx.sale.mvp.contract;

import com.gx.core.model.base.BaseResponse;
import com.gx.sale.mvp.model.bean.GxSaleRecordBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface SaleRecorderContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * Receives null when the request fails.
         */
        void getSaleRecorder(ArrayList<GxSaleRecordBean> saleRecorders);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Observable<BaseResponse<ArrayList<GxSaleRecordBean>>> getSaleRecorder();
    }
}
