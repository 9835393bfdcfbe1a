/*
 * Defines the bank card form's MVP contract. The model saves a bank account and supplies bank
 * names, both as Observables. The view receives the save result and the names, and exposes its
 * hosting activity.
 */
package com.gx.otc.mvp.contract;

import com.gx.core.model.base.BaseResponse;
import com.gx.otc.mvp.ui.activity.BankCardAddActivity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface BankCardAddContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
interface View extends IView {
    void savePaymentsBank();
    void getBankList(ArrayList<String> bankList);
    BankCardAddActivity getActivity();
}

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
interface Model extends IModel {
    Observable<BaseResponse> savePaymentsBank(String paymentType, String realName, String bankName, String branchBank, String accountNo);
    Observable<ArrayList<String>> getBankList();
}
}
