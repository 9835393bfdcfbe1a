/*
 * Binds notice rows to a single layout. Each row shows the push time, an unread hint toggled by
 * the read flag, and the title of the row's first list entry.
 */
package com.gx.home.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.home.R;
import com.gx.home.mvp.model.bean.NoticeBean;

import javax.inject.Inject;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean.RowsBean, BaseViewHolderImpl> {

    @Inject
    public NoticeAdapter() {
        super(R.layout.item_notice);
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, NoticeBean.RowsBean item) {
        // The title comes from element 0 of getList(), so a row with an empty list throws
        // IndexOutOfBoundsException when bound.
        helper.setText(R.id.tvTime,item.getPushTime())
              .setGone(R.id.tvUnreadHint,item.getRead()==0)
              .setText(R.id.tvTitle,((NoticeBean.RowsBean.ListBean) item.getList().get(0)).getTitle());
    }
}
