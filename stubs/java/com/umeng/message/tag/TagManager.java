// Stand-in for Umeng push (com.umeng.message.tag): device tags; push is not rebuilt, so tags are not sent.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

public class TagManager {
    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public void addTags(TCallBack callBack, String... tags) {
    }

    public void deleteTags(TCallBack callBack, String... tags) {
    }
}
