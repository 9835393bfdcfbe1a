/*
 * Defines the message detail exchange: the model fetches one message's details from a request
 * body, and the view receives the resulting NoticeDetailBean.
 */
package com.gx.home.mvp.contract;

import com.gx.core.model.base.BaseResponse;
import com.gx.home.mvp.model.bean.NoticeDetailBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface MessageDetailContract {
    interface View extends IView {
        void getPushMessageDetails(NoticeDetailBean data);
    }

    interface Model extends IModel {
        Observable<BaseResponse<NoticeDetailBean>> getPushMessageDetails(RequestBody json);
    }
}
