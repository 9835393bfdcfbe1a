/*
 * Wait dialog whose layout holds a ProgressBar with id progressBar. initView finds that bar so
 * that setProgressDrawable can replace its indeterminate drawable, and a layout id of 0 selects
 * dialog_wait.
 */
package com.gx.core.support.base.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.gx.core.R;
import com.gx.core.utils.ContextWrapUtil;

public class WaitDialog extends BaseDialog {

  private int layoutResId;
  private ProgressBar progressBar;

  public WaitDialog(Context context) {
    this(context, R.style.BaseDialog);
  }

  public WaitDialog(Context context, int themeResId) {
    this(context, themeResId, 0);
    layoutResId = 0;
    setCancelable(false);
  }

  public WaitDialog(Context context, int themeResId, int layoutResId) {
    super(context, themeResId);
    this.layoutResId = layoutResId;
    // The base constructor inflated the default layout before this field was set, so a custom
    // layout replaces it here.
    if (layoutResId != 0) {
      View dialogView = ContextWrapUtil.inflate(context, layoutResId);
      // This rebinds progressBar to the custom layout, so setProgressDrawable acts on the view
      // that is actually shown.
      initView(dialogView);
      setView(dialogView);
    }
    // The dialog starts as not cancelable; DialogHelperImpl turns cancelable back on after
    // construction.
    setCancelable(false);
  }

  @Override
  public int getResLayoutId() {
    // For example, a layout id of 0 gives dialog_wait, and any other id is returned unchanged.
    return layoutResId == 0 ? R.layout.dialog_wait : layoutResId;
  }

  @Override
  public void initView(View contentView) {
    progressBar = contentView.findViewById(R.id.progressBar);
  }

  public void setProgressDrawable(Drawable progressDrawable) {
    // Requires that initView found progressBar. If the layout has no view with that id, the field
    // is null and this call throws NullPointerException.
    progressBar.setIndeterminateDrawable(progressDrawable);
  }
}
