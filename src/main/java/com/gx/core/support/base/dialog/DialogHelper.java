/*
 * Contract for showing, closing and querying a wait dialog, and for swapping its progress
 * drawable.
 */
package com.gx.core.support.base.dialog;

import android.graphics.drawable.Drawable;

/**
 * 描述: dialog处理
 */

public interface DialogHelper {

  /**
   * Shows the dialog and sets whether the back key may cancel it.
   */
  void showDialog(boolean isCanCancelByBackKey);

  /**
   * 显示对话框
   */
  void showDialog();

  /**
   * 关闭对话框
   */
  void closeDialog();

  /**
   * 是否已经显示对话框
   */
  boolean isShowDialog();

  void setProgressDrawables(Drawable progressDrawables);
}
