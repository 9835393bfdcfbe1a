/*
 * Contract for a wait dialog that callers can show, optionally make uncancellable by the back key,
 * close, query and restyle.
 */
package com.gx.trade.support.base.dialog;

import android.graphics.drawable.Drawable;

public interface DialogHelper {
    /**
     * 显示等待框
     */
    void showDialog();

    /**
     * 显示等待框
     *
     * @param isCanCancelByBackKey 是否可以响应返回键关闭
     */
    void showDialog(boolean isCanCancelByBackKey);

    /**
     * 关闭等待框
     */
    void closeDialog();

    boolean isShowDialog();

    void setProgressDrawables(Drawable progressDrawables);
}
