/*
 * Base AlertDialog that builds its content inside the constructor: it inflates the layout from
 * getResLayoutId, passes that view to initView, runs initData, and then sets the view on the
 * dialog.
 */
package com.gx.core.support.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.gx.core.support.base.ViewInitHelper;
import com.gx.core.utils.ContextWrapUtil;

/**
 * 描述: dialog 基类
 */

public abstract class BaseDialog extends AlertDialog implements ViewInitHelper {

  public BaseDialog(Context context) {
    this(context, 0);
  }

  public BaseDialog(Context context, int themeResId) {
    super(context, themeResId);
    // These hooks run during the super constructor chain, so subclass fields still hold their
    // default values when getResLayoutId and initView are called.
    View dialogView = ContextWrapUtil.inflate(context, getResLayoutId());
    initView(dialogView);
    initData();
    setView(dialogView);
  }

  @Override
  public void initView(View contentView) {
  }

  @Override
  public void initData() {
  }

  @Override
  public final void initBefore(Bundle savedInstanceState) {
    // This method always throws, and because it is final, subclasses cannot replace it.
    throw new RuntimeException("不支持的操作");
  }
}
