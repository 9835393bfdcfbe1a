/*
 * Non-cancelable risk acknowledgement gated by a checkbox, built like RiskAnnouceDialog but with
 * its own layout and no link. The confirm button is disabled until the checkbox is ticked, and its
 * click handler checks the box again, showing agree_risk_prompts when it is clear. Cancel and
 * confirm each call their optional listener and then dismiss.
 */
package com.gx.trade.mvp.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aries.ui.view.radius.RadiusCheckBox;
import com.aries.ui.view.radius.RadiusTextView;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.ToastUtils;
import com.gx.trade.R;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class RiskAnnouceInnoDialog extends FullScreenDialogFragment {

    private OnEnsureClickedListener onEnsureClickedListener;
    private OnCancelClickedListener onCancelClickedListener;

    /**
     * Takes no input; the arguments bundle stays empty.
     */
    public static RiskAnnouceInnoDialog newInstance() {
        RiskAnnouceInnoDialog myDialog = new RiskAnnouceInnoDialog();
        Bundle bundle = new Bundle();
        myDialog.setArguments(bundle);
        return myDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_risk_annouce_inno, container, false);
        RadiusTextView cancel = inflate.findViewById(R.id.btn_cancel);
        RadiusTextView ensure = inflate.findViewById(R.id.btn_ensure);
        RadiusCheckBox radiusCheckBox = inflate.findViewById(R.id.checkbox);
        // The checkbox listener only fires on changes, so the next line disables the button
        // explicitly to match the unticked start.
        radiusCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> ensure.setEnabled(isChecked));
        ensure.setEnabled(false);
        // Only the first tap in any one-second window is handled, so repeated taps call the
        // listener once.
        RxView.clicks(cancel)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (null != onCancelClickedListener) {
                        onCancelClickedListener.onCancelClickedListener();
                    }
                    dismiss();
                });

        RxView.clicks(ensure)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Confirms only with the box ticked; otherwise the prompt toast shows and the
                    // dialog stays open.
                    if (radiusCheckBox.isChecked()) {
                        if (null != onEnsureClickedListener) {
                            onEnsureClickedListener.onEnsureClickedListener();
                        }
                        dismiss();
                    } else {
                        ToastUtils.show(R.string.agree_risk_prompts);
                    }
                });
        return inflate;
    }

    @Override
    protected boolean setCancelableAttr() {
        return false;
    }

    public interface OnEnsureClickedListener {
        void onEnsureClickedListener();
    }

    public interface OnCancelClickedListener {
        void onCancelClickedListener();
    }

    /**
     * Chainable setters; a listener left unset is skipped on click.
     */
    public RiskAnnouceInnoDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public RiskAnnouceInnoDialog setOnCancelClickedListener(OnCancelClickedListener onCancelClickedListener) {
        this.onCancelClickedListener = onCancelClickedListener;
        return this;
    }
}
