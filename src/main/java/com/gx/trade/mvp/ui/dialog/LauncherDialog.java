/*
 * Shows a queue of server-provided images one at a time in a non-cancelable full-screen dialog.
 * nextDialog takes the head of the queue, loads its image, notifies the show listener and
 * schedules autoClose after the image's view time. autoClose, the close button and a tap on the
 * image all lead back to nextDialog, and a tap first opens the destination named by the image's
 * jump fields. When the queue runs out, the dialog dismisses itself, and onDestroyView cancels any
 * pending timer.
 */
package com.gx.trade.mvp.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.billy.cc.core.component.CC;
import com.bumptech.glide.Glide;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.GlideManger;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.Kits;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.handler.HandlerUtil;
import com.gx.trade.R;
import com.gx.trade.domain.DialogImageBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.simple.eventbus.EventBus;

public class LauncherDialog extends FullScreenDialogFragment {

    /**
     * Bundle key under which newInstance stores the image list.
     */
    private static final String KEY_IMAGE_BEAN = "KEY_IMAGE_BEAN";
    private ImageView ivClose;
    /**
     * Queue of images still to show. nextDialog removes from the front, so the list shrinks as
     * images are shown.
     */
    private ArrayList<DialogImageBean> items;
    /**
     * Image currently on screen, whose jump fields the cover tap handler reads.
     */
    private DialogImageBean dialogImageBean;
    private ImageView ivAlbumCover;

    public static LauncherDialog newInstance(ArrayList<DialogImageBean> imageBeans) {
        LauncherDialog fragment = new LauncherDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_IMAGE_BEAN, imageBeans);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean setCancelableAttr() {
        return false;
    }

    /**
     * Removes the pending auto-advance before the view goes away, so autoClose cannot click a
     * destroyed close button.
     */
    @Override
    public void onDestroyView() {
        HandlerUtil.removeRunable(autoClose);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_launcher, container, false);
        items = getArguments().getParcelableArrayList(KEY_IMAGE_BEAN);
        ivClose = inflate.findViewById(R.id.iv_close);
        ivAlbumCover = inflate.findViewById(R.id.iv_album_cover);
        // Shows the first image immediately, or dismisses straight away if the queue is already
        // empty.
        nextDialog();
        ivClose.setOnClickListener(v -> {
            nextDialog();
        });
        ivAlbumCover.setOnClickListener(o -> {
            // jumpType 1 treats jumpUrl as a web address, and jumpType 2 treats it as a code from
            // "1" to "10" naming an in-app destination. Any other type or code opens nothing, but
            // the tap still advances to the next image.
            if (dialogImageBean.getJumpType() == 1) {
                EventBus.getDefault().post(dialogImageBean.getJumpUrl(), "GOTO_WEBVIEW");
            } else if (dialogImageBean.getJumpType() == 2) {
                if ("1".equals(dialogImageBean.getJumpUrl())) {
                    // Codes 1, 6 and 8 navigate only when checkLoginStatus passes.
                    if (GlobalUtils.checkLoginStatus()) {
                        CC.obtainBuilder("module_contract")
                                .setActionName("ACTION_COUNPON")
                                .build()
                                .call();
                    }
                } else if ("2".equals(dialogImageBean.getJumpUrl())) {
                    EventBus.getDefault().post(new String[]{"GOTO_CONTRACT_USDT", "BTC_USDT"}, "GOTO_CONTRACT");    //合约交易
                } else if ("3".equals(dialogImageBean.getJumpUrl())) {
                    EventBus.getDefault().post("BTC_USDT", "GOTO_TRANSACTION");    //币币交易
                } else if ("4".equals(dialogImageBean.getJumpUrl())) {
                    EventBus.getDefault().post("GOTO_TCT_FRAGMENT", "GOTO_TCT_FRAGMENT");    //TCT
                } else if ("5".equals(dialogImageBean.getJumpUrl())) {
                    EventBus.getDefault().post("NULL_EVENT", "GOTO_WEBVIEW_FINANCIAL");
                } else if ("6".equals(dialogImageBean.getJumpUrl())) {
                    if (GlobalUtils.checkLoginStatus()) {    //积分兑换
                        HashMap<String, Object> param = new HashMap<>();
                        param.put("KEY_URL", GlobalConstant.BASE_URL + "rebate/pointsExchange.html#/index?header=false&lang=" + LanguageUtil.getLang());
                        param.put("KEY_TITLE", "积分兑换");
                        EventBus.getDefault().post(param, "GOTO_WEBVIEW");
                    }
                } else if ("7".equals(dialogImageBean.getJumpUrl())) {
                    String url = GlobalConstant.BASE_URL + "rebate/promotion.html?header=false&lang=" + LanguageUtil.getLang();
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("KEY_URL", url);
                    param.put("KEY_TITLE", getResources().getString(R.string.hot_activity));
                    EventBus.getDefault().post(param, "GOTO_WEBVIEW");
                } else if ("8".equals(dialogImageBean.getJumpUrl())) {
                    if (GlobalUtils.checkLoginStatus()) {    //邀请好友
                        EventBus.getDefault().post("NULL_EVENT", "GOTO_WEBVIEW_INVITE");
                    }
                } else if ("9".equals(dialogImageBean.getJumpUrl())) {
                    CC.obtainBuilder("module_gxsale")
                            .setActionName("ACTION_OPEN_MAIN")
                            .build()
                            .call();
                } else if ("10".equals(dialogImageBean.getJumpUrl())) {
                    // This destination uses a fixed address rather than one built from BASE_URL.
                    String url = "https://support.example/hc/zh-cn/categories/360002222633-%E9%87%8D%E8%A6%81%E5%85%AC%E5%91%8A";
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("KEY_URL", url);
                    param.put("KEY_TITLE", getResources().getString(R.string.notice));
                    EventBus.getDefault().post(param, "GOTO_WEBVIEW");
                }
            }
            // Advances after every tap, whether or not a destination was opened.
            nextDialog();
        });
        return inflate;
    }

    /**
     * Auto-advance goes through the close button's click, so timed and manual advances share the
     * same nextDialog path.
     */
    private Runnable autoClose = () -> {
        ivClose.performClick();
    };

    /**
     * Loads the next image from BASE_URL plus its imageUrl and reschedules autoClose using
     * viewTime in seconds; a viewTime of 5, for example, gives a 5000 ms delay. When
     * Kits.Empty.check reports the queue empty, it cancels autoClose and dismisses instead.
     */
    private void nextDialog() {
        if (Kits.Empty.check(items)) {
            HandlerUtil.removeRunable(autoClose);
            dismiss();
            return;
        }
        dialogImageBean = items.remove(0);
        Glide.with(getActivity())
                .load(GlobalConstant.BASE_URL + dialogImageBean.getImageUrl())
                .apply(GlideManger.OPTIONS_IMAGE)
                .into(ivAlbumCover);
        if (onDialogImageShowListener != null) {
            onDialogImageShowListener.onEnsureClickedListener(dialogImageBean);
        }
        // Clearing the previous timer first keeps a manual advance from being followed by the old
        // image's auto-advance.
        HandlerUtil.removeRunable(autoClose);
        HandlerUtil.runOnUiThreadDelay(autoClose, dialogImageBean.getViewTime() * 1000L);
    }

    /**
     * Called once per image as it is shown, before that image's timer starts.
     */
    private OnDialogImageShowListener onDialogImageShowListener;

    public LauncherDialog setOnDialogImageShowListener(OnDialogImageShowListener onDialogImageShowListener) {
        this.onDialogImageShowListener = onDialogImageShowListener;
        return this;
    }

    public interface OnDialogImageShowListener {
        void onEnsureClickedListener(DialogImageBean bean);
    }
}
