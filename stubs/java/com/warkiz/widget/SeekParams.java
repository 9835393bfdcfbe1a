// Stand-in for IndicatorSeekBar (com.warkiz.widget): values reported while seeking.
package com.warkiz.widget;

public class SeekParams {
    public final boolean fromUser;
    public final float progressFloat;

    public SeekParams(boolean fromUser, float progressFloat) {
        this.fromUser = fromUser;
        this.progressFloat = progressFloat;
    }
}
