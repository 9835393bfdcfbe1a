/*
 * Implements DialogHelper by wrapping one WaitDialog that is created in the constructor. Every
 * method delegates to that dialog, and show and close first check isShowing, so repeated calls do
 * nothing.
 */
package com.gx.core.support.base.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.gx.core.R;

public class DialogHelperImpl implements DialogHelper {

  private WaitDialog alertDialog;
  private Drawable progressDrawable;


  public DialogHelperImpl(Context context) {
    this(context, R.style.waitDialog);
  }

  public DialogHelperImpl(Context context, int theme) {
    this(context, theme, 0);
  }

  public DialogHelperImpl(Context context, int theme, int layoutResId) {
    // A layout id of 0 keeps WaitDialog's default dialog_wait layout.
    alertDialog = new WaitDialog(context, theme, layoutResId);

    // WaitDialog's constructor turns cancelable off, so this line enables back-key cancel by
    // default; touching outside the dialog still does not cancel it.
    alertDialog.setCancelable(true);
    alertDialog.setCanceledOnTouchOutside(false);
  }

  @Override
  public void showDialog(boolean isCanCancelByBackKey) {
    // The cancelable flag stays set, so later calls to showDialog() without an argument reuse it.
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
    // This compares references against the last drawable passed in, so passing the same instance
    // again skips the update; a null passed before any drawable was set is skipped as well.
    if (progressDrawable != progressDrawables) {
      alertDialog.setProgressDrawable(progressDrawables);
      progressDrawable = progressDrawables;
    }
  }
}
