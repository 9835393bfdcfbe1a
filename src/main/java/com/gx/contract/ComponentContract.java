/*
 * Handles CC component calls for the contract module, picking a branch by action name. Two actions
 * open activities and one builds a pager fragment and returns it in the result map. Each branch
 * sends a CCResult for the call id before it returns, and an unknown action gets an error result.
 */
package com.gx.contract;

import android.content.Context;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.gx.contract.mvp.ui.activity.CouponActivity;
import com.gx.contract.mvp.ui.activity.ExchangeActivity;
import com.gx.contract.mvp.ui.fragment.ContractPagerFragment;

import java.util.HashMap;

public class ComponentContract implements IComponent {
    @Override
    public String getName() {
        return "module_contract";
    }

    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        // A null action name would throw NullPointerException here, because a switch on a String
        // calls hashCode on it.
        switch (actionName){
            case "ACTION_FRAGMENT":
                return getFragment(cc);
            case "ACTION_EXCHANGE":
                return openExchangeActivity(cc);
            case "ACTION_COUNPON":
                return openCouponActivity(cc);
        }
        CC.sendCCResult(cc.getCallId(), CCResult.error("没有找到对应的Action"));
        return false;
    }

    private boolean openCouponActivity(CC cc) {
        Context context = cc.getContext();
        CouponActivity.start(context);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
        return false;
    }

    private boolean openExchangeActivity(CC cc) {
        // The cast throws ClassCastException if the parameter is not a String, and a missing
        // parameter passes null on to start.
        String assetCode = (String) cc.getParamItem("KEY_ASSET_CODE");
        ExchangeActivity.start(cc.getContext(),assetCode);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
        return false;
    }

    private boolean getFragment(CC cc) {
        HashMap<String, Object> result = new HashMap<>();
        ContractPagerFragment fragment = ContractPagerFragment.newInstance((String) cc.getParamItem("KEY_CONTRACT_MODE"));

        // The fragment is stored under the action's own name, so callers read it back with the
        // "ACTION_FRAGMENT" key.
        result.put("ACTION_FRAGMENT", fragment);
        CC.sendCCResult(cc.getCallId(), CCResult.success(result));

        return true;
    }
}
