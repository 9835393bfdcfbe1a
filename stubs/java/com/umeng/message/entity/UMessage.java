// Stand-in for Umeng push (com.umeng.message.entity): a push message.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public Map<String, String> extra;
    public String custom;

    @Override
    public String toString() {
        return "UMessage{extra=" + extra + ", custom=" + custom + "}";
    }
}
