/*
 * Wraps one WaitDialog created at construction. Show and close act only when the showing state
 * would change, so repeated calls are harmless.
 */
package com.gx.trade.support.base.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.gx.trade.R;

public class DialogHelperImpl implements DialogHelper {
    private WaitDialog alertDialog;
    private Drawable progressDrawable;

    public DialogHelperImpl(Context context) {
        this(context, R.style.waitDialog);

    }

    public DialogHelperImpl(Context context, int styleId) {
        alertDialog = new WaitDialog(context, styleId);
        // Overrides the setCancelable(false) in the WaitDialog constructor: by default the back
        // key cancels the dialog, while touches outside it do not.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showDialog(boolean isCanCancelByBackKey) {
        // The cancelable flag persists, so after showDialog(false) a later plain showDialog()
        // still ignores the back key.
        alertDialog.setCancelable(isCanCancelByBackKey);
        showDialog();
    }

    @Override
    public void showDialog() {
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    @Override
    public void closeDialog() {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public boolean isShowDialog() {
        return alertDialog.isShowing();
    }

    @Override
    public void setProgressDrawables(Drawable progressDrawables) {
        // Compared by reference and cached, so the same instance is not applied twice; since the
        // cache starts as null, a first call with null does nothing.
        if (progressDrawable != progressDrawables) {
            alertDialog.setProgressDrawable(progressDrawables);
            progressDrawable = progressDrawables;

        }
    }
}
