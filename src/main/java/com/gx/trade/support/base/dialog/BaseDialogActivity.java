/*
 * Gives an activity a wait dialog by delegating to a DialogHelper. The helper is created from
 * dialogHelper() on the first showDialog call and cached in a field.
 */
package com.gx.trade.support.base.dialog;

import android.graphics.drawable.Drawable;

import com.gx.trade.support.base.activity.BaseSimpleActivity;

public abstract class BaseDialogActivity extends BaseSimpleActivity implements DialogHelper, DialogSupplier {
    private DialogHelper dialogHelper;

    /**
     * Each call builds a new DialogHelperImpl from activity(), which is this activity, so the
     * dialog gets an activity context rather than the application context.
     */
    @Override
    public DialogHelper dialogHelper() {
        return new DialogHelperImpl(activity());
    }

    @Override
    public void showDialog() {
        if (dialogHelper == null) {
            this.dialogHelper = dialogHelper();
        }
        dialogHelper.showDialog();
    }

    @Override
    public void closeDialog() {
        // Before the first showDialog the helper is null, so these calls do nothing or return
        // false; for example, setProgressDrawables(d) followed by showDialog() shows the default
        // drawable.
        if (dialogHelper != null) {
            dialogHelper.closeDialog();
        }
    }

    @Override
    public boolean isShowDialog() {
        if (dialogHelper != null) {
            return dialogHelper.isShowDialog();
        }
        return false;
    }

    @Override
    public void setProgressDrawables(Drawable progressDrawables) {
        if (dialogHelper != null) {
            dialogHelper.setProgressDrawables(progressDrawables);
        }
    }

    @Override
    public void showDialog(boolean isCanCancelByBackKey) {
        if (dialogHelper == null) {
            this.dialogHelper = dialogHelper();
        }
        dialogHelper.showDialog(isCanCancelByBackKey);
    }
}
