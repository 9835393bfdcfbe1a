/*
 * Gives the notice screen its two network calls through HomeService: clearing all messages and
 * fetching a page of the message list. Each call obtains the Retrofit service from the repository
 * manager and returns the Observable unchanged. Subscribing, threading and error handling belong
 * to the caller.
 */
package com.gx.home.mvp.model;

import com.gx.core.model.base.BaseResponse;
import com.gx.home.app.api.HomeService;
import com.gx.home.mvp.contract.NoticeContract;
import com.gx.home.mvp.model.bean.NoticeBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.RequestBody;

@ActivityScope
public class NoticeModel extends BaseModel implements NoticeContract.Model {

    @Inject
    public NoticeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> clearAllMessage(RequestBody json) {
        // The response is a raw BaseResponse with no data type, so only its status fields are of
        // use to the caller.
        return mRepositoryManager.obtainRetrofitService(HomeService.class).clearAllMessage(json);
    }

    @Override
    public Observable<BaseResponse<NoticeBean>> getPushMessageList(RequestBody json) {
        return mRepositoryManager.obtainRetrofitService(HomeService.class).getPushMessageList(json);
    }
}
