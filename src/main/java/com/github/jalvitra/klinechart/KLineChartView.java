/*
 * An attached KLineChartAdapter reports changes through a DataSetObserver that clamps the scroll
 * offset and selection and then redraws. Offset and zoom scale alone fix where each bar sits,
 * through xOf and its inverse indexAt, both measured from the newest bar at the right edge.
 * Touches go through onTouchEvent, which tracks long-press, slide and two-finger flags, and then
 * to the scale and gesture detectors that change scale, offset and the selected bar. onDraw lays
 * out the main, volume and child panes, finds the visible index range and scales each pane to the
 * min and max of its visible values.
 */
package com.github.jalvitra.klinechart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.jalvitra.klinechart.base.IDateTimeFormatter;
import com.github.jalvitra.klinechart.base.IValueFormatter;
import com.github.jalvitra.klinechart.draw.Status;
import com.github.jalvitra.klinechart.formatter.BigValueFormatter;
import com.github.jalvitra.klinechart.formatter.DateFormatter;
import com.github.jalvitra.klinechart.utils.ViewUtil;

import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * K-line chart: candles (or a close-price line) with MA or BOLL on top, volume bars below and an
 * optional child indicator (0 MACD, 1 KDJ, 2 RSI, 3 WR) at the bottom. The newest bar sits at the
 * right edge; dragging right shows older bars and, at the oldest one, asks the
 * {@link KChartRefreshListener} for more. Pinch zooms, a long press shows the values of a bar.
 */
public class KLineChartView extends View {

    /**
     * scrollByPixels sets loadingMore before calling this, so it is not called again until
     * refreshComplete clears that flag.
     */
    public interface KChartRefreshListener {
        void onLoadMoreBegin(KLineChartView chart);
    }

    /**
     * Picks which series a line draws from a bar, so drawLine serves every overlay and indicator
     * line.
     */
    private interface Value {
        float of(KLineEntity e);
    }

    /**
     * First, second and third line colors of a pane, in the order drawLegend uses for its texts,
     * so each legend matches its line.
     */
    private static final int[] LINE_COLORS = {0xFFDA8AE5, 0xFF39B0E8, 0xFFFFC90E};
    private static final int GRID_COLOR = 0x26FFFFFF;
    private static final int TEXT_COLOR = 0xFF6D87A8;
    private static final int SELECT_COLOR = 0xB3FFFFFF;
    private static final int BOX_COLOR = 0xE61D2433;

    private KLineChartAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        // Once the adapter has bars the loading indicator goes away; a selection past the new end
        // is cleared, and offset is clamped because fewer bars allow less scrolling. Bars added in
        // front leave offset, measured from the newest bar, unchanged, so the visible bars stay in
        // place.
        @Override
        public void onChanged() {
            if (adapter.getCount() > 0) {
                loading = false;
            }
            if (selectedIndex >= adapter.getCount()) {
                selectedIndex = -1;
            }
            offset = Math.min(offset, maxOffset());
            invalidate();
        }

        // Handled like a change, so both notifications clamp and redraw the same way.
        @Override
        public void onInvalidated() {
            onChanged();
        }
    };
    private KChartRefreshListener refreshListener;
    private IValueFormatter valueFormatter = value -> String.format(Locale.getDefault(), "%.2f", value);
    private final IValueFormatter volumeFormatter = new BigValueFormatter();
    private IDateTimeFormatter dateTimeFormatter = new DateFormatter();
    private Drawable indeterminateDrawable;

    private int gridRows = 4;
    private int gridColumns = 4;
    private int mainDrawType = Status.MA;
    private boolean mainDrawLine;
    /**
     * -1 hides the child pane, and layoutRects then gives the main and volume panes its height.
     */
    private int childDraw = 0;
    /**
     * -1 means no selection; otherwise an adapter index, which the observer keeps below getCount.
     */
    private int selectedIndex = -1;
    private boolean longPress;
    /**
     * Set once a drag proves more horizontal than vertical and kept until the finger lifts, so
     * later vertical wobble does not stop the scroll.
     */
    private boolean horizontalSlide;
    /**
     * Set by a second pointer or a pinch; one-finger scrolling is ignored until ACTION_UP or
     * ACTION_CANCEL.
     */
    private boolean doubleTouch;
    private boolean loading;
    /**
     * true from a load-more request or showLoading until refreshComplete, and blocks further
     * requests.
     */
    private boolean loadingMore;
    private boolean loadMoreEnd;
    /** How far, in pixels, the view is scrolled from the newest bar towards older ones. */
    private float offset;
    private float scale = 1f;
    /**
     * Share of the visible bars drawn: 0 to 1 during startAnimation, 1 otherwise.
     */
    private float animProgress = 1f;

    private final float barWidth;
    private final float padding;
    private final float lineWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF mainRect = new RectF();
    private final RectF volRect = new RectF();
    private final RectF childRect = new RectF();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public KLineChartView(Context context) {
        this(context, null);
    }

    public KLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewUtil.initColor(context);
        barWidth = ViewUtil.dp(context, 7);
        padding = ViewUtil.dp(context, 4);
        lineWidth = ViewUtil.dp(context, 1);
        textPaint.setTextSize(ViewUtil.sp(context, 10));
        textPaint.setColor(TEXT_COLOR);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                longPress = true;
                selectedIndex = indexAt(e.getX());
                invalidate();
            }

            // A long press moves the selection and a pinch zooms, so neither also scrolls.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (longPress || doubleTouch || e2.getPointerCount() > 1) {
                    return false;
                }
                // Until the drag is known to be horizontal, a mostly vertical move is left
                // unhandled.
                if (!horizontalSlide && Math.abs(distanceX) <= Math.abs(distanceY)) {
                    return false;
                }
                horizontalSlide = true;
                // distanceX is old x minus new x, so a rightward drag is negative and raises
                // offset toward older bars.
                scrollByPixels(distanceX);
                return true;
            }

            // Any tap clears a selection left behind by a long press.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                hideSelectData();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                doubleTouch = true;
                // Zoom stays within 0.3 to 3: 2.9 × 1.1 = 3.19 becomes 3. Zooming out shrinks
                // maxOffset, so offset is clamped again.
                scale = Math.max(0.3f, Math.min(3f, scale * detector.getScaleFactor()));
                offset = Math.min(offset, maxOffset());
                invalidate();
                return true;
            }
        });
    }

    /**
     * The old adapter stops notifying this view before the new one is watched; the view returns to
     * the newest bar with no selection.
     */
    public void setAdapter(KLineChartAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        offset = 0;
        selectedIndex = -1;
        invalidate();
    }

    public void setRefreshListener(KChartRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setIndeterminateDrawable(Drawable drawable) {
        this.indeterminateDrawable = drawable;
        invalidate();
    }

    public void setValueFormatter(IValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
        invalidate();
    }

    public void setDateTimeFormatter(IDateTimeFormatter dateTimeFormatter) {
        this.dateTimeFormatter = dateTimeFormatter;
        invalidate();
    }

    public void setGridRows(int gridRows) {
        // At least 1, because drawGrid and drawMain divide by the row count.
        this.gridRows = Math.max(1, gridRows);
        invalidate();
    }

    public void setGridColumns(int gridColumns) {
        // At least 1, because drawGrid and drawTimes divide by the column count.
        this.gridColumns = Math.max(1, gridColumns);
        invalidate();
    }

    /** Shows the loading indicator and holds back "load more" until {@link #refreshComplete()}. */
    public void showLoading() {
        loading = true;
        loadingMore = true;
        invalidate();
    }

    /** Shows the loading indicator only; it goes away when data arrives. */
    public void justShowLoading() {
        loading = true;
        invalidate();
    }

    /** Ends loading: hides the indicator and allows the next "load more". */
    public void refreshComplete() {
        loading = false;
        loadingMore = false;
        invalidate();
    }

    /** No older data: dragging to the oldest bar no longer asks for more. */
    public void setLoadMoreEnd() {
        loadMoreEnd = true;
    }

    /** Lets the visible bars grow in from the left. */
    public void startAnimation() {
        // Drives animProgress from 0 to 1 over 500 ms and redraws at each step; onDraw draws only
        // that share of the visible bars.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.addUpdateListener(animation -> {
            animProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** true draws the close prices as a line (time-share view) instead of candles. */
    public void setMainDrawLine(boolean mainDrawLine) {
        this.mainDrawLine = mainDrawLine;
        invalidate();
    }

    /** {@link Status#MA}, {@link Status#BOLL} or {@link Status#NONE}. */
    public void changeMainDrawType(int type) {
        this.mainDrawType = type;
        invalidate();
    }

    /** 0 MACD, 1 KDJ, 2 RSI, 3 WR. */
    public void setChildDraw(int position) {
        this.childDraw = position;
        invalidate();
    }

    public void hideChildDraw() {
        this.childDraw = -1;
        invalidate();
    }

    public void hideSelectData() {
        selectedIndex = -1;
        longPress = false;
        invalidate();
    }

    public boolean isLongPress() {
        return longPress;
    }

    public boolean isHorizontalSlide() {
        return horizontalSlide;
    }

    public boolean isDoubleTouch() {
        return doubleTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Flags change before the detectors see the event, so onScroll already knows about a
        // second finger. Returning true keeps the rest of the gesture coming to this view.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                doubleTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // During a long press the selection follows the finger to the bar under it.
                if (longPress) {
                    selectedIndex = indexAt(event.getX());
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting resets the gesture flags but not selectedIndex, so the long-press
                // selection stays on screen.
                longPress = false;
                horizontalSlide = false;
                doubleTouch = false;
                break;
            default:
                break;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * Pixel width of one bar slot: 7 dp times the zoom scale.
     */
    private float space() {
        return barWidth * scale;
    }

    /**
     * How far the bars reach past the view, 0 when they fit: 200 bars at 10 px in a 1000 px view
     * give 1000.
     */
    private float maxOffset() {
        return Math.max(0, count() * space() - getWidth());
    }

    /**
     * Center x of a bar: the newest bar sits half a slot inside the right edge and each older one
     * a slot further left, all shifted right by offset. With width 1000, space 10 and offset 0,
     * the newest is at 995 and the one before at 985.
     */
    private float xOf(int index) {
        return getWidth() - (count() - 1 - index + 0.5f) * space() + offset;
    }

    /**
     * Inverse of xOf, clamped to valid indexes: with width 1000, space 10 and offset 0, x 995
     * gives floor(0.5) = 0 slots back, the newest bar, and x 0 gives 100 slots back.
     */
    private int indexAt(float x) {
        int index = count() - 1 - (int) Math.floor((getWidth() + offset - x) / space());
        return Math.max(0, Math.min(count() - 1, index));
    }

    /**
     * offset stays between 0 and maxOffset. A load is requested only when a rightward drag reaches
     * the oldest bar, a listener is set, setLoadMoreEnd was not called, no load is running and
     * there is data; loadingMore is set first, so later drags wait for refreshComplete.
     */
    private void scrollByPixels(float distanceX) {
        float max = maxOffset();
        offset = Math.max(0, Math.min(max, offset - distanceX));
        if (distanceX < 0 && offset >= max && refreshListener != null && !loadMoreEnd && !loadingMore && count() > 0) {
            loadingMore = true;
            refreshListener.onLoadMoreBegin(this);
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation that drawLoading started on an Animatable indicator.
        if (indeterminateDrawable instanceof Animatable) {
            ((Animatable) indeterminateDrawable).stop();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Panes are laid out on every draw, since the size and childDraw can change between
        // frames.
        layoutRects();
        drawGrid(canvas);
        if (count() > 0) {
            List<KLineEntity> data = adapter.getData();
            // start is the bar at the left edge and end the bar at the right edge, both clamped to
            // the data.
            int start = indexAt(0);
            int end = indexAt(getWidth());
            // During startAnimation only part of the range is drawn: start 100, end 199 and
            // progress 0.5 give bars 100 to 150.
            end = start + Math.round((end - start) * animProgress);
            drawMain(canvas, data, start, end);
            drawVolume(canvas, data, start, end);
            if (childDraw >= 0) {
                drawChild(canvas, data, start, end);
            }
            drawTimes(canvas, data);
            // Legends show the selected bar, or else the last bar drawn.
            int legend = selectedIndex >= 0 ? selectedIndex : end;
            drawLegends(canvas, data.get(legend));
            if (selectedIndex >= 0) {
                drawSelection(canvas, data.get(selectedIndex));
            }
        }
        // Drawn last so it sits on top of the chart.
        if (loading && indeterminateDrawable != null) {
            drawLoading(canvas);
        }
    }

    /**
     * A band of text height plus padding is kept above each pane for its legend and at the bottom
     * for the times. With height 1000, band 30 and the child pane shown, main spans 30 to 612.8,
     * volume 642.8 to 782 and child 812 to 970; the volume and child bands come out of their own
     * share.
     */
    private void layoutRects() {
        float band = textPaint.getTextSize() + padding;
        float bottom = getHeight() - band;
        float height = bottom - band;
        float mainHeight = height * (childDraw >= 0 ? 0.62f : 0.78f);
        float volHeight = height * (childDraw >= 0 ? 0.18f : 0.22f);
        mainRect.set(0, band, getWidth(), band + mainHeight);
        volRect.set(0, mainRect.bottom + band, getWidth(), mainRect.bottom + volHeight);
        childRect.set(0, volRect.bottom + band, getWidth(), bottom);
    }

    /**
     * Draws gridRows + 1 even lines over the main pane, a line under the volume pane and under the
     * child pane when shown, and only the inner vertical lines, from the main pane's top to the
     * lowest pane's bottom.
     */
    private void drawGrid(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(GRID_COLOR);
        for (int r = 0; r <= gridRows; r++) {
            float y = mainRect.top + mainRect.height() * r / gridRows;
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        canvas.drawLine(0, volRect.bottom, getWidth(), volRect.bottom, paint);
        if (childDraw >= 0) {
            canvas.drawLine(0, childRect.bottom, getWidth(), childRect.bottom, paint);
        }
        float bottom = childDraw >= 0 ? childRect.bottom : volRect.bottom;
        for (int c = 1; c < gridColumns; c++) {
            float x = getWidth() * c / (float) gridColumns;
            canvas.drawLine(x, mainRect.top, x, bottom, paint);
        }
    }

    /**
     * Linear map with min at rect.bottom and max at rect.top, so callers keep max above min: 15 in
     * 10 to 20 on a rect from 100 to 300 gives 200.
     */
    private float yOf(float value, RectF rect, float min, float max) {
        return rect.bottom - (value - min) / (max - min) * rect.height();
    }

    /**
     * The range covers every series drawn so nothing is clipped: closes alone in line mode, or
     * highs, lows and the overlay in use for candles. Only MA5, MA10 and MA30 count, as only those
     * are drawn.
     */
    private void drawMain(Canvas canvas, List<KLineEntity> data, int start, int end) {
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (int i = start; i <= end; i++) {
            KLineEntity e = data.get(i);
            if (mainDrawLine) {
                max = Math.max(max, e.Close);
                min = Math.min(min, e.Close);
                continue;
            }
            max = Math.max(max, e.High);
            min = Math.min(min, e.Low);
            if (mainDrawType == Status.MA) {
                max = Math.max(max, Math.max(e.MA5Price, Math.max(e.MA10Price, e.MA30Price)));
                min = Math.min(min, Math.min(e.MA5Price, Math.min(e.MA10Price, e.MA30Price)));
            } else if (mainDrawType == Status.BOLL) {
                max = Math.max(max, e.up);
                min = Math.min(min, e.dn);
            }
        }
        // A 5% margin on each side; when all values are equal the margin is 5% of the value, at
        // least 1, so 100 gives 95 to 105 and the range is not zero.
        float pad = max > min ? (max - min) * 0.05f : Math.max(Math.abs(max) * 0.05f, 1f);
        max += pad;
        min -= pad;
        if (mainDrawLine) {
            drawLine(canvas, data, start, end, e -> e.Close, mainRect, min, max, LINE_COLORS[1]);
        } else {
            paint.setStrokeWidth(lineWidth);
            // Bodies fill 80% of a slot and leave a gap between bars; volume and MACD bars use the
            // same width.
            float half = space() * 0.4f;
            for (int i = start; i <= end; i++) {
                KLineEntity e = data.get(i);
                float x = xOf(i);
                // A bar whose close equals its open gets the increasing color.
                paint.setColor(e.Close >= e.Open ? ViewUtil.getIncreasingColor() : ViewUtil.getDecreasingColor());
                paint.setStyle(Paint.Style.FILL);
                canvas.drawLine(x, yOf(e.High, mainRect, min, max), x, yOf(e.Low, mainRect, min, max), paint);
                float top = yOf(Math.max(e.Open, e.Close), mainRect, min, max);
                // A bar with open equal to close still gets a body 1 px high.
                float bottom = Math.max(top + 1, yOf(Math.min(e.Open, e.Close), mainRect, min, max));
                canvas.drawRect(x - half, top, x + half, bottom, paint);
            }
            if (mainDrawType == Status.MA) {
                drawLine(canvas, data, start, end, e -> e.MA5Price, mainRect, min, max, LINE_COLORS[0]);
                drawLine(canvas, data, start, end, e -> e.MA10Price, mainRect, min, max, LINE_COLORS[1]);
                drawLine(canvas, data, start, end, e -> e.MA30Price, mainRect, min, max, LINE_COLORS[2]);
            } else if (mainDrawType == Status.BOLL) {
                drawLine(canvas, data, start, end, e -> e.up, mainRect, min, max, LINE_COLORS[0]);
                drawLine(canvas, data, start, end, e -> e.mb, mainRect, min, max, LINE_COLORS[1]);
                drawLine(canvas, data, start, end, e -> e.dn, mainRect, min, max, LINE_COLORS[2]);
            }
        }
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // Right-aligned price labels at each grid line; the top one is moved below its line and
        // the others sit just above theirs, so all stay inside the pane.
        for (int r = 0; r <= gridRows; r++) {
            float y = mainRect.top + mainRect.height() * r / gridRows;
            float value = max - (max - min) * r / gridRows;
            canvas.drawText(valueFormatter.format(value), getWidth() - padding,
                    r == 0 ? y + textPaint.getTextSize() : y - padding / 2, textPaint);
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Joins the bar centers from start to end into one path; the shared path is reset first so one
     * call does not add to another.
     */
    private void drawLine(Canvas canvas, List<KLineEntity> data, int start, int end, Value value,
                          RectF rect, float min, float max, int color) {
        path.reset();
        for (int i = start; i <= end; i++) {
            float y = yOf(value.of(data.get(i)), rect, min, max);
            if (i == start) {
                path.moveTo(xOf(i), y);
            } else {
                path.lineTo(xOf(i), y);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }

    private void drawVolume(Canvas canvas, List<KLineEntity> data, int start, int end) {
        float max = 0;
        for (int i = start; i <= end; i++) {
            max = Math.max(max, data.get(i).Volume);
        }
        // With no positive volume in view nothing is drawn, which also keeps yOf from a zero
        // range.
        if (max <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        float half = space() * 0.4f;
        for (int i = start; i <= end; i++) {
            KLineEntity e = data.get(i);
            paint.setColor(e.Close >= e.Open ? ViewUtil.getIncreasingColor() : ViewUtil.getDecreasingColor());
            float x = xOf(i);
            canvas.drawRect(x - half, yOf(e.Volume, volRect, 0, max), x + half, volRect.bottom, paint);
        }
    }

    private void drawChild(Canvas canvas, List<KLineEntity> data, int start, int end) {
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (int i = start; i <= end; i++) {
            KLineEntity e = data.get(i);
            if (childDraw == 0) {
                // MACD's range includes 0 so the zero line of its bars lies inside the pane.
                max = Math.max(max, Math.max(e.macd, Math.max(e.dif, Math.max(e.dea, 0))));
                min = Math.min(min, Math.min(e.macd, Math.min(e.dif, Math.min(e.dea, 0))));
            } else if (childDraw == 1) {
                max = Math.max(max, Math.max(e.k, Math.max(e.d, e.j)));
                min = Math.min(min, Math.min(e.k, Math.min(e.d, e.j)));
            } else {
                // Any childDraw other than 0, 1 or 2 reads the WR values.
                float v = childDraw == 2 ? e.rsi : e.wr;
                max = Math.max(max, v);
                min = Math.min(min, v);
            }
        }
        // A flat range is widened by 1 so yOf does not divide by zero.
        if (max <= min) {
            max = min + 1;
        }
        if (childDraw == 0) {
            paint.setStyle(Paint.Style.FILL);
            float half = space() * 0.4f;
            // MACD bars grow up or down from the zero line by sign.
            float zero = yOf(0, childRect, min, max);
            for (int i = start; i <= end; i++) {
                KLineEntity e = data.get(i);
                paint.setColor(e.macd >= 0 ? ViewUtil.getIncreasingColor() : ViewUtil.getDecreasingColor());
                float y = yOf(e.macd, childRect, min, max);
                canvas.drawRect(xOf(i) - half, Math.min(y, zero), xOf(i) + half, Math.max(y, zero), paint);
            }
            drawLine(canvas, data, start, end, e -> e.dif, childRect, min, max, LINE_COLORS[0]);
            drawLine(canvas, data, start, end, e -> e.dea, childRect, min, max, LINE_COLORS[1]);
        } else if (childDraw == 1) {
            drawLine(canvas, data, start, end, e -> e.k, childRect, min, max, LINE_COLORS[0]);
            drawLine(canvas, data, start, end, e -> e.d, childRect, min, max, LINE_COLORS[1]);
            drawLine(canvas, data, start, end, e -> e.j, childRect, min, max, LINE_COLORS[2]);
        } else {
            drawLine(canvas, data, start, end, childDraw == 2 ? e -> e.rsi : e -> e.wr, childRect, min, max, LINE_COLORS[0]);
        }
    }

    /**
     * One time label at each column boundary, gridColumns + 1 in all, taken from the bar under
     * that x; the outer labels are aligned inward to stay on screen.
     */
    private void drawTimes(Canvas canvas, List<KLineEntity> data) {
        textPaint.setColor(TEXT_COLOR);
        float y = getHeight() - padding;
        for (int c = 0; c <= gridColumns; c++) {
            float x = getWidth() * c / (float) gridColumns;
            textPaint.setTextAlign(c == 0 ? Paint.Align.LEFT : c == gridColumns ? Paint.Align.RIGHT : Paint.Align.CENTER);
            canvas.drawText(dateTimeFormatter.format(new Date(data.get(indexAt(x)).time)), x, y, textPaint);
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawLegends(Canvas canvas, KLineEntity e) {
        // The MA or BOLL legend appears only with candles, since line mode draws no overlay.
        if (!mainDrawLine && mainDrawType == Status.MA) {
            drawLegend(canvas, mainRect.top - padding, new String[]{"MA5:" + valueFormatter.format(e.MA5Price),
                    "MA10:" + valueFormatter.format(e.MA10Price), "MA30:" + valueFormatter.format(e.MA30Price)});
        } else if (!mainDrawLine && mainDrawType == Status.BOLL) {
            drawLegend(canvas, mainRect.top - padding, new String[]{"UP:" + valueFormatter.format(e.up),
                    "MB:" + valueFormatter.format(e.mb), "DN:" + valueFormatter.format(e.dn)});
        }
        textPaint.setColor(TEXT_COLOR);
        canvas.drawText("VOL:" + volumeFormatter.format(e.Volume), padding, volRect.top - padding, textPaint);
        if (childDraw == 0) {
            drawLegend(canvas, childRect.top - padding, new String[]{"DIF:" + valueFormatter.format(e.dif),
                    "DEA:" + valueFormatter.format(e.dea), "MACD:" + valueFormatter.format(e.macd)});
        } else if (childDraw == 1) {
            drawLegend(canvas, childRect.top - padding, new String[]{"K:" + valueFormatter.format(e.k),
                    "D:" + valueFormatter.format(e.d), "J:" + valueFormatter.format(e.j)});
        } else if (childDraw == 2) {
            drawLegend(canvas, childRect.top - padding, new String[]{"RSI(14):" + valueFormatter.format(e.rsi)});
        } else if (childDraw == 3) {
            drawLegend(canvas, childRect.top - padding, new String[]{"WR(14):" + valueFormatter.format(e.wr)});
        }
        textPaint.setColor(TEXT_COLOR);
    }

    /**
     * Texts take LINE_COLORS in order, matching the order of the drawLine calls, with two paddings
     * between them.
     */
    private void drawLegend(Canvas canvas, float y, String[] texts) {
        float x = padding;
        for (int i = 0; i < texts.length; i++) {
            textPaint.setColor(LINE_COLORS[i % LINE_COLORS.length]);
            canvas.drawText(texts[i], x, y, textPaint);
            x += textPaint.measureText(texts[i]) + padding * 2;
        }
    }

    private void drawSelection(Canvas canvas, KLineEntity e) {
        // A vertical line through the selected bar spans every shown pane, beside a box listing
        // its time, OHLC and volume.
        float x = xOf(selectedIndex);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(SELECT_COLOR);
        canvas.drawLine(x, mainRect.top, x, childDraw >= 0 ? childRect.bottom : volRect.bottom, paint);
        String[] lines = {dateTimeFormatter.format(new Date(e.time)),
                "O " + valueFormatter.format(e.Open), "H " + valueFormatter.format(e.High),
                "L " + valueFormatter.format(e.Low), "C " + valueFormatter.format(e.Close),
                "V " + volumeFormatter.format(e.Volume)};
        float width = 0;
        for (String line : lines) {
            width = Math.max(width, textPaint.measureText(line));
        }
        float lineHeight = textPaint.getTextSize() + padding / 2;
        float boxWidth = width + padding * 2;
        // The box goes on the half away from the selected bar so it does not cover it.
        float left = x > getWidth() / 2f ? padding : getWidth() - boxWidth - padding;
        float top = mainRect.top + padding;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(BOX_COLOR);
        canvas.drawRect(left, top, left + boxWidth, top + lineHeight * lines.length + padding, paint);
        textPaint.setColor(SELECT_COLOR);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], left + padding, top + lineHeight * (i + 1), textPaint);
        }
        textPaint.setColor(TEXT_COLOR);
    }

    /**
     * Centers the indicator at its intrinsic size, or 32 dp when it has none.
     */
    private void drawLoading(Canvas canvas) {
        Drawable d = indeterminateDrawable;
        int size = (int) ViewUtil.dp(getContext(), 32);
        int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : size;
        int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : size;
        int left = (getWidth() - w) / 2;
        int top = (getHeight() - h) / 2;
        d.setBounds(left, top, left + w, top + h);
        if (d instanceof Animatable) {
            // An Animatable is started with this view as its callback, so its frames invalidate
            // this view, which verifyDrawable accepts.
            d.setCallback(this);
            ((Animatable) d).start();
            d.draw(canvas);
        } else {
            canvas.save();
            // Other drawables turn 0.36° per ms, one turn per second (500 ms past a whole second
            // gives 180°), and the next frame is requested while loading lasts.
            canvas.rotate(SystemClock.uptimeMillis() % 1000 * 0.36f, left + w / 2f, top + h / 2f);
            d.draw(canvas);
            canvas.restore();
            postInvalidateOnAnimation();
        }
    }

    /**
     * Accepting the indicator lets its invalidate and scheduling calls go through this view.
     */
    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == indeterminateDrawable || super.verifyDrawable(who);
    }
}
