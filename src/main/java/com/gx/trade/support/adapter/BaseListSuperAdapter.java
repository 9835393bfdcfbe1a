/*
 * Multi-layout list adapter that maps each row's view type to an Entry pairing a layout resource
 * with a holder class. The parent's getView asks getViewHolder and getLayoutId for each new row,
 * and both route through initItemViewType, whose result indexes modelList. Entries must therefore
 * be registered in type order. Holders are created by reflection, so each holder class needs an
 * accessible no-argument constructor.
 */
package com.gx.trade.support.adapter;

import com.gx.trade.support.adapter.viewholder.BaseListViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 代替多布局的超级适配器
 */
public class BaseListSuperAdapter<T> extends BaseListViewAdapter<BaseListViewHolder, T> {
    /**
     * Indexed by view type: the entry at index i serves every row whose initItemViewType returns
     * i.
     */
    private List<Entry> modelList;

    public BaseListSuperAdapter(List<T> list) {
        this(list, 0);
    }

    public BaseListSuperAdapter(List<T> list, int count) {
        super(list, count);
        modelList = new ArrayList<>();
    }

    public BaseListSuperAdapter(List<T> list, List<Entry> modleList) {
        // The given list is stored as is, so later changes the caller makes to it change this
        // adapter's types.
        super(list, modleList.size());
        this.modelList = modleList;
    }

    public BaseListSuperAdapter(List<T> list, Entry...modles) {
        super(list, modles.length);
        this.modelList = new ArrayList<>(Arrays.asList(modles));
    }

    public BaseListSuperAdapter setModelList(List<Entry> modelList) {
        this.modelList = modelList;
        return this;
    }

    public void addEntry(Entry entry) {
        this.modelList.add(entry);
    }

    public void addEntry(int resIds, Class<? extends BaseListViewHolder> clazz) {
        this.modelList.add(new Entry(resIds, clazz));
    }

    /**
     * 当结构是非0布局时，需要重写此方法
     * @param position
     * @return
     */
    protected int initItemViewType(int position) {
        // The default single type 0 sends every row to the first entry. Subclasses with several
        // layouts must return values from 0 to getViewTypeCount()-1.
        return 0;
    }

    /**
     * 父类自动调用此对象
     * @param position
     * @return
     */
    protected final BaseListViewHolder getViewHolder(int position) {
        int key = initItemViewType(position);
        return getViewHolders(key);
    }

    protected final int getLayoutId(int position) {
        int key = initItemViewType(position);
        return getLayoutIds(key);
    }

    protected BaseListViewHolder getViewHolders(int type) {
        try {
            // Reflective creation. Any failure, including a type with no entry (index out of
            // range) or a class without a usable no-argument constructor, is rethrown as a
            // RuntimeException carrying the cause's message.
            return modelList.get(type).clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("构建holder对象实例失败--"+e.getMessage());
        }
    }

    protected int getLayoutIds(int type) {
        return modelList.get(type).resIds;
    }

    public final int getViewTypeCount() {
        return getTypeCount();
    }

    protected int getTypeCount() {
        int size = modelList.size();
        // With no entries yet, this falls back to the constructor count, which the parent raises
        // to at least 1. For example, new BaseListSuperAdapter(list, 0) reports 1 type, and 2
        // after two addEntry calls. ListView reads this when the adapter is set, so entries should
        // be added before that.
        return size == 0 ? count : size;
    }

    public final int getItemViewType(int position) {
        return initItemViewType(position);
    }

    public static class Entry {
        public int resIds;
        public Class<? extends BaseListViewHolder> clazz;

        public Entry() {
        }

        public Entry(int resIds, Class<? extends BaseListViewHolder> clazz) {
            this.resIds = resIds;
            this.clazz = clazz;
        }
    }
}
