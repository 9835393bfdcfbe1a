/*
 * Defines a view that supplies its RefreshLayout and a model that fetches one page of orders.
 */
package com.gx.ctc.mvp.contract;

import com.gx.core.model.base.BaseResponse;
import com.gx.ctc.mvp.model.bean.CTcOrderBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observable;

public interface CTcOrderContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends IView {
        RefreshLayout getRefreshLayout();
    }
    
    interface Model extends IModel {
        /**
         * CTcOrderModel passes both values straight to the service and retries via RetryWithDelay.
         */
        Observable<BaseResponse<CTcOrderBean>> getOrderList( int pageNum, int pageSize);
    }
}
