/*
 * Screen where the buyer pays for an order. It asks the presenter for the order by id, and the
 * presenter's getOrderDetail callback fills in the order, amount and payee fields, starts a
 * thirty-minute payment countdown and wires the cancel, paid, QR-code and payment-method click
 * handlers to the order's payment list. The field selectedItem is state those handlers share. It
 * starts as bank account, only the payment-method dialog changes it, and it decides which payment
 * id is sent on confirm and which QR image is shown. The countdown runnable rewrites the hint
 * every second and closes the screen when time runs out.
 */
package com.gx.otc.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.widget.DialogLoading;
import com.gx.core.utils.GlideManger;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.IntentUtils;
import com.gx.core.utils.Kits;
import com.gx.core.utils.ToastUtils;
import com.gx.core.utils.handler.HandlerUtil;
import com.gx.core.constants.GlobalConstant;
import com.gx.otc.R;
import com.gx.otc.app.annotation.OrderStatus;
import com.gx.otc.di.component.DaggerRemittanceSlipComponent;
import com.gx.otc.di.module.RemittanceSlipModule;
import com.gx.otc.mvp.contract.RemittanceSlipContract;
import com.gx.otc.mvp.model.bean.OrderRecorderBean;
import com.gx.otc.mvp.presenter.RemittanceSlipPresenter;
import com.gx.otc.mvp.ui.dialog.CommonHintDialog;
import com.gx.otc.mvp.ui.dialog.PayMethodDialog;
import com.gx.otc.mvp.ui.dialog.QrCodeDialog;
import com.gx.router.Router;
import com.gx.view.SettingItem;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

/**
 * 汇款单(买家)
 */
public class RemittanceSlipActivity extends BaseActivity<RemittanceSlipPresenter> implements RemittanceSlipContract.View {
    /**
     * Intent extra key; despite its name it carries only the order id string, which initData reads
     * back to request the order detail.
     */
    public static final String KEY_ORDER_RECORDER = "KEY_ORDER_RECORDER";
    private SettingItem itemOrderTime;
    private SettingItem itemOrderNo;
    private SettingItem itemPayee;
    private SettingItem itemBankName;
    private SettingItem itemPayMethod;
    private SettingItem itemBankCard;
    private SettingItem itemPayQrcode;
    private SettingItem itemRemark;
    private TextView tvPayMoneyTextHint;
    private TextView tvPayMoney;
    private TextView tvStatus;
    private TextView tvPrice;
    private TextView tvBuyCount;
    private RadiusTextView btnEnsureOrder;
    /**
     * Milliseconds left to pay; set in getOrderDetail and reduced by 1000 on each countdown tick.
     */
    private long rightTimeMillis;

    /**
     * Opens this screen for one order; the id travels as a string extra under KEY_ORDER_RECORDER.
     */
    public static void start(Context context, String orderId) {
        Router.newIntent(context)
                .to(RemittanceSlipActivity.class)
                .putString(KEY_ORDER_RECORDER, orderId)
                .launch();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through the language library so resources resolve in the language
        // it selects.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a module holding this view and injects the presenter that
        // initData later calls.
        DaggerRemittanceSlipComponent.builder().appComponent(appComponent).remittanceSlipModule(new RemittanceSlipModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_otc_remittance_slip;
    }

    /**
     * Payment type currently chosen, matched against each payment's type string; the default
     * selects the bank-account payment until the user picks another method.
     */
    private String selectedItem = "bankaccount";

    @Override
    public void initData(Bundle savedInstanceState) {
        TitleBarView mTitleBarView = ViewHelper.initTitleBar("汇款单", this);
        mTitleBarView.setDividerVisible(true);
        mTitleBarView.setDividerBackground(ContextCompat.getDrawable(this, R.drawable.divider_line_grey));
        tvPayMoneyTextHint = findViewById(R.id.tv_pay_money_text_hint);
        btnEnsureOrder = findViewById(R.id.btn_ensure_order);
        itemPayMethod = findViewById(R.id.item_pay_method);
        // Draws the tag for the default bank-account selection before any order data has arrived.
        initPayMethodTag(itemPayMethod.getRightTag(), selectedItem);
        itemPayee = findViewById(R.id.item_payee);
        itemOrderTime = findViewById(R.id.item_order_time);
        itemOrderNo = findViewById(R.id.item_order_no);
        itemRemark = findViewById(R.id.item_remark);
        itemBankName = findViewById(R.id.item_bank_name);
        itemPayQrcode = findViewById(R.id.item_pay_qrcode);
        itemBankCard = findViewById(R.id.item_bank_card);
        tvPayMoney = findViewById(R.id.tv_pay_money);
        tvStatus = findViewById(R.id.tv_status);
        tvPrice = findViewById(R.id.tv_price);
        tvBuyCount = findViewById(R.id.tv_buy_count);

        // Each of these rows copies its trimmed right-hand text when tapped; throttleFirst drops
        // further taps within one second, so a double tap copies and toasts once.
        RxView.clicks(itemPayee)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> copyToClipboard(Kits.Text.getTextTrim(itemPayee.getRightText())));
        RxView.clicks(itemOrderNo)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> copyToClipboard(Kits.Text.getTextTrim(itemOrderNo.getRightText())));
        RxView.clicks(itemBankCard)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> copyToClipboard(Kits.Text.getTextTrim(itemBankCard.getRightText())));
        RxView.clicks(itemRemark)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> copyToClipboard(Kits.Text.getTextTrim(itemRemark.getRightText())));
        RxView.clicks(itemBankName)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> copyToClipboard(Kits.Text.getTextTrim(itemBankName.getRightText())));

        // Requests the order detail; the rest of the screen is filled when the presenter calls
        // getOrderDetail.
        mPresenter.getOrderDetail(getIntent().getStringExtra(KEY_ORDER_RECORDER));
    }

    private void copyToClipboard(String content) {
        // Copies the text, then toasts the copy label followed by the copied content.
        GlobalUtils.copyToClipboard(content, this);
        ToastUtils.show(getString(R.string.copy)+":" + content);
    }

    /**
     * Lets the nested Glide target and dialog listeners reach this activity, since inside an
     * anonymous class "this" refers to that class.
     */
    final Activity getActivity() {
        return this;
    }

    @Override
    public void killMyself() {

        finish();
    }

    @Override
    public void finishPaid() {
        // Shows the waiting hint; only its confirm button posts the order-list-changed event,
        // tagged with the same string, and closes this screen.
        CommonHintDialog.newInstance(CommonHintDialog.TYPE_WAITING).setOnEnsureClickedListener(() -> {
            EventBus.getDefault().post("ORDERLIST_CHANGEED", "ORDERLIST_CHANGEED");
            killMyself();
        }).show(getSupportFragmentManager(), this.getClass().getSimpleName());
    }


    /**
     * Styles the small tag next to the payment method with rounded corners, 2dp side padding and
     * one character and background color per type; a type outside the three cases keeps the tag
     * visible with its earlier text and color.
     */
    private void initPayMethodTag(RadiusTextView mRightTag, String selectedItem) {
        mRightTag.getDelegate().setRadius(ArmsUtils.dip2px(this, 2));
        mRightTag.setVisibility(View.VISIBLE);
        int dp = ArmsUtils.dip2px(this, 2);
        mRightTag.setPadding(dp, 0, dp, 0);
        switch (selectedItem) {
            case "wechat":
                mRightTag.setText("微");
                mRightTag.getDelegate().setBackgroundColor(Color.parseColor("#FF54C083"));
                break;
            case "bankaccount":// 银行卡
                mRightTag.setText("银");
                mRightTag.getDelegate().setBackgroundColor(Color.parseColor("#FFFFAA4F"));
                break;
            case "alipay":// 支付宝
                mRightTag.setText("支");
                mRightTag.getDelegate().setBackgroundColor(Color.parseColor("#FF3D7DF7"));
                break;
        }
    }

    /**
     * Fills the account, method, bank and payee rows from a bank-account payment; the bank row
     * joins bank name and branch with one space.
     */
    private void setBankAccountInfo(OrderRecorderBean.PaymentsBean payment) {
        itemBankCard.getLeftText().setText("银行卡号");
        itemBankCard.getRightText().setText(payment.getAccountNo());
        itemPayMethod.getRightText().setText("银行卡");
        itemBankName.setVisibility(View.VISIBLE);
        itemBankName.getLeftText().setText("开户行");
        itemBankName.getRightText().setText(MessageFormat.format("{0} {1}", payment.getBankName(), payment.getBranchBank()));
        itemPayee.getRightText().setText(payment.getRealName());
    }

    @Override
    public void showLoading() {
        DialogLoading.getInstance().showDialog(this);
    }

    @Override
    public void hideLoading() {
        DialogLoading.getInstance().closeDialog();
    }

    @Override
    public void showMessage(String message) {
        // A null message throws here instead of reaching the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }


    /**
     * Colors the first character of the label red, so the label must hold at least one character
     * or setSpan throws.
     */
    private void initTitleStyle(TextView textView) {
        SpannableString ss = new SpannableString(Kits.Text.getText(textView));
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red_color)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    /**
     * Receives the order from the presenter and binds every field and click handler that depends
     * on it.
     */
    @Override
    public void getOrderDetail(OrderRecorderBean orderRecorder) {
        // "请在 00:28:47 内支付款项"
        rightTimeMillis = Long.parseLong(orderRecorder.getOrderTimeMillis()) + 1000 * 60 * 30 - System.currentTimeMillis();
        // Only starts the countdown while time remains; otherwise the hint is never updated.
        if (rightTimeMillis > 0) {
            // Removing the runnable first keeps a second call from leaving two countdowns posted.
            HandlerUtil.removeRunable(runnable);
            HandlerUtil.runOnUiThreadDelay(runnable, 1000);
        }
        ArrayList<OrderRecorderBean.PaymentsBean> payments = orderRecorder.getPayments();
        itemOrderTime.getRightText().setText(orderRecorder.getOrderTime());
        itemOrderNo.getRightText().setText(orderRecorder.getOrderId());
        TextView tvRemark = itemRemark.getRightText();
        tvRemark.setText(orderRecorder.getMemo());
        tvRemark.setTextColor(ContextCompat.getColor(this, R.color.blue_color));

        initTitleStyle(itemRemark.getLeftText());

        tvPayMoney.setText(orderRecorder.getOrderAmount());
        tvPrice.setText(MessageFormat.format("单价：{0}", orderRecorder.getPrice()));
        // Parses quantity as a float and prints it with two decimals, so "1.5" shows as "数量：1.50";
        // a non-numeric quantity throws NumberFormatException.
        String buyCount = String.format("数量：%.2f", Float.parseFloat(orderRecorder.getQuantity()));
        tvBuyCount.setText(buyCount);
        tvStatus.setText(OrderStatus.convertStatus(orderRecorder.getSide(), orderRecorder.getStatus()));
        RxView.clicks(findViewById(R.id.btn_cancel_order))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> mPresenter.cancelOrder(orderRecorder.getOrderId()));
        RxView.clicks(btnEnsureOrder)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Sends the paid request with the id of the first payment whose type equals
                    // selectedItem; if none matches, the tap does nothing.
                    for (OrderRecorderBean.PaymentsBean payment : payments) {
                        if (selectedItem.equals(payment.getPaymentType())) {
                            mPresenter.paid(orderRecorder.getOrderId(), payment.getPaymentId());
                            return;
                        }
                    }
                });
        // The first bank-account payment fills the rows on load, matching the default selection;
        // with none present the rows keep their layout text.
        for (OrderRecorderBean.PaymentsBean payment : payments) {
            if (payment.getPaymentType().equals("bankaccount")) {
                setBankAccountInfo(payment);
                break;
            }
        }

        // The QR row does nothing for bank accounts; for another selection it shows the QR image
        // of the first payment of that type, and the dialog's confirm only toasts success.
        RxView.clicks(itemPayQrcode).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (!"bankaccount".equals(selectedItem)) {
                for (OrderRecorderBean.PaymentsBean payment : payments) {
                    if (selectedItem.equals(payment.getPaymentType())) {
                        QrCodeDialog.newInstance(selectedItem, payment.getQrcodeImage()).setOnEnsureClickedListener(() ->
                                ToastUtils.show(R.string.save_success)).show(this.getSupportFragmentManager(),
                                this.getClass().getSimpleName());
                        break;
                    }
                }
            }
        });

        // Opens the method picker with the current choice and the order's payments; the chosen
        // type is stored before the rows are redrawn.
        RxView.clicks(itemPayMethod).throttleFirst(1, TimeUnit.SECONDS).subscribe(o ->
                PayMethodDialog.newInstance(selectedItem).setData(payments).setOnEnsureClickedListener(type -> {
                    selectedItem = type;
                    initPayMethodTag(itemPayMethod.getRightTag(), type);
                    // Only the first payment matching the chosen type is used; the break after the
                    // switch stops the loop there.
                    for (OrderRecorderBean.PaymentsBean payment : payments) {
                        if (type.equals(payment.getPaymentType())) {
                            switch (type) {
                                case "wechat":
                                    itemBankCard.getLeftText().setText("微信账号");
                                    itemBankCard.getRightText().setText(payment.getAccountNo());
                                    itemPayMethod.getRightText().setText("微信");
                                    itemBankName.setVisibility(View.GONE);
                                    itemPayQrcode.setVisibility(View.VISIBLE);
                                    // After the hint dialog is confirmed, the QR image is loaded
                                    // as a bitmap from the image endpoint by file id and handed to
                                    // the payment intent helper; the loading dialog closes only
                                    // when the bitmap is ready.
                                    CommonHintDialog.newInstance(CommonHintDialog.TYPE_OPEN_WECHAT).setOnEnsureClickedListener(() -> {
                                        DialogLoading.getInstance().showDialog(getActivity());
                                        String adPicUrl = GlobalConstant.BASE_URL + "remote/public/getImageFile?fileId=" + payment.getQrcodeImage();
                                        Glide.with(getActivity())
                                                .asBitmap()
                                                .load(Uri.parse(adPicUrl))
                                                .apply(GlideManger.OPTIONS_IMAGE)
                                                .into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                                                        DialogLoading.getInstance().closeDialog();
                                                        IntentUtils.payByWechat(getActivity(), resource);
                                                    }
                                                });
                                    }).show(this.getSupportFragmentManager(),
                                            this.getClass().getSimpleName());
                                    break;
                                case "bankaccount":
                                    // Bank account hides the QR row and also copies the account
                                    // number straight away.
                                    setBankAccountInfo(payment);
                                    itemPayQrcode.setVisibility(View.GONE);
                                    copyToClipboard(payment.getAccountNo());
                                    break;
                                case "alipay":
                                    itemBankCard.getLeftText().setText("支付宝账号");
                                    itemBankCard.getRightText().setText(payment.getAccountNo());
                                    itemPayMethod.getRightText().setText("支付宝");
                                    itemBankName.setVisibility(View.GONE);
                                    itemPayQrcode.setVisibility(View.VISIBLE);
                                    CommonHintDialog.newInstance(CommonHintDialog.TYPE_OPEN_ALIPAY).setOnEnsureClickedListener(() -> {
                                        DialogLoading.getInstance().showDialog(getActivity());
                                        String adPicUrl = GlobalConstant.BASE_URL + "remote/public/getImageFile?fileId=" + payment.getQrcodeImage();
                                        Glide.with(getActivity())
                                                .asBitmap()
                                                .load(Uri.parse(adPicUrl))
                                                .apply(GlideManger.OPTIONS_IMAGE)
                                                .into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                                                        DialogLoading.getInstance().closeDialog();
                                                        IntentUtils.payByAlipay(getActivity(), resource);
                                                    }
                                                });
                                    }).show(this.getSupportFragmentManager(),
                                            this.getClass().getSimpleName());
                                    break;
                            }
                            break;
                        }
                    }
                }).show(this.getSupportFragmentManager(),
                        this.getClass().getSimpleName()));
    }

    /**
     * One countdown tick; the same instance is posted, reposted and removed, so the removals can
     * cancel it.
     */
    private Runnable runnable = () -> initTimeStyle();

    /**
     * Subtracts a second before formatting, so the first tick, one second after getOrderDetail,
     * shows the original value minus 1000 ms.
     */
    private void initTimeStyle() {
        if (rightTimeMillis > 0) {
            rightTimeMillis -= 1000;
            SpannableString ss = new SpannableString("请在 " + Kits.Date.getMs(rightTimeMillis) + " 内支付款项");
            // Colors characters 3 to 7, the first five characters after the leading "请在 " prefix,
            // in blue.
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_color)), 3, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPayMoneyTextHint.setText(ss);
            // Reposts itself every second until the remaining time reaches zero or below.
            HandlerUtil.runOnUiThreadDelay(runnable, 1000);
        } else {
            // Once time runs out the hint shows the timeout text and the screen finishes 300 ms
            // later.
            tvPayMoneyTextHint.setText("超时,系统已取消订单");
            HandlerUtil.runOnUiThreadDelay(this::finish, 300);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick runs after the activity is destroyed.
        HandlerUtil.removeRunable(runnable);
    }
}
