/*
 * Shows a risk-disclosure dialog that the user must accept by ticking a checkbox before the
 * confirm button works. The checkbox's change listener drives the confirm button's enabled state,
 * and confirm also re-checks the box before acting. Cancel and confirm clicks are throttled to one
 * per second; each calls its optional listener, read at click time, and then dismisses. Tapping
 * the risk-book text opens nothing itself: it posts a string resource on the EventBus under the
 * "GOTO_WEBVIEW" tag for a subscriber to handle.
 */
package com.gx.contract.mvp.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusCheckBox;
import com.aries.ui.view.radius.RadiusTextView;
import com.gx.contract.R;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

/**
 * description:全屏弹出框
 */
public class RiskAnnouceDialog extends FullScreenDialogFragment {
    /**
     * Optional callbacks set through the chained setters below; when null, the buttons still
     * dismiss the dialog.
     */
    private OnEnsureClickedListener onEnsureClickedListener;
    private OnCancelClickedListener onCancelClickedListener;

    /**
     * The arguments bundle is empty, because the dialog takes no parameters.
     */
    public static RiskAnnouceDialog newInstance() {
        RiskAnnouceDialog fragment = new RiskAnnouceDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_contract_risk_annouce, container, false);
        RadiusTextView cancel = inflate.findViewById(R.id.btn_cancel);
        RadiusTextView ensure = inflate.findViewById(R.id.btn_ensure);

        TextView tvRiskBook=inflate.findViewById(R.id.tvRiskBook);
        RadiusCheckBox radiusCheckBox = inflate.findViewById(R.id.checkbox);
        // Keeps confirm's enabled state equal to the checkbox state on every toggle.
        radiusCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> ensure.setEnabled(isChecked));
        tvRiskBook.setOnClickListener(v->{
            processHyperLinkClick();
        });
        // Confirm starts disabled so it cannot be pressed until the box is ticked; the checkbox
        // listener above turns it back on.
        ensure.setEnabled(false);
        // throttleFirst passes the first tap and drops further taps within one second, so the
        // listener cannot fire twice from a double tap.
        RxView.clicks(cancel).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (onCancelClickedListener != null){
                onCancelClickedListener.onCancelClickedListener();
            }
            dismiss();
        });
        RxView.clicks(ensure).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Confirm acts only while the box is ticked; otherwise it shows the agree-to-risk
            // toast and the dialog stays open.
            if (radiusCheckBox.isChecked()) {
                if (onEnsureClickedListener != null) {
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

    /**
     * Returns this so the setter can be chained onto newInstance().
     */
    public RiskAnnouceDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public RiskAnnouceDialog setOnCancelClickedListener(OnCancelClickedListener onCancelClickedListener) {
        this.onCancelClickedListener = onCancelClickedListener;
        return this;
    }

    public interface OnCancelClickedListener{
        void onCancelClickedListener();
    }

    public interface OnEnsureClickedListener{
        void onEnsureClickedListener();
    }

    /**
     * Posts the text of risk_prompt_contract with the tag "GOTO_WEBVIEW"; whichever subscriber is
     * registered for that tag decides what to open.
     */
    private void processHyperLinkClick() {
        EventBus.getDefault().post(getString(R.string.risk_prompt_contract), "GOTO_WEBVIEW");
    }
}
