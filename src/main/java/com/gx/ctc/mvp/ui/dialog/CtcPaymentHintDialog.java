/*
 * A fixed-content payment hint with a confirm button that calls an optional listener before
 * closing, and a cancel button that just closes. Touching outside also closes without a callback.
 */
package com.gx.ctc.mvp.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aries.ui.view.radius.RadiusTextView;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.ctc.R;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class CtcPaymentHintDialog extends FullScreenDialogFragment {

    /**
     * The only callback this dialog offers; cancel and outside taps give the caller no notice.
     */
    private OnEnsureClickedListener onEnsureClickedListener;

    public static CtcPaymentHintDialog newInstance() {
        CtcPaymentHintDialog fragment = new CtcPaymentHintDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // 将自定义的布局文件设置给dialog
        View inflate = inflater.inflate(R.layout.dialog_ctc_payment_hint, container, false);

        RadiusTextView btnCancel = inflate.findViewById(R.id.btn_cancel);
        RadiusTextView btnEnsure = inflate.findViewById(R.id.btn_ensure);

        inflate.findViewById(R.id.touch_out_side).setOnClickListener(v -> dismiss());

        // Both buttons are throttled to their first click per second, so a quick double tap on
        // confirm reaches the listener once.
        RxView.clicks(btnEnsure)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (onEnsureClickedListener != null) onEnsureClickedListener.onEnsureClickedListener();
                    // Dismiss follows the listener call, so the listener runs while the dialog is
                    // still showing.
                    dismiss();
                });
        RxView.clicks(btnCancel)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> dismiss());

        return inflate;
    }

    /**
     * Returns this for chaining onto newInstance().
     */
    public CtcPaymentHintDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public interface OnEnsureClickedListener {
        void onEnsureClickedListener();
    }
}
