/*
 * Each callback writes a debug log line with the tag and the text; a subclass that overrides a
 * callback replaces its logging unless it calls super.
 */
package com.gx.core.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.gx.core.utils.log.LogManage;

/**
 * TextWatcher to subclass for only the callbacks needed; the others just log under the tag given.
 */
public class SimpleTextWatcher implements TextWatcher {

    private final String tag;

    public SimpleTextWatcher() {
        // With no tag, messages show "null" as the class name.
        this(null);
    }

    public SimpleTextWatcher(String tag) {
        this.tag = tag;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Here s is still the old text; the two later callbacks log the changed one.
        LogManage.d("ClassName = [" + tag + "]>>beforeTextChanged()>>s = [" + s + "]");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        LogManage.d("ClassName = [" + tag + "]>>onTextChanged()>>s = [" + s + "]");
    }

    @Override
    public void afterTextChanged(Editable s) {
        LogManage.d("ClassName = [" + tag + "]>>afterTextChanged()>>s = [" + s + "]");
    }
}
