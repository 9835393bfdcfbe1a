/*
 * Non-cancelable risk notice that the user must acknowledge before confirming. The confirm button
 * starts disabled and follows the checkbox, and its click handler checks the box again, showing
 * the agree_risk_prompts toast if it is clear. Tapping the risk-book text posts the given URL on
 * GOTO_WEBVIEW without closing the dialog. Cancel and confirm each call their optional listener
 * before dismissing.
 */
package com.gx.trade.mvp.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusCheckBox;
import com.aries.ui.view.radius.RadiusTextView;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.ToastUtils;
import com.gx.trade.R;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

public class RiskAnnouceDialog extends FullScreenDialogFragment {

    private OnEnsureClickedListener onEnsureClickedListener;
    private OnCancelClickedListener onCancelClickedListener;

    /**
     * The URL is stored under KEY_URL and posted unchanged when the risk-book text is tapped.
     */
    public static RiskAnnouceDialog newInstance(String url) {
        RiskAnnouceDialog myDialog = new RiskAnnouceDialog();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_URL", url);
        myDialog.setArguments(bundle);
        return myDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_risk_annouce, container, false);
        String url = getArguments().getString("KEY_URL");
        RadiusTextView cancel = inflate.findViewById(R.id.btn_cancel);
        RadiusTextView ensure = inflate.findViewById(R.id.btn_ensure);
        TextView tvRiskBook = inflate.findViewById(R.id.tvRiskBook);
        RadiusCheckBox radiusCheckBox = inflate.findViewById(R.id.checkbox);
        // Keeps the confirm button's enabled state equal to the checkbox; the listener only fires
        // on a change, so the explicit setEnabled(false) below sets the starting state.
        radiusCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> ensure.setEnabled(isChecked));
        tvRiskBook.setOnClickListener(v -> {
            EventBus.getDefault().post(url, "GOTO_WEBVIEW");
        });
        ensure.setEnabled(false);
        // Clicks are throttled to one per second; the cancel listener, if set, runs before
        // dismiss.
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
                    // The box is checked again here, beside the disabled state; when it is clear
                    // the dialog stays open and the prompt toast shows.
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
     * Both setters return this for chaining; a listener left unset is skipped on click.
     */
    public RiskAnnouceDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public RiskAnnouceDialog setOnCancelClickedListener(OnCancelClickedListener onCancelClickedListener) {
        this.onCancelClickedListener = onCancelClickedListener;
        return this;
    }
}
