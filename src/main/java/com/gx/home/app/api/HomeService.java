package com.gx.home.app.api;

import com.gx.core.model.base.BaseResponse;
import com.gx.home.mvp.model.bean.NoticeBean;
import com.gx.home.mvp.model.bean.NoticeDetailBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Push messages of the signed-in user (message centre). Every body is JSON with equipment ("1" =
 * Android) and language; the server answers in that language.
 */
public interface HomeService {

    /**
     * 消息列表: body adds pageIndex (from 1) and pageSize.
     */
    @POST("api/tool/pushMsg/list")
    Observable<BaseResponse<NoticeBean>> getPushMessageList(@Body RequestBody body);

    /**
     * 全部已读
     */
    @POST("api/tool/pushMsg/clearAll")
    Observable<BaseResponse> clearAllMessage(@Body RequestBody body);

    /**
     * 消息详情: body adds id; the message counts as read afterwards.
     */
    @POST("api/tool/pushMsg/detail")
    Observable<BaseResponse<NoticeDetailBean>> getPushMessageDetails(@Body RequestBody body);

    /**
     * 未读消息数量
     */
    @POST("api/tool/pushMsg/unreadCount")
    Observable<BaseResponse<Integer>> getUnreadTotal(@Body RequestBody body);
}
