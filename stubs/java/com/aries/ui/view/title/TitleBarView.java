// Stand-in for UIWidget (com.aries.ui): a title bar. A 48dp row holds a start-side LinearLayout (left text,
// then left actions), a centred main title and an end-side LinearLayout (right text, then right actions);
// a divider line sits below the row.
package com.aries.ui.view.title;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the whole bar in code when constructed: a vertical layout holding a 48dp FrameLayout row,
 * with three wrap-content LinearLayouts pinned to the start, the centre and the end, each seeded
 * with one white single-line TextView, then a 1px divider below. The setters return this for
 * chaining and act only on those fixed views. Actions are appended after each side's text.
 * getLinearLayout and getTextView resolve gravity as left-to-right, so START always picks the left
 * layout.
 */
public class TitleBarView extends LinearLayout {
    private final LinearLayout leftLayout, centerLayout, rightLayout;
    private final TextView leftText, titleMain, rightText;
    private final View divider;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        FrameLayout row = new FrameLayout(context);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        leftLayout = side(row, Gravity.START | Gravity.CENTER_VERTICAL);
        centerLayout = side(row, Gravity.CENTER);
        rightLayout = side(row, Gravity.END | Gravity.CENTER_VERTICAL);
        leftText = text(leftLayout, 14);
        titleMain = text(centerLayout, 18);
        rightText = text(rightLayout, 14);
        divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    private LinearLayout side(FrameLayout row, int gravity) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        return layout;
    }

    private TextView text(LinearLayout parent, int sizeSp) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine();
        view.setPadding(dp(12), 0, dp(12), 0);
        parent.addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Gravity START/LEFT gives the start side, END/RIGHT the end side, anything else the centre. */
    public LinearLayout getLinearLayout(int gravity) {
        int horizontal = Gravity.getAbsoluteGravity(gravity, LAYOUT_DIRECTION_LTR) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return horizontal == Gravity.LEFT ? leftLayout : horizontal == Gravity.RIGHT ? rightLayout : centerLayout;
    }

    /** The left text, right text or main title, picked as in getLinearLayout. */
    public TextView getTextView(int gravity) {
        LinearLayout layout = getLinearLayout(gravity);
        return layout == leftLayout ? leftText : layout == rightLayout ? rightText : titleMain;
    }

    public TitleBarView setTitleMainText(CharSequence title) {
        titleMain.setText(title);
        return this;
    }

    public TitleBarView setLeftText(CharSequence text) {
        leftText.setText(text);
        return this;
    }

    public TitleBarView setLeftTextDrawable(int drawableRes) {
        leftText.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        return this;
    }

    public TitleBarView setOnLeftTextClickListener(View.OnClickListener listener) {
        leftText.setOnClickListener(listener);
        return this;
    }

    public TitleBarView setRightText(CharSequence text) {
        rightText.setText(text);
        return this;
    }

    public TitleBarView setRightTextColor(int color) {
        rightText.setTextColor(color);
        return this;
    }

    public TitleBarView setOnRightTextClickListener(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
        return this;
    }

    public TitleBarView setBgColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    public TitleBarView setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public TitleBarView setDividerBackground(Drawable drawable) {
        divider.setBackground(drawable);
        return this;
    }

    public TitleBarView addLeftAction(Action action) {
        leftLayout.addView(action.getActionView());
        return this;
    }

    public TitleBarView addRightAction(Action action) {
        rightLayout.addView(action.getActionView());
        return this;
    }

    /** A view added to one side of the bar. */
    public interface Action {
        View getActionView();
    }

    public class TextAction implements Action {
        private final TextView view;

        public TextAction(CharSequence text, View.OnClickListener listener) {
            view = new TextView(getContext());
            view.setText(text);
            view.setTextColor(Color.WHITE);
            view.setGravity(Gravity.CENTER);
            view.setPadding(dp(12), 0, dp(12), 0);
            view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setOnClickListener(listener);
        }

        @Override
        public View getActionView() {
            return view;
        }
    }

    public class ImageAction implements Action {
        private final ImageView view;

        public ImageAction(int drawableRes, View.OnClickListener listener) {
            view = new ImageView(getContext());
            view.setImageResource(drawableRes);
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view.setPadding(dp(12), 0, dp(12), 0);
            view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setOnClickListener(listener);
        }

        @Override
        public View getActionView() {
            return view;
        }
    }
}
