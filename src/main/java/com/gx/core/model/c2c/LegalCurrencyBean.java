/*
 * Lists fiat currencies for C2C as rows that feed multi-type filter lists, each with a name,
 * shorthand and country. The selected flag is set by the screen and never read from the payload.
 */
package com.gx.core.model.c2c;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Fiat currencies for C2C. selected is UI state only.
 */
public class LegalCurrencyBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Item type 100 in the filter lists.
     */
    public static class RowsBean implements MultiItemEntity {
        private String name;
        private String shorthand;
        private String country;
        /**
         * Transient, so serializers that skip transient fields never fill or write it; every row
         * starts unselected after parsing.
         */
        private transient boolean selected;

        public String getName() {
            return name;
        }

        public String getShorthand() {
            return shorthand;
        }

        public String getCountry() {
            return country;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public int getItemType() {
            // Same item type as the trade symbol entries, so a single list mixing both kinds would
            // bind them to one layout.
            return 100;
        }
    }
}
