// Stand-in for CircleDialog (com.mylhyl.circledialog): dialog-wide settings (0 = default).
package com.mylhyl.circledialog.params;

public class DialogParams {
    /** Pressed background of rows and buttons unless they set their own. */
    public int backgroundColorPress;
    /** Window animation style resource. */
    public int animStyle;
}
