/*
 * setData turns raw bid and ask levels into running totals stored as {price, cumulative quantity}
 * points in buy and sell. onDraw reads both lists to set one shared price range and one quantity
 * scale, then draws each side with drawSide. It finishes by writing three price labels along the
 * bottom and the largest total at the top right. The two lists and the reused Path are the state
 * shared between setData and drawing. setData must run before anything is drawn, and priceLimit
 * changes only the label text.
 */
package com.gx.trade.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.jalvitra.klinechart.utils.ViewUtil;
import com.gx.core.model.DepthBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Depth chart: the cumulative bid quantity (left, rising colour) and ask quantity (right, falling
 * colour) over price. Prices on the axis are shown with the symbol's price decimals.
 */
public class DepthMapView extends View {
    private static final int TEXT_COLOR = 0xFF6D87A8;

    /**
     * Bid points in ascending price order, so index 0 is the lowest bid and carries the largest
     * cumulative quantity.
     */
    private final List<float[]> buy = new ArrayList<>();
    /**
     * Ask points in ascending price order, so the last entry is the highest ask and carries the
     * largest cumulative quantity.
     */
    private final List<float[]> sell = new ArrayList<>();
    private int priceLimit = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by both sides on every draw; drawSide resets it before building each outline.
     */
    private final Path path = new Path();

    public DepthMapView(Context context) {
        this(context, null);
    }

    public DepthMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewUtil.initColor(context);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    /**
     * Number of decimals of the axis prices; null keeps the current value.
     */
    public void setPriceLimit(Integer priceLimit) {
        if (priceLimit != null) {
            this.priceLimit = priceLimit;
            invalidate();
        }
    }

    /**
     * Bids and asks in any order; levels without price or quantity are skipped.
     */
    public void setData(ArrayList<DepthBean> buyList, ArrayList<DepthBean> sellList) {
        accumulate(buyList, buy, true);
        accumulate(sellList, sell, false);
        invalidate();
    }

    /**
     * Fills target with {price, cumulative quantity} from the best price outwards, then orders it
     * by rising price.
     */
    private static void accumulate(List<DepthBean> source, List<float[]> target, boolean bids) {
        List<DepthBean> levels = new ArrayList<>();
        for (DepthBean bean : source) {
            if (bean != null && bean.price != null && bean.quantity != null) {
                levels.add(bean);
            }
        }
        // Bids sort highest price first and asks lowest first, so each running total starts at
        // that side's best price. Example: bids at 10 (qty 2) and 9 (qty 3) give totals 2 then 5.
        Collections.sort(levels, (a, b) -> bids ? b.price.compareTo(a.price) : a.price.compareTo(b.price));
        target.clear();
        // Totals are summed in BigDecimal and converted to float only when stored, which keeps the
        // sum exact across many levels.
        BigDecimal sum = BigDecimal.ZERO;
        for (DepthBean bean : levels) {
            sum = sum.add(bean.quantity);
            target.add(new float[]{bean.price.floatValue(), sum.floatValue()});
        }
        if (bids) {
            // Reversing puts bids in rising price order like the asks. From the example above,
            // [[10,2],[9,5]] becomes [[9,5],[10,2]], so both lists can be drawn left to right.
            Collections.reverse(target);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (buy.isEmpty() && sell.isEmpty()) {
            return;
        }
        // With both sides present, the axis runs from the lowest bid to the highest ask; with only
        // one side it spans that side alone.
        float minPrice = !buy.isEmpty() ? buy.get(0)[0] : sell.get(0)[0];
        float maxPrice = !sell.isEmpty() ? sell.get(sell.size() - 1)[0] : buy.get(buy.size() - 1)[0];
        // Each side's largest total sits at its outer end: buy index 0 and sell's last entry.
        float maxSum = Math.max(buy.isEmpty() ? 0 : buy.get(0)[1], sell.isEmpty() ? 0 : sell.get(sell.size() - 1)[1]);
        // A single price level would make the range zero and divide by zero in drawSide, so the
        // range is widened by one price unit.
        if (maxPrice <= minPrice) {
            maxPrice = minPrice + 1;
        }
        // An all-zero book would divide by zero in the y mapping, so the scale falls back to 1.
        if (maxSum <= 0) {
            maxSum = 1;
        }
        float textHeight = textPaint.getTextSize();
        // The plot leaves one and a half text heights below it for the price labels and one text
        // height above it for the quantity label.
        float bottom = getHeight() - textHeight * 1.5f;
        float top = textHeight;
        drawSide(canvas, buy, true, ViewUtil.getIncreasingColor(), minPrice, maxPrice, maxSum, top, bottom);
        drawSide(canvas, sell, false, ViewUtil.getDecreasingColor(), minPrice, maxPrice, maxSum, top, bottom);

        float y = getHeight() - textHeight / 3;
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(format(minPrice), 0, y, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(format((minPrice + maxPrice) / 2), getWidth() / 2f, y, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(format(maxPrice), getWidth(), y, textPaint);
        // The largest total is floored to at most four decimals and trailing zeros are dropped;
        // for example 12.345678 is shown as 12.3456.
        canvas.drawText(new BigDecimal(maxSum).setScale(4, RoundingMode.FLOOR).stripTrailingZeros().toPlainString(),
                getWidth(), top, textPaint);
    }

    /**
     * A step line over the levels, filled down to the axis with the colour at low opacity. Between
     * two bid prices the depth is that of the higher one, between two ask prices that of the lower.
     */
    private void drawSide(Canvas canvas, List<float[]> points, boolean bids, int color, float minPrice, float maxPrice,
                          float maxSum, float top, float bottom) {
        if (points.isEmpty()) {
            return;
        }
        path.reset();
        float lastX = 0;
        float lastY = bottom;
        for (int i = 0; i < points.size(); i++) {
            // Price maps linearly across the width. With minPrice 9, maxPrice 11 and width 200, a
            // price of 10 lands at x = 100.
            float x = (points.get(i)[0] - minPrice) / (maxPrice - minPrice) * getWidth();
            // The total is scaled by maxSum and measured upward from bottom, so maxSum reaches top
            // and zero stays on the axis.
            float y = bottom - points.get(i)[1] / maxSum * (bottom - top);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                // Bids rise vertically at the previous x and then run flat to the new point. Asks
                // run flat at the previous height and then rise. Together these give the step
                // shape the method describes.
                path.lineTo(bids ? lastX : x, bids ? y : lastY);
                path.lineTo(x, y);
            }
            lastX = x;
            lastY = y;
        }
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        // The outline is stroked before the path is closed, so the stroke does not trace the
        // bottom and side edges of the fill area.
        canvas.drawPath(path, paint);
        float firstX = (points.get(0)[0] - minPrice) / (maxPrice - minPrice) * getWidth();
        // The same path is extended down to the axis under the last point and back under the first
        // point, which closes the area to be filled.
        path.lineTo(lastX, bottom);
        path.lineTo(firstX, bottom);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        // Keeps the RGB of the side colour and sets alpha to 0x33; for example 0xFF00C087 becomes
        // 0x3300C087.
        paint.setColor((color & 0x00FFFFFF) | 0x33000000);
        canvas.drawPath(path, paint);
    }

    private String format(float price) {
        // new BigDecimal(float) takes the float's exact binary value, and the result is rounded
        // half-up to priceLimit decimals. For example, with priceLimit 2 the float 0.1 prints as
        // 0.10.
        return new BigDecimal(price).setScale(priceLimit, RoundingMode.HALF_UP).toPlainString();
    }
}
