/*
 * Retrofit declarations for account calls: transfer records, deposit addresses, deposit and
 * withdrawal history and detail, withdrawal config, apply and cancel, the account list and
 * contract user info. Each method returns an RxJava Observable wrapping BaseResponse, and the
 * request runs when that Observable is subscribed. Paths are relative to the base URL of the
 * Retrofit instance that builds the service. withdrawApply is a POST, but it sends its map as
 * query parameters, not as a body.
 */
package com.gx.trade.app.api;

import com.alibaba.fastjson.JSONObject;
import com.gx.core.model.Api2Account;
import com.gx.core.model.ContractUserInfo;
import com.gx.core.model.base.BaseResponse;
import com.gx.trade.domain.Charge;
import com.gx.trade.domain.ChargeAddress;
import com.gx.trade.domain.ExchangeListBean;
import com.gx.trade.domain.PageInfo;
import com.gx.trade.domain.Withdraw;
import com.gx.trade.domain.WithdrawConfig;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The two getContractToExchangeList overloads reach different endpoints: the two-argument one hits
 * the contract transfer path, and the four-argument one fills {accountType} and filters by
 * transactionType. The withdrawConfig overload without chainId calls the same endpoint with no
 * chain parameter.
 */
public interface AccountService {

    /**
     * 账户接口
     */
    @GET("api/contract/core/transferAccounts/getContractToExchangeList")
    Observable<BaseResponse<ExchangeListBean>> getContractToExchangeList(@Query("pageNum") int pageNum,
                                                                         @Query("pageSize") int pageSize);

    /**
     * 获取变动记录
     */
    @GET("api/account/accountTx/v1/{accountType}/getAccountTx")
    Observable<BaseResponse<ExchangeListBean>> getContractToExchangeList(@Path("accountType") String type,
                                                                         @Query("transactionType") String orderType,
                                                                         @Query("pageNum") int pageNum,
                                                                         @Query("pageSize") int pageSize);

    /**
     * Paging here uses pageNum/pageSize, while the deposit and withdrawal history calls use
     * page/size.
     */
    @GET("remote/account/getExchangeToContractList")
    Observable<BaseResponse<ExchangeListBean>> getExchangeToContractList(@Query("pageNum") int pageNum,
                                                                         @Query("pageSize") int pageSize);

    /**
     * 获取币种对应充值地址
     */
    @GET("remote/account/depositAddress")
    Observable<BaseResponse<ChargeAddress>> getCoinAddress(@Query("assetCode") String coinCode,
                                                               @Query("chainId") int chainId);


    /**
     * 充值明细分页
     */
    @GET("remote/account/depositPage")
    Observable<BaseResponse<PageInfo<Charge>>> getChargeHis(@Query("page") Integer page,
                                                                    @Query("size") Integer size);

    @GET("remote/account/withdrawPage")
    Observable<BaseResponse<PageInfo<Withdraw>>> getWithdrawHis(@Query("page") Integer page,
                                                                        @Query("size") Integer size);


    /**
     * 根据充值id查询单笔充币
     */
    @GET("remote/account/deposit/record")
    Observable<BaseResponse<Charge>> getRechargeDetail(@Query("assetCode") String coinCode,
                                                               @Query("txId") String id);

    /**
     * 根据提币id查询提币
     */
    @GET("remote/account/withdraw/record")
    Observable<BaseResponse<Withdraw>> getWithdrawDetail(@Query("assetCode") String assetCode,
                                                                 @Query("txId") String id);

    /**
     * 获取提币所需要的方式
     */
    @GET("remote/account/withdrawConfig")
    Observable<BaseResponse<WithdrawConfig>> withdrawConfig(@Query("assetCode") String assetCode,
                                                                    @Query("chainId") String chainId);

    /**
     * 获取提币所需要的方式(默认链)
     */
    @GET("remote/account/withdrawConfig")
    Observable<BaseResponse<WithdrawConfig>> withdrawConfig(@Query("assetCode") String assetCode);

    /**
     * 币币账户列表,estimateCode 为估值币种
     */
    @GET("remote/account/getAccountList")
    Observable<BaseResponse<Api2Account>> getAccountList(@Query("estimateCode") String estimateCode,
                                                         @Query("type") int type);

    /**
     * 提币申请
     */
    @POST("remote/account/withdrawApply")
    Observable<BaseResponse<JSONObject>> withdrawApply(@QueryMap Map<String, String> params);

    /**
     * 取消提币申请
     */
    @GET("remote/account/withdrawCancel")
    Observable<BaseResponse<JSONObject>> withdrawCancel(@Query("id") String id);


    /**
     * 获取合约用户信息
     */
    @GET("api/contract/core/userInfo/getUserInfo")
    Observable<BaseResponse<ContractUserInfo>> getUserContractInfo();
}
