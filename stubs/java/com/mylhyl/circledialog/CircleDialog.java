// Stand-in for CircleDialog (com.mylhyl.circledialog): builder of a simple white dialog with a text
// or a list of items, and positive/negative buttons, shown as a support DialogFragment.
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigItems;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.ItemsParams;

import java.util.List;

public class CircleDialog {
    public static class Builder {
        private final DialogParams dialogParams = new DialogParams();
        private final ItemsParams itemsParams = new ItemsParams();
        private final ButtonParams positiveParams = new ButtonParams();
        private final ButtonParams negativeParams = new ButtonParams();
        private String text;
        private int textColor = Color.BLACK;
        private List<?> items;
        private AdapterView.OnItemClickListener itemListener;
        private String positive, negative;
        private View.OnClickListener positiveListener, negativeListener;

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            positive = text;
            positiveListener = listener;
            return this;
        }

        public Builder configPositive(ConfigButton config) {
            config.onConfig(positiveParams);
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            negative = text;
            negativeListener = listener;
            return this;
        }

        public Builder configNegative(ConfigButton config) {
            config.onConfig(negativeParams);
            return this;
        }

        public Builder configDialog(ConfigDialog config) {
            config.onConfig(dialogParams);
            return this;
        }

        /** items is a List whose elements are shown with toString(). */
        public Builder setItems(Object items, AdapterView.OnItemClickListener listener) {
            // Only a List is accepted here, so an array fails this cast with ClassCastException,
            // while the library's items may also be an array.
            this.items = (List<?>) items;
            itemListener = listener;
            return this;
        }

        public Builder configItems(ConfigItems config) {
            config.onConfig(itemsParams);
            return this;
        }

        public DialogFragment show(FragmentManager manager) {
            DialogFragmentImpl f = new DialogFragmentImpl();
            f.builder = this;
            f.show(manager, "CircleDialog");
            return f;
        }

        Dialog build(DialogFragment f) {
            Context c = f.getContext();
            int pad = dp(c, 16);
            LinearLayout root = new LinearLayout(c);
            root.setOrientation(LinearLayout.VERTICAL);
            // The panel is a plain white rectangle with square corners, whereas the library draws
            // the dialog with rounded corners.
            root.setBackgroundColor(Color.WHITE);
            if (text != null) {
                TextView tv = new TextView(c);
                tv.setText(text);
                tv.setTextColor(textColor);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(pad, pad * 2, pad, pad * 2);
                root.addView(tv);
            }
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    final int position = i;
                    TextView row = row(c, String.valueOf(items.get(i)), itemsParams.textColor, itemsParams.textSize, itemsParams.backgroundColorPress);
                    row.setOnClickListener(v -> {
                        f.dismiss();
                        // The listener gets null as the parent and the position again as the id,
                        // unlike the library, whose list view passes itself as the parent.
                        if (itemListener != null) itemListener.onItemClick(null, v, position, position);
                    });
                    root.addView(row);
                }
            }
            LinearLayout buttons = new LinearLayout(c);
            addButton(f, buttons, negative, negativeListener, negativeParams);
            addButton(f, buttons, positive, positiveListener, positiveParams);
            if (buttons.getChildCount() > 0) root.addView(buttons);
            Dialog dialog = new Dialog(c);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(c.getResources().getDisplayMetrics().widthPixels * 4 / 5, WindowManager.LayoutParams.WRAP_CONTENT);
            if (dialogParams.animStyle != 0) dialog.getWindow().setWindowAnimations(dialogParams.animStyle);
            return dialog;
        }

        private void addButton(DialogFragment f, LinearLayout parent, String label, View.OnClickListener l, ButtonParams p) {
            if (label == null) return;
            TextView b = row(parent.getContext(), label, p.textColor, p.textSize, p.backgroundColorPress);
            b.setOnClickListener(v -> {
                f.dismiss();
                if (l != null) l.onClick(v);
            });
            parent.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }

        private TextView row(Context c, String label, int color, int size, int pressColor) {
            TextView tv = new TextView(c);
            tv.setText(label);
            tv.setGravity(Gravity.CENTER);
            int pad = dp(c, 14);
            tv.setPadding(pad, pad, pad, pad);
            if (color != 0) tv.setTextColor(color);
            if (size != 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            int press = pressColor != 0 ? pressColor : dialogParams.backgroundColorPress;
            if (press != 0) {
                StateListDrawable bg = new StateListDrawable();
                bg.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(press));
                tv.setBackground(bg);
            }
            return tv;
        }

        private static int dp(Context c, int dp) {
            return Math.round(dp * c.getResources().getDisplayMetrics().density);
        }
    }

    public static class DialogFragmentImpl extends DialogFragment {
        Builder builder;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return builder.build(this);
        }
    }
}
