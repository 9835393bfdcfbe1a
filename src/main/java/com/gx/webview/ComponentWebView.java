/*
 * Registers a CC component named "module_web" and routes its calls by action name.
 * ACTION_OPEN_MAIN opens WebViewActivity with the caller's params plus the call id, so the web
 * page can send the CC result later. ACTION_FRAGMENT builds a WebFragment for the KEY_URL param
 * and sends it back at once in a success result. Any other action gets an error result.
 */
package com.gx.webview;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.gx.webview.mvp.ui.activity.WebViewActivity;
import com.gx.webview.mvp.ui.fragment.WebFragment;

import java.util.HashMap;

public class ComponentWebView implements IComponent {
    @Override
    public String getName() {
        return "module_web";
    }

    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        switch (actionName) {
            case "ACTION_OPEN_MAIN": {
                return openActivity(cc);
            }
            case "ACTION_FRAGMENT": {
                return getFragment(cc);
            }
            default: {
                CC.sendCCResult(cc.getCallId(), CCResult.error("没有找到对应的Action"));
                return false;
            }
        }
    }

    private boolean openActivity(CC cc) {
        String component_callId = cc.getCallId();//传递callId让实际组件业务完成后组件业务可以直接完成
        // Assumes the caller passed its params as a HashMap; the call id is added to this same map
        // before it is serialized into the launch Intent.
        HashMap<String, Object> params = (HashMap<String, Object>) cc.getParams();
        // WebViewActivity.initData reads KEY_CALL_ID back and hands it to WebFragment.newInstance.
        params.put("KEY_CALL_ID", component_callId);
        WebViewActivity.start(cc.getContext(), params);
        return false;//返回false，代表交给实际组件业务完成对CCResult的回传，CC的框架不进行CCResult的回传
    }

    private boolean getFragment(CC cc) {
        HashMap<String, Object> map = new HashMap<>();
        // The fragment also receives the call id, and the URL is read from the KEY_URL param,
        // which must be a String or null.
        WebFragment fragment = WebFragment.newInstance(cc.getCallId(), (String) cc.getParamItem("KEY_URL"));
        map.put("ACTION_FRAGMENT", fragment);
        // 通过cc.getCallId()把CC组件业务的处理结果回传
        CC.sendCCResult(cc.getCallId(), CCResult.success(map));
        // The success result has already been sent above, so false keeps the framework from
        // sending one of its own.
        return false;
    }
}
