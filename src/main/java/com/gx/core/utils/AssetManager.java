/*
 * Process-wide holder for the user's asset accounts, one Api2Account per account kind. Setters
 * store an account and stamp every entry in it with that kind's item type, which lets mixed lists
 * tell the entries apart. Lookups by asset code scan one account's entries. Every caller shares
 * one instance, created lazily the first time getInstance runs.
 */
package com.gx.core.utils;

import com.gx.core.model.Api2Account;

public class AssetManager {

    private Api2Account accountExchange;
    private Api2Account accountContract;
    private Api2Account accountLegal;
    //资金账户
    private Api2Account accountFund;

    public Api2Account getAccountFund() {
        return accountFund;
    }

    public void setAccountFund(Api2Account accountFund) {
        this.accountFund = accountFund;
    }

    /**
     * True only when the exchange, contract and legal accounts are all set. The fund account is
     * not checked.
     */
    public boolean checkAllNotNull() {
        return checkAccountExchangeNoNull() && checkAccountContractNoNull() && checkAccountLegalNoNull();
    }

    public boolean checkAccountContractNoNull() {
        return accountContract != null;
    }

    public boolean checkAccountLegalNoNull() {
        return accountLegal != null;
    }

    public boolean checkAccountExchangeNoNull() {
        return accountExchange != null;
    }

    public Api2Account getAccountContract() {
        return accountContract;
    }

    /**
     * Linear scan that returns the first entry whose asset code equals the given code. It returns
     * null when no contract account is set or nothing matches.
     */
    public Api2Account.AccountsBean getAccountContract(String code) {
        if (accountContract != null) {
            for (Api2Account.AccountsBean accountsBean : accountContract.getAccounts()) {
                if (accountsBean.getAssetCode().equals(code)) {
                    return accountsBean;
                }
            }
        }
        return null;
    }

    public void setAccountContract(Api2Account accountContract) {
        this.accountContract = accountContract;
        if (accountContract != null) {
            // Mutates the stored entries in place, so the item type is set on the same objects the
            // caller passed in.
            for (Api2Account.AccountsBean accountsBean : accountContract.getAccounts()) {
                accountsBean.setItemType(Api2Account.TYPE_CONTRACT);
            }
        }
    }

    public Api2Account getAccountExchange() {
        return accountExchange;
    }

    /**
     * Same first-match scan over the exchange entries, returning null when the account is unset or
     * has no match.
     */
    public Api2Account.AccountsBean getAccountExchange(String code) {
        if (accountExchange != null) {
            for (Api2Account.AccountsBean accountsBean : accountExchange.getAccounts()) {
                if (accountsBean.getAssetCode().equals(code)) {
                    return accountsBean;
                }
            }
        }
        return null;
    }

    public void setAccountExchange(Api2Account accountExchange) {
        this.accountExchange = accountExchange;
        if (accountExchange != null) {
            for (Api2Account.AccountsBean accountsBean : accountExchange.getAccounts()) {
                accountsBean.setItemType(Api2Account.TYPE_EXCHANGE);
            }
        }
    }

    public Api2Account getAccountLegal() {
        return accountLegal;
    }

    /**
     * Same first-match scan over the legal entries, returning null when the account is unset or
     * has no match.
     */
    public Api2Account.AccountsBean getAccountLegal(String code) {
        if (accountLegal != null) {
            for (Api2Account.AccountsBean accountsBean : accountLegal.getAccounts()) {
                if (accountsBean.getAssetCode().equals(code)) {
                    return accountsBean;
                }
            }
        }
        return null;
    }

    public void setAccountLegal(Api2Account accountLegal) {
        this.accountLegal = accountLegal;
        if (accountLegal != null) {
            for (Api2Account.AccountsBean accountsBean : accountLegal.getAccounts()) {
                accountsBean.setItemType(Api2Account.TYPE_LEGAL);
            }
        }
    }

    /**
     * The instance is built when Inner is first loaded, which is on the first call to getInstance.
     * Class loading makes that creation happen once.
     */
    private static class Inner {
        private static final AssetManager M_ASSET_MANAGER = new AssetManager();
    }

    public static AssetManager getInstance() {
        return Inner.M_ASSET_MANAGER;
    }


}
