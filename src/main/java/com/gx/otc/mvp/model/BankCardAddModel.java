/*
 * Model for the bank card form. Saving writes a new bank account entry into the PaymentBean
 * returned by PaymentManager and posts the whole bean through OtcService. The bank list is built
 * in memory from fixed names, with no network call.
 */
package com.gx.otc.mvp.model;

import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.RxUtils;
import com.gx.otc.app.api.OtcService;
import com.gx.otc.app.utils.PaymentManager;
import com.gx.otc.mvp.contract.BankCardAddContract;
import com.gx.otc.mvp.model.bean.PaymentBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

@ActivityScope
public class BankCardAddModel extends BaseModel implements BankCardAddContract.Model {

    /**
     * Cache of bank names, filled on the first getBankList call and reused for the life of this
     * activity-scoped model.
     */
    private ArrayList<String> bankList = new ArrayList<>();

    @Inject
    public BankCardAddModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> savePaymentsBank(String paymentType, String realName, String bankName, String branchBank, String accountNo) {
        PaymentBean paymentBean = PaymentManager.getInstance().getPayment();
        // Replaces any existing bank account entry on that bean with the new form values before
        // the upload.
        paymentBean.setBankaccount(new PaymentBean.BankaccountBean(realName, accountNo, bankName, branchBank, true));
        return mRepositoryManager.obtainRetrofitService(OtcService.class).savePaymentsBank(paymentBean);
    }

    @Override
    public Observable<ArrayList<String>> getBankList() {
        return RxUtils.makeObservable(() -> {
            // The emptiness check fills the seventeen names only once. Later calls return the same
            // list object, so a caller that modifies it changes what later calls receive.
            if (bankList.isEmpty()) {
                bankList.add("中国工商银行");
                bankList.add("中国邮政银行");
                bankList.add("中国建设银行");
                bankList.add("中国农业银行");
                bankList.add("中国招商银行");
                bankList.add("中国银行");
                bankList.add("交通银行");
                bankList.add("广东发展银行");
                bankList.add("中信银行");
                bankList.add("光大银行");
                bankList.add("浦发银行");
                bankList.add("中国民生银行");
                bankList.add("兴业银行");
                bankList.add("平安银行");
                bankList.add("华夏银行");
                bankList.add("华润银行");
                bankList.add("江苏银行");
            }
            return bankList;
        });
    }
}
