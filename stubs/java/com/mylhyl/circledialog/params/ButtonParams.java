// Stand-in for CircleDialog (com.mylhyl.circledialog): look of a dialog button (0 = default).
package com.mylhyl.circledialog.params;

public class ButtonParams {
    public int textColor;
    public int backgroundColorPress;
    /** In pixels. */
    public int textSize;
}
