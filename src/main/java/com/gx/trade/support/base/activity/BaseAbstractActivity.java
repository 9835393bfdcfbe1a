/*
 * Runs a fixed startup sequence for activities. The final onCreate inflates the subclass layout,
 * then calls initBefore, the internal _initView hook, initView and initData in that order. This
 * class never attaches the inflated view to the window itself. Subclasses supply the layout id and
 * initView, and can choose to consume the back key.
 */
package com.gx.trade.support.base.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.gx.core.utils.ContextWrapUtil;
import com.gx.trade.support.base.ViewInitListener;

public abstract class BaseAbstractActivity extends I18nActivity implements ViewInitListener {

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = ContextWrapUtil.inflate(this, getResLayoutId());
        initBefore(savedInstanceState);
        // _initView runs before initView, so an intermediate base class can attach the view to the
        // window before the concrete subclass looks up its children.
        _initView(rootView);
        initView(rootView);
        initData();
    }

    protected void _initView(View rootView) {

    }

    @Override
    public void initBefore(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    public Activity activity() {
        return this;
    }

    /**
     * Returns the application context, not this activity; use activity() where an activity is
     * required, for example to show a dialog.
     */
    public Context context() {
        return getApplicationContext();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when requestHandlerKeyCodeBack returns true; the default
        // false passes it on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && requestHandlerKeyCodeBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected boolean requestHandlerKeyCodeBack() {
        return false;
    }

}
