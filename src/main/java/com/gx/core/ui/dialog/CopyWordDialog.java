/*
 * Shows a full-screen dialog with a round app icon, a title, a message and two buttons, with texts
 * taken from fragment arguments set by newInstance. When the confirm button is pressed and a
 * listener is set, the message is recorded in ListenPortalService, copied to the clipboard, a
 * toast is shown and the listener is called. Any click dismisses the dialog.
 */
package com.gx.core.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gx.core.R;
import com.gx.core.app.service.ListenPortalService;
import com.gx.core.utils.GlideManger;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.ToastUtils;
import com.jess.arms.utils.ArmsUtils;

/**
 * Description:展示口令并可复制到剪贴板的弹框
 */
public class CopyWordDialog extends FullScreenDialogFragment implements View.OnClickListener {
    public static final String KEY_MSG = "KEY_MSG";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_ENSURE = "KEY_ENSURE";

    private OnEnsureClickedListener onEnsureClickedListener;
    private String dialogMessage;

    public static CopyWordDialog newInstance(String dialogMsg) {
        // Fills in a fixed confirm-button text and title, leaving only the message up to the
        // caller.
        return newInstance("去微信粘贴", "你的途口令已生成", dialogMsg);
    }

    /**
     * Arguments go into a Bundle so the texts survive re-creation of the fragment; onCreateView
     * requires them, so a dialog built without newInstance has null arguments.
     */
    public static CopyWordDialog newInstance(String dialogEnsure, String dialogTitle, String dialogMsg) {
        CopyWordDialog fragment = new CopyWordDialog();
        Bundle args = new Bundle();
        args.putString(KEY_ENSURE, dialogEnsure);
        args.putString(KEY_TITLE, dialogTitle);
        args.putString(KEY_MSG, dialogMsg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_watch_word, container, false);
        // Forces the root view to the full screen width, with height wrapped to its content.
        root.setLayoutParams(new ViewGroup.LayoutParams(ArmsUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView dialog_msg = root.findViewById(R.id.dialog_msg);//口令
        TextView dialog_title = root.findViewById(R.id.dialog_title);//提示
        TextView tv_ensure = root.findViewById(R.id.tv_ensure);//确定

        // Kept in a field because onClick needs the message after the view is built.
        dialogMessage = getArguments().getString(KEY_MSG);
        Glide.with(this).load(R.mipmap.ic_launcher_round).apply(GlideManger.optionsCircle(getActivity())).into((ImageView) root.findViewById(R.id.dialog_image));
        dialog_title.setText(getArguments().getString(KEY_TITLE));
        dialog_msg.setText(dialogMessage);
        tv_ensure.setText(getArguments().getString(KEY_ENSURE));

        root.findViewById(R.id.tv_cancel).setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, the confirm button only dismisses the dialog: nothing is recorded,
        // copied or toasted.
        if (v.getId() == R.id.tv_ensure) {
            if (onEnsureClickedListener != null) {
                // The message is recorded in the service before the clipboard copy and before the
                // listener runs.
                ListenPortalService.setLastContent(dialogMessage);
                GlobalUtils.copyToClipboard(dialogMessage, getActivity());
                ToastUtils.show("已复制");
                onEnsureClickedListener.onEnsureClickedListener();
            }
        }
        // Reached for both buttons, so cancel and confirm always close the dialog.
        CopyWordDialog.this.dismiss();
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public CopyWordDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public interface OnEnsureClickedListener {
        void onEnsureClickedListener();
    }
}
