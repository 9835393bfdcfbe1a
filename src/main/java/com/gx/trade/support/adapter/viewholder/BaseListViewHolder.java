/*
 * Per-row holder used by the list adapters. bind attaches the row view and, by default, a
 * background selector built from pressedColor and normalColor. inject then supplies the item and
 * position and triggers initData. Subclasses can override the colour methods or return false from
 * requestBackground to keep the row's own background.
 */
package com.gx.trade.support.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.gx.core.utils.DrawableUtil;

public abstract class BaseListViewHolder<T> {
    public View v;
    protected T bean;
    protected int position;

    /**
     * 注入数据和位置，然后调用initData
     * @param bean
     */
    public final void inject(T bean, int position) {
        this.bean = bean;
        this.position = position;
        initData();
    }

    /**
     * 更改过程中，父类会自动调用，不需要手动调用，实现变需要注意super.bind(v)
     * @param v
     */
    public void bind(View v) {
        // The background is set again on every bind, recycled rows included, unless
        // requestBackground returns false.
        if (requestBackground())
            initBackgroundColor(v);
        this.v = v;
    }

    protected void initBackgroundColor(View v) {
        Drawable drawable = pressedColor();
        Drawable drawablea = normalColor();
        // The first drawable is the pressed state and the second the normal state.
        Drawable selector = DrawableUtil.getSelectorClickDrawable(drawable, drawablea);
        v.setBackground(selector);
    }

    protected boolean requestBackground() {
        return true;
    }

    protected void initData() {}

    /**
     * 平局对象被点击时候出现的背景图片，默认使用normalColor类型，建议重写此方法
     * @return
     */
    public Drawable pressedColor() {
        // By default the pressed state equals the transparent normal state, so rows show no press
        // feedback until this is overridden.
        return normalColor();
    }

    /**
     * 列表对象未点击的背景图片
     * @return
     */
    public Drawable normalColor() {
        return DrawableUtil.getResId(android.R.color.transparent);
    }
}
