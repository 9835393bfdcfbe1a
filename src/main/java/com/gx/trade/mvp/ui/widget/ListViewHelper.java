package com.gx.trade.mvp.ui.widget;

import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Rebinds the rows a ListView shows without notifying a data change, so scroll position and row
 * views are kept.
 */
public class ListViewHelper {

    public static void updateItem(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int first = listView.getFirstVisiblePosition();
        for (int i = 0; i < listView.getChildCount() && first + i < adapter.getCount(); i++) {
            adapter.getView(first + i, listView.getChildAt(i), listView);
        }
    }
}
