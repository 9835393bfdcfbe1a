/*
 * Builds a contact row whose icon, title and value come from XML attributes, and copies the value
 * to the clipboard when the copy button is tapped. The attributes are read once in the
 * constructor, so the shown and copied text cannot change later. An optional listener, set through
 * a chainable setter, hears about each copy after the toast.
 */
package com.gx.trade.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.core.app.GlobalContext;
import com.gx.core.utils.ContextWrapUtil;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.ToastUtils;
import com.gx.trade.R;

public class ContactView extends FrameLayout {
    private OnCopyClickedListener onCopyClickedListener;

    public ContactView(Context context, AttributeSet attrs) {
        // Passes -1 as the default style attribute to the three-argument constructor.
        this(context, attrs, -1);
    }

    public ContactView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ContactView);
        // Indexes are positions within R.styleable.ContactView: 0 is the icon (0 if unset), 1 the
        // value and 2 the title.
        int icon = typedArray.getResourceId(0, 0);
        String title = typedArray.getString(2);
        // Final because the click lambda captures it; it is the exact text later copied and sent
        // to the listener.
        final String textValue = typedArray.getString(1);
        typedArray.recycle();
        View rootView = ContextWrapUtil.inflate(context, R.layout.layout_contact);
        ImageView iconView = rootView.findViewById(R.id.icon);
        iconView.setImageResource(icon);
        TextView tvTitle = rootView.findViewById(R.id.title);
        tvTitle.setText(title);
        TextView tvValue = rootView.findViewById(R.id.value);
        tvValue.setText(textValue);
        // Copying and the toast always happen on a tap; the listener is only an extra notification
        // and may be null.
        rootView.findViewById(R.id.copy).setOnClickListener(v -> {
            GlobalUtils.copyToClipboard(textValue, GlobalContext.getAppContext());
            ToastUtils.show(getContext().getString(R.string.copy_success));
            if (onCopyClickedListener != null) {
                onCopyClickedListener.onEnsureClickedListener(textValue);
            }
        });
        addView(rootView);
    }

    /**
     * Returns this so the setter can be chained after construction.
     */
    public ContactView setOnCopyClickedListener(OnCopyClickedListener onCopyClickedListener) {
        this.onCopyClickedListener = onCopyClickedListener;
        return this;
    }

    public interface OnCopyClickedListener {
        void onEnsureClickedListener(String value);
    }
}
