/*
 * Full-screen dialog that shows an unlockable award from a LoginResult.ActivityManagerBean and
 * offers three ways out. One button posts the bean's activity link on GOTO_WEBVIEW, another calls
 * the module_tab_asset component with ACTION_OPEN_MAIN, and the close icon only dismisses. All
 * three paths end in dismiss. onDismiss forwards to the optional OnDismissListener before the base
 * handling runs.
 */
package com.gx.trade.mvp.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.billy.cc.core.component.CC;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.LoginResult;
import com.gx.trade.R;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

public class UnlockHintDialog extends FullScreenDialogFragment {
    private static final String KEY_AWARD = "KEY_AWARD";
    public static final String KEY_RECORDER = "KEY_RECORDER";
    private OnDismissListener onDismissListener;

    /**
     * The bean is stored as a Parcelable under KEY_AWARD and read back in onCreateView, so it must
     * be non-null for the award text to be built.
     */
    public static UnlockHintDialog newInstance(LoginResult.ActivityManagerBean activityManagerBean) {
        UnlockHintDialog marketSymbolSelectDialog = new UnlockHintDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_AWARD, activityManagerBean);
        marketSymbolSelectDialog.setArguments(bundle);
        return marketSymbolSelectDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_unlock_hint, container, false);
        LoginResult.ActivityManagerBean activityManagerBean = getArguments().getParcelable(KEY_AWARD);
        TextView award = inflate.findViewById(R.id.award);
        award.setTextColor(ColorUtil.getTextColor(true));
        // Quantity, then '个' when the language is Chinese or a space otherwise, then the currency
        // type: quantity 100 and currency USDT give '100 USDT' outside Chinese.
        award.setText(activityManagerBean.getDistributeQuantity() + (LanguageUtil.isZh() ? "个" : " ")+ activityManagerBean.getCurrencyType());
        RadiusTextView btnUnlockMethod = inflate.findViewById(R.id.btn_unlock_method);
        // Each button handles at most one tap per second, so a double tap cannot post or dismiss
        // twice.
        RxView.clicks(btnUnlockMethod)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    EventBus.getDefault().post(activityManagerBean.getActivityLink(),"GOTO_WEBVIEW");
                    dismiss();
                });
        RxView.clicks(inflate.findViewById(R.id.btn_show_assert))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    CC.obtainBuilder("module_tab_asset")
                            .setActionName("ACTION_OPEN_MAIN")
                            .build()
                            .call();
                    dismiss();
                });
        RxView.clicks(inflate.findViewById(R.id.iv_close))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> dismiss());
        return inflate;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A null listener is skipped; the base class handling runs either way.
        if (null != onDismissListener) {
            onDismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    public interface OnDismissListener {
        void onDismiss(DialogInterface dialog);
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public UnlockHintDialog setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }
}
