/*
 * An RxJava Consumer tied to one ProfitFragment instance, kept in f$0 along with four EditText and
 * two TextView views. For each item it receives, it calls that fragment's
 * _lambda$initView$3$ProfitFragment with the six views and the item.
 */
package com.gx.contract.mvp.ui.fragment;

import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

public final class _$$Lambda$ProfitFragment$EZrbEOhbIifIgYZSzngTsGW_r9M implements Consumer {
    private final ProfitFragment f$0;
    private final EditText f$1;
    private final EditText f$2;
    private final EditText f$3;
    private final EditText f$4;
    private final TextView f$5;
    private final TextView f$6;

    public _$$Lambda$ProfitFragment$EZrbEOhbIifIgYZSzngTsGW_r9M(ProfitFragment profitFragment, EditText editText, EditText editText2, EditText editText3, EditText editText4, TextView textView, TextView textView2) {
        this.f$0 = profitFragment;
        this.f$1 = editText;
        this.f$2 = editText2;
        this.f$3 = editText3;
        this.f$4 = editText4;
        this.f$5 = textView;
        this.f$6 = textView2;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // This is an instance call on f$0, so a null fragment given at construction fails here
        // with a NullPointerException on the first item.
        this.f$0._lambda$initView$3$ProfitFragment(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, obj);
    }
}
