/*
 * Defines the view and model roles for paging through ad listings filtered by a status string, and
 * for removing, taking off or putting on one ad by id.
 */
package com.gx.ctc.mvp.contract;

import com.gx.core.model.base.BaseResponse;
import com.gx.ctc.mvp.model.bean.AdManageListBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observable;

public interface AdByAndrSellContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中

    interface View extends IView {
        RefreshLayout getRefreshLayout();

    }

    interface Model extends IModel {

        /**
         * AdByAndrSellModel forwards these three values unchanged and retries the request with
         * RetryWithDelay.
         */
        Observable<BaseResponse<AdManageListBean>> getAdManagerTypeList(String status, int pageNum, int pageSize);

        Observable<BaseResponse> removeAd(String adId);

        Observable<BaseResponse> offAd(String adId);

        Observable<BaseResponse> onAd(String adId);
    }


}
