package com.gx.core.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog whose window fills the screen with a transparent background and no title, so the
 * subclass layout (from onCreateView) draws its own backdrop and content.
 */
public class FullScreenDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    /**
     * Applied in onStart, after onCreateView, so a subclass may derive the answer from its
     * arguments while building the view.
     */
    @Override
    public void onStart() {
        setCancelable(setCancelableAttr());
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            int anim = setAnim();
            if (anim != 0) {
                window.setWindowAnimations(anim);
            }
        }
    }

    /**
     * Whether back and a touch outside close the dialog; true unless overridden.
     */
    protected boolean setCancelableAttr() {
        return true;
    }

    /**
     * Window animation style; 0 keeps the default.
     */
    public int setAnim() {
        return 0;
    }
}
