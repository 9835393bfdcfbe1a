// Stand-in for FlycoTabLayout (com.flyco.tablayout): one CommonTabLayout tab: title plus optional icons (0 = none).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
