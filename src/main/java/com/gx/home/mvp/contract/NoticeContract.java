/*
 * Couples the notice screen to its model. The view exposes its refresh layout to the presenter.
 * The model offers two calls that take a request body: one clears all messages and one fetches a
 * page of the message list.
 */
package com.gx.home.mvp.contract;

import com.gx.core.model.base.BaseResponse;
import com.gx.home.mvp.model.bean.NoticeBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface NoticeContract {
    interface View extends IView {
        RefreshLayout getRefreshLayout();
    }

    interface Model extends IModel {
        Observable<BaseResponse> clearAllMessage(RequestBody json);

        Observable<BaseResponse<NoticeBean>> getPushMessageList(RequestBody json);
    }
}
