// Stand-in for CircleDialog (com.mylhyl.circledialog): lets the caller adjust the ItemsParams.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ItemsParams;

public interface ConfigItems {
    void onConfig(ItemsParams params);
}
