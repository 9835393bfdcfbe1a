/*
 * Lets the user manage three payment methods: bank card, WeChat and Alipay. Each one is a
 * ReceiveMoneyView row with a switch. initData wires throttled row clicks and asks the presenter
 * for the user's payments. The getMyPayments callback stores the PaymentBean that all click
 * handlers read, and sets each switch from it. Flipping a switch sends the new state to the
 * presenter's enablePayments with that method's key. Tapping a row opens an add or edit screen,
 * and a RESULT_OK for REQUEST_CODE_ADD_PAYMENT reloads the payments.
 */
package com.gx.otc.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.aries.ui.view.title.TitleBarView;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.ToastUtils;
import com.gx.otc.R;
import com.gx.otc.di.component.DaggerReceiveMoneyAccountComponent;
import com.gx.otc.di.module.ReceiveMoneyAccountModule;
import com.gx.otc.mvp.contract.ReceiveMoneyAccountContract;
import com.gx.otc.mvp.model.bean.PaymentBean;
import com.gx.otc.mvp.presenter.ReceiveMoneyAccountPresenter;
import com.gx.otc.mvp.ui.dialog.CommonHintDialog;
import com.gx.otc.mvp.ui.widget.ReceiveMoneyView;
import com.gx.router.Router;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

/**
 * 添加/关闭支付方式
 *
 */
public class ReceiveMoneyAccountActivity extends BaseActivity<ReceiveMoneyAccountPresenter> implements ReceiveMoneyAccountContract.View {

    /**
     * onActivityResult reloads payments only for this request code combined with RESULT_OK.
     */
    public static final int REQUEST_CODE_ADD_PAYMENT = 1001;
    public static final String KEY_PAYMENT_BEAN = "KEY_PAYMENT_BEAN";

    public static void start(Context context) {
        Router.newIntent(context)
                .to(ReceiveMoneyAccountActivity.class)
                .launch();
    }

    private ReceiveMoneyView wechatPay;
    private ReceiveMoneyView aliPay;
    private ReceiveMoneyView unionPay;
    /**
     * Null until the first getMyPayments callback. Until then, row clicks only show a debug toast.
     */
    private PaymentBean paymentBean;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerReceiveMoneyAccountComponent.builder()
                .appComponent(appComponent)
                .receiveMoneyAccountModule(new ReceiveMoneyAccountModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_receive_money_account;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        TitleBarView mTitleBarView = ViewHelper.initTitleBar("收款账号", this);
        mTitleBarView.setDividerVisible(true);
        mTitleBarView.setDividerBackground(ContextCompat.getDrawable(this, R.drawable.divider_line_grey));

        wechatPay = findViewById(R.id.wechatpay);
        aliPay = findViewById(R.id.alipay);
        unionPay = findViewById(R.id.unionpay);

        // throttleFirst passes the first click and drops any more within one second, so a double
        // tap opens a single screen.
        RxView.clicks(unionPay)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    if (paymentBean != null) {
                        // The bank card row always goes to BankCardAddActivity with the current
                        // bean.
                        BankCardAddActivity.start(ReceiveMoneyAccountActivity.this, paymentBean);
                    } else {
                        ToastUtils.showDebug("错误: paymentBean 为空");
                    }
                })
        ;

        RxView.clicks(wechatPay)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    // The lambda reads the paymentBean field at click time, so it uses the most
                    // recent load.
                    bindAlipayWechat("wechat", paymentBean);
                })
        ;
        RxView.clicks(aliPay)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    bindAlipayWechat("alipay", paymentBean);
                })
        ;

        // Starts the load. The result comes back through getMyPayments(PaymentBean).
        mPresenter.getMyPayments();
    }

    @Override
    public void getMyPayments(PaymentBean paymentBean) {
        this.paymentBean = paymentBean;

        // The bank card row's status view shows only when isAnyPaymentPresent reports at least one
        // method.
        unionPay.getStatus().setVisibility(paymentBean == null || !paymentBean.isAnyPaymentPresent() ? View.GONE : View.VISIBLE);

        // Clickability is reset on every load and decided again at the end of this method.
        unionPay.getSwitchButton().setClickable(true);
        wechatPay.getSwitchButton().setClickable(true);
        aliPay.getSwitchButton().setClickable(true);

        // The checked state is set before this call attaches its listeners, and listeners from an
        // earlier load are removed first, so restoring the saved state sends no enablePayments request.
        unionPay.getSwitchButton().setOnCheckedChangeListener(null);
        wechatPay.getSwitchButton().setOnCheckedChangeListener(null);
        aliPay.getSwitchButton().setOnCheckedChangeListener(null);
        // Each switch takes the enabled flag of its own method in the bean.
        unionPay.getSwitchButton().setCheckedImmediately(paymentBean.getBankaccount().isEnabled());
        wechatPay.getSwitchButton().setCheckedImmediately(paymentBean.getWechat().isEnabled());
        aliPay.getSwitchButton().setCheckedImmediately(paymentBean.getAlipay().isEnabled());

        // Each listener captures the bean from this load and sends its own key: "bankaccount",
        // "wechat" or "alipay".
        unionPay.getSwitchButton().setOnCheckedChangeListener((view, isChecked) -> mPresenter.enablePayments(isChecked, paymentBean, "bankaccount"));
        wechatPay.getSwitchButton().setOnCheckedChangeListener((view, isChecked) -> mPresenter.enablePayments(isChecked, paymentBean, "wechat"));
        aliPay.getSwitchButton().setOnCheckedChangeListener((view, isChecked) -> mPresenter.enablePayments(isChecked, paymentBean, "alipay"));

        // After loading, the bank card switch cannot be toggled by the user.
        unionPay.getSwitchButton().setClickable(false);


        PaymentBean.WechatBean wechat = paymentBean.getWechat();
        // The WeChat switch accepts taps only when both the QR image and the account number are
        // non-empty. For example, an account number with no QR image leaves it unclickable.
        wechatPay.getSwitchButton().setClickable(!TextUtils.isEmpty(wechat.getQrcodeImage()) && !TextUtils.isEmpty(wechat.getAccountNo()));

        PaymentBean.AlipayBean alipay = paymentBean.getAlipay();
        aliPay.getSwitchButton().setClickable(!TextUtils.isEmpty(alipay.getQrcodeImage()) && !TextUtils.isEmpty(alipay.getAccountNo()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result or request code is ignored, and super is still called.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_ADD_PAYMENT) {
                mPresenter.getMyPayments();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * type is "wechat" or "alipay". If the bean reports any payment present, the WeChat/Alipay
     * edit screen opens. Otherwise a hint dialog appears, and confirming it opens the bank card
     * screen instead.
     */
    private void bindAlipayWechat(String type, PaymentBean paymentBean) {
        if (paymentBean != null) {
            if (paymentBean.isAnyPaymentPresent()) {
                AlipayWecatAddActivity.start(ReceiveMoneyAccountActivity.this, type, paymentBean);
            } else {
                CommonHintDialog.newInstance(CommonHintDialog.TYPE_BIND_ALIPAY_WECHAT)
                        .setOnEnsureClickedListener(() -> BankCardAddActivity.start(ReceiveMoneyAccountActivity.this, paymentBean))
                        .show(getSupportFragmentManager(), getClass().getSimpleName());
            }
        } else {
            ToastUtils.showDebug("错误: paymentBean 为空");
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws NullPointerException here.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

}
