/*
 * Generic list adapter built on BaseListSuperAdapter that adds Filterable. getFilter returns the
 * SimpleFilter given at construction, and the list and entry models go straight to the base class.
 */
package com.gx.trade.mvp.ui.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import com.gx.core.ui.adapter.SimpleFilter;
import com.gx.core.utils.adapter.BaseListSuperAdapter;

import java.util.List;

public class FilterAdapter<T> extends BaseListSuperAdapter<T> implements Filterable {

    private SimpleFilter<T> mFilter;

    public FilterAdapter(List<T> list, SimpleFilter<T> mFilter, BaseListSuperAdapter.Entry... modles) {
        super(list, modles);
        this.mFilter = mFilter;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }
}
