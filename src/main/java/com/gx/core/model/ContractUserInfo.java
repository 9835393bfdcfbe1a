package com.gx.core.model;

/**
 * Contract account state of the user: whether the contract account is open, and the fee level
 * (null when none is assigned).
 */
public class ContractUserInfo {
    private boolean isOpen;
    private Integer feeLevel;

    public boolean isIsOpen() {
        return isOpen;
    }

    public Integer getFeeLevel() {
        return feeLevel;
    }
}
