/*
 * Lets the user choose among bank account, WeChat and Alipay payment methods for an order. The
 * caller passes the currently selected method key to newInstance and the order's payments list
 * through setData. setData must be called before the view is created, because onCreateView walks
 * that list. Only methods present in the list get a visible row, and an indicator marks the
 * selected one. Tapping a row moves the indicator, reports the row's key to the listener and
 * dismisses the dialog after a short delay.
 */
package com.gx.otc.mvp.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aries.ui.view.radius.RadiusTextView;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.handler.HandlerUtil;
import com.gx.otc.R;
import com.gx.otc.mvp.model.bean.OrderRecorderBean;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PayMethodDialog extends FullScreenDialogFragment {
    private static final String KEY_SOURCE_TYPE = "KEY_SOURCE_TYPE";
    /**
     * Set only by setData and not kept in the arguments. initItem iterates it without a null
     * check, so it must be non-null by the time the view is created.
     */
    private ArrayList<OrderRecorderBean.PaymentsBean> orderRecorders;
    private OnEnsureClickedListener onEnsureClickedListener;

    /**
     * One indicator and one row per method: key bankaccount maps to the Unionpay views, wechat to
     * the WeChat views and alipay to the Alipay views.
     */
    private RadiusTextView tvEnsureWechat, tvEnsureAlipay, tvEnsureUnionpay;
    private View layoutAlipay, layoutWeChat, layoutUnionpay;


    public static PayMethodDialog newInstance(String sourceType) {
        PayMethodDialog fragment = new PayMethodDialog();
        Bundle args = new Bundle();
        args.putString(KEY_SOURCE_TYPE, sourceType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_pay_method, container, false);
        // Forces the root to the full screen width while its height wraps the content.
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ArmsUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate.findViewById(R.id.touch_out_side).setOnClickListener(v -> dismiss());
        tvEnsureWechat = inflate.findViewById(R.id.tv_ensure_wechat);
        tvEnsureAlipay = inflate.findViewById(R.id.tv_ensure_alipay);
        tvEnsureUnionpay = inflate.findViewById(R.id.tv_ensure_unionpay);
        layoutAlipay = inflate.findViewById(R.id.layout_alipay);
        layoutWeChat = inflate.findViewById(R.id.layout_wechat);
        layoutUnionpay = inflate.findViewById(R.id.layout_unionpay);

        // Each row reports its fixed key through selectItem, and throttleFirst drops repeat taps
        // within one second.
        RxView.clicks(layoutAlipay).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> selectItem("alipay"));

        RxView.clicks(layoutWeChat).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> selectItem("wechat"));

        RxView.clicks(layoutUnionpay).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> selectItem("bankaccount"));
        RxView.clicks(inflate.findViewById(R.id.tv_cancel)).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> dismiss());

        // Marks the caller's method before the rows are filtered, defaulting to bankaccount when
        // the argument is absent. A key outside the three leaves every indicator hidden.
        initSelectedItem(getArguments().getString(KEY_SOURCE_TYPE, "bankaccount"));
        initItem(orderRecorders);
        return inflate;
    }

    /**
     * Returns this for chaining. The list is stored as given and read once in onCreateView.
     */
    public PayMethodDialog setData(ArrayList<OrderRecorderBean.PaymentsBean> record) {
        this.orderRecorders = record;
        return this;
    }

    /**
     * Hides all rows, then reveals each row whose key appears in the list. Duplicates repeat the
     * same reveal and unknown keys are ignored. An empty list leaves every row hidden, and a null
     * payment type would make the string switch throw.
     */
    private void initItem(List<OrderRecorderBean.PaymentsBean> list) {
        layoutAlipay.setVisibility(View.GONE);
        layoutWeChat.setVisibility(View.GONE);
        layoutUnionpay.setVisibility(View.GONE);
        for (OrderRecorderBean.PaymentsBean item : list) {
            switch (item.getPaymentType()) {
                case "bankaccount":
                    layoutUnionpay.setVisibility(View.VISIBLE);
                    break;
                case "wechat":
                    layoutWeChat.setVisibility(View.VISIBLE);
                    break;
                case "alipay":
                    layoutAlipay.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Updates the indicator first, so the choice shows before the listener runs and before the
     * dialog closes.
     */
    private void selectItem(String type) {
        initSelectedItem(type);
        if (null != onEnsureClickedListener) {
            onEnsureClickedListener.onEnsureClickedListener(type);
        }
        // Dismissal runs 300 ms later through HandlerUtil instead of immediately, leaving the
        // moved indicator on screen for that interval.
        HandlerUtil.runOnThreadDelay(this::dismiss, 300);
    }

    /**
     * Hides all three indicators before showing the one for type, so at most one is ever visible.
     * A null type would make the switch throw.
     */
    private void initSelectedItem(String type) {
        tvEnsureWechat.setVisibility(View.GONE);
        tvEnsureAlipay.setVisibility(View.GONE);
        tvEnsureUnionpay.setVisibility(View.GONE);
        switch (type) {
            case "bankaccount":
                tvEnsureUnionpay.setVisibility(View.VISIBLE);
                break;
            case "wechat":
                tvEnsureWechat.setVisibility(View.VISIBLE);
                break;
            case "alipay":
                tvEnsureAlipay.setVisibility(View.VISIBLE);
                break;
        }
    }

    public PayMethodDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    /**
     * Receives the chosen key: bankaccount, wechat or alipay.
     */
    public interface OnEnsureClickedListener {
        void onEnsureClickedListener(String sourceType);
    }
}
