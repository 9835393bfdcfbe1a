package com.gx.core.ui.base;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.gx.core.utils.InputMethodManagerUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;

/**
 * MVPArms activity for input screens: a touch that starts outside every view returned by
 * hideSoftByEditViewIds closes the soft keyboard.
 */
public abstract class InputActivity<P extends IPresenter> extends BaseActivity<P> {

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View[] views = hideSoftByEditViewIds();
            if (views != null && views.length > 0 && !isTouchInside(views, ev)) {
                InputMethodManagerUtil.closeInputDialog(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The input views a touch may land on without closing the keyboard. None by default, so the
     * keyboard is left alone.
     */
    public View[] hideSoftByEditViewIds(View... views) {
        return views;
    }

    private static boolean isTouchInside(View[] views, MotionEvent ev) {
        Rect rect = new Rect();
        for (View view : views) {
            if (view != null && view.getGlobalVisibleRect(rect)
                    && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }
}
