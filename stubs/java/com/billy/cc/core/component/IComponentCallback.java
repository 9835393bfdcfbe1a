// Stand-in for the CC component bus (com.billy.cc.core.component): receives the result of an async call.
package com.billy.cc.core.component;

public interface IComponentCallback {
    void onResult(CC cc, CCResult result);
}
