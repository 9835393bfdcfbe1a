// Stand-in for UIWidget (com.aries.ui): a CheckBox whose rounded background, stroke and state colours are set
// through getDelegate() (see RadiusViewDelegate).
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.aries.ui.helper.radius.RadiusViewDelegate;

public class RadiusCheckBox extends CheckBox {
    private final RadiusViewDelegate delegate;

    public RadiusCheckBox(Context context) {
        this(context, null);
    }

    public RadiusCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RadiusViewDelegate(this);
    }

    public RadiusViewDelegate getDelegate() {
        return delegate;
    }
}
