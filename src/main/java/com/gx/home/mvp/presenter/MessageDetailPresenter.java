/*
 * Loads one message for the detail screen. getPushMessageDetails sends the message id together
 * with the device type and the language, then passes the returned detail to the view. The request
 * is composed with RxUtils.applySchedulersLifeLoadView for the view, and errors go to the injected
 * RxErrorHandler rather than to onNext.
 */
package com.gx.home.mvp.presenter;

import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.RxUtils;
import com.gx.home.mvp.contract.MessageDetailContract;
import com.gx.home.mvp.model.bean.NoticeDetailBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class MessageDetailPresenter extends BasePresenter<MessageDetailContract.Model, MessageDetailContract.View> {

    /**
     * This field is filled after construction by MessageDetailPresenter_Factory, so it is null in
     * the constructor and null again after onDestroy.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public MessageDetailPresenter(MessageDetailContract.Model model, MessageDetailContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mErrorHandler = null;
    }

    /**
     * description 获取消息详情 (the server marks the message read)
     */
    public void getPushMessageDetails(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("equipment", "1");
        map.put("language", LanguageUtil.getLang());
        // The id is put into the map as a boxed int, alongside the two fixed fields, before the
        // map becomes JSON.
        map.put("id", id);
        mModel.getPushMessageDetails(GlobalUtils.generateJson(map))
                .compose(RxUtils.applySchedulersLifeLoadView(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<NoticeDetailBean>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<NoticeDetailBean> t) {
                        // A response without data leaves the view as it is, instead of handing it
                        // null.
                        if (t.getData() != null) {
                            mRootView.getPushMessageDetails(t.getData());
                        }
                    }
                });
    }
}
