/*
 * Registers a component named module_upgrade with the CC component bus and handles one action,
 * which starts an UpgradeManger that either downloads a given URL directly or checks for an
 * update.
 */
package com.gx.upgrade;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.gx.upgrade.mvp.ui.activity.UpgradeManger;

public class ComponentUpgrade implements IComponent {
    @Override
    public String getName() {
        return "module_upgrade";
    }

    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        // Any other action name sends an error result for this call and returns false.
        if ("ACTION_OPEN_MAIN".equals(actionName))
            return openActivity(cc);
        else {
            CC.sendCCResult(cc.getCallId(), CCResult.error("没有找到对应的Action"));
            return false;
        }
    }

    private boolean openActivity(CC cc) {
        // KEY_DOWNLOAD defaults to false, so callers that omit it get an update check.
        if (cc.getParamItem("KEY_DOWNLOAD", false)) {
            UpgradeManger.newInstance(cc).downloadDirectly(cc.<String>getParamItem("KEY_DOWNLOAD_URL"));
        } else {
            UpgradeManger.newInstance(cc).requestCheckUpdate();
        }
        return true;
    }
}
