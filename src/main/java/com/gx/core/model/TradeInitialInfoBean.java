/*
 * Plain data model for the contract-trading set-up of one asset type, filled by deserialization
 * and read only through getters. Symbols come in a brief and a detailed list, groups map a symbol
 * to its codes, and margin assets carry an amount precision. The two nested entries that implement
 * MultiItemEntity can feed the same multi-type list, since each returns a different item type.
 */
package com.gx.core.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Contract trading set-up of one asset type: symbols (brief and detailed), symbol groups with
 * their codes, and margin assets.
 */
public class TradeInitialInfoBean {
    private List<BriefProductListBean> briefProductList;
    /**
     * Each group pairs one symbol with the list of codes filed under it; the getters return these
     * lists as stored, so they are null when the payload leaves them out.
     */
    private List<ProductGroupBySymbolListBean> productGroupBySymbolList;
    private List<ContractPairConfBean> detailedProductList;
    private List<MarginAssetListBean> marginAssetList;

    public List<BriefProductListBean> getBriefProductList() {
        return briefProductList;
    }

    public List<ProductGroupBySymbolListBean> getProductGroupBySymbolList() {
        return productGroupBySymbolList;
    }

    public List<ContractPairConfBean> getDetailedProductList() {
        return detailedProductList;
    }

    public List<MarginAssetListBean> getMarginAssetList() {
        return marginAssetList;
    }

    /**
     * A symbol entry; item type 100 in the filter grids.
     */
    public static class BriefProductListBean implements MultiItemEntity {
        private String symbol;

        public String getSymbol() {
            return symbol;
        }

        @Override
        public int getItemType() {
            // The value picks the layout in a multi-item adapter, so it must stay different from
            // MarginAssetListBean's 101 for both kinds to share one list.
            return 100;
        }
    }

    public static class ProductGroupBySymbolListBean {
        private String symbol;
        private List<String> codeList;

        public String getSymbol() {
            return symbol;
        }

        public List<String> getCodeList() {
            return codeList;
        }
    }

    /**
     * A margin asset; item type 101 in the filter grids.
     */
    public static class MarginAssetListBean implements MultiItemEntity {
        private String code;
        private int amountDecimal;

        public String getCode() {
            return code;
        }

        public int getAmountDecimal() {
            return amountDecimal;
        }

        @Override
        public int getItemType() {
            // Kept distinct from the symbol entry's 100; changing either value also changes which
            // item layout the filter grid binds.
            return 101;
        }
    }
}
