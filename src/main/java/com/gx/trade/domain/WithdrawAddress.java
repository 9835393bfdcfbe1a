/*
 * One saved withdrawal address with its id and currency, plus the UI-only showOp flag. It is
 * Serializable, so it can travel in an Intent or Bundle. getShowOp and isShowOp both read the same
 * flag.
 */
package com.gx.trade.domain;

import java.io.Serializable;

/**
 * TypeName: WithdrawAddress
 * Description:地址簿中的一个提币地址。showOp 仅用于界面,表示该行是否展开操作按钮。
 */
public class WithdrawAddress implements Serializable {
    private String id;
    private String currency;
    private String address;
    private boolean showOp;

    public String getId() {
        return id;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAddress() {
        return address;
    }

    public boolean getShowOp() {
        return showOp;
    }

    public boolean isShowOp() {
        return showOp;
    }

    public void setShowOp(boolean showOp) {
        this.showOp = showOp;
    }
}
