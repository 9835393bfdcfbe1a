/*
 * Full-screen dialog shown while an APK downloads silently: it shows download progress and a
 * confirm button, and passes confirm clicks to an optional listener. onCreateView inflates the
 * layout and stores the progress bar and button, so setProgress and setEnsureButtonShow only work
 * after the view has been created.
 */
package com.gx.upgrade.mvp.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aries.ui.view.radius.RadiusTextView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.upgrade.R;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * 静默下载版本更新APK文件提示对话框
 */
public class SilentDowloadDialog extends FullScreenDialogFragment {
    private NumberProgressBar progressBar;
    private RadiusTextView btnEnsure;
    private OnEnsureClickedListener onEnsureClickedListener;

    public interface OnEnsureClickedListener {
        void onEnsureClickedListener();
    }

    /**
     * Creates the dialog with an empty arguments Bundle; nothing is read back from it in this
     * class.
     */
    public static SilentDowloadDialog newInstance() {
        SilentDowloadDialog fragment = new SilentDowloadDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean setCancelableAttr() {
        // 静默下载时禁用back键
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_update_silent, null, false);
        progressBar = contentView.findViewById(R.id.number_progress_bar);
        btnEnsure = contentView.findViewById(R.id.btn_ensure);
        // throttleFirst lets the first click through and drops clicks in the following second, so
        // a double tap calls the listener once; the listener is read at click time, so clicks
        // before one is set are ignored.
        RxView.clicks(btnEnsure).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (onEnsureClickedListener != null) onEnsureClickedListener.onEnsureClickedListener();
        });
        return contentView;
    }
    public void setEnsureButtonShow() {
        btnEnsure.setVisibility(View.VISIBLE);
    }
    public void setProgress(int max, int p) {
        progressBar.setMax(max);
        progressBar.setProgress(p);
    }
    public SilentDowloadDialog setOnEnsureClickedListener(OnEnsureClickedListener listener) {
        this.onEnsureClickedListener = listener;
        return this;
    }
}
