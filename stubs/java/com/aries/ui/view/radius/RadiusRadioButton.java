// Stand-in for UIWidget (com.aries.ui): a RadioButton whose rounded background, stroke and state colours are set
// through getDelegate() (see RadiusViewDelegate).
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.aries.ui.helper.radius.RadiusViewDelegate;

public class RadiusRadioButton extends RadioButton {
    private final RadiusViewDelegate delegate;

    public RadiusRadioButton(Context context) {
        this(context, null);
    }

    public RadiusRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate = new RadiusViewDelegate(this);
    }

    public RadiusViewDelegate getDelegate() {
        return delegate;
    }
}
