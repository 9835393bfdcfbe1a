/*
 * A wait dialog built from dialog_wait: a progress bar on a white rounded panel, with a spinner
 * drawable that can be swapped.
 */
package com.gx.trade.support.base.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.gx.core.utils.DrawableUtil;
import com.gx.core.utils.ResourceUtil;
import com.gx.trade.R;

public class WaitDialog extends BaseDialog {
    private ProgressBar progressBar;

    public WaitDialog(Context context) {
        this(context, R.style.BaseDialog);
    }

    public WaitDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Starts uncancellable; DialogHelperImpl changes this after construction.
        setCancelable(false);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.dialog_wait;
    }

    @Override
    public void initView(View view) {
        // Runs from the BaseDialog constructor; progressBar has no initializer, so this assignment
        // survives this class's own field initialization.
        progressBar = view.findViewById(R.id.progressBar);
        View rootView = view.findViewById(R.id.rootView);
        // Rounded corners of 5dp and an opaque white fill.
        rootView.setBackground(DrawableUtil.getRoundDrawable(ResourceUtil.dp2px(5f),0xffffffff));
    }

    public void setProgressDrawable(Drawable progressDrawable) {
        progressBar.setIndeterminateDrawable(progressDrawable);
    }
}
