/*
 * Lists the assets offered for C2C trading, each with its quantity precision, as deserialized rows
 * read through getters.
 */
package com.gx.core.model.c2c;

import java.util.List;

/**
 * Assets tradable in C2C, with their quantity precision.
 */
public class CoinListBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String assetCode;
        private int quantityDecimal;

        public String getAssetCode() {
            return assetCode;
        }

        public int getQuantityDecimal() {
            return quantityDecimal;
        }
    }
}
