/*
 * Filters an in-memory list by a text constraint through Android's Filter, which runs
 * performFiltering off the main thread and publishResults on it. The caller first sets the
 * complete list, the matching rule and the result listener, then calls filter(). Matches go to the
 * listener as a fresh list; an empty result is reported separately.
 */
package com.gx.core.ui.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters a complete list with OnFilter (no OnFilter keeps everything) and hands the matches to
 * OnResultListener: onDataRefresh when something matched, onDataInvalidated otherwise.
 */
public class SimpleFilter<T> extends Filter {
    private List<T> completeListData;
    private OnFilter<T> onFilter;
    private OnResultListener<T> onResultListener;

    public SimpleFilter() {
        this(new ArrayList<T>());
    }

    public SimpleFilter(List<T> list) {
        // Copies the given list, so later changes to the caller's list do not reach the filter.
        completeListData = new ArrayList<>(list);
    }

    /**
     * The list kept here is a copy, so callers may sort or extend what getCompleteListData returns.
     */
    public void setCompleteListData(List<T> list) {
        completeListData = list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }

    public List<T> getCompleteListData() {
        return completeListData;
    }

    public void setOnFilter(OnFilter<T> onFilter) {
        this.onFilter = onFilter;
    }

    public void setOnResultListener(OnResultListener<T> onResultListener) {
        this.onResultListener = onResultListener;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // A null constraint is treated as "", so OnFilter implementations never receive null.
        CharSequence c = constraint == null ? "" : constraint;
        List<T> matches = new ArrayList<>();
        // Iterates a copy of the list current when filtering starts, so the loop works on a fixed
        // snapshot.
        for (T item : new ArrayList<>(completeListData)) {
            if (onFilter == null || onFilter.onCompare(item, c)) {
                matches.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        if (onResultListener == null) {
            return;
        }
        // Zero matches never reach onDataRefresh: typing "xyz" against items none of which match
        // calls onDataInvalidated, as does filtering an empty complete list even with no OnFilter
        // set.
        if (results.count > 0) {
            onResultListener.onDataRefresh((List<T>) results.values);
        } else {
            onResultListener.onDataInvalidated();
        }
    }

    public interface OnFilter<T> {
        boolean onCompare(T data, CharSequence constraint);
    }

    public interface OnResultListener<T> {
        void onDataRefresh(List<T> results);

        void onDataInvalidated();
    }
}
