package com.gx.home;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.gx.home.mvp.ui.activity.MessageDetailActivity;
import com.gx.home.mvp.ui.fragment.HomeFragment;

/**
 * 组件化CC入口类 (首页)
 * Action列表：
 * ACTION_FRAGMENT          首页Fragment, data item "ACTION_FRAGMENT"
 * ACTION_MESSAGE_DETAIL    消息详情, KEY_PARAM = message id (Integer)
 * Both are answered before onCall returns, so callers may use the synchronous call().
 */
public class ComponentHome implements IComponent {

    @Override
    public String getName() {
        return "module_tab_home";
    }

    @Override
    public boolean onCall(CC cc) {
        switch (cc.getActionName()) {
            case "ACTION_FRAGMENT":
                CC.sendCCResult(cc.getCallId(), CCResult.success("ACTION_FRAGMENT", HomeFragment.newInstance()));
                return false;
            case "ACTION_MESSAGE_DETAIL":
                MessageDetailActivity.start(cc.getContext(), cc.<Integer>getParamItem("KEY_PARAM"));
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                return false;
            default:
                CC.sendCCResult(cc.getCallId(), CCResult.error("没有找到对应的Action"));
                return false;
        }
    }
}
