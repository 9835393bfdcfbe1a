/*
 * Describes one entry of a permission explanation: a title, a group of permission strings and a
 * drawable resource id. Its setters chain, each returning the same instance.
 */
package com.gx.core.model.common;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 权限说明的条目
 */

public class PermissionItemBean {
    // 标题
    private String title;
    // 权限组
    private ArrayList<String> permissions = new ArrayList<>();
    // 图片资源
    private int drawableRes;

    public PermissionItemBean() {

    }

    public PermissionItemBean(String title, ArrayList<String> permissions, int drawableRes) {
        this.title = title;
        // The given list is stored by reference, so later setPermissions calls append into the
        // caller's own list.
        this.permissions = permissions;
        this.drawableRes = drawableRes;
    }

    public String getTitle() {
        return title;
    }

    public PermissionItemBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public ArrayList<String> getPermissions() {
        return permissions;
    }

    public PermissionItemBean setPermissions(String... permissions) {
       // Appends instead of replacing: a null or empty argument leaves the list unchanged, and
       // repeated names are kept as duplicates.
       if (permissions != null && permissions.length > 0) {
           this.permissions.addAll(Arrays.asList(permissions));
       }
        return this;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public PermissionItemBean setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
        return this;
    }
}
