/*
 * Builds one trade form that serves as either the buy side or the sell side, chosen by the int
 * argument from newInstance and read once in initView. The host pushes state in through setData
 * messages: a PaymentBean, the selected OtcCurrencyBean (which fills the price field and the
 * minimum hint), the user's certification, and a balance string for the sell-all link. Submitting
 * checks that state in a fixed order before asking the presenter to create an order. The presenter
 * reports back through createdOrder, which handles buy and sell results differently. Login changes
 * arrive over EventBus and relabel and re-evaluate the button.
 */
package com.gx.otc.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.gx.core.constants.Constants;
import com.gx.core.model.UserCertification;
import com.gx.core.ui.widget.DialogLoading;
import com.gx.core.utils.KeyboardUtil;
import com.gx.core.utils.Kits;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.ResUtil;
import com.gx.core.utils.RxUtils;
import com.gx.otc.R;
import com.gx.otc.di.component.DaggerOtcTradeComponent;
import com.gx.otc.di.module.OtcTradeModule;
import com.gx.otc.mvp.contract.OtcTradeContract;
import com.gx.otc.mvp.model.bean.OrderRecorderBean;
import com.gx.otc.mvp.model.bean.OtcCurrencyBean;
import com.gx.otc.mvp.model.bean.PaymentBean;
import com.gx.otc.mvp.presenter.OtcTradePresenter;
import com.gx.otc.mvp.ui.activity.BankCardAddActivity;
import com.gx.otc.mvp.ui.activity.RemittanceSlipActivity;
import com.gx.otc.mvp.ui.dialog.CommonHintDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements the contract View so the injected presenter can drive loading, messages and
 * createdOrder; mPresenter is set during setupFragmentComponent.
 */
public class OtcTradeFragment extends BaseFragment<OtcTradePresenter> implements OtcTradeContract.View {

    /**
     * Only these two values pass SourceType; initView leaves labels alone for any other value, and
     * submit sends the sell side for anything but TYPE_BUY.
     */
    public static final int TYPE_BUY = 0;   // 购买
    public static final int TYPE_SALE = 1;  // 出售
    /**
     * Side strings sent to createOrder and compared again in createdOrder to pick the follow-up
     * screen.
     */
    public static final String Side_Buy = "buy";
    public static final String Side_Sell = "sell";
    /**
     * Message code compared with message.what in setData after Constants.CODE_REFRESH_UI and
     * OtcFragment.CODE_VERIFIED, so it must differ from both or those earlier branches win.
     */
    public static final int AVAILABLE_BALANCE = 10235;
    private static final String KEY_SOURCE_TYPE = "KEY_SOURCE_TYPE";
    private int sourceType;
    private EditText etDirectMoney;
    private EditText etDirectCount;
    private RadiusTextView submitButton;
    private TextView tvOctTradeCondition;
    /**
     * Null until setData delivers one; while it or mUserCertification is null, submit returns
     * without any feedback.
     */
    private PaymentBean paymentBean;
    private OtcCurrencyBean currencyBean; // 当前选择的币种
    private TextView tvSaleAll;
    private UserCertification mUserCertification;

    /**
     * Keeps the type in the arguments bundle so it survives fragment recreation; initView reads it
     * back and falls back to TYPE_BUY if it is absent.
     */
    public static OtcTradeFragment newInstance(@SourceType int type) {
        OtcTradeFragment fragment = new OtcTradeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SOURCE_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_otc_trade, viewGroup, false);
        sourceType = getArguments().getInt(KEY_SOURCE_TYPE, TYPE_BUY);
        tvSaleAll = view.findViewById(R.id.tv_sale_all);
        TextView tvDirectMoney = view.findViewById(R.id.tv_direct_money);
        TextView tvDirectCount = view.findViewById(R.id.tv_direct_count);
        etDirectMoney = view.findViewById(R.id.et_direct_money);
        etDirectCount = view.findViewById(R.id.et_direct_count);
        submitButton = view.findViewById(R.id.submitButton);
        tvOctTradeCondition = view.findViewById(R.id.tv_oct_trade_condition);
        // The sell-all link is shown only on the sell side; the button label also depends on login
        // state at this moment and is refreshed by onLoginChange.
        switch (sourceType) {
            case TYPE_BUY:
                tvSaleAll.setVisibility(View.GONE);
                tvDirectMoney.setText("买入金额：");
                tvDirectCount.setText("买入数量：");
                submitButton.setText(LoginManager.getInstance().isLogin() ? "立即买入" : ResUtil.getString(R.string.login_pls));
                submitButton.getDelegate().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue_color));
                break;
            case TYPE_SALE:
                tvSaleAll.setVisibility(View.VISIBLE);
                tvDirectMoney.setText("卖出金额：");
                tvDirectCount.setText("卖出数量：");
                submitButton.setText(LoginManager.getInstance().isLogin() ? "立即卖出" : ResUtil.getString(R.string.login_pls));
                submitButton.getDelegate().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.yellow_color));
                break;
            default:
                break;
        }
        // Only the count field is watched. skip(1) drops the event RxBinding emits on subscribe,
        // so the button state is first evaluated on a real edit.
        RxTextView.afterTextChangeEvents(etDirectCount)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS) // 200毫秒防抖
                .compose(RxUtils.applySchedulers())
                .subscribe(textViewAfterTextChangeEvent -> submitButton.setEnabled(checkSubmitButtonEnable()));

        // Checks run in order: no certification yet, under review, not passed, no payment data, no
        // payment method bound; an order is created only when every check passes. The keyboard is
        // hidden first in every case.
        submitButton.setOnClickListener((v) -> {
            KeyboardUtil.hideKeyboard(getActivity());
            if (null == mUserCertification) return;
            // SUBMITTED shows the in-review hint; any status other than PASSED shows the verify
            // prompt, whose confirm posts a REAL_USER event on EventBus.
            if ("SUBMITTED".equals(mUserCertification.getVerifiedStatus())) {
                CommonHintDialog.newInstance(CommonHintDialog.TYPE_IN_REAL)
                        .show(getChildFragmentManager(), getClass().getSimpleName());
            } else if (!"PASSED".equals(mUserCertification.getVerifiedStatus())) {
                CommonHintDialog.newInstance(CommonHintDialog.TYPE_REAL)
                        .setOnEnsureClickedListener(() -> EventBus.getDefault().post("REAL_USER", "REAL_USER"))
                        .show(getChildFragmentManager(), getClass().getSimpleName());
            } else if (null == paymentBean) {
                return;
            } else if (!paymentBean.isAnyPaymentPresent()) {
                CommonHintDialog.newInstance(CommonHintDialog.TYPE_BIND_BANK)
                        .setOnEnsureClickedListener(() -> {
                            if (null != paymentBean)
                                BankCardAddActivity.start(getActivity(), paymentBean);
                        })
                        .show(getChildFragmentManager(), getClass().getSimpleName());
            } else {
                // Quantity is the trimmed count text; the price field is not sent. This relies on
                // a currency message having set currencyBean beforehand.
                mPresenter.createOrder(sourceType == TYPE_BUY ? Side_Buy : Side_Sell,
                        currencyBean.getCurrency(), etDirectCount.getText().toString().trim());
            }
        });
        return view;
    }

    @Override
    public void showLoading() {
        DialogLoading.getInstance().showDialog(getActivity());
    }

    @Override
    public void hideLoading() {
        DialogLoading.getInstance().closeDialog();
    }

    /**
     * 检测提交按钮状态
     */
    private boolean checkSubmitButtonEnable() {
        // True only when both fields hold text and the user is logged in; what counts as empty is
        // decided by Kits.Empty.check. The price field is filled by getCurrency, so the count is
        // the part the user types.
        return !Kits.Empty.check(etDirectMoney.getText().toString())
                && !Kits.Empty.check(etDirectCount.getText().toString())
                && LoginManager.getInstance().isLogin();
    }

    /**
     * Runs for EventBus posts tagged LOGIN_CHANGE; the payload string is unused. Re-evaluating
     * enablement here covers logging in or out without any further edit.
     */
    @Subscriber(tag = "LOGIN_CHANGE")
    public void onLoginChange(String content) {
        switch (sourceType) {
            case TYPE_BUY:
                submitButton.setText(LoginManager.getInstance().isLogin() ? "立即买入" : ResUtil.getString(R.string.login_pls));
                break;
            case TYPE_SALE:
                submitButton.setText(LoginManager.getInstance().isLogin() ? "立即卖出" : ResUtil.getString(R.string.login_pls));
                break;
        }
        submitButton.setEnabled(checkSubmitButtonEnable());
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as the module's view; inject sets mPresenter,
        // which the submit listener and other callbacks use.
        DaggerOtcTradeComponent
                .builder()
                .appComponent(appComponent)
                .otcTradeModule(new OtcTradeModule(this))
                .build()
                .inject(this);
    }

    /**
     * Left empty because all data arrives through setData.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void setData(Object data) {
        // Anything that is not a Message is ignored.
        if (data instanceof Message) {
            Message message = (Message) data;
            // Code CODE_REFRESH_UI carries either a PaymentBean or an OtcCurrencyBean. A null obj or any
            // other type is ignored.
            if (message.what == Constants.CODE_REFRESH_UI) {
                if (null != message.obj) {
                    if (message.obj instanceof PaymentBean) {
                        paymentBean = (PaymentBean) message.obj;
                    } else if (message.obj instanceof OtcCurrencyBean) {
                        getCurrency((OtcCurrencyBean) message.obj);
                    }
                }
            } else if (message.what == OtcFragment.CODE_VERIFIED) {
                // Cast without a type check, so this code must carry a UserCertification; a null
                // keeps submit inert.
                mUserCertification = (UserCertification) message.obj;
            } else if (message.what == AVAILABLE_BALANCE) {
                // Each AVAILABLE_BALANCE message adds a click subscription on the sell-all link
                // that copies obj, which must be a String, into the count field, taking at most
                // the first click per second.
                RxView.clicks(tvSaleAll)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(o -> etDirectCount.setText((String) message.obj));
            }
        }
    }

    /**
     * Stores the chosen currency, then fills the price field and the minimum hint for the current
     * side. MessageFormat formats the numbers with the default locale, so a minimum of 100 at
     * price 6.5 shows a product of 650.
     */
    private void getCurrency(OtcCurrencyBean currencyBean) {
        this.currencyBean = currencyBean;
        // The buy side uses the B2C price and minimum, the sell side the C2B pair; any other type
        // stores the currency but changes no text.
        switch (sourceType) {
            case TYPE_BUY:
                etDirectMoney.setText(String.valueOf(currencyBean.getPriceB2C()));
                tvOctTradeCondition.setText(MessageFormat.format("最低买入{0}{1}≈{2}CNY",
                        currencyBean.getMinB2C(),
                        currencyBean.getCurrency(),
                        currencyBean.getMinB2C() * currencyBean.getPriceB2C()));
                break;
            case TYPE_SALE:
                etDirectMoney.setText(String.valueOf(currencyBean.getPriceC2B()));
                tvOctTradeCondition.setText(MessageFormat.format("最低卖出{0}{1}≈{2}CNY",
                        currencyBean.getMinC2B(),
                        currencyBean.getCurrency(),
                        currencyBean.getMinC2B() * currencyBean.getPriceC2B()));
                break;
        }
    }

    @Override
    public void createdOrder(OrderRecorderBean data, String side) {
        // A buy order goes straight to the remittance screen with the new order id; any other side
        // shows a success dialog whose confirm posts ORDERLIST_CHANGEED on EventBus.
        if (side.equals(Side_Buy)) {//买入创建订单成功跳转
            RemittanceSlipActivity.start(getActivity(), data.getOrderId());
        } else {
            CommonHintDialog.newInstance(CommonHintDialog.TYPE_ORDER_SUCC)
                    .setOnEnsureClickedListener(() -> EventBus.getDefault().post("ORDERLIST_CHANGEED", "ORDERLIST_CHANGEED"))
                    .show(getChildFragmentManager(), getClass().getSimpleName());
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on null before the snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * Source-retained IntDef that lets lint restrict newInstance arguments to the two type
     * constants.
     */
    @IntDef({TYPE_BUY, TYPE_SALE})
    @Retention(RetentionPolicy.SOURCE)
    @interface SourceType {
    }

}
