/*
 * Pairs a currency string with a Boolean memo flag. The flag's accessors drop the field's is
 * prefix and are named getMemo and setMemo, and the flag may be null.
 */
package com.gx.trade.domain;

public class Currencies {

    private String currency;
    private Boolean isMemo;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Boolean getMemo() {
        return isMemo;
    }

    public void setMemo(Boolean memo) {
        isMemo = memo;
    }
}
