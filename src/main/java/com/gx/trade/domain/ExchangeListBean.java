package com.gx.trade.domain;

import java.math.BigDecimal;
import java.util.List;

/**
 * TypeName: ExchangeListBean
 * Description:资金划转记录分页。合约转币币接口以 pages 给出总页数,其他接口以 totalPage 给出。
 */
public class ExchangeListBean {
    private int pages;
    private int totalPage;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String assetCode;
        private BigDecimal amount;
        /**
         * Set by the screen to the transfer direction it asked for.
         */
        private String txType;
        /**
         * Server name of the transaction type; names with "_" are i18n keys.
         */
        private String txTypeName;
        /**
         * Milliseconds since the epoch, as a decimal string.
         */
        private String transactionTimeStamp;

        public String getAssetCode() {
            return assetCode;
        }

        public BigDecimal getAmount() {
            return amount;
        }

        public String getTxType() {
            return txType;
        }

        public void setTxType(String txType) {
            this.txType = txType;
        }

        public String getTxTypeName() {
            return txTypeName;
        }

        public String getTransactionTimeStamp() {
            return transactionTimeStamp;
        }

        public long getTransactionTimeStampLong() {
            return Long.parseLong(transactionTimeStamp);
        }
    }
}
