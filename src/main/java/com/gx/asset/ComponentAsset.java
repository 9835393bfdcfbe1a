/*
 * CC component registered as module_tab_asset that routes three action names to handlers: the
 * asset list fragment, the asset activity, or the recharge search activity. onCall first maps the
 * action name to an index, then dispatches on that index; an unknown action gets an error result
 * and false. Each handler either sends the call's result itself or hands the call id on, and
 * reports which through its boolean return.
 */
package com.gx.asset;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.gx.asset.mvp.ui.activity.AssetActivity;
import com.gx.asset.mvp.ui.activity.SearchRechargeActivity;
import com.gx.asset.mvp.ui.fragment.AssetListFragment;

import java.util.HashMap;
import java.util.Map;

public class ComponentAsset implements IComponent {

    @Override
    public String getName() {
        return "module_tab_asset";
    }

    @Override
    public boolean onCall(CC cc) {
        int i = -1;
        switch (cc.getActionName()) {
            case "ACTION_FRAGMENT":
                i = 0;
                break;
            case "ACTION_OPEN_MAIN":
                i = 1;
                break;
            case "ACTION_SEARCH_ACTIVITY":
                i = 2;
                break;
        }
        switch (i) {
            case 0:
                return getFragment(cc);
            case 1:
                return getActivity(cc);
            case 2:
                return getActivitySearch(cc);
            default: {
                CC.sendCCResult(cc.getCallId(), CCResult.error("没有找到对应的Action"));
                return false;
            }
        }
    }

    private boolean getActivity(CC cc) {
        AssetActivity.start(cc.getContext());
        CC.sendCCResult(cc.getCallId(), CCResult.success());
        return false;
    }

    /**
     * Returns true without sending a result here; the call id is passed to the activity so the
     * result for this call can be sent from there.
     */
    private boolean getActivitySearch(CC cc) {
        SearchRechargeActivity.start(cc.getContext(), cc.getCallId());
        return true;
    }

    private boolean getFragment(CC cc) {
        Map<String, Object> resultMap = new HashMap<>();
        AssetListFragment fragment = AssetListFragment.newInstance(false);
        // Callers read the fragment back under the same key as the action name.
        resultMap.put("ACTION_FRAGMENT", fragment);
        CC.sendCCResult(cc.getCallId(), CCResult.success(resultMap));
        return true;
    }
}
