/*
 * Holder that, after the base bind, binds a subclass's ButterKnife-annotated fields to views
 * inside the row.
 */
package com.gx.trade.support.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

public class BaseHolder<T> extends BaseListViewHolder<T> {

    @Override
    public void bind(View v) {
        super.bind(v);

        ButterKnife.bind(this, v);
    }

}
