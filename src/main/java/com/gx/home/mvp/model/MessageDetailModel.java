/*
 * Fetches one message's details through HomeService, which it obtains from the repository manager.
 * The Observable is returned unchanged, so the presenter handles scheduling, lifecycle and errors.
 */
package com.gx.home.mvp.model;

import com.gx.core.model.base.BaseResponse;
import com.gx.home.app.api.HomeService;
import com.gx.home.mvp.contract.MessageDetailContract;
import com.gx.home.mvp.model.bean.NoticeDetailBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.RequestBody;

@ActivityScope
public class MessageDetailModel extends BaseModel implements MessageDetailContract.Model {

    @Inject
    public MessageDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<NoticeDetailBean>> getPushMessageDetails(RequestBody json) {
        // The body comes from MessageDetailPresenter and carries the message id, the device type
        // and the language.
        return mRepositoryManager.obtainRetrofitService(HomeService.class).getPushMessageDetails(json);
    }
}
