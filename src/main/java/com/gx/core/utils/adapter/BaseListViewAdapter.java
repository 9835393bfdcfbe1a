/*
 * Base ListView adapter over a List<T> that hands each row to a holder. getView creates a holder
 * and inflates a layout only when no recycled view arrives, keeps the holder in the view's tag,
 * and on every call rebinds the view and injects the item. Subclasses supply getLayoutId and
 * getViewHolder per position and may hook initView and initData. The list methods either swap or
 * mutate the held list, and only some of them call notifyDataSetChanged.
 */
package com.gx.core.utils.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gx.core.utils.adapter.viewholder.BaseListViewHolder;

import java.util.ArrayList;
import java.util.List;

/***
 * 通用类
 * 如果业务复杂的话，重载initData()
 * 适用于ListView
 * 必须对应一个或多个holder泛型
 */

public abstract class BaseListViewAdapter<R extends BaseListViewHolder, T> extends BaseAdapter {


  protected List<T> list = null;//数据源
  /**
   * View type count for subclasses; the two-argument constructor keeps it at least 1.
   */
  protected int count;

  public BaseListViewAdapter(List<T> list) {
    this.list = list;
  }

  public BaseListViewAdapter(List<T> list, int count) {
    this.list = list;
    this.count = count;
    if (count < 1) {
      this.count = 1;
    }
  }

  @Override
  public int getCount() {
    return this.list.size();
  }

  @Override
  public T getItem(int position) {
    return this.list.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  protected abstract int getLayoutId(int position);

  protected abstract R getViewHolder(int position);

  /**
   * 刷新数据时 如果业务复杂 进行重载
   *
   * @param hloder
   * @param t
   */
  protected void initData(R hloder, T t) {
  }

  /**
   * viewitem中的view所有逻辑业务集中到此方法
   *
   * @param hloder
   * @param position
   */
  protected void initData(R hloder, int position) {
  }

  /**
   * convertView为空时需要新建view 返回类使用
   *
   * @param hloder
   * @param view
   */
  private void _initView(R hloder, View view) {
    initView(hloder, view);
  }

  /**
   * convertView为空时需要新建view 返回类使用
   *
   * @param hloder
   * @param view
   */
  protected void initView(R hloder, View view) {
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {

    R hloder = null;
    if (convertView == null) {

      hloder = getViewHolder(position);

      // A null root means the layout root's layout_ attributes are not applied against parent.
      convertView = View.inflate(parent.getContext(), getLayoutId(position), null);

      _initView(hloder, convertView);

      convertView.setTag(hloder);
    } else {
      // Recycled views carry the holder stored by setTag above.
      hloder = (R) convertView.getTag();
    }

    // 初始化base view item
    hloder.bind(convertView);

    T t = getItem(position);

    // inject runs the holder's own initData first; the adapter hooks follow, the position-based
    // one and then the item-based one.
    hloder.inject(t, position);

    // 初始化子view item业务
    initData(hloder, position);
    initData(hloder, t);

    return convertView;
  }


  // 数据源操作


  /**
   * 直接替换数据源列表并刷新界面
   */
  public BaseListViewAdapter setListNoNew(List<T> list) {
    // Empties the previously held list object unless it is the same instance, then holds the given
    // list itself rather than a copy.
    if (this.list != list) this.list.clear();
    this.list = list;
    notifyDataSetChanged();
    return this;
  }

  /**
   * 不刷新 添加数据
   *
   * @param list
   */
  public BaseListViewAdapter setListNotNotifyDataSetChanged(List<T> list, boolean isClear) {
    if (isClear) {
      if (this.list != list) this.list.clear();
      // Neither branch notifies, so the caller must call notifyDataSetChanged.
      this.list = new ArrayList<>(list);
    } else {
      this.list.addAll(list);
    }
    return this;
  }

  /**
   * 替换数据 不刷新
   *
   * @param list
   * @return
   */
  public BaseListViewAdapter replace(List<T> list) {
    // The identity check keeps clear() from emptying the source before addAll runs; the adapter
    // keeps its own list object.
    if (this.list == list) return this;
    this.list.clear();
    this.list.addAll(list);
    return this;
  }

  public BaseListViewAdapter addList(List<T> list) {
    this.list.addAll(list);
    notifyDataSetChanged();
    return this;
  }

  public void setList(List<T> list, boolean isClear) {
    if (isClear) {
      setList(list);
    } else {
      addList(list);
    }
  }

  public void clear() {
    list.clear();
    notifyDataSetChanged();
  }

  public void remove(int index) {
    list.remove(index);
    notifyDataSetChanged();
  }

  public void remove(T index) {
    list.remove(index);
    notifyDataSetChanged();
  }

  public List<T> getList() {
    return list;
  }

  public BaseListViewAdapter setList(List<T> list) {
    if (this.list != list) this.list.clear();
    // A copy is held, so later edits to the caller's list don't reach the adapter.
    this.list = new ArrayList<>(list);
    notifyDataSetChanged();
    return this;
  }

}
