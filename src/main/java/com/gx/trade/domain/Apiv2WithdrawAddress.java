/*
 * Read-only holder of one withdrawal address entry: the asset code, the address and its display
 * name, exposed through getters only.
 */
package com.gx.trade.domain;

/**
 * TypeName: Apiv2WithdrawAddress
 * Description:提币地址(v2 接口)
 */
public class Apiv2WithdrawAddress {
    private String assetCode;
    private String address;
    private String addressName;

    public String getAssetCode() {
        return assetCode;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressName() {
        return addressName;
    }
}
