/*
 * Fragment counterpart of the activity dialog base. It creates its DialogHelper from
 * dialogHelper() on the first showDialog call, keeps it in a field and forwards the other calls to
 * it.
 */
package com.gx.trade.support.base.dialog;

import android.graphics.drawable.Drawable;

import com.gx.trade.support.base.fragment.SimpleBaseFragment;

public abstract class BaseDialogFragment extends SimpleBaseFragment implements DialogHelper, DialogSupplier {
    private DialogHelper dialogHelper;

    @Override
    public DialogHelper dialogHelper() {
        // Passes activity() to the helper; each call builds a new helper, so only the cached field
        // is reused across showDialog calls.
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
        // Closes only when the helper reports the dialog as showing; with no helper yet, nothing
        // happens.
        if (dialogHelper != null && isShowDialog()) {
            dialogHelper.closeDialog();
        }
    }

    @Override
    public boolean isShowDialog() {
        if (dialogHelper != null) {
            return dialogHelper.isShowDialog();
        } else {
            return false;
        }
    }

    @Override
    public void setProgressDrawables(Drawable progressDrawables) {
        // A drawable set before the first showDialog is dropped, because no helper exists yet.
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
