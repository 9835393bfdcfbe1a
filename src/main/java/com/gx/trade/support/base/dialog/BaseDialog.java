/*
 * Builds AlertDialogs from a layout resource: the constructor inflates getResLayoutId, runs
 * initView and initData on the view, then installs it with setView.
 */
package com.gx.trade.support.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.gx.core.utils.ContextWrapUtil;
import com.gx.trade.support.base.ViewInitListener;

public abstract class BaseDialog extends AlertDialog implements ViewInitListener {

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int themeResId) {
        // The one-argument constructor passes 0, which lets AlertDialog fall back to its default
        // dialog theme.
        super(context, themeResId);
        View inflate = ContextWrapUtil.inflate(context, getResLayoutId());
        // These run inside this constructor, before any subclass field initializers, so a subclass
        // field with an explicit initializer would overwrite what initView assigned.
        initView(inflate);
        initData();
        setView(inflate);
    }

    @Override
    public final void initBefore(Bundle savedInstanceState) {
        throw new RuntimeException("不支持的操作");
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }
}
