package com.github.jalvitra.klinechart;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the bars of a {@link KLineChartView}, oldest first. Changes made through getData() or
 * the add/change methods are shown after {@link #notifyDataSetChanged()}; clearData() notifies
 * by itself. Use it on the UI thread.
 */
public class KLineChartAdapter {
    private final List<KLineEntity> datas = new ArrayList<>();
    private final DataSetObservable observable = new DataSetObservable();

    public int getCount() {
        return datas.size();
    }

    public KLineEntity getItem(int position) {
        return datas.get(position);
    }

    public List<KLineEntity> getData() {
        return datas;
    }

    /** The oldest bar, or null when empty. */
    public KLineEntity getFirstData() {
        return datas.isEmpty() ? null : datas.get(0);
    }

    /** The newest bar, or null when empty. */
    public KLineEntity getLastData() {
        return datas.isEmpty() ? null : datas.get(datas.size() - 1);
    }

    public void setNewData(List<KLineEntity> data) {
        datas.clear();
        datas.addAll(data);
    }

    /** Puts older bars in front of the current ones. */
    public void addHeaderData(List<KLineEntity> data) {
        datas.addAll(0, data);
    }

    /** Appends a newer bar. */
    public void addFooterData(KLineEntity entity) {
        datas.add(entity);
    }

    /** Replaces the newest bar, e.g. with a live update of the running period. */
    public void changeLastItem(KLineEntity entity) {
        if (datas.isEmpty()) {
            datas.add(entity);
        } else {
            datas.set(datas.size() - 1, entity);
        }
    }

    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
