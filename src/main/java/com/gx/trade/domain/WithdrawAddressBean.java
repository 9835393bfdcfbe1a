/*
 * Mutable request body for adding a withdrawal address, whose currency, address, memo and remark
 * are each set by the caller before sending. Nothing is checked here, so a field that is never set
 * stays null in the object.
 */
package com.gx.trade.domain;

/**
 * TypeName: WithdrawAddressBean
 * Description:新增提币地址的请求体
 */
public class WithdrawAddressBean {
    private String currency;
    private String address;
    private String memo;
    private String remark;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
