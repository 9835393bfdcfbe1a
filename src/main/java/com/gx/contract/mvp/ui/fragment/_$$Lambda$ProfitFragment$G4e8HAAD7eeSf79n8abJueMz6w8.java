/*
 * An RxJava Consumer that holds four EditText views and one TextView, fixed at construction. For
 * each item it receives, it passes them and that item to the static
 * ProfitFragment._lambda$initView$2.
 */
package com.gx.contract.mvp.ui.fragment;

import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

public final class _$$Lambda$ProfitFragment$G4e8HAAD7eeSf79n8abJueMz6w8 implements Consumer {
    private final EditText f$0;
    private final EditText f$1;
    private final EditText f$2;
    private final EditText f$3;
    private final TextView f$4;

    public _$$Lambda$ProfitFragment$G4e8HAAD7eeSf79n8abJueMz6w8(EditText editText, EditText editText2, EditText editText3, EditText editText4, TextView textView) {
        this.f$0 = editText;
        this.f$1 = editText2;
        this.f$2 = editText3;
        this.f$3 = editText4;
        this.f$4 = textView;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // No fragment instance is held; the views and the item, last, are all the call gets.
        ProfitFragment._lambda$initView$2(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, obj);
    }
}
