/*
 * Shows one of eight full-screen hint prompts. An integer type stored in the fragment arguments
 * chooses the image, headline, secondary line and button labels. newInstance is the entry point,
 * and setOnEnsureClickedListener can be chained on its result before showing. The confirm button
 * runs that listener, if set, then dismisses, while cancel and touch_out_side only dismiss. The
 * two bank-binding prompts restyle their headline so the bank-binding phrase appears in blue.
 */
package com.gx.otc.mvp.ui.dialog;

import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.Kits;
import com.gx.otc.R;
import com.jakewharton.rxbinding2.view.RxView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;

public class CommonHintDialog extends FullScreenDialogFragment {
    /**
     * With SOURCE retention this only constrains callers at lint time. onCreateView can still
     * receive any int, and values outside the list match no case and keep the layout's defaults.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_BIND_ALIPAY_WECHAT, TYPE_BIND_BANK, TYPE_REAL, TYPE_WAITING,
            TYPE_ORDER_SUCC, TYPE_OPEN_WECHAT, TYPE_OPEN_ALIPAY, TYPE_IN_REAL,})
    @interface Type {
    }

    public static final int TYPE_BIND_ALIPAY_WECHAT = 1;
    public static final int TYPE_BIND_BANK = 2;
    //需要实名认证
    public static final int TYPE_REAL = 3;
    public static final int TYPE_WAITING = 4;
    public static final int TYPE_ORDER_SUCC = 5;
    public static final int TYPE_OPEN_WECHAT = 6;
    public static final int TYPE_OPEN_ALIPAY = 7;
    //实名认证审核中
    public static final int TYPE_IN_REAL = 8;
    /**
     * Argument key written by newInstance and read back in onCreateView.
     */
    private static final String KEY_TYPE = "KEY_TYPE";
    /**
     * Held in a field rather than in the arguments, so it does not survive fragment recreation.
     * The confirm handler checks it for null.
     */
    private OnEnsureClickedListener onEnsureClickedListener;

    public static CommonHintDialog newInstance(@Type int type) {
        CommonHintDialog fragment = new CommonHintDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_otc_common, container, false);
        // Falls back to TYPE_REAL when the key is absent. getArguments() is only non-null when the
        // dialog was built through newInstance.
        int type = getArguments().getInt(KEY_TYPE, TYPE_REAL);
        ImageView image = inflate.findViewById(R.id.image);
        TextView hint = inflate.findViewById(R.id.hint);
        TextView hint_secondary = inflate.findViewById(R.id.hint_secondary);
        inflate.findViewById(R.id.touch_out_side).setOnClickListener(v -> dismiss());
        // A do-nothing click listener makes layout_root consume taps on itself instead of letting
        // them pass through.
        inflate.findViewById(R.id.layout_root).setOnClickListener(v -> {
        });
        RadiusTextView btn_cancel = inflate.findViewById(R.id.btn_cancel);
        RadiusTextView btn_ensure = inflate.findViewById(R.id.btn_ensure);
        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap cannot run the handler twice.
        RxView.clicks(btn_cancel).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> dismiss());
        // The listener is called before dismiss(), while the dialog is still showing.
        RxView.clicks(btn_ensure).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (null != onEnsureClickedListener) {
                onEnsureClickedListener.onEnsureClickedListener();
            }
            dismiss();
        });
        // Types 1 and 2 hide the secondary line and recolour the headline. Types 4, 5 and 8 hide
        // cancel, leaving only the confirm button.
        switch (type) {
            // Both bank-binding headlines put a two-character prefix before the bank-binding
            // phrase, which is the offset initTitleStyle relies on.
            case TYPE_BIND_ALIPAY_WECHAT:
                image.setImageResource(R.drawable.ic_otc_bdk);
                hint.setText("请先绑定银行卡才可以\n绑定支付宝/微信");
                initTitleStyle(hint);
                hint_secondary.setVisibility(View.GONE);
                btn_cancel.setText("我再想想");
                btn_ensure.setText("绑定银行卡");
                break;
            case TYPE_BIND_BANK:
                image.setImageResource(R.drawable.ic_otc_bdk);
                hint.setText("请先绑定银行卡才可以\n使用OTC交易功能");
                initTitleStyle(hint);
                hint_secondary.setVisibility(View.GONE);
                btn_cancel.setText("我再想想");
                btn_ensure.setText("绑定银行卡");
                break;
            case TYPE_REAL:
                image.setImageResource(R.drawable.ic_otc_shiming);
                hint.setText("去实名认证！");
                hint_secondary.setText("请务必使用本人身份证进行实名认证");
                btn_cancel.setText("我再想想");
                btn_ensure.setText("实名认证");
                break;
            case TYPE_WAITING:
                image.setImageResource(R.drawable.ic_otc_wait);
                hint.setText("等待商家确认！");
                hint_secondary.setText("您已确定支付金额");
                btn_cancel.setVisibility(View.GONE);
                btn_ensure.setText("好 的");
                break;
            case TYPE_ORDER_SUCC:
                image.setImageResource(R.drawable.ic_otc_wait);
                hint.setText("等待商家支付！");
                hint_secondary.setText("下单成功");
                btn_cancel.setVisibility(View.GONE);
                btn_ensure.setText("好 的");
                break;
            // The WeChat and Alipay prompts also switch the secondary line to text_low_color.
            case TYPE_OPEN_WECHAT:
                image.setImageResource(R.drawable.ic_otc_bdk);
                hint.setText("立即打开微信进行转账");
                hint_secondary.setText("请在相册中选择商家的二维码进行转账");
                hint_secondary.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_low_color));
                btn_cancel.setText("我再想想");
                btn_ensure.setText("打开微信");
                break;
            case TYPE_OPEN_ALIPAY:
                image.setImageResource(R.drawable.ic_otc_bdk);
                hint.setText("立即打开支付宝进行转账");
                hint_secondary.setText("请在相册中选择商家的二维码进行转账");
                hint_secondary.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_low_color));
                btn_cancel.setText("我再想想");
                btn_ensure.setText("打开支付宝");
                break;
            case TYPE_IN_REAL:
                image.setImageResource(R.drawable.ic_otc_wait);
                hint.setText("请耐心等待");
                hint_secondary.setText("实名认证资料在审核中！");
                btn_cancel.setVisibility(View.GONE);
                btn_ensure.setText("好 的");
                break;
        }
        return inflate;
    }

    /**
     * Must run after hint.setText, since it rebuilds the span from the text the view currently
     * holds.
     */
    private void initTitleStyle(TextView textView) {
        SpannableString spannableString = new SpannableString(Kits.Text.getText(textView));
        // BANK_BIND has 5 characters, so the span is [2, 7). In "请先绑定银行卡才可以…" that covers
        // characters 2 through 6, exactly "绑定银行卡". A headline with a different prefix length would
        // colour the wrong characters.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.blue_color)), 2, BANK_BIND.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Used only for its length, which sets where the blue span ends.
     */
    private static final String BANK_BIND = "绑定银行卡";

    /**
     * Returns this so the call can be chained after newInstance. The field is read at click time,
     * so a later call replaces the callback for the next click.
     */
    public CommonHintDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    /**
     * Confirm callback with no arguments, so a caller that shares one listener must track which
     * type it opened.
     */
    public interface OnEnsureClickedListener {
        void onEnsureClickedListener();
    }
}
