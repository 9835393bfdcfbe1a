/*
 * Per-asset withdrawal settings held as a mutable bean: tag settings, quantity limits, fees,
 * enable and authentication flags, a notice text and the list of selectable chains. Values are
 * stored exactly as set, with no validation, and the BigDecimal, String and List fields may be
 * null. getNoticeFormat is the only method with logic, passing a non-empty notice through
 * I18nManger.getLanguage.
 */
package com.gx.trade.domain;

import android.text.TextUtils;

import com.gx.core.utils.I18nManger;

import java.math.BigDecimal;
import java.util.List;

/**
 * TypeName: WithdrawConfig
 */
public class WithdrawConfig {

    private String assetCode;
    private boolean addressWithTag;
    private String tagDisplayName;
    private boolean tagOptional;
    /**
     * Bounds are kept as BigDecimal; when comparing an entered amount against them use compareTo
     * rather than equals, because BigDecimal.equals also compares scale (1.0 is not equal to
     * 1.00).
     */
    private BigDecimal minWithdrawQuantity;
    private BigDecimal maxWithdrawQuantity;
    private BigDecimal withdrawFee;
    /**
     * Stored as a separate BigDecimal beside the fixed withdrawFee; this class does no arithmetic
     * with either.
     */
    private BigDecimal withdrawExtraFeeProportion;
    /**
     * Boolean named status, so by bean convention its accessors are isStatus and setStatus.
     */
    private boolean status;
    private boolean mobileAuthActive;
    private boolean googleAuthActive;
    private String notice;
    /**
     * Stored on its own; nothing here checks that it matches the chainId of any entry in chains.
     */
    private String currentChainId;
    private List<ChainsBean> chains;

    public String getAssetCode() {
        return assetCode;
    }

    public void setAssetCode(String assetCode) {
        this.assetCode = assetCode;
    }

    public boolean isAddressWithTag() {
        return addressWithTag;
    }

    public void setAddressWithTag(boolean addressWithTag) {
        this.addressWithTag = addressWithTag;
    }

    public String getTagDisplayName() {
        return tagDisplayName;
    }

    public void setTagDisplayName(String tagDisplayName) {
        this.tagDisplayName = tagDisplayName;
    }

    public boolean isTagOptional() {
        return tagOptional;
    }

    public void setTagOptional(boolean tagOptional) {
        this.tagOptional = tagOptional;
    }

    public BigDecimal getMinWithdrawQuantity() {
        return minWithdrawQuantity;
    }

    public void setMinWithdrawQuantity(BigDecimal minWithdrawQuantity) {
        this.minWithdrawQuantity = minWithdrawQuantity;
    }

    public BigDecimal getMaxWithdrawQuantity() {
        return maxWithdrawQuantity;
    }

    public void setMaxWithdrawQuantity(BigDecimal maxWithdrawQuantity) {
        this.maxWithdrawQuantity = maxWithdrawQuantity;
    }

    public BigDecimal getWithdrawFee() {
        return withdrawFee;
    }

    public void setWithdrawFee(BigDecimal withdrawFee) {
        this.withdrawFee = withdrawFee;
    }

    public BigDecimal getWithdrawExtraFeeProportion() {
        return withdrawExtraFeeProportion;
    }

    public void setWithdrawExtraFeeProportion(BigDecimal withdrawExtraFeeProportion) {
        this.withdrawExtraFeeProportion = withdrawExtraFeeProportion;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isMobileAuthActive() {
        return mobileAuthActive;
    }

    public void setMobileAuthActive(boolean mobileAuthActive) {
        this.mobileAuthActive = mobileAuthActive;
    }

    public boolean isGoogleAuthActive() {
        return googleAuthActive;
    }

    public void setGoogleAuthActive(boolean googleAuthActive) {
        this.googleAuthActive = googleAuthActive;
    }

    /**
     * Returns notice unchanged when it is null or empty, so null stays null; otherwise returns
     * whatever I18nManger.getLanguage gives for the notice text. getNotice below returns the raw
     * value.
     */
    public String getNoticeFormat() {
        return TextUtils.isEmpty(notice) ? notice : I18nManger.getLanguage(notice);
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getCurrentChainId() {
        return currentChainId;
    }

    public void setCurrentChainId(String currentChainId) {
        this.currentChainId = currentChainId;
    }

    public List<ChainsBean> getChains() {
        return chains;
    }

    public void setChains(List<ChainsBean> chains) {
        this.chains = chains;
    }

    /**
     * One chain choice pairing an id with a display name; both are plain strings that may be null.
     */
    public static class ChainsBean {

        private String chainId;
        private String chainName;

        public String getChainId() {
            return chainId;
        }

        public void setChainId(String chainId) {
            this.chainId = chainId;
        }

        public String getChainName() {
            return chainName;
        }

        public void setChainName(String chainName) {
            this.chainName = chainName;
        }
    }
}
