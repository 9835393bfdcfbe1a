/*
 * Groups one address-book currency with its name, type, icon and every saved address for it. It is
 * Serializable, and its element type WithdrawAddress is Serializable too, so the group can be
 * passed between screens.
 */
package com.gx.trade.domain;

import java.io.Serializable;
import java.util.List;

/**
 * TypeName: WithdrawAddressResp
 * Description:地址簿中一个币种及其全部提币地址
 */
public class WithdrawAddressResp implements Serializable {
    private String currency;
    private String currencyName;
    private int currencyType;
    private String iconUrl;
    private List<WithdrawAddress> data;

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<WithdrawAddress> getData() {
        return data;
    }
}
