/*
 * CC component registered under the name "module_verify" that dispatches calls by action name;
 * only ACTION_OPEN_MAIN is handled, and it opens VerifyActivity.
 */
package com.gx.verify;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.gx.verify.mvp.ui.activity.VerifyActivity;

/**
 * 组件化CC入口类
 * Action列表：
 * ACTION_OPEN_MAIN         打开主界面
 */
@SuppressWarnings("ALL")
public class ComponentGxVerify implements IComponent {

    @Override
    public String getName() {
        return "module_verify";
    }

    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        switch (actionName) {
            case "ACTION_OPEN_MAIN":
                return openActivity(cc);
            // Any other action gets an error result sent at once, and onCall returns false.
            default:
                CC.sendCCResult(cc.getCallId(), CCResult.error("没有找到对应的Action"));
                return false;
        }
    }

    private boolean openActivity(CC cc) {
        VerifyActivity.start(cc.getContext(), cc.getCallId());
        return true;
    }
}
