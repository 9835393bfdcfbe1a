/*
 * Retrofit endpoints for account balances: the assets per account type, the account types that
 * hold an asset code, the balances for a transfer between two accounts, and the user's fund
 * product list. Each method returns an Observable of a BaseResponse envelope, and its path
 * segments are filled from the arguments annotated with Path.
 */
package com.gx.core.app.api;

import com.gx.core.model.Api2Account;
import com.gx.core.model.ExchangeBalanceBean;
import com.gx.core.model.base.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Both getAccountInfo overloads call the same path. Only the four-argument overload sends
 * transferTag. Because transferTag is a primitive boolean, that query is always sent as true or
 * false. Retrofit leaves out a String query whose value is null, such as preAssetCode or unit.
 */
public interface AssetService {

    /**
     * 合约 v1 资产接口
     *
     * @param  accountType contract_account spot_account c2c_account
     * @param unit       例如： BTC
     */
    @GET("api/account/account/v1/{accountType}/getAccounts")
    Observable<BaseResponse<Api2Account>> getAccountInfo(@Path("accountType") final String accountType,
                                                         @Query("preAssetCode") final String preAssetCode,
                                                         @Query("unit") final String unit,
                                                         @Query("transferTag") boolean transferTag);

    /**
     * 合约 v1 资产接口
     *
     * @param  accountType contract_account spot_account c2c_account
     * @param unit       例如： BTC
     */
    @GET("api/account/account/v1/{accountType}/getAccounts")
    Observable<BaseResponse<Api2Account>> getAccountInfo(@Path("accountType") final String accountType,
                                                         @Query("preAssetCode") final String preAssetCode,
                                                         @Query("unit") final String unit);

    /**
     * The asset code goes into the URL path, so it must not be null, because Retrofit refuses a
     * null path value. In getTransferAccountInfo below, the assertCode argument is sent as unit
     * and intermediaryAssetCode is sent as preAssetCode.
     */
    @GET("api/account/account/v1/{assetCode}/getAccountType")
    Observable<BaseResponse<ArrayList<String>>> getAccountType(@Path("assetCode") String assetCode);

    /**
     *
     * @param accountType from账户余额查询from，可选值为：[spot_account,contract_account,c2c_account]
     * @param from from账户余额查询from，可选值为：[spot_account,contract_account,c2c_account]
     */
    @GET("api/account/account/v1/{accountType}/transfer/getAccounts")
    Observable<BaseResponse<List<ExchangeBalanceBean>>> getTransferAccountInfo(@Path("accountType") String accountType,
                                                                               @Query("from") String from,
                                                                               @Query("to") String to,
                                                                               @Query("unit") String assertCode,
                                                                               @Query("preAssetCode") String intermediaryAssetCode);
    ///api/fund/core/productAccount/user/product/list
    @GET("api/fund/core/productAccount/user/product/list")
    Observable<BaseResponse<List<Api2Account.AccountsBean>>> getUserFundList();
}
