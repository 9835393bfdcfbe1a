/*
 * Asks the user to confirm or decline turning on automatic margin top-ups, with one optional
 * listener for each answer. onCreateView wires the cancel and confirm buttons, and each button
 * calls its listener if one was set and then dismisses. setCancelableAttr returns false to the
 * base class. Both setters return the dialog, so they can be chained after newInstance.
 */
package com.gx.contract.mvp.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aries.ui.view.radius.RadiusTextView;
import com.gx.contract.R;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * @desc : 开启自动追加保证金弹窗
 */
public class ContractEnableAutoMarginDialog extends FullScreenDialogFragment {

    public static ContractEnableAutoMarginDialog newInstance() {
        ContractEnableAutoMarginDialog fragment = new ContractEnableAutoMarginDialog();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean setCancelableAttr() {
        return false;
    }

    /**
     * Both are optional, and when one is null the matching button just dismisses.
     */
    private OnEnsureClickedListener onEnsureClickedListener;
    private OnCancelClickedListener onCancelClickedListener;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_contract_enable_auto_margin, container, false);
        RadiusTextView cancel = view.findViewById(R.id.btn_cancel);
        RadiusTextView ensure = view.findViewById(R.id.btn_ensure);
        // throttleFirst lets one click through per second, and the listener always runs before
        // dismiss.
        RxView.clicks(cancel)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (onCancelClickedListener != null) {
                        onCancelClickedListener.onCancelClickedListener();
                    }
                    dismiss();
                });
        RxView.clicks(ensure)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (onEnsureClickedListener != null) {
                        onEnsureClickedListener.onEnsureClickedListener();
                    }
                    dismiss();
                });
        return view;
    }

    /**
     * Returns this, e.g.
     * newInstance().setOnEnsureClickedListener(a).setOnCancelClickedListener(b).
     */
    public ContractEnableAutoMarginDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return ContractEnableAutoMarginDialog.this;
    }

    public ContractEnableAutoMarginDialog setOnCancelClickedListener(OnCancelClickedListener onCancelClickedListener) {
        this.onCancelClickedListener = onCancelClickedListener;
        return ContractEnableAutoMarginDialog.this;
    }

    public interface OnCancelClickedListener {
        void onCancelClickedListener();
    }

    public interface OnEnsureClickedListener {
        void onEnsureClickedListener();
    }
}
