/*
 * Collects free-text appeal content for an order and hands it to a listener on confirm; cancel
 * notifies a separate listener. Both buttons close the dialog afterwards whether or not a listener
 * is set, and each is throttled to its first click per second.
 */
package com.gx.ctc.mvp.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.ctc.R;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class CtcOrderAppealDialog extends FullScreenDialogFragment {

    /**
     * Both listeners live only in fields, not in the arguments, so a recreated instance has none
     * until the setters are called again.
     */
    private OnEnsureClickedListener onEnsureClickedListener;
    private OnCancelClickedListener onCancelClickedListener;

    public static CtcOrderAppealDialog newInstance() {
        CtcOrderAppealDialog fragment = new CtcOrderAppealDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_order_appeal, container, false);

        RadiusTextView btnCancel = inflate.findViewById(R.id.btn_cancel);
        RadiusTextView btnEnsure = inflate.findViewById(R.id.btn_ensure);
        RadiusEditText appealInfo = inflate.findViewById(R.id.et_direct_count);
        // These two calls turn the edit field into a wrapping multi-line box instead of a single
        // horizontally scrolling line.
        appealInfo.setSingleLine(false);
        appealInfo.setHorizontallyScrolling(false);

        RxView.clicks(btnEnsure)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (onEnsureClickedListener != null) {
                        // The text is passed as typed with no trimming or length check, so an
                        // empty appeal still reaches the listener.
                        onEnsureClickedListener.onEnsureClickedListener(appealInfo.getText().toString());
                    }
                    dismiss();
                });
        RxView.clicks(btnCancel)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (onCancelClickedListener != null) {
                        onCancelClickedListener.onCancelClickedListener();
                    }
                    dismiss();
                });

        return inflate;
    }

    /**
     * Setters return this so they can be chained onto newInstance().
     */
    public CtcOrderAppealDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public CtcOrderAppealDialog setOnCancelClickedListener(OnCancelClickedListener onCancelClickedListener) {
        this.onCancelClickedListener = onCancelClickedListener;
        return this;
    }

    public interface OnEnsureClickedListener {
        void onEnsureClickedListener(String appealContent);
    }

    public interface OnCancelClickedListener {
        void onCancelClickedListener();
    }
}
