/*
 * An RxJava Consumer that holds four EditText views and one TextView, fixed at construction. For
 * each item it receives, it passes them and that item to the static
 * ForceCloseFragment._lambda$initView$2.
 */
package com.gx.contract.mvp.ui.fragment;

import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

public final class _$$Lambda$ForceCloseFragment$KZEANkN1FNQa3eSluYbrRsY61oA implements Consumer {
    private final EditText f$0;
    private final EditText f$1;
    private final EditText f$2;
    private final EditText f$3;
    private final TextView f$4;

    public _$$Lambda$ForceCloseFragment$KZEANkN1FNQa3eSluYbrRsY61oA(EditText editText, EditText editText2, EditText editText3, EditText editText4, TextView textView) {
        this.f$0 = editText;
        this.f$1 = editText2;
        this.f$2 = editText3;
        this.f$3 = editText4;
        this.f$4 = textView;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The received item goes last, after f$0 to f$4 in field order.
        ForceCloseFragment._lambda$initView$2(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, obj);
    }
}
