package com.gx.core.support.base;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Contract for the shared title bar shown above each screen's content. BaseSimpleActivity
 * implements it, and its initHeadView fills the title from initHeadTitle.
 */
public interface HeadView {

    /**
     * 初始化 head view. invoke initHeadTitle
     */
    void initHeadView(View headView);

    /**
     * 是否显示头部布局.default true
     */
    boolean requestHeadLayout();

    /**
     * head view is click
     */
    void clickHeadView(View view);

    /**
     * show right drawable
     * @param drawable Drawable
     */
    void setRightShow(Drawable drawable);

    /**
     * show left drawable
     * @param drawable Drawable
     */
    void setLeftShow(Drawable drawable);

    /**
     * show left text
     */
    void setLeftText(String drawable);
    /**
     * show left text divider line
     */
    void setLeftDividerShow(boolean isShowDivider);

    /**
     * show right text
     */
    void setRightText(String drawable);


    /**
     * set head title
     */
    void setHeadTitle(String title);

    /**
     * initial head title
     */
    String initHeadTitle();

    /**
     * 设置中间的图片
     */
    void setCenterImage(Drawable drawable);

    /**
     * Head View background color
     */
    int getHeadBackgroundColor();
}
