/*
 * Declares the account endpoints as a Retrofit interface. Each method maps to one path relative to
 * the base URL and returns an RxJava Observable that runs the request when subscribed. Most
 * replies are wrapped in BaseResponse; deleteAddress(String) is the one returning JsonResult.
 * @FormUrlEncoded methods send their @Field or @FieldMap values as form pairs, @Body methods hand
 * the whole object to Retrofit's converter, and @Query or @QueryMap values go into the URL.
 * deleteAddress and modifyAssetsPassword are each overloaded, so Java picks the endpoint by
 * argument types, not by name.
 */
package com.gx.trade.app.api;

import com.alibaba.fastjson.JSONObject;
import com.gx.core.model.AddAddressListBean;
import com.gx.core.model.ContractUserInfo;
import com.gx.core.model.CouponBean;
import com.gx.core.model.UserCertification;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.LoginResult;
import com.gx.trade.domain.Apiv2WithdrawAddress;
import com.gx.trade.domain.ChainsBean;
import com.gx.trade.domain.Countries;
import com.gx.trade.domain.DialogImageBean;
import com.gx.trade.domain.JsonResult;
import com.gx.trade.domain.SelectLanguageBean;
import com.gx.trade.domain.SimpleResp;
import com.gx.trade.domain.WithdrawAddressBean;
import com.gx.trade.domain.WithdrawAddressResp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 类描述:用户相关api(注册、密码、实名认证、提币地址、弹窗等)
 */
public interface UserService {

    /**
     * 资产推送的监听key
     */
    @GET("remote/user/getListenerKey")
    Observable<BaseResponse<String>> getListenerKey();

    /**
     * 实名认证信息
     */
    @GET("remote/user/getUserKyc")
    Observable<BaseResponse<UserCertification>> getIdCert();

    /**
     * 提交实名认证
     */
    @FormUrlEncoded
    @POST("remote/user/saveUserKyc")
    Observable<BaseResponse<JSONObject>> saveIdCert(@Field("frontImage") String frontImage,
                                                    @Field("backImage") String backImage,
                                                    @Field("handImage") String handImage,
                                                    @Field("lastName") String lastName,
                                                    @Field("firstName") String firstName,
                                                    @Field("idNo") String idNo,
                                                    @Field("countryCode") int countryCode);

    /**
     * 合约用户信息(手续费等级等)
     */
    @GET("api/contract/core/userInfo/getUserInfo")
    Observable<BaseResponse<ContractUserInfo>> getUserInfo();

    /**
     * 国家及区号列表
     */
    @GET("remote/public/getCountries")
    Observable<BaseResponse<List<Countries>>> getCountrys();

    /**
     * 可选语言
     */
    @GET("remote/public/getLanguageConfig")
    Observable<BaseResponse<ArrayList<SelectLanguageBean>>> getlanguageConfig();

    /**
     * 服务端下发的弹窗(已登录)
     */
    @GET("remote/user/getDialogs")
    Observable<BaseResponse<ArrayList<DialogImageBean>>> getDialogByServerLogin(@QueryMap HashMap<String, String> options);

    /**
     * 服务端下发的弹窗(未登录)
     */
    @GET("remote/public/getDialogs")
    Observable<BaseResponse<ArrayList<DialogImageBean>>> getDialogByServer(@QueryMap HashMap<String, String> options);

    /**
     * 标记弹窗已读
     */
    @POST("remote/user/readDialog")
    Observable<BaseResponse> readDialogImage(@Body RequestBody requestBody);

    /**
     * 未领取红包数
     */
    @GET("remote/user/getRedPackageCount")
    Observable<BaseResponse<Integer>> getRedPackageCount();

    /**
     * 用户优惠券列表
     */
    @GET("api/contract/core/coupon/getUserCoupons")
    Observable<BaseResponse<ArrayList<CouponBean>>> getUserCoupons(@Query("symbol") String symbol);

    /**
     * 币种支持的链
     */
    @GET("remote/public/getChains")
    Observable<BaseResponse<List<ChainsBean>>> getChains(@Query("assetCode") String assetCode);

    /**
     * 提币地址列表
     */
    @GET("remote/user/withdrawAddress/list")
    Observable<BaseResponse<List<AddAddressListBean>>> getAddressList(@Query("assetCode") String assetCode,
                                                                      @Query("chainId") String chainId);

    /**
     * 校验提币地址
     */
    @POST("remote/user/withdrawAddress/check")
    Observable<BaseResponse<JSONObject>> checkWithdrawAddress(@Body HashMap<String, Object> options);

    /**
     * 经手机或邮箱验证后添加提币地址
     */
    @POST("remote/user/withdrawAddress/create")
    Observable<BaseResponse<JSONObject>> createBymobilOrEmail(@Body HashMap<String, Object> options);

    /**
     * 经手机或邮箱验证后删除提币地址
     */
    @POST("remote/user/withdrawAddress/delete")
    Observable<BaseResponse> deleteAddress(@Body HashMap<String, Object> options);

    /**
     * 提币地址簿(旧版)
     */
    @GET("remote/user/queryAddress")
    Observable<BaseResponse<List<WithdrawAddressResp>>> queryAddress(@Query("currency") String currency);

    /**
     * The v2 lookup is keyed by assetCode instead of queryAddress's currency and returns
     * Apiv2WithdrawAddress items.
     */
    @GET("remote/api/v2/user/queryAddress")
    Observable<BaseResponse<List<Apiv2WithdrawAddress>>> queryAddressv2(@Query("assetCode") String assetCode);

    /**
     * The whole WithdrawAddressBean is serialized into the request body by the configured
     * converter; the reply is BaseResponse<Object>, so no typed data is read back.
     */
    @POST("remote/user/saveAddress")
    Observable<BaseResponse<Object>> saveAddress(@Body WithdrawAddressBean bean);

    /**
     * This GET overload passes the id as a query parameter. Its reply type is JsonResult, not the
     * BaseResponse of the POST overload that takes a HashMap body.
     */
    @GET("remote/user/deleteAddress")
    Observable<JsonResult<Object>> deleteAddress(@Query("id") String id);

    /**
     * 向当前用户的邮箱/手机发送验证码
     */
    @GET("remote/user/sendEmailCode")
    Observable<BaseResponse<Object>> sendEmailCode();

    /**
     * Takes no arguments, so the destination number is not sent by the client.
     */
    @GET("remote/user/sendSmsVerificationCode")
    Observable<BaseResponse<Object>> sendSmsVerificationCode();

    /**
     * 修改登录密码
     */
    @GET("remote/user/sendSms4ModifyLoginPass")
    Observable<BaseResponse<Object>> sendSms4ModifyLoginPass();

    @FormUrlEncoded
    @POST("remote/user/modifyLoginPassword")
    Observable<BaseResponse<Object>> modifyLoginPassword(@Field("oldPassword") String oldPassword,
                                                         @Field("password") String password,
                                                         @Field("emailCode") String emailCode,
                                                         @Field("smsCode") String smsCode);

    /**
     * 设置资金密码,参数为json字符串
     */
    @FormUrlEncoded
    @POST("remote/user/modifyAssetsPassword")
    Observable<BaseResponse<Object>> modifyAssetsPassword(@Field("data") String json);

    /**
     * 设置资金密码(旧版)
     */
    @FormUrlEncoded
    @POST("remote/user/updateAssetsPassword")
    Observable<BaseResponse<SimpleResp>> modifyAssetsPassword(@Field("password") String password,
                                                              @Field("confirmPassword") String confirmPassword,
                                                              @Field("emailCode") String emailCode);

    /**
     * 注册:发送邮箱/短信验证码
     */
    @FormUrlEncoded
    @POST("remote/public/requestEmailVerifyCode")
    Observable<BaseResponse<Object>> requestEmailVerifyCode(@FieldMap Map<String, Object> options);

    /**
     * Every map entry becomes a form pair. Retrofit throws IllegalArgumentException for a null key
     * or value before sending, so unset entries must be left out of the map rather than stored as
     * null; the same holds for requestEmailVerifyCode.
     */
    @FormUrlEncoded
    @POST("remote/public/sendRegistMobileCode")
    Observable<BaseResponse<Object>> sendRegistMobileCode(@FieldMap Map<String, Object> options);

    /**
     * 注册,path 为 registerWithEmailCode 或 registerWithMobile
     */
    @FormUrlEncoded
    @POST("remote/public/{path}")
    Observable<BaseResponse<LoginResult>> register(@Path("path") String path, @FieldMap Map<String, Object> options);

    /**
     * 找回密码:校验验证码,返回重置用的token
     */
    @GET("remote/public/resetPasswdCheck")
    Observable<BaseResponse<String>> resetPasswdCheck(@Query("username") CharSequence username, @Query("code") String code);

    /**
     * The token is the String that resetPasswdCheck returns, so that call has to succeed first;
     * the new password goes with it as a separate form pair.
     */
    @FormUrlEncoded
    @POST("remote/public/saveResetPassword")
    Observable<BaseResponse<Object>> saveResetPassword(@Field("password") String password, @Field("token") String token);
}
