// Stand-in for CircleDialog (com.mylhyl.circledialog): look of the item rows (0 = default).
package com.mylhyl.circledialog.params;

public class ItemsParams {
    public int textColor;
    public int backgroundColorPress;
    /** In pixels. */
    public int textSize;
}
