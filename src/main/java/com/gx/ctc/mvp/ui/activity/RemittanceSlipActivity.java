/*
 * Shows the detail screen for one fiat trade order, which is opened with an order id and a flag
 * that says whether to return to the order list on exit. initData binds every view and asks the
 * presenter for the order; the presenter answers through getOrderDetail, which computes the
 * remaining payment time first and then redraws the header, the bottom buttons and the payment
 * section from the order's status, side and audit state. The remaining time lives in
 * orderEndSeconds, which the header, the buttons and a one-second countdown runnable all read. The
 * runnable also writes to it and is removed in onDestroy. Button clicks open confirmation dialogs
 * whose callbacks hand the order id back to the presenter for cancel, paid, appeal or release.
 */
package com.gx.ctc.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.core.app.GlobalContext;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.C2cManager;
import com.gx.core.utils.GlideManger;
import com.gx.core.utils.Kits;
import com.gx.core.utils.handler.HandlerUtil;
import com.gx.ctc.R;
import com.gx.ctc.app.annotation.OrderStatus;
import com.gx.ctc.di.component.DaggerRemittanceSlipComponent;
import com.gx.ctc.di.module.RemittanceSlipModule;
import com.gx.ctc.mvp.contract.RemittanceSlipContract;
import com.gx.ctc.mvp.model.bean.OrderRecorderBean;
import com.gx.ctc.mvp.presenter.RemittanceSlipPresenter;
import com.gx.ctc.mvp.ui.dialog.CTCPayMethodChooseDialog;
import com.gx.ctc.mvp.ui.dialog.CtcOrderAppealDialog;
import com.gx.ctc.mvp.ui.dialog.CtcOrderTypeDialog;
import com.gx.ctc.mvp.ui.dialog.VerifyAssetDialog;
import com.gx.router.Router;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class RemittanceSlipActivity extends BaseActivity<RemittanceSlipPresenter> implements RemittanceSlipContract.View {

    /**
     * Intent extra key for the order id; start writes it and initData reads it.
     */
    public static final String KEY_ORDER_RECORDER = "KEY_ORDER_RECORDER";
    /**
     * Intent extra key for the boolean that makes leaving this screen open the order list first.
     */
    public static final String KEY_TO_ORDER = "KEY_TO_ORDER";

    /**
     * Refresh header whose primary colour convertHeadStatus switches between the cancelled and the
     * normal look.
     */
    private ClassicsHeader header;

    private ImageView ivPayQrcode;
    private ImageView ivBuyStatus;
    private ImageView ivHead;
    private RadiusTextView btnCancelOrder;
    private RadiusTextView btnEnsureOrder;
    private SmartRefreshLayout mRefreshLayout;
    private TitleBarView mTitleBarView;
    /**
     * Payment type currently chosen on a new buy order. It starts as the first available type and
     * changes when the user picks another in the chooser. The paid confirmation sends its id.
     */
    private OrderRecorderBean.AvaliablePaymentTypeBean selectedItem;

    private TextView tvBankName, tvBankBranch, tvAccount, tvSeller, tvPayMethod, tvBuyCount,
            tvPrice, tvPayMoneyTime, tvOrderStatusHint, tvOperateHint,
            tvPhone, tvOrderNo, tvOrderTime,
            tvPayeer, tvQuantity, tvStatus, tvAdNote,
            tvBuyCoin, tvTotalAmount, tvQRType,
            tvAccountText, tvSellerNickName, tvSellerNickNameText,
            tvPhoneText, tvQuantityText;

    /**
     * Side length in pixels of each payment logo in the sell-side icon row, set to 18dp in
     * initData.
     */
    private int paymethodSize;
    /**
     * Right margin in pixels between those logos, set to 4dp in initData.
     */
    private int paymethodMarginSize;

    /**
     * Milliseconds left before the 30-minute order window runs out, despite the name. A value of
     * zero or less means the order has timed out, and the header and button logic branch on that.
     */
    private long orderEndSeconds;
    /**
     * A single runnable instance is kept so that the same object can be posted, removed before
     * reposting, and removed on destroy.
     */
    private Runnable runnable = () -> initTimeStyle();

    private String orderId;
    private boolean returnToOrder;

    /**
     * Launches this screen through the router with the order id and the return-to-list flag as
     * extras.
     */
    public static void start(Context context, String orderId, boolean returnToOrder) {
        Router.newIntent(context)
                .to(RemittanceSlipActivity.class)
                .putString(KEY_ORDER_RECORDER, orderId)
                .putBoolean(KEY_TO_ORDER, returnToOrder)
                .launch();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump first and then passes that to the language helper,
        // so both wrappers apply to this activity's resources and views.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with the app component and a module bound to this view,
        // which fills mPresenter before initData uses it.
        DaggerRemittanceSlipComponent.builder()
                .appComponent(appComponent)
                .remittanceSlipModule(new RemittanceSlipModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout that initData searches with findViewById.
        return R.layout.activity_remittance_slip;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order id passed by start; it is handed straight to the presenter's detail request.
        orderId = getIntent().getStringExtra(KEY_ORDER_RECORDER);
        // Defaults to false when the extra is missing, so back then only finishes.
        returnToOrder = getIntent().getBooleanExtra(KEY_TO_ORDER, false);
        mRefreshLayout = ViewHelper.initRefreshLayout(this);
        mTitleBarView = ViewHelper.initTitleBar(false, "", this, false);
        // The title bar's back icon goes through onBack, the same path as the system back key.
        mTitleBarView.addLeftAction(mTitleBarView.new ImageAction(R.drawable.icon_back_white, v -> {
            onBack();
        }));
        mTitleBarView.setDividerVisible(false);
        header = findViewById(R.id.header);

        // Converts 18dp and 4dp to pixels once, so that every rebuild of the logo row can reuse
        // them.
        paymethodSize = ArmsUtils.dip2px(GlobalContext.getAppContext(), 18);
        paymethodMarginSize = ArmsUtils.dip2px(GlobalContext.getAppContext(), 4);

        // All views are looked up before the detail request below, because the presenter's reply
        // in getOrderDetail writes to them.
        tvPayMoneyTime = findViewById(R.id.tv_pay_money_time);
        tvOrderStatusHint = findViewById(R.id.tv_order_status_hint);
        btnEnsureOrder = findViewById(R.id.btn_ensure_order);
        btnCancelOrder = findViewById(R.id.btn_cancel_order);
        tvOperateHint = findViewById(R.id.tvOperateHint);
        tvAccountText = findViewById(R.id.tv_account_text);
        tvAdNote = findViewById(R.id.tvAdNote);
        tvBuyCount = findViewById(R.id.tv_buy_count);
        tvPayMethod = findViewById(R.id.tv_pay_method);
        tvSeller = findViewById(R.id.tv_seller);
        tvAccount = findViewById(R.id.tv_account);
        tvBankName = findViewById(R.id.tv_bank_name);
        tvBankBranch = findViewById(R.id.tv_bank_branch);
        ivPayQrcode = findViewById(R.id.iv_pay_qrcode);
        tvQRType = findViewById(R.id.tvQRType);
        tvSellerNickName = findViewById(R.id.tv_seller_nick_name);
        tvSellerNickNameText = findViewById(R.id.tv_text_nick_name);
        tvPayeer = findViewById(R.id.tv_payeer);
        tvPhoneText = findViewById(R.id.tv_phone_text);
        tvPhone = findViewById(R.id.tv_phone);
        tvOrderNo = findViewById(R.id.tv_order_no);
        tvOrderTime = findViewById(R.id.tv_order_time);
        tvQuantity = findViewById(R.id.tv_quantity);
        tvQuantityText = findViewById(R.id.tv_quantity_text);
        tvStatus = findViewById(R.id.tv_status);
        tvTotalAmount = findViewById(R.id.tv_total_amount);
        tvBuyCoin = findViewById(R.id.tv_buy_coin);
        ivBuyStatus = findViewById(R.id.iv_buy_status);
        tvPrice = findViewById(R.id.tv_price);
        ivHead = findViewById(R.id.ivHead);
        //获取订单详情
        mPresenter.getOrderDetail(orderId);
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation once the presenter reports that loading is done.
        mRefreshLayout.finishRefresh();
    }

    /**
     * When the screen was opened with returnToOrder, it opens the order list before finishing so
     * the user lands there rather than on the previous screen.
     */
    void onBack() {
        if (returnToOrder) {
            CTcOrderActivity.start(this);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    public void getOrderDetail(OrderRecorderBean orderRecorder) {
        // status is compared with equals on the string itself, so the order's status must not be
        // null here.
        String status = orderRecorder.getStatus();
        int auditStatus = orderRecorder.getAuditStatus();

        //是否是法币购买，是则应该展示卖家信息，否则展示买家信息
        boolean isBuy = OrderStatus.isSideBuy(orderRecorder.getTradeType());

        // A paid order's 30-minute window counts from its paid time; every other status counts
        // from creation. This must be set before the convert calls below, because the header and
        // the buttons branch on orderEndSeconds.
        if (status.equals("paid")) {
            orderEndSeconds = getOrderEndSeconds(orderRecorder.getPaidTimeStamp());
        } else {
            orderEndSeconds = getOrderEndSeconds(orderRecorder.getCreatedTimeStamp());
        }

        // The presenter sets up copy behaviour on the seller, account, payer, phone and
        // order-number fields.
        mPresenter.initCopyText(tvSeller, tvAccount, tvPayeer, tvPhone, tvOrderNo);

        //头部
        convertHeadStatus(orderRecorder);
        //底部按钮
        convertBottomStatus(orderRecorder);
        //支付状态
        convertPaymentStatus(orderRecorder);

        //订单明细
        tvPrice.setText(MessageFormat.format("{0} {1}", orderRecorder.getPrice().toPlainString(), orderRecorder.getCurrencyCode()));
        // Quantity is cut to the asset's scale with RoundingMode.DOWN, never rounded up. For
        // example, 1.23456789 with a scale of 4 shows as 1.2345 followed by the asset code.
        tvBuyCount.setText(MessageFormat.format("{0} {1}",
                orderRecorder.getQuantity().setScale(C2cManager.getInstance().getScale(orderRecorder.getAssetCode()), RoundingMode.DOWN).toPlainString(),
                orderRecorder.getAssetCode()));
        // Order time row is visible only when the status is neither new nor paid and the order is
        // not an unaudited matched order (audit status 0).
        tvOrderTime.setText(orderRecorder.getCreatedTime());

        //new 新订单、paid 已付款，不展示订单时间
        //当前为匹配单且该单未被审核，不展示订单时间
        boolean orderTime = !status.equals("new") &&
                !(orderRecorder.isNotUserOrder() && auditStatus == 0) &&
                !status.equals("paid");
        findViewById(R.id.layout_order_time).setVisibility(
                orderTime ? View.VISIBLE : View.GONE);

        tvOrderNo.setText(orderRecorder.getOrderId());

        tvAdNote.setText(orderRecorder.getAdNote());
        // The advertiser's note is shown only on buy orders that are still new and have a
        // non-empty note.
        findViewById(R.id.layoutNote).setVisibility(isBuy && status.equals("new") && !TextUtils.isEmpty(orderRecorder.getAdNote()) ? View.VISIBLE : View.GONE);

        tvPhone.setText(orderRecorder.getMobileNumber());
        // Label is the seller or buyer word, chosen by side, followed by the phone-number word.
        tvPhoneText.setText(MessageFormat.format("{0}{1}",
                getString(isBuy ? R.string.tct_seller : R.string.tct_buyer), getString(R.string.phone_number)));
        //canceled 已取消，completed 已完成，匹配单未被审核，手机号为空，不展示手机号
        boolean phoneVisibility = !status.equals("canceled") &&
                !status.equals("completed") &&
                !(orderRecorder.isNotUserOrder() && auditStatus == 0) &&
                !TextUtils.isEmpty(orderRecorder.getMobileNumber());
        findViewById(R.id.layout_phone).setVisibility(
                phoneVisibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the payment name and the QR caption right away, then loads the logo asynchronously at
     * 20dp. When the logo arrives it becomes the left compound drawable, with the choose arrow on
     * the right only when several payment types can be picked.
     */
    private void generatePaymentIcon(String paymentLogo, String paymentTypeName, TextView textView, boolean showChooseIcon) {
        //动态生成图片
        Glide.with(this)
                .asDrawable()
                .load(GlobalConstant.BASE_URL + paymentLogo)
                .apply(GlideManger.OPTIONS_IMAGE)
                .apply(RequestOptions.overrideOf(ArmsUtils.dip2px(this, 20)))
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // Runs only after Glide delivers the image, so the text is already set by
                        // the lines below the request.
                        if (showChooseIcon) {
                            Drawable iconDown = ContextCompat.getDrawable(RemittanceSlipActivity.this, R.drawable.icon_choose);
                            textView.setCompoundDrawablesWithIntrinsicBounds(resource, null, iconDown, null);
                        } else {
                            textView.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                        }
                    }
                });
        // These two texts are set synchronously and do not wait for the logo load above.
        textView.setText(paymentTypeName);
        tvQRType.setText(MessageFormat.format("{0}{1}", paymentTypeName, getString(R.string.qrcode)));
    }

    /**
     * Fills the sell-side row with one logo per available payment type. The container is cleared
     * first so that a repeated detail load does not append a second set, and null entries are
     * skipped.
     */
    private void generatePaymentIcon(ArrayList<OrderRecorderBean.AvaliablePaymentTypeBean> payments, LinearLayout linearLayout) {
        linearLayout.removeAllViews();
        for (OrderRecorderBean.AvaliablePaymentTypeBean pay : payments) {
            if (pay == null) {
                continue;
            }
            ImageView imageview = new ImageView(this);
            // Each logo view is sized 18dp square with a 4dp gap, while the image itself is
            // requested at 20dp and scaled into that box.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(paymethodSize, paymethodSize);
            params.rightMargin = paymethodMarginSize;
            linearLayout.addView(imageview);
            imageview.setLayoutParams(params);
            // The same square placeholder is used while loading and on error, and disk caching
            // keeps logos across repeated loads.
            Glide.with(this)
                    .load(GlobalConstant.BASE_URL + pay.getPaymentLogo())
                    .apply(RequestOptions.overrideOf(ArmsUtils.dip2px(this, 20)))
                    .apply(RequestOptions
                            .placeholderOf(R.drawable.ic_place_holder_square)
                            .error(R.drawable.ic_place_holder_square)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(imageview);
        }
    }

    /**
     * Hides the QR, bank name, branch and account rows when there is no payment information to
     * show.
     */
    private void initPaymentEmpty() {
        findViewById(R.id.layout_pay_qrcode).setVisibility(View.GONE);
        findViewById(R.id.layout_bank_name).setVisibility(View.GONE);
        findViewById(R.id.layout_bank_branch).setVisibility(View.GONE);
        findViewById(R.id.layout_bank_number).setVisibility(View.GONE);
    }

    /**
     * Decides which payment rows are visible and fills them. Buy orders use the selectable row;
     * sell orders use the icon row. A new order draws from the available types, and any other
     * status draws from the payment recorded on the order.
     */
    private void convertPaymentStatus(OrderRecorderBean orderRecorder) {
        String status = orderRecorder.getStatus();
        int auditStatus = orderRecorder.getAuditStatus();
        boolean isBuy = OrderStatus.isSideBuy(orderRecorder.getTradeType());

        // Both method rows are hidden first, so only the branch below that matches the side can
        // show one.
        findViewById(R.id.layoutPayMethod).setVisibility(View.GONE);
        findViewById(R.id.layoutPayMethodUseable).setVisibility(View.GONE);
        // On a new buy order the selectable row appears only if the order is not an unaudited
        // matched order and has at least one payment type. Canceled or completed orders hide the
        // recorded-payment row; other statuses such as paid or appeal show it.
        if (isBuy) {
            //法币买入
            if ("new".equals(status)) {
                if (orderRecorder.isNotUserOrder() && auditStatus == 0) {
                    //当前为匹配单且该单未被审核，不展示支付方式
                    findViewById(R.id.layoutPayMethodUseable).setVisibility(View.GONE);
                } else {
                    //挂单订单支付方式有值就展示，没值就不展示
                    if (Kits.Empty.check(orderRecorder.getAvaliablePaymentType())) {
                        findViewById(R.id.layoutPayMethodUseable).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.layoutPayMethodUseable).setVisibility(View.VISIBLE);
                    }
                }
                findViewById(R.id.layoutPayMethodVo).setVisibility(View.GONE);
            } else if ("canceled".equals(status) || "completed".equals(status)) {
                findViewById(R.id.layoutPayMethodVo).setVisibility(View.GONE);
            } else {
                findViewById(R.id.layoutPayMethodVo).setVisibility(View.VISIBLE);
            }
        } else {
            //法币卖出
            if ("new".equals(status)) {
                if (orderRecorder.isNotUserOrder() && auditStatus == 0) {
                    //当前为匹配单且该单未被审核，不展示支付方式
                    findViewById(R.id.layoutPayMethod).setVisibility(View.GONE);
                } else {
                    //挂单订单支付方式有值就展示，没值就不展示
                    if (Kits.Empty.check(orderRecorder.getAvaliablePaymentType())) {
                        findViewById(R.id.layoutPayMethod).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.layoutPayMethod).setVisibility(View.VISIBLE);
                    }
                }
                findViewById(R.id.layoutPayMethodVo).setVisibility(View.GONE);
            } else if ("canceled".equals(status) || "completed".equals(status)) {
                findViewById(R.id.layoutPayMethodVo).setVisibility(View.GONE);
            } else {
                findViewById(R.id.layoutPayMethodVo).setVisibility(View.VISIBLE);
            }
        }

        //canceled completed时，不展示支付人，法币购买时不展示支付人
        if (isBuy) {
            findViewById(R.id.layout_payeer).setVisibility(View.GONE);
        } else {
            if (status.equals("canceled") || status.equals("completed")) {
                findViewById(R.id.layout_payeer).setVisibility(View.GONE);
            } else {
                //支付人没信息，也不展示
                if (TextUtils.isEmpty(orderRecorder.getName())) {
                    findViewById(R.id.layout_payeer).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.layout_payeer).setVisibility(View.VISIBLE);
                    tvPayeer.setText(orderRecorder.getName());
                }
            }
        }

        // On buy orders the nickname row is filled only for new or canceled orders that are not
        // unaudited matched orders. For other statuses its visibility is not changed here.
        if (isBuy) {
            //法币购买卖家
            //昵称为空，不展示
            if (TextUtils.isEmpty(orderRecorder.getNickName())) {
                findViewById(R.id.layout_seller_nick_name).setVisibility(View.GONE);
            } else {
                //new 新订单 canceled 已取消 展示
                if (status.equals("new") || status.equals("canceled")) {
                    //当前为匹配单且该单未被审核，不展示卖家昵称
                    if (orderRecorder.isNotUserOrder() && auditStatus == 0) {
                        findViewById(R.id.layout_seller_nick_name).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.layout_seller_nick_name).setVisibility(View.VISIBLE);
                        tvSellerNickName.setText(orderRecorder.getNickName());
                        tvSellerNickNameText.setText(R.string.tct_seller_nickname);
                    }
                }
            }
        } else {
            //法币出售买家
            //昵称为空，不展示
            if (TextUtils.isEmpty(orderRecorder.getNickName())) {
                findViewById(R.id.layout_seller_nick_name).setVisibility(View.GONE);
            } else {
                //当前为匹配单且该单被拒绝，不展示买家昵称
                if (orderRecorder.isNotUserOrder() && auditStatus == 2) {
                    findViewById(R.id.layout_seller_nick_name).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.layout_seller_nick_name).setVisibility(View.VISIBLE);
                    tvSellerNickNameText.setText(R.string.tct_buyer_nickname);
                    tvSellerNickName.setText(orderRecorder.getNickName());
                }
            }
        }

        //法币购买
        if (isBuy) {
            //新订单
            if ("new".equals(status)) {
                //当前订单支付方式
                ArrayList<OrderRecorderBean.AvaliablePaymentTypeBean> payments = orderRecorder.getAvaliablePaymentType();
                // The first payment type becomes the default selection even when it is the only
                // one.
                if (!Kits.Empty.check(payments)) {
                    selectedItem = payments.get(0);
                    //多支付方式选择展示弹框与选中事件绑定
                    if (payments.size() > 1) {
                        RxView.clicks(findViewById(R.id.layoutPayMethodUseable))
                                .throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe(o -> CTCPayMethodChooseDialog.newInstance(payments)
                                        .setOnEnsureClickedListener(rowsBean -> {
                                            selectedItem = rowsBean;
                                            initPaymentBuy(rowsBean, true);
                                        })
                                        .show(getSupportFragmentManager(), getClass().getSimpleName()));
                    }
                    //布局数据展示
                    initPaymentBuy(selectedItem, payments.size() > 1);
                } else {
                    //没有支付方式
                    initPaymentEmpty();
                }
            } else {
                //中间态：使用过去支付方式
                OrderRecorderBean.PaymentVoBean paymentVo = orderRecorder.getPaymentVo();
                // For paid, appeal and other non-new buy states, the payment recorded on the order
                // is shown in place of the available list.
                if (!Kits.Empty.check(paymentVo)) {
                    //布局数据展示
                    initPaymentVo(paymentVo);
                    // The recorded payment's logo goes on the separate recorded-payment label
                    // without a choose arrow.
                    generatePaymentIcon(paymentVo.getPaymentLogo(), paymentVo.getPaymentNameByCode(), findViewById(R.id.tv_pay_method_vo), false);
                } else {
                    //没有支付方式
                    initPaymentEmpty();
                }
            }
        } else {
            //法币出售
            //新订单
            if ("new".equals(status)) {
                //当前订单支付方式
                ArrayList<OrderRecorderBean.AvaliablePaymentTypeBean> payments = orderRecorder.getAvaliablePaymentType();
                if (!Kits.Empty.check(payments)) {
                    //动态生成支付方式图片
                    generatePaymentIcon(payments, findViewById(R.id.layoutPayMethodContainer));
                    initPaymentSale();
                } else {
                    //没有支付方式
                    initPaymentEmpty();
                }
            } else {
                //中间态：使用过去支付方式
                OrderRecorderBean.PaymentVoBean paymentVo = orderRecorder.getPaymentVo();
                if (!Kits.Empty.check(paymentVo)) {
                    //布局数据展示
                    initPaymentVo(paymentVo);
                    generatePaymentIcon(paymentVo.getPaymentLogo(), paymentVo.getPaymentNameByCode(), findViewById(R.id.tv_pay_method_vo), false);
                } else {
                    //没有支付方式
                    initPaymentEmpty();
                }
            }
        }

    }

    /**
     * 数据初始化，法币购买订单布局所需数据
     */
    private void initPaymentBuy(OrderRecorderBean.AvaliablePaymentTypeBean paymentSelect, boolean showChooseIcon) {
        // Each detail row is filled from the chosen payment type and hidden via getVisibility when
        // its field is empty. The QR image click is wired through the presenter with the full
        // image URL.
        mPresenter.setQrcodeImageClick(ivPayQrcode, paymentSelect.getPaymentNameByCode(),
                GlobalConstant.BASE_URL + paymentSelect.getImage());
        tvPayMethod.setText(paymentSelect.getPaymentNameByCode());
        generatePaymentIcon(paymentSelect.getPaymentLogo(), paymentSelect.getPaymentNameByCode(), tvPayMethod, showChooseIcon);
        findViewById(R.id.layout_pay_qrcode).setVisibility(
                getVisibility(paymentSelect.getImage()));

        tvBankName.setText(paymentSelect.getBank());
        findViewById(R.id.layout_bank_name).setVisibility(
                getVisibility(paymentSelect.getBank()));

        tvBankBranch.setText(paymentSelect.getBranchBank());
        findViewById(R.id.layout_bank_branch).setVisibility(
                getVisibility(paymentSelect.getBranchBank()));

        tvAccount.setText(paymentSelect.getAccountNo());
        // Account label is the payment name followed by the account word.
        tvAccountText.setText(MessageFormat.format("{0}{1}", paymentSelect.getPaymentNameByCode(), getString(R.string.account)));
        findViewById(R.id.layout_bank_number).setVisibility(
                getVisibility(paymentSelect.getAccountNo()));

        tvSeller.setText(paymentSelect.getName());
        findViewById(R.id.layout_seller).setVisibility(
                getVisibility(paymentSelect.getName()));
    }

    /**
     * Hides the same four rows as initPaymentEmpty, used when a new sell order has payment types
     * to show as icons only.
     */
    private void initPaymentSale() {
        findViewById(R.id.layout_pay_qrcode).setVisibility(View.GONE);
        findViewById(R.id.layout_bank_name).setVisibility(View.GONE);
        findViewById(R.id.layout_bank_branch).setVisibility(View.GONE);
        findViewById(R.id.layout_bank_number).setVisibility(View.GONE);
    }

    /**
     * 数据初始化，订单布局所需数据（中间态支付方式）
     */
    private void initPaymentVo(OrderRecorderBean.PaymentVoBean paymentSelect) {
        // Same row filling as initPaymentBuy, but from the payment recorded on the order. The
        // caller draws its logo separately on the recorded-payment label.
        mPresenter.setQrcodeImageClick(ivPayQrcode, paymentSelect.getPaymentNameByCode(),
                GlobalConstant.BASE_URL + paymentSelect.getImage());
        findViewById(R.id.layout_pay_qrcode).setVisibility(
                getVisibility(paymentSelect.getImage()));

        tvBankName.setText(paymentSelect.getBank());
        findViewById(R.id.layout_bank_name).setVisibility(
                getVisibility(paymentSelect.getBank()));

        tvBankBranch.setText(paymentSelect.getBranchBank());
        findViewById(R.id.layout_bank_branch).setVisibility(
                getVisibility(paymentSelect.getBranchBank()));

        tvAccount.setText(paymentSelect.getAccountNo());
        tvAccountText.setText(MessageFormat.format("{0}{1}", paymentSelect.getPaymentNameByCode(), getString(R.string.account)));
        findViewById(R.id.layout_bank_number).setVisibility(
                getVisibility(paymentSelect.getAccountNo()));

        tvSeller.setText(paymentSelect.getName());
        findViewById(R.id.layout_seller).setVisibility(
                getVisibility(paymentSelect.getName()));
    }

    /**
     * Draws the header for the order's status: background and refresh colour, amount, coin info,
     * status image and status hint. When time remains on a new or paid order it also starts the
     * countdown.
     */
    public void convertHeadStatus(OrderRecorderBean orderRecorder) {
        String status = orderRecorder.getStatus();
        int auditStatus = orderRecorder.getAuditStatus();
        boolean isBuy = OrderStatus.isSideBuy(orderRecorder.getTradeType());

        //订单取消相关
        if ("canceled".equals(status) || "appeal".equals(status)) {
            ivHead.setImageResource(R.drawable.ic_otc_hkd_bg_cancel);
            header.setPrimaryColor(ContextCompat.getColor(getActivity(), R.color.white_color_assist_20));
        } else {
            ivHead.setImageResource(R.drawable.ic_otc_hkd_bg);
            header.setPrimaryColor(ContextCompat.getColor(getActivity(), R.color.blue_color));
        }

        //订单数量展示
        if ("new".equals(status)) {
            findViewById(R.id.layout_quantity).setVisibility(View.GONE);
        } else if ("completed".equals(status) || "canceled".equals(status) ||
                "appeal".equals(status) || "paid".equals(status)) {
            findViewById(R.id.layout_quantity).setVisibility(View.VISIBLE);
        }

        //订单数量
        if ("completed".equals(status) || "canceled".equals(status) ||
                "appeal".equals(status) || "paid".equals(status)) {
            // The amount, not the coin quantity, is shown here with the currency code.
            String quantity = orderRecorder.getAmount().toPlainString();
            tvQuantity.setText(MessageFormat.format("{0} {1}", quantity, orderRecorder.getCurrencyCode()));
        }

        //转账信息相关
        if ("new".equals(status)) {
            findViewById(R.id.layoutCoinInfo).setVisibility(View.VISIBLE);
        } else if ("completed".equals(status) || "canceled".equals(status) ||
                "appeal".equals(status) || "paid".equals(status)) {
            findViewById(R.id.layoutCoinInfo).setVisibility(View.GONE);
        }

        //订单状态图片展示
        if ("new".equals(status)) {
            ivBuyStatus.setVisibility(View.GONE);
        } else if ("paid".equals(status)) {
            ivBuyStatus.setImageResource(R.drawable.ic_fabi_wait);
            ivBuyStatus.setVisibility(View.VISIBLE);
        } else if ("completed".equals(status)) {
            ivBuyStatus.setImageResource(R.drawable.ic_fabi_finished);
            ivBuyStatus.setVisibility(View.VISIBLE);
        } else if ("canceled".equals(status)) {
            ivBuyStatus.setImageResource(R.drawable.ic_fabi_cancel);
            ivBuyStatus.setVisibility(View.VISIBLE);
        } else if ("appeal".equals(status)) {
            ivBuyStatus.setVisibility(View.GONE);
        }

        //转账信息
        if ("new".equals(status)) {
            // Filled only for new orders, the only status for which the block above is visible.
            String buySellNumber = MessageFormat.format("{0} {1}",
                    orderRecorder.getAmount().toPlainString(),
                    orderRecorder.getCurrencyCode());
            tvTotalAmount.setText(buySellNumber);

            String buySellCoins = MessageFormat.format("{0} {1}",
                    getString(isBuy ? R.string.tct_buy : R.string.tct_sell),
                    orderRecorder.getAssetCode());
            tvBuyCoin.setText(buySellCoins);
        }

        // The extra status hint is shown only for paid sell orders.
        if ("paid".equals(status) && OrderStatus.isSideSale(orderRecorder.getTradeType())) {
            //付款中订单提示信息
            findViewById(R.id.tv_status_hint).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_status_hint).setVisibility(View.GONE);
        }

        tvStatus.setText(OrderStatus.convertStatus(orderRecorder));
        // Time still remains in the 30-minute window.
        if (orderEndSeconds > 0) {
            if ("new".equals(status) || "paid".equals(status)) {
                //当前为匹配单且该单未被审核
                if (orderRecorder.isNotUserOrder() && auditStatus == 0) {
                    tvPayMoneyTime.setVisibility(View.INVISIBLE);
                    tvOrderStatusHint.setText("请等待审核，审核通过后再转账");
                } else {
                    tvPayMoneyTime.setVisibility(View.VISIBLE);
                    // Removing any pending post of the same runnable first keeps a repeated detail
                    // load from running two countdown chains. The first tick comes one second
                    // later.
                    HandlerUtil.removeRunable(runnable);
                    HandlerUtil.runOnUiThreadDelay(runnable, 1000);
                    tvOrderStatusHint.setText(getString(R.string.otc_pay_default_hint));
                }
            } else {
                // Time left but status is completed, canceled, appeal or something else: no timer,
                // and the hint follows the status. Unknown statuses fall through to the overtime
                // hint.
                tvPayMoneyTime.setVisibility(View.INVISIBLE);
                if ("completed".equals(status)) {
                    tvOrderStatusHint.setText(getString(R.string.ctc_order_completed));
                } else if ("canceled".equals(status)) {
                    //当前为匹配单且该单被拒绝，不展示订单状态
                    if (orderRecorder.isNotUserOrder() && auditStatus == 2) {
                        tvOrderStatusHint.setText(getString(R.string.otc_pay_auth_reject_hint));
                        tvStatus.setVisibility(View.GONE);
                    } else {
                        tvOrderStatusHint.setText(getString(R.string.ctc_order_cancelled));
                    }
                } else if ("appeal".equals(status)) {
                    tvOrderStatusHint.setText(getString(R.string.ctc_order_appeal));
                } else {
                    tvOrderStatusHint.setText(getString(R.string.ctc_order_overtime));
                }
            }
        } else {
            // The window has expired. A new order that is not awaiting audit removes the timer
            // with GONE and shows the overtime hint.
            if ("new".equals(status)) {
                //匹配单且该单未被审核时，展示：请等待审核，审核通过后再转账
                if (orderRecorder.isNotUserOrder() && auditStatus == 0) {
                    tvPayMoneyTime.setVisibility(View.INVISIBLE);
                    tvOrderStatusHint.setText("请等待审核，审核通过后再转账");
                } else {
                    tvPayMoneyTime.setVisibility(View.GONE);
                    tvOrderStatusHint.setText(getString(R.string.ctc_order_overtime));
                }
            } else {
                // Expired orders that are not new, including paid ones, keep the timer invisible.
                // A paid order reaches the final branch and gets the overtime hint.
                tvPayMoneyTime.setVisibility(View.INVISIBLE);
                if ("completed".equals(status)) {
                    tvOrderStatusHint.setText(getString(R.string.ctc_order_completed));
                } else if ("canceled".equals(status)) {
                    //当前为匹配单且该单被拒绝，不展示订单状态
                    if (orderRecorder.isNotUserOrder() && auditStatus == 2) {
                        tvOrderStatusHint.setText(getString(R.string.otc_pay_auth_reject_hint));
                        tvStatus.setVisibility(View.GONE);
                    } else {
                        tvOrderStatusHint.setText(getString(R.string.ctc_order_cancelled));
                    }
                } else if ("appeal".equals(status)) {
                    tvOrderStatusHint.setText(getString(R.string.ctc_order_appeal));
                } else {
                    tvOrderStatusHint.setText(getString(R.string.ctc_order_overtime));
                }
            }
        }
    }

    /**
     * Sets the text, enabled state, click action and visibility of the two bottom buttons and the
     * hint above them, according to side, status and whether time remains. Every click is
     * throttled to one per second.
     */
    public void convertBottomStatus(OrderRecorderBean orderRecorder) {
        String status = orderRecorder.getStatus();
        int auditStatus = orderRecorder.getAuditStatus();
        boolean isBuy = OrderStatus.isSideBuy(orderRecorder.getTradeType());

        //取消订单展示
        if (orderEndSeconds > 0) {
            //没有超时
            if (isBuy) {
                btnCancelOrder.setText(getString(R.string.otc_order_cancel));
                btnCancelOrder.setEnabled(true);
                // Confirming through the dialog's cancel callback asks the presenter to cancel
                // this order id.
                RxView.clicks(btnCancelOrder)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> CtcOrderTypeDialog.newInstance(
                                getString(R.string.otc_cancel_order),
                                getString(R.string.cancel_order_describe),
                                getString(R.string.otc_cancel_order),
                                getString(R.string.think_again), false)
                                .setOnCancelClickedListener(() -> mPresenter.cancelOrder(orderRecorder.getOrderId()))
                                .show(getSupportFragmentManager(), getClass().getSimpleName()));
            } else {
                btnCancelOrder.setText(getString(R.string.ctc_appeal));
                btnCancelOrder.setEnabled(false);
            }
        } else {
            //超时
            if (isBuy) {
                // After timeout buyers can still cancel through the same dialog; the enabled state
                // is not changed in this branch.
                btnCancelOrder.setText(getString(R.string.otc_order_cancel));
                //点击操作
                RxView.clicks(btnCancelOrder)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o ->
                                CtcOrderTypeDialog.newInstance(
                                        getString(R.string.otc_cancel_order),
                                        getString(R.string.cancel_order_describe),
                                        getString(R.string.otc_cancel_order),
                                        getString(R.string.think_again), false)
                                        .setOnCancelClickedListener(() -> mPresenter.cancelOrder(orderRecorder.getOrderId()))
                                        .show(getSupportFragmentManager(), getClass().getSimpleName()));
            } else {
                //订单状态：paid|已付款 按钮可点击
                btnCancelOrder.setText(getString(R.string.ctc_appeal));
                // After timeout the seller's appeal button is enabled only for paid orders, and
                // the appeal text from the dialog goes to the presenter.
                btnCancelOrder.setEnabled("paid".equals(status));
                RxView.clicks(btnCancelOrder)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o ->
                                CtcOrderAppealDialog.newInstance()
                                        .setOnEnsureClickedListener(appealInfo ->
                                                mPresenter.appealOrder(orderRecorder.getOrderId(), appealInfo))
                                        .show(getSupportFragmentManager(), getClass().getSimpleName()));
            }
        }
        //已支付按钮展示
        if (orderEndSeconds > 0) {
            //没有超时
            if (isBuy) {
                //new 新订单 展示  已支付
                if ("new".equals(status)) {
                    btnEnsureOrder.setText(getString(R.string.account_paid));
                    btnEnsureOrder.setEnabled(true);
                    RxView.clicks(btnEnsureOrder)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(o -> {
                                String content = getString(R.string.pay_suer_describe);
                                CtcOrderTypeDialog.newInstance(
                                        getString(R.string.pay_suer), content,
                                        getString(R.string.think_again),
                                        getString(R.string.otc_ensure_pay), false)
                                        .setOnEnsureClickedListener(() ->
                                                mPresenter.paid(orderRecorder.getOrderId(), String.valueOf(selectedItem.getId())))
                                        .show(getSupportFragmentManager(), getClass().getSimpleName());
                            });
                } else {
                    //  否则展示  申诉
                    btnEnsureOrder.setText(getString(R.string.ctc_appeal));
                    btnEnsureOrder.setEnabled(false);
                }
            } else {
                //  展示  放行
                btnEnsureOrder.setText(getString(R.string.ctc_release));
                //订单状态：paid|已付款 按钮可点击
                btnEnsureOrder.setEnabled("paid".equals(status));
                RxView.clicks(btnEnsureOrder)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o ->
                                CtcOrderTypeDialog.newInstance(getString(R.string.suer_fangxing),
                                        getString(R.string.suer_fangxing_describe),
                                        getString(R.string.cancel),
                                        getString(R.string.suer_fangxing), true)
                                        .setOnEnsureClickedListener(() ->
                                                VerifyAssetDialog.newInstance()
                                                        .setOnEnsureClickedListener((verifyResult, assetPassword) ->
                                                                mPresenter.completedOrder(orderRecorder.getOrderId(), assetPassword))
                                                        .show(getSupportFragmentManager(), getClass().getSimpleName()))
                                        .show(getSupportFragmentManager(), getClass().getSimpleName()));
            }
        } else {
            //超时
            if (isBuy) {
                //paid 已付款时展示  申诉
                if ("paid".equals(status)) {
                    btnEnsureOrder.setText(getString(R.string.ctc_appeal));
                    RxView.clicks(btnEnsureOrder)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(o ->
                                    CtcOrderAppealDialog.newInstance()
                                            .setOnEnsureClickedListener(appealInfo ->
                                                    mPresenter.appealOrder(orderRecorder.getOrderId(), appealInfo))
                                            .show(getSupportFragmentManager(), getClass().getSimpleName()));
                }
            } else {
                //  展示  放行
                btnEnsureOrder.setText(getString(R.string.ctc_release));
                //订单状态：paid|已付款 appeal|申诉中 按钮可点击
                btnEnsureOrder.setEnabled("paid".equals(status) || "appeal".equals(status));
                RxView.clicks(btnEnsureOrder)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o ->
                                CtcOrderTypeDialog.newInstance(
                                        getString(R.string.suer_fangxing),
                                        getString(R.string.suer_fangxing_describe),
                                        getString(R.string.cancel),
                                        getString(R.string.suer_fangxing), true)
                                        .setOnEnsureClickedListener(() ->
                                                VerifyAssetDialog.newInstance()
                                                        .setOnEnsureClickedListener((verifyResult, assetPassword) ->
                                                                mPresenter.completedOrder(orderRecorder.getOrderId(), assetPassword))
                                                        .show(getSupportFragmentManager(), getClass().getSimpleName()))
                                        .show(getSupportFragmentManager(), getClass().getSimpleName()));
            }
        }

        //操作区域
        //当前为买入单且为挂单订单，该单未被审核，不展示按钮区域，订单状态为已取消、已完成的时候，也不展示
        if ((isBuy && orderRecorder.isNotUserOrder() && auditStatus == 0) || status.equals("canceled") || status.equals("completed")) {
            findViewById(R.id.layoutOperate).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layoutOperate).setVisibility(View.VISIBLE);
        }

        //  申诉中：法币购买不展示确认按钮，法币出售不展示取消按钮
        //  new 新订单  无支付方式时不展示确认按钮
        if (status.equals("new")) {
            //挂单订单支付方式有值就展示，没值就不展示
            if (Kits.Empty.check(orderRecorder.getAvaliablePaymentType())) {
                btnEnsureOrder.setVisibility(View.GONE);
            } else {
                btnEnsureOrder.setVisibility(View.VISIBLE);
            }
        } else if (status.equals("appeal")) {
            if (isBuy) {
                btnEnsureOrder.setVisibility(View.GONE);
            } else {
                btnEnsureOrder.setVisibility(View.VISIBLE);
            }
        } else {
            btnEnsureOrder.setVisibility(View.VISIBLE);
        }
        // During appeal the left button is hidden for sell orders; in all other cases it is shown.
        if (status.equals("appeal")) {
            //法币出售时不展示取消按钮
            if (OrderStatus.isSideSale(orderRecorder.getTradeType())) {
                btnCancelOrder.setVisibility(View.GONE);
            } else {
                btnCancelOrder.setVisibility(View.VISIBLE);
            }
        } else {
            btnCancelOrder.setVisibility(View.VISIBLE);
        }

        // The hint above the buttons shows only while time remains. It is hidden for new buy
        // orders, and only new and paid statuses change its text.
        if (orderEndSeconds > 0) {
            //没有超时
            tvOperateHint.setVisibility(View.VISIBLE);
            if (isBuy) {
                if ("new".equals(status)) {
                    tvOperateHint.setVisibility(View.GONE);
                } else if ("paid".equals(status)) {
                    tvOperateHint.setText(getString(R.string.ple_wait_paid_time));
                }
            } else {
                if ("new".equals(status)) {
                    tvOperateHint.setText(getString(R.string.seller_suer_pay));
                } else if ("paid".equals(status)) {
                    tvOperateHint.setText(getString(R.string.ple_wait_paid_time));
                }
            }
        } else {
            tvOperateHint.setVisibility(View.GONE);
        }
    }

    /**
     * Countdown tick: it takes 1000 ms off the remaining time, shows the new value and reposts
     * itself one second later. Once the value is no longer positive it removes itself, so, for
     * example, 1,200,000 ms of time left means 1,200 ticks.
     */
    private void initTimeStyle() {
        if (orderEndSeconds > 0) {
            orderEndSeconds = orderEndSeconds - 1000;
            tvPayMoneyTime.setText(Kits.Date.getMs(orderEndSeconds));
            HandlerUtil.runOnUiThreadDelay(runnable, 1000);
        } else {
            HandlerUtil.removeRunable(runnable);
        }
    }

    /**
     * 展示提示
     */
    @Override
    public void showMessage(String message) {
        // A null message is rejected before the snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the countdown so that no tick touches this activity's views after it is
        // destroyed.
        HandlerUtil.removeRunable(runnable);
    }

    @Override
    public Activity getActivity() {
        // Returned for the contract and used here as the context for colour lookups in
        // convertHeadStatus.
        return this;
    }

    @Override
    public void killMyself() {
        // Lets the presenter close this screen.
        finish();
    }


    private int getVisibility(String content) {
        // Null or empty text gives GONE, so the row takes no space; otherwise VISIBLE.
        return TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE;
    }

    //订单剩余时间（毫秒），期限为30分钟
    private long getOrderEndSeconds(long startTimeStamp) {
        // Remaining milliseconds are start plus 1,800,000 minus now. For example, an order started
        // 10 minutes ago has 1,200,000 left, and one started 40 minutes ago gives -600,000, which
        // the callers treat as timed out.
        return startTimeStamp + 30 * 60 * 1000 - System.currentTimeMillis();
    }
}
