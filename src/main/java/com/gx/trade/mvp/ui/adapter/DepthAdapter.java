/*
 * Draws one side of a depth list, coloured by the buy or sell flag chosen at construction. Each
 * row shows a price, a quantity and a bar whose width comes from the bean's w value. The quantity
 * precision is asked of the callback on every bind, so it follows the current setting without
 * rebuilding the adapter.
 */
package com.gx.trade.mvp.ui.adapter;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.model.DepthBean;
import com.gx.core.ui.widget.DepthView;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.ColorUtils;
import com.gx.core.utils.GlobalUtils;
import com.gx.trade.R;
import com.gx.trade.app.event.OnRequestDecimalCallback;

import java.math.BigDecimal;

public class DepthAdapter extends BaseQuickAdapter<DepthBean, BaseViewHolderImpl> {
    /**
     * Asked during each bind for the number of decimals used to format the quantity.
     */
    private final OnRequestDecimalCallback mOnRequestDecimalCallback;
    private boolean isBuy;
    private int depthItemCount;

    public DepthAdapter(boolean isBuy, OnRequestDecimalCallback onRequestDecimalCallback, int depthItemCount) {
        super(R.layout.item_depth_price_quantity);
        this.isBuy = isBuy;
        this.mOnRequestDecimalCallback = onRequestDecimalCallback;
        this.depthItemCount = depthItemCount;
    }

    @Override
    public long getItemId(int position) {
        // The bean's own id is used as the row id; position must lie within getData().
        return getData().get(position).getId();
    }


    @Override
    public int getItemCount() {
        // Counts only the data list, so the headers, footers or empty view that the base adapter
        // would normally count are left out.
        return getData().size();
    }

    public void setDepthItemCount(int count) {
        this.depthItemCount = count;
    }


    @Override
    protected void convert(BaseViewHolderImpl helper, DepthBean depthBean) {
        DepthView depthWithView = helper.getView(R.id.depthWithView);
        helper.setTextColor(R.id.price, ColorUtil.getTextColor(isBuy));
        // Rotating the bar view by 180 degrees flips the side its fill grows from.
        depthWithView.setRotation(180);
        depthWithView.setColor(ColorUtil.getTextColor(isBuy));
        RadiusFrameLayout view = helper.getView(R.id.view);
        view.getDelegate().setBackgroundPressedColor(ColorUtils.getAlphaColor(ColorUtil.getTextColor(isBuy), 0.3f));

        // equals also compares scale, so only a zero of scale 0 shows as a placeholder with dashes
        // and no bar. A value such as 0.00 takes the normal branch.
        if (BigDecimal.ZERO.equals(depthBean.quantity)) {
            helper.setText(R.id.price, "--");
            helper.setText(R.id.quantity, "--");
            depthWithView.setDrawWidth(0);
        } else {
            helper.setText(R.id.price, depthBean.price.toPlainString());
            helper.setText(R.id.quantity, GlobalUtils.formatBigNumbers(depthBean.quantity, mOnRequestDecimalCallback.onQuantityDecimal()));
            // w is read as a percentage: w = 45 gives a draw width of 0.45.
            float x = (float) depthBean.w / 100f;
            depthWithView.setDrawWidth(x);
        }
    }
}
