/*
 * Row holder for BaseListViewAdapter. bind receives the row view and applies a pressed/normal
 * selector background. inject stores the item and its position and then calls initData, where
 * subclasses fill the views.
 */
package com.gx.core.utils.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.gx.core.utils.DrawableUtil;

/***
 *
 * Recycler.viewHolder 相似
 */


public abstract class BaseListViewHolder<T> {

  protected T bean;
  protected int position;

  public View v;

  /**
   * 在集成的类中不要重写这个方法
   *
   * @param t
   * @param position
   */
  public final void inject(T t, int position) {
    this.bean = t;
    this.position = position;
    // bean and position are set first so that initData can read them.
    initData();
  }

  /**
   * 绑定获得子类的view
   * super方法必须最后发调用
   * ，super会重置背景色
   */
  public void bind(View v) {
    // Runs on every getView, so the background is set again each time a row is reused.
    if (requestBackground()) {
      initBackgroundColor(v);
    }
    this.v = v;
  }

  /**
   * 初始化背景色
   *
   * @param v
   */
  protected void initBackgroundColor(View v) {
    Drawable selectorClickDrawable = DrawableUtil.getSelectorClickDrawable(pressedColor(), normalColor());
    v.setBackground(selectorClickDrawable);
  }

  /**
   * 是否设置背景,默认true
   *
   * @return
   */
  protected boolean requestBackground() {
    return true;
  }

  /**
   * 子类在项目中数据与view的绑定
   */
  protected void initData() {
  }

  /**
   * 子类重写这个方法来动态指定按下的背景色
   *
   * @return
   */
  public Drawable pressedColor() {
    // Defaults to the normal drawable, so by default pressing shows no change.
    return normalColor();
  }

  /**
   * 子类重写这个方法来动态指定抬手的背景色
   *
   * @return
   */
  public Drawable normalColor() {
    return DrawableUtil.getResId(android.R.color.transparent);
  }

}
