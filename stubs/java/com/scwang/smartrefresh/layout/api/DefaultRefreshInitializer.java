// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): global set-up run on every new layout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.support.annotation.NonNull;

public interface DefaultRefreshInitializer {
    void initialize(@NonNull Context context, @NonNull RefreshLayout layout);
}
