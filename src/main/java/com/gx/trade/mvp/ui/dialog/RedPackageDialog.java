/*
 * Non-cancelable full-screen dialog that shows a red-package count and offers to open the
 * red-package list page. The count is shown in large type, with the count string appended in
 * smaller type. Both buttons close the dialog. When the dialog was not shown through binding, they
 * go through performDismiss, and only the close button then notifies the OnDismissListener. The
 * SHOW_RED_PACKAGE_REC preference is cleared when the view is built and is set to true only when
 * the user taps the confirm button.
 */
package com.gx.trade.mvp.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.core.constants.GlobalConstant;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.ResourceUtil;
import com.gx.trade.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.bralevo.mmkv.SharedPref;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

public class RedPackageDialog extends FullScreenDialogFragment {

    private static final String KEY_COUNT = "KEY_COUNT";
    private static final String IS_BY_BINDING = "IS_BY_BINDING";

    private OnDismissListener onDismissListener;

    /**
     * count is shown verbatim and must be non-null; isBindingShow makes both click handlers use a
     * plain dismiss instead of performDismiss.
     */
    public static RedPackageDialog newInstance(String count, boolean isBindingShow) {
        RedPackageDialog myDialog = new RedPackageDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_COUNT, count);
        bundle.putBoolean(IS_BY_BINDING, isBindingShow);
        myDialog.setArguments(bundle);
        return myDialog;
    }

    @Override
    protected boolean setCancelableAttr() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_red_package, container, false);

        TextView btnEnsure = inflate.findViewById(R.id.btn_ensure);

        SharedPref.remove("SHOW_RED_PACKAGE_REC");
        ImageView ivClose = inflate.findViewById(R.id.iv_close);
        TextView tvCount = inflate.findViewById(R.id.tv_count);
        SpannableString spannableString = new SpannableString(getArguments().getString(KEY_COUNT) + getString(R.string.count));
        // With count '5', the digit is drawn at 58sp and the appended count text at 20sp; the span
        // boundary is the length of the count string.
        spannableString.setSpan(new AbsoluteSizeSpan(ResourceUtil.sp2px(58)), 0, getArguments().getString(KEY_COUNT).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(ResourceUtil.sp2px(20)), getArguments().getString(KEY_COUNT).length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCount.setText(spannableString);

        // throttleFirst lets only the first tap in each one-second window through, so a double tap
        // runs the handler once.
        RxView.clicks(ivClose)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (getArguments().getBoolean(IS_BY_BINDING)) {
                        dismiss();
                    } else {
                        performDismiss(true);
                    }
                });

        RxView.clicks(btnEnsure)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    SharedPref.putBoolean("SHOW_RED_PACKAGE_REC", true);
                    HashMap<String, Object> params = new HashMap<>();
                    // The list page opens in the shared web view through the GOTO_WEBVIEW event,
                    // titled with R.string.redPackage.
                    params.put("KEY_URL", GlobalConstant.BASE_URL + "rebate/hongbao.html#/hongbaoList?header=false");
                    params.put("KEY_TITLE", getString(R.string.redPackage));
                    EventBus.getDefault().post(params, "GOTO_WEBVIEW");

                    if (getArguments().getBoolean(IS_BY_BINDING)) {
                        dismiss();
                    } else {
                        performDismiss(false);
                    }
                });
        return inflate;
    }


    /**
     * Dismisses first, then calls the listener only when one is set and the flag is true; passing
     * false closes without notifying.
     */
    public void performDismiss(boolean isBuySuccess) {
        this.dismiss();
        if (null != onDismissListener && isBuySuccess) {
            onDismissListener.onDismiss();
        }
    }


    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public RedPackageDialog setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }
}
