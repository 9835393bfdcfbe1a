/*
 * Defines moving funds between accounts. The Model lists the account types for a currency and
 * reads balances for a from/to account pair. It also sends exchangeToContract and legalToExchange
 * requests. The View receives account info, account types, an exchange result or a failure
 * message.
 */
package com.gx.contract.mvp.contract;

import com.gx.core.model.ExchangeBalanceBean;
import com.gx.core.model.base.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface ExchangeContract {
  //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
  public interface View extends IView {
    void getAccountInfo( List<ExchangeBalanceBean> moneyData);
    void onExchange(String fromAccout, String amount);
    void getAccountType(ArrayList<String> accountType);
    void onExchangeFail(String msg);
  }

  //Model 层定义接口,外部只需关心model返回的数据,无需关心内部细节,及是否使用缓存
  interface Model extends IModel {

    /**
     * Account types and balances arrive unwrapped, not inside BaseResponse, unlike the two
     * transfer calls below.
     */
    Observable<ArrayList<String>> getAccountType(String currency);
    Observable<List<ExchangeBalanceBean>> getTransferAccountInfo(String currency,String fromAccout,String toAccout);
     Observable<BaseResponse> exchangeToContract(String currency,String from,String amount);
     /**
      * Takes an Object-valued map, so values of any type can go in the request.
      */
     Observable<BaseResponse> legalToExchange(HashMap<String, Object> params);

  }
}
