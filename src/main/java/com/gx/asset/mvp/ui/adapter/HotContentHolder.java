/*
 * Shows the hot asset codes as a four-column grid nested inside one row of the recharge list. The
 * holder owns the inner RecyclerView and its grid layout manager. setDateSet attaches a new
 * HotContentAdapter for the given codes, and a tap on any cell passes that cell's text to the
 * shared listener.
 */
package com.gx.asset.mvp.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gx.asset.R;

import java.util.ArrayList;
import java.util.List;

public class HotContentHolder extends RecyclerView.ViewHolder {
    private final RecyclerView mRecyHotContent;

    public HotContentHolder(View itemView) {
        super(itemView);
        mRecyHotContent = itemView.findViewById(R.id.recycler_view_hot);
        // Four columns, so the eight hot codes fill two rows.
        mRecyHotContent.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));

    }

    public static class HotContentAdapter extends RecyclerView.Adapter<HotContentAdapter.HotContentItemHolder> {

        private List<String> dataSet;
        private ContentRecyclerAdapter.OnClickListener onClickListener;

        public HotContentAdapter(List<String> dateSet,ContentRecyclerAdapter.OnClickListener listener) {
            // A null list gives an empty grid; otherwise the caller's list itself is kept.
            this.dataSet = dateSet == null ? new ArrayList<>() : dateSet;
            onClickListener = listener;
        }

        @Override
        public HotContentItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recharge_hot_layout, parent, false);
            return new HotContentItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(HotContentItemHolder holder, int position) {

            holder.tvHotName.setText(dataSet.get(position));

            // The code is read from the tapped view's text, which is the same string bound from
            // dataSet.
            holder.tvHotName.setOnClickListener(view -> {

                if (onClickListener != null) {
                    onClickListener.onClick(((TextView) view).getText().toString());
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }

        static class HotContentItemHolder extends RecyclerView.ViewHolder {
            public TextView tvHotName;

            public HotContentItemHolder(View itemView) {
                super(itemView);
                tvHotName = itemView.findViewById(R.id.tvHotName);
            }
        }
    }

    /**
     * Called on every bind of the outer row; each call replaces the grid's adapter with a new one.
     */
    public void setDateSet(List<String> mHotDatSet, ContentRecyclerAdapter.OnClickListener onClickListener) {

        mRecyHotContent.setAdapter(new HotContentAdapter(mHotDatSet,onClickListener));
    }
}
