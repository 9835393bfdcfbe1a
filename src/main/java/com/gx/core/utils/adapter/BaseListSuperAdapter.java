/*
 * Lets one ListView show several row kinds: each Entry pairs a layout resource with a holder
 * class, and the Entry's index in modelList is its view type. Subclasses override initItemViewType
 * to choose an index per position, and getViewHolder and getLayoutId look that index up for the
 * base adapter's getView.
 */
package com.gx.core.utils.adapter;

import android.support.annotation.LayoutRes;

import com.gx.core.utils.adapter.viewholder.BaseListViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/***
 * 支持多渲染 适用于ListView
 */
public class BaseListSuperAdapter<T> extends BaseListViewAdapter<BaseListViewHolder, T> {

  private List<Entry> modelList = new ArrayList<>();

  public BaseListSuperAdapter(List<T> list) {
    // The base constructor raises count 0 to 1, so an adapter with no Entries reports one view
    // type.
    this(list, 0);
  }

  public BaseListSuperAdapter(List<T> list, int count) {
    super(list, count);
  }

  public BaseListSuperAdapter(List<T> list, List<Entry> modleList) {
    super(list, modleList.size());
    modelList = modleList;
  }

  public BaseListSuperAdapter(List<T> list, Entry... modles) {
    super(list, modles.length);
    modelList = new ArrayList<>(Arrays.asList(modles));
  }

  public BaseListSuperAdapter setModelList(List<Entry> modelList) {
    this.modelList = modelList;
    return this;
  }

  public void addEntry(Entry entry) {
    this.modelList.add(entry);
  }

  public void addEntry(@LayoutRes int resIds, Class<? extends BaseListViewHolder> clazz) {
    this.modelList.add(new Entry(resIds, clazz));
  }

  /**
   * 一种视图类型：布局与holder类
   */
  public static class Entry {

    public Entry() {
    }

    public Entry(@LayoutRes int resIds, Class<? extends BaseListViewHolder> clazz) {
      this.resIds = resIds;
      this.clazz = clazz;
    }

    @LayoutRes
    public int resIds;
    public Class<? extends BaseListViewHolder> clazz;

  }

  // 子类重写以返回对应的类型下标
  protected int initItemViewType(int position) {
    // Must stay below getViewTypeCount(); when Entries exist it also indexes modelList, so the
    // default 0 uses the first Entry.
    return 0;
  }

  protected BaseListViewHolder getViewHolders(int type) {
    try {
      // Needs an accessible no-argument constructor; an out-of-range index or an Entry from the
      // empty constructor (null clazz) also ends in the catch.
      return modelList.get(type).clazz.newInstance();
    } catch (Exception e) {
      e.printStackTrace();
      throw new RuntimeException("构建holder对象实例失败--" + e.getMessage());
    }
  }

  protected int getLayoutIds(int type) {
    return modelList.get(type).resIds;
  }

  protected int getTypeCount() {

    int size = modelList.size();
    // Example: three Entries give 3; no Entries with count 2 gives 2.
    return size == 0 ? count : size;
  }

  protected final BaseListViewHolder getViewHolder(int position) {
    return getViewHolders(initItemViewType(position));
  }

  protected final int getLayoutId(int position) {
    return getLayoutIds(initItemViewType(position));
  }

  @Override
  public final int getViewTypeCount() {
    return getTypeCount();
  }

  @Override
  public final int getItemViewType(int position) {
    return initItemViewType(position);
  }

}
