/*
 * Static helpers that show or hide the soft keyboard through the system InputMethodManager, either
 * for an Activity or for one View. The Activity variants act on whichever view holds focus. When
 * nothing is focused, they fall back to a forced toggle or to the window's decor view. The View
 * variant acts on the given view alone.
 */
package com.gx.core.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class InputMethodManagerUtil {

    /**
     * 强制隐藏键盘
     *
     * @param activity
     */
    public static void closeInputDialog(Activity activity) {
        // Does nothing when no view has focus, since the hide call takes its window token from the
        // focused view.
        InputMethodManager mInputKeyBoard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null) {
            mInputKeyBoard.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            //软键盘隐藏
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    public static void showInputMethod(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so calling this while the keyboard is already
        // up can hide it instead.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示或隐藏键盘
     *
     * @param activity 上下文
     * @param isShow   是显示键盘，还是隐藏键盘
     */
    public static void showKeyboard(Activity activity, boolean isShow) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (imm == null) {
            return;
        }

        if (isShow) {
            if (view != null) {
                imm.showSoftInput(view, 0);
            } else {//如果焦点不在输入框上
                // With no focused view there is nothing for showSoftInput to target, so the
                // keyboard is toggled with SHOW_FORCED instead.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        } else {
            if (view != null) {
                //如果焦点在输入框上
                imm.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } else {
                //如果焦点不在输入框上
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 显示或隐藏键盘
     *
     * @param view   指定需要获取焦点的view
     * @param isShow 是显示还是隐藏
     */
    public static void showKeyboard(View view, boolean isShow) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        if (isShow) {
            imm.showSoftInput(view, 0);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
