/*
 * Declares the endpoints for binding and unbinding the authenticator, mobile and email as a
 * Retrofit interface. Only genGoogleAuthKey and getGoogleAuthenticator have typed BaseResponse
 * data; the others return raw BaseResponse. The send GETs ask the server to deliver a code, and
 * the form POSTs carry such codes back together with the new factor or the account password. Null
 * @Field or @Query values are dropped from the request by Retrofit.
 */
package com.gx.trade.app.api;

import com.gx.core.model.base.BaseResponse;
import com.gx.trade.domain.GoogleAuthKey;
import com.gx.trade.domain.GoogleAuthenticatorUrl;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 类描述:安全验证(谷歌验证器、手机、邮箱)的绑定与解绑
 */
public interface VerifyService {

    /**
     * 生成谷歌验证器密钥
     */
    @GET("remote/user/genGoogleAuthKey")
    Observable<BaseResponse<GoogleAuthKey>> genGoogleAuthKey();

    /**
     * 谷歌验证器下载地址
     */
    @GET("remote/public/getGoogleAuthenticator")
    Observable<BaseResponse<GoogleAuthenticatorUrl>> getGoogleAuthenticator();

    /**
     * 向当前用户的邮箱发送验证码
     */
    @GET("remote/user/sendEmailCode")
    Observable<BaseResponse> sendEmailCode();

    /**
     * Takes no arguments; it pairs with the smsCode field of bindGoogleAuth.
     */
    @GET("remote/user/sendSms4BindGoogleAuth")
    Observable<BaseResponse> sendSms4BindGoogleAuth();

    /**
     * 绑定谷歌验证器
     */
    @FormUrlEncoded
    @POST("remote/user/bindGoogleAuth")
    Observable<BaseResponse> bindGoogleAuth(@Field("googleCode") String googleCode,
                                            @Field("smsCode") String smsCode,
                                            @Field("emailCode") String emailCode);

    /**
     * Sends the new number and country code as query parameters; bindMobile repeats the same pair
     * as form fields together with smsCode and emailCode.
     */
    @GET("remote/user/sendSms4BindMobile")
    Observable<BaseResponse> sendSms4BindMobile(@Query("countryCode") String countryCode,
                                                @Query("mobile") String mobile);

    /**
     * 绑定手机
     */
    @FormUrlEncoded
    @POST("remote/user/bindMobile")
    Observable<BaseResponse> bindMobile(@Field("countryCode") String countryCode,
                                        @Field("mobile") String mobile,
                                        @Field("smsCode") String smsCode,
                                        @Field("emailCode") String emailCode);

    /**
     * 向要绑定的新邮箱发送验证码
     */
    @GET("remote/user/sendEmailCodeByEmail")
    Observable<BaseResponse> sendEmailCodeByEmail(@Query("email") String email);

    /**
     * 绑定邮箱前向已绑定的手机发送验证码
     */
    @GET("remote/user/sendBindEmailSms")
    Observable<BaseResponse> sendBindEmailSms(@Query("email") String email);

    /**
     * 绑定邮箱
     */
    @FormUrlEncoded
    @POST("remote/user/bindMail")
    Observable<BaseResponse> bindMail(@Field("email") String email,
                                      @Field("smsCode") String smsCode,
                                      @Field("emailCode") String emailCode);

    /**
     * Takes no arguments; unbindMobile then takes the account password together with the SMS code.
     */
    @GET("remote/user/sendSms4UnbindMobile")
    Observable<BaseResponse> sendSms4UnbindMobile();

    /**
     * 解绑手机
     */
    @FormUrlEncoded
    @POST("remote/user/unbindMobile")
    Observable<BaseResponse> unbindMobile(@Field("password") String password, @Field("smsCode") String smsCode);

    /**
     * 解绑谷歌验证器
     */
    @FormUrlEncoded
    @POST("remote/user/unbindGoogleAuth")
    Observable<BaseResponse> unbindGoogleAuth(@Field("password") String password, @Field("googleCode") String googleCode);
}
