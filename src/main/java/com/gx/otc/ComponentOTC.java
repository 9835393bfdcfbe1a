/*
 * Answers cross-module component calls made to the name "module_otc". onCall turns the action name
 * into an integer code, and that code picks a handler. "ACTION_OPEN_MAIN" starts the container
 * activity, "ACTION_OTC_FRAGMENT" hands back a new OtcFragment, and any other name gets an error
 * result. Each path posts its result through CC.sendCCResult before it returns false.
 */
package com.gx.otc;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.gx.otc.mvp.ui.activity.OtcContainerActivity;
import com.gx.otc.mvp.ui.fragment.OtcFragment;

import java.util.HashMap;
import java.util.Map;

public class ComponentOTC implements IComponent {
    @Override
    public String getName() {
        return "module_otc";
    }

    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        int code;
        // A string switch calls hashCode on its value, so a null action name would throw
        // NullPointerException here instead of reaching the default branch.
        switch (actionName) {
            case "ACTION_OPEN_MAIN":
                code = 0;
                break;
            case "ACTION_OTC_FRAGMENT":
                code = 1;
                break;
            default:
                code = -1;
                break;
        }
        // An unknown action leaves code at -1, which matches neither case, so control falls
        // through to the error result below.
        switch (code) {
            case 0:
                return openActivity(cc);
            case 1:
                return getOtcFragment(cc);
        }
        CC.sendCCResult(cc.getCallId(), CCResult.error("没有找到对应的Action"));
        return false;
    }
    private boolean getOtcFragment(CC cc) {
        Map<String, Object> map = new HashMap<>();
        // The caller reads the fragment from the result data under the same key as the action
        // name, and a fresh instance is built on each call.
        map.put("ACTION_OTC_FRAGMENT", OtcFragment.newInstance());
        CC.sendCCResult(cc.getCallId(), CCResult.success(map));

        return false;
    }

    private boolean openActivity(CC cc) {
        // The activity is started from the caller's context, which cc supplies.
        OtcContainerActivity.start(cc.getContext());
        CC.sendCCResult(cc.getCallId(), CCResult.success());
        return false;
    }
}
