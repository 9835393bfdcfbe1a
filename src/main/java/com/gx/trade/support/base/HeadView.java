/*
 * Contract for a screen's header: it supplies the title, whether the header is shown and its
 * background colour, handles header clicks and setup, and lets callers change the left, centre and
 * right content.
 */
package com.gx.trade.support.base;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface HeadView {
    String initHeadTitle();
    boolean requestHeadLayout();
    int getHeadBackgroundColor();
    void clickHeadView(View v);
    void initHeadView(View v);
    void setRightShow(Drawable drawable);
    void setRightText(String text);
    void setCenterImage(Drawable drawable);
    void setHeadTitle(String title);
    void setLeftShow(Drawable drawable);
    void setLeftText(String text);
    void setLeftDividerShow(boolean drawable);
}
