/*
 * Component registered under the name module_gxsale that handles CC calls by their action name.
 * The one supported action opens the sale list screen and replies with success, while any other
 * action replies with an error result.
 */
package com.gx.sale;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.gx.sale.mvp.ui.activity.GxSaleListActivity;

public class ComponentGxSale implements IComponent {
    //启动主界面
    public static final String ACTION_OPEN_MAIN = "ACTION_OPEN_MAIN";

    @Override
    public String getName() {
        return "module_gxsale";
    }

    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        // Switching on a String calls equals and hashCode on it, so a null action name throws
        // NullPointerException here.
        switch (actionName){
            case ACTION_OPEN_MAIN:
                return openActivity(cc);
                default:
                    CC.sendCCResult(cc.getCallId(), CCResult.error("没有找到对应的Action"));
        }
        return false;
    }

    private boolean openActivity(CC cc) {
        GxSaleListActivity.start(cc.getContext());
        CC.sendCCResult(cc.getCallId(), CCResult.success());
        // The result is already sent by the line above, so the caller has its reply before false
        // is returned.
        return false;
    }
}
