/*
 * Base for ListView adapters that pair each row view with a holder object. getView inflates a row
 * and creates its holder only when no recycled view is supplied, keeping the holder in the view's
 * tag. On every call it rebinds the holder, injects the item and runs the initData hooks.
 * Subclasses supply the holder and layout for each position. The list setters differ in whether
 * they adopt, copy or append the caller's list, and in whether they notify the view.
 */
package com.gx.trade.support.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gx.trade.support.adapter.viewholder.BaseListViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要作用是简化adapter
 */
public abstract class BaseListViewAdapter<R extends BaseListViewHolder, T> extends BaseAdapter {
    protected List<T> list = null;
    /**
     * Count of view types for subclasses. Only the two-argument constructor sets it, and there
     * values below 1 become 1.
     */
    protected int count;

    public BaseListViewAdapter(List<T> list) {
        this.list = list;
    }

    public BaseListViewAdapter(List<T> list, int count) {
        this.list = list;
        this.count = count;
        if (count < 1) this.count = 1;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        R holder = null;
        if (convertView == null) {
            holder = getViewHolder(position);
            convertView = View.inflate(parent.getContext(), getLayoutId(position), null);

            // Runs once per newly inflated row, before the holder is stored, so setup done here is
            // not repeated when the view is recycled.
            _initView(holder, convertView);

            convertView.setTag(holder);
        } else {
            // A recycled view carries the holder created with it. This relies on the list only
            // recycling views of the matching view type.
            holder = (R) convertView.getTag();
        }

        // Runs on every call, recycled rows included, so any work a holder does in bind repeats
        // for each row shown.
        holder.bind(convertView);

        T t = getItem(position);
        // inject stores bean and position and runs the holder's own initData. After that, the
        // adapter's position hook runs, then its item hook.
        holder.inject(t, position);
        initData(holder, position);
        initData(holder, t);
        return convertView;
    }

    protected void initData(R holder, T t) {
    }
    protected void initData(R holder, int position) {
    }

    private void _initView(R holder, View v) {
        initView(holder, v);
    }

    protected void initView(R holder, View v) {
    }

    /**
     * 抽象方法，初始view的绑定布局
     * @param position
     * @return 返回R目的是为了复用
     */
    protected abstract R getViewHolder(int position);

    protected abstract int getLayoutId(int position);

    public BaseListViewAdapter setListNoNew(List<T> list) {
        // Clears the old list unless it is the same object, then adopts the caller's list without
        // copying, so later changes to that list reach the rows directly.
        if (this.list != list) this.list.clear();
        this.list = list;
        notifyDataSetChanged();
        return this;
    }

    public BaseListViewAdapter setListNotNotifyDataSetChanged(List<T> list, boolean clearOld) {
        if (clearOld) {
            if (this.list != list) this.list.clear();
            // clearOld copies the new list; otherwise its items are appended to the current one.
            // Neither path notifies, so the caller must call notifyDataSetChanged.
            this.list = new ArrayList<>(list);
        } else {
            this.list.addAll(list);
        }
        return this;
    }

    /**
     * 替换adapter中全部内容，但是不进行notifyDataSetChanged
     * @param list
     */
    public BaseListViewAdapter replace(List<T> list) {
        // For the same instance, clearing first would empty the source before addAll, so the list
        // is left untouched.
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

    public void setList(List<T> l, boolean isClear) {
        if (isClear) {
            // isClear true replaces the contents with a copy; false appends. Both paths notify the
            // view.
            this.setList(l);
        } else {
            this.addList(l);
        }
    }

    public void clear() {
        this.list.clear();
        notifyDataSetChanged();
    }

    public void remove(int index) {
        this.list.remove(index);
        notifyDataSetChanged();
    }

    public void remove(T index) {
        this.list.remove(index);
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    public BaseListViewAdapter setList(List<T> list) {
        if (this.list != list) this.list.clear();
        // A copy, so later edits to the caller's list do not reach the adapter until it is set
        // again.
        this.list = new ArrayList<>(list);
        notifyDataSetChanged();
        return this;
    }
}
