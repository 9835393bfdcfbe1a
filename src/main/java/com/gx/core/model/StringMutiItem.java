/*
 * Wraps an optional string with an item type so it can sit in a multi-type adapter list, where
 * getItemType picks the row layout.
 */
package com.gx.core.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StringMutiItem implements MultiItemEntity {

    private String string;
    private int itemType;

    /**
     * Leaves the string null.
     */
    public StringMutiItem(int itemType) {
        this.itemType = itemType;
    }

    public StringMutiItem(String string, int itemType) {
        this.string = string;
        this.itemType = itemType;
    }

    public String getString() {
        return string;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
