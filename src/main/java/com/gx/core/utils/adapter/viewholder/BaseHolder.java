/*
 * Holder that, after the base background setup, binds ButterKnife-annotated fields to the row
 * view.
 */
package com.gx.core.utils.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

/**
 * 注解绑定holder
 */

public class BaseHolder<T> extends BaseListViewHolder<T> {


   @Override
  public void bind(View v) {
    super.bind(v);
    // 注入
    ButterKnife.bind(this, v);
  }

}
