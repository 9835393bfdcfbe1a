/*
 * Shows one side of the order book, at most six levels, for buy or sell as isBuy picks. Each item
 * is a list in which index 0 is the price, index 1 is the quantity, and index 2 is the bar width
 * in percent. The side colour tints the price, the bar and the pressed background.
 */
package com.gx.contract.mvp.ui.adapter;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.contract.R;
import com.gx.contract.app.utils.OnDecimalCallback;
import com.gx.core.ui.widget.DepthView;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.ColorUtils;
import com.gx.core.utils.GlobalUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class DepthAdapter extends BaseQuickAdapter<ArrayList<BigDecimal>, BaseViewHolderImpl> {


    private final OnDecimalCallback mOnDecimalCallback;
    private boolean isBuy;

    public DepthAdapter(boolean isBuy, OnDecimalCallback onDecimalCallback) {
        super(R.layout.item_usdt_contract_depth);
        this.isBuy = isBuy;
        mOnDecimalCallback = onDecimalCallback;
    }

    /**
     * Item ids are just positions, so a given row index keeps the same id across updates.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * With ten levels only the first six bind, and with three levels all three bind.
     */
    @Override
    public int getItemCount() {
        return Math.min(getData().size(), 6);//最多显示6条数据
    }

    @Override
    protected void convert(BaseViewHolderImpl helper, ArrayList<BigDecimal> item) {
        final RadiusFrameLayout view = helper.getView(R.id.view);
        // The pressed state uses the side colour at 30% alpha.
        view.getDelegate().setBackgroundPressedColor(ColorUtils.getAlphaColor(ColorUtil.getTextColor(isBuy), 0.3f));
        final DepthView depthWithView = (DepthView) helper.getView(R.id.depthWithView);
        // Rotating by 180 degrees mirrors whatever DepthView draws.
        depthWithView.setRotation(180);
        depthWithView.setColor(ColorUtil.getTextColor(isBuy));
        // A percent of 45 becomes a width fraction of 0.45.
        depthWithView.setDrawWidth(item.get(2).floatValue() / 100f);
        helper.setTextColor(R.id.price, ColorUtil.getTextColor(isBuy))
                .setText(R.id.price, item.get(0).toPlainString());
        helper.setText(R.id.quantity, GlobalUtils.formatBigNumbers(item.get(1)));
    }
}
