package com.gx.core.model.common;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab with a title; the icons stay 0 (none) unless a screen sets them.
 */
public class TabEntity implements CustomTabEntity {
    private final String title;
    public int selectedIcon;
    public int unSelectedIcon;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
