/*
 * Shows a confirmation dialog whose hint text is built from a close price and its unit, both
 * passed as arguments. The submit button notifies the optional ensure listener and then dismisses,
 * while the close button only dismisses.
 */
package com.gx.contract.mvp.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gx.contract.R;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.jakewharton.rxbinding2.view.RxView;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

public class ContractStopSettingDialog extends FullScreenDialogFragment {

    private static final String KEY_CLOSE_PRICE = "KEY_CLOSE_PRICE";
    private static final String KEY_CLOSE_PRICE_UNIT = "KEY_CLOSE_PRICE_UNIT";
    private OnEnsureClickedListener onEnsureClickedListener;

    public static ContractStopSettingDialog newInstance(String closePrice, String unit) {
        ContractStopSettingDialog dialogFragment = new ContractStopSettingDialog();
        Bundle args = new Bundle();
        args.putString(KEY_CLOSE_PRICE, closePrice);
        args.putString(KEY_CLOSE_PRICE_UNIT, unit);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_contract_stop_setting, container, false);
        TextView hint = view.findViewById(R.id.hint);
        // closePrice fills argument {0} and the unit fills argument {1} of the force_price_c
        // pattern; an absent argument is printed as the text null.
        hint.setText(MessageFormat.format(getString(R.string.force_price_c),
                getArguments().getString(KEY_CLOSE_PRICE),
                getArguments().getString(KEY_CLOSE_PRICE_UNIT)));

        // throttleFirst passes only the first tap in each one-second window, so a double tap
        // notifies the listener once, always before the dismiss.
        RxView.clicks(view.findViewById(R.id.submitButton))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (onEnsureClickedListener != null) {
                        onEnsureClickedListener.onEnsureClickedListener();
                    }
                    dismiss();
                });

        RxView.clicks(view.findViewById(R.id.close))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    dismiss();
                });
        return view;
    }

    /**
     * Kept only in a field, so it must be set again after the system recreates the fragment;
     * returns this for chaining.
     */
    public ContractStopSettingDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public interface OnEnsureClickedListener {
        void onEnsureClickedListener();
    }
}
