package com.gx.core.ui.widget;

import android.app.Activity;

import com.gx.core.support.base.dialog.WaitDialog;

/**
 * One app-wide loading dialog: showDialog puts it over an activity, closeDialog removes it.
 */
public class DialogLoading {
    private static final DialogLoading INSTANCE = new DialogLoading();
    private WaitDialog dialog;

    public static DialogLoading getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces a dialog still shown over another activity; does nothing for a finishing one.
     */
    public void showDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog != null && dialog.getOwnerActivity() == activity && dialog.isShowing()) {
            return;
        }
        closeDialog();
        dialog = new WaitDialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.show();
    }

    public void closeDialog() {
        if (dialog != null) {
            Activity owner = dialog.getOwnerActivity();
            if (dialog.isShowing() && owner != null) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // window already removed together with its activity
                }
            }
            dialog = null;
        }
    }
}
