/*
 * Registers the CTC module with the CC component framework as module_ctc. onCall reads each call's
 * action name and dispatches it to a handler that opens a screen or returns a fragment. Every
 * branch, including unknown actions, sends its result through CC.sendCCResult before returning.
 */
package com.gx.ctc;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.gx.ctc.mvp.ui.activity.AdManageActivity;
import com.gx.ctc.mvp.ui.activity.CTCPaymentActivity;
import com.gx.ctc.mvp.ui.activity.CtcChooseCoinActivity;
import com.gx.ctc.mvp.ui.activity.CtcContainerActivity;
import com.gx.ctc.mvp.ui.fragment.CtcFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class ComponentCTC  implements IComponent {

    @Override
    public String getName() {
        return "module_ctc";
    }

    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        switch (actionName) {
            case "ACTION_OPEN_MAIN":
                return openActivity(cc);
            case "ACTION_FRAGMENT":
                return getCtcFragment(cc);
            case "ACTION_CTC_AD":
                return openAdManageActivity(cc);
            case "ACTION_CTC_PAY":
                return openCtcPayActivity(cc);
            case "ACTION_CTC_COIN":
                return openCtcCoinActivity(cc);
            default:
                CC.sendCCResult(cc.getCallId(), CCResult.error("没有找到对应的Action"));
                return false;
        }
    }


    private boolean openCtcCoinActivity(CC cc) {
        // KEY_RESULT is cast to a raw ArrayList, so a caller passing another type gets a
        // ClassCastException before any result is sent.
        CtcChooseCoinActivity.start(cc.getContext(), (ArrayList) cc.getParamItem("KEY_RESULT"));
        CC.sendCCResult(cc.getCallId(), CCResult.success());
        // Returning false tells CC that the result was already delivered during this call rather
        // than later.
        return false;
    }

    private boolean getCtcFragment(CC cc) {
        HashMap<String, Object> result = new HashMap<>();
        // The fragment travels inside the success result's data map under ACTION_FRAGMENT, and the
        // caller must read it back with that same key.
        result.put("ACTION_FRAGMENT", CtcFragment.newInstance(1));
        CC.sendCCResult(cc.getCallId(), CCResult.success(result));
        return false;
    }



    private boolean openActivity(CC cc) {
        CtcContainerActivity.start(cc.getContext());
        CC.sendCCResult(cc.getCallId(), CCResult.success());
        return false;
    }


    private boolean openAdManageActivity(CC cc) {
        AdManageActivity.start(cc.getContext());
        CC.sendCCResult(cc.getCallId(), CCResult.success());
        return false;
    }

    private boolean openCtcPayActivity(CC cc) {
        CTCPaymentActivity.start(cc.getContext());
        CC.sendCCResult(cc.getCallId(), CCResult.success());
        return false;
    }
}
