// Stand-in for UIWidget (com.aries.ui): the delegate behind the Radius* views. Fluent setters collect
// background/stroke/text colours per state (normal, pressed, selected, checked), a corner radius and a left
// drawable, and apply them at once (init() applies them again) as a StateListDrawable of GradientDrawables and a
// text ColorStateList.
package com.aries.ui.helper.radius;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

public class RadiusViewDelegate {
    private static final int[] CHECKED = {android.R.attr.state_checked};
    private static final int[] SELECTED = {android.R.attr.state_selected};
    private static final int[] PRESSED = {android.R.attr.state_pressed};
    private static final int[] NORMAL = {};

    private final View view;
    private Integer background, backgroundPressed, backgroundSelected, stroke, strokeChecked;
    private Integer textColor, textChecked, textSelected;
    private float radius;
    private boolean backgroundChanged, textChanged, leftChanged;
    private Drawable leftDrawable;

    /**
     * Starting colours come only from the view's current ColorDrawable background and default text
     * colour, and no layout attributes are read. This is unlike UIWidget's delegate, which also
     * takes the Context and AttributeSet and reads its colours and radius from the XML.
     */
    public RadiusViewDelegate(View view) {
        this.view = view;
        if (view.getBackground() instanceof ColorDrawable) background = ((ColorDrawable) view.getBackground()).getColor();
        if (view instanceof TextView) textColor = ((TextView) view).getTextColors().getDefaultColor();
    }

    public RadiusViewDelegate setBackgroundColor(int color) {
        background = color;
        backgroundChanged = true;
        return apply();
    }

    public RadiusViewDelegate setBackgroundPressedColor(int color) {
        backgroundPressed = color;
        backgroundChanged = true;
        return apply();
    }

    public RadiusViewDelegate setBackgroundSelectedColor(int color) {
        backgroundSelected = color;
        backgroundChanged = true;
        return apply();
    }

    public RadiusViewDelegate setStrokeColor(int color) {
        stroke = color;
        backgroundChanged = true;
        return apply();
    }

    public RadiusViewDelegate setStrokeCheckedColor(int color) {
        strokeChecked = color;
        backgroundChanged = true;
        return apply();
    }

    /** Corner radius in px. */
    public RadiusViewDelegate setRadius(float radius) {
        this.radius = radius;
        backgroundChanged = true;
        return apply();
    }

    public RadiusViewDelegate setTextColor(int color) {
        textColor = color;
        textChanged = true;
        return apply();
    }

    public RadiusViewDelegate setTextCheckedColor(int color) {
        textChecked = color;
        textChanged = true;
        return apply();
    }

    public RadiusViewDelegate setTextSelectedColor(int color) {
        textSelected = color;
        textChanged = true;
        return apply();
    }

    /** Drawable left of the text; null removes it. */
    public RadiusViewDelegate setLeftDrawable(Drawable drawable) {
        leftDrawable = drawable;
        leftChanged = true;
        return apply();
    }

    public int getBackgroundColor() {
        return background != null ? background : Color.TRANSPARENT;
    }

    private RadiusViewDelegate apply() {
        init();
        return this;
    }

    public RadiusViewDelegate setSelected(boolean selected) {
        view.setSelected(selected);
        return this;
    }

    public void init() {
        if (backgroundChanged) {
            StateListDrawable states = new StateListDrawable();
            if (backgroundPressed != null) states.addState(PRESSED, shape(backgroundPressed, stroke));
            if (backgroundSelected != null) states.addState(SELECTED, shape(backgroundSelected, stroke));
            if (strokeChecked != null) states.addState(CHECKED, shape(background, strokeChecked));
            states.addState(NORMAL, shape(background, stroke));
            view.setBackground(states);
        }
        if (!(view instanceof TextView)) return;
        TextView text = (TextView) view;
        if (textChanged && textColor != null) {
            int normal = textColor;
            text.setTextColor(new ColorStateList(new int[][]{CHECKED, SELECTED, NORMAL},
                    new int[]{textChecked != null ? textChecked : normal, textSelected != null ? textSelected : normal, normal}));
        }
        if (leftChanged) {
            Drawable[] d = text.getCompoundDrawables();
            text.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, d[1], d[2], d[3]);
        }
    }

    private GradientDrawable shape(Integer fill, Integer strokeColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(fill != null ? fill : Color.TRANSPARENT);
        shape.setCornerRadius(radius);
        if (strokeColor != null) {
            shape.setStroke(Math.max(1, Math.round(view.getResources().getDisplayMetrics().density)), strokeColor);
        }
        return shape;
    }
}
