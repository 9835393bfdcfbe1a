/*
 * Dialog with two buttons, each of which posts a string event with a tag on the default EventBus
 * and then closes the dialog. It takes no arguments and has no listener, so the choice leaves this
 * class only through those events.
 */
package com.gx.contract.mvp.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gx.contract.R;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

/**
 * desc   : 选择页面没币弹窗
 */

public class ContractAwardHintDialog extends FullScreenDialogFragment {

    public static ContractAwardHintDialog newInstance() {
        ContractAwardHintDialog fragment = new ContractAwardHintDialog();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_contract_award_hint, container, false);
        // The event is posted before dismiss, and throttleFirst keeps a quick double tap from
        // posting it twice.
        RxView.clicks(view.findViewById(R.id.btnSimulatedTrading))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    EventBus.getDefault().post("GOTO_CONTRACT_SIM", "GOTO_CONTRACT");//模拟
                    dismiss();
                });
        RxView.clicks(view.findViewById(R.id.btn_show_assert))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Same pattern as the button above, with a different payload and tag.
                    EventBus.getDefault().post("NULL_EVENT", "GOTO_ASSET_ACTIVITY");
                    dismiss();
                });
        return view;
    }


}
