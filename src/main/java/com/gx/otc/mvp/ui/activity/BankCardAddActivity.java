/*
 * Edits the bank account entry of a PaymentBean. initData fills the form from the bean's
 * bankaccount, enables submit only while bank, branch and account are all non-empty, and asks the
 * presenter for the bank list. getBankList then loads the names into the injected adapter and lets
 * the more icon open a drop-down, where a tap fills the bank field. Submit passes the trimmed
 * fields to the presenter, and savePaymentsBank posts a change event, sets RESULT_OK and finishes.
 */
package com.gx.otc.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.core.component.ComponentApplication;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.Kits;
import com.gx.core.utils.ToastUtils;
import com.gx.core.utils.handler.HandlerUtil;
import com.gx.otc.R;
import com.gx.otc.di.component.DaggerBankCardAddComponent;
import com.gx.otc.di.module.BankCardAddModule;
import com.gx.otc.mvp.contract.BankCardAddContract;
import com.gx.otc.mvp.model.bean.PaymentBean;
import com.gx.otc.mvp.presenter.BankCardAddPresenter;
import com.gx.otc.mvp.ui.adapter.BankListAdapter;
import com.gx.router.Router;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.zyyoona7.popup.EasyPopup;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

/**
 * 银行卡
 */
public class BankCardAddActivity extends BaseActivity<BankCardAddPresenter>
        implements BankCardAddContract.View {

    private ImageView tvShowMore;
    private EasyPopup easyPopup;
    @Inject
    BankListAdapter mAdapter;

    private EditText etBank;
    private EditText etBankBranch;
    private EditText etBankAccount;

    /**
     * Pixel width of layout_bank, used as the popup width; it stays 0 until the delayed read in
     * initData has run.
     */
    private int width;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    public static void start(Context context, PaymentBean paymentBean) {
        Router.newIntent(context)
                .to(BankCardAddActivity.class)
                .putParcelable("KEY_PAYMENT_BEAN", paymentBean)
                .requestCode(ReceiveMoneyAccountActivity.REQUEST_CODE_ADD_PAYMENT)
                .launch();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerBankCardAddComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .bankCardAddModule(new BankCardAddModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bank_card_add;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        PaymentBean paymentBean = getIntent().getParcelableExtra("KEY_PAYMENT_BEAN");
        TitleBarView mTitleBarView = ViewHelper.initTitleBar("银行卡", this);
        mTitleBarView.setDividerVisible(true);
        mTitleBarView.setDividerBackground(ContextCompat.getDrawable(this, R.drawable.divider_line_grey));

        EditText etName = findViewById(R.id.et_name);
        etName.setText(paymentBean.getBankaccount().getRealName());
        etBank = findViewById(R.id.et_bank);
        etBankBranch = findViewById(R.id.et_bank_branch);
        etBankAccount = findViewById(R.id.et_bank_account);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvBank = findViewById(R.id.tv_bank);
        TextView tvBankName = findViewById(R.id.tv_bank_name);
        TextView tvBankAccount = findViewById(R.id.tv_bank_account);
        tvShowMore = findViewById(R.id.tv_show_more);
        initSubtitleStyle(tvName, tvBank, tvBankName, tvBankAccount);

        RadiusTextView submitButton = findViewById(R.id.submitButton);
        // The name sent is always the bean's realName, not the text of etName.
        RxView.clicks(submitButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> mPresenter.savePaymentsBank("bankaccount", paymentBean.getBankaccount().getRealName(), Kits.Text.getTextTrim(etBank),
                        Kits.Text.getTextTrim(etBankBranch), Kits.Text.getTextTrim(etBankAccount)));

        // combineLatest emits only after each of the three text streams has emitted once.
        // textChanges emits the current text on subscribe, so the button state is set right away
        // and again on every edit. The lambda reads the fields directly rather than the event
        // values.
        Observable<Boolean> observable = Observable.combineLatest(RxTextView.textChanges(etBank),
                RxTextView.textChanges(etBankBranch),
                RxTextView.textChanges(etBankAccount),
                (bankEvent, bankNameEvent, bankAccountEvent) -> ((!Kits.Empty.check(Kits.Text.getText(etBank)))
                        && (!Kits.Empty.check(Kits.Text.getText(etBankBranch)))
                        && (!Kits.Empty.check(Kits.Text.getText(etBankAccount)))));

        observable.subscribe(new ErrorHandleSubscriber<Boolean>(ComponentApplication.getRxErrorHandler()) {
            @Override
            public void onNext(Boolean verify) {
                submitButton.setEnabled(verify);
            }
        });

        // These setText calls come after the subscription, so the check re-runs with the prefilled
        // values; a bean with bank, branch and account all filled enables submit at once.
        etBank.setText(paymentBean.getBankaccount().getBankName());
        etBankBranch.setText(paymentBean.getBankaccount().getBranchBank());
        etBankAccount.setText(paymentBean.getBankaccount().getAccountNo());

        // getWidth returns 0 before layout has run, so the read is delayed by 100 ms to get the
        // measured width.
        HandlerUtil.runOnUiThreadDelay(() -> width = findViewById(R.id.layout_bank).getWidth(), 100);

        mPresenter.getBankList();
    }

    @Override
    public void getBankList(ArrayList<String> data) {
        // The more icon has no listener until the list arrives, so tapping it earlier does
        // nothing.
        tvShowMore.setOnClickListener(v -> {
            initPopupWindow();
            easyPopup.showAsDropDown(findViewById(R.id.layout_bank), 0, 0);
        });
        mAdapter.setNewData(data);
    }

    private void initPopupWindow() {
        // The popup is built on the first tap and reused, so its width stays whatever width held
        // at that moment.
        if (easyPopup == null) {
            easyPopup = EasyPopup.create()
                    .setWidth(width)
                    .setContentView(this, R.layout.popup_layout_bank_list)
                    .setFocusAndOutsideEnable(true)
                    .setOnViewListener((view, easyPopup) -> {
                        ViewHelper.initRecyclerView(view, mAdapter);

                        // Copies the tapped bank name into etBank, which also re-runs the combined
                        // check, and closes the popup.
                        mAdapter.setOnItemClickListener((adapter, v, position) -> {
                            etBank.setText(mAdapter.getItem(position));
                            easyPopup.dismiss();
                        });
                    })
                    .apply();
        }
    }

    /**
     * Colors the first character of each label red; each label needs at least one character,
     * because setSpan covers the range 0 to 1.
     */
    private void initSubtitleStyle(TextView... textView) {
        for (TextView tv : textView) {
            SpannableString spannableString = new SpannableString(Kits.Text.getText(tv));
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red_color)), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv.setText(spannableString);
        }
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public BankCardAddActivity getActivity() {
        return BankCardAddActivity.this;
    }

    @Override
    public void savePaymentsBank() {
        ToastUtils.show("保存成功!");
        EventBus.getDefault().post("PAYMENT_CHANGE_EVENT", "PAYMENT_CHANGE_EVENT");
        setResult(Activity.RESULT_OK);
        finish();
    }
}
