// Stand-in for Umeng push (com.umeng.message.common.inter): the tag call result type.
package com.umeng.message.common.inter;

public interface ITagManager {
    class Result {
    }
}
