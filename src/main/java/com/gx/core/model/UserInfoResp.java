/*
 * Holds a user's account profile: contact details, last login data, a withdrawal limit, invitation
 * details, partner grade and on/off flags for verification and security settings. Each field has a
 * plain getter and setter; unset booleans read false, the int reads 0 and objects read null. Two
 * getters derive values from the stored contact fields instead of reading a flag: getUserName
 * picks which contact to show, and isMailAuthActive reports whether an email is present.
 */
package com.gx.core.model;

import android.text.TextUtils;

import java.math.BigDecimal;

public class UserInfoResp {
    private String email;
    private String lastLoginIp;
    private String lastLoginSuccessTime;
    /**
     * Has no default, so getWithdrawLimitBTC returns null until it is set.
     */
    private BigDecimal withdrawLimitBTC;
    private boolean kycPassed;
    private boolean deductionAmm;
    private boolean smsAuthActive;
    private String mobileNumber;
    private String mobileCountryCode;
    private boolean c2cActive;
    private boolean deductionLGX;
    private boolean internal;
    private String invitationCode;
    private int invitedBy;
    /**
     * Kept as a single string as received; this class does not split it into separate markets.
     */
    private String favoriteMarkets;
    private String userPartnerGradeName;
    private String userPartnerGradeType;
    private boolean googleAuthActive;
    private boolean assetPasswordActive;

    public boolean isC2cActive() {
        return c2cActive;
    }

    public void setC2cActive(boolean c2cActive) {
        this.c2cActive = c2cActive;
    }

    public String getUserPartnerGradeName() {
        return userPartnerGradeName;
    }

    public void setUserPartnerGradeName(String userPartnerGradeName) {
        this.userPartnerGradeName = userPartnerGradeName;
    }

    public String getUserPartnerGradeType() {
        return userPartnerGradeType;
    }

    public void setUserPartnerGradeType(String userPartnerGradeType) {
        this.userPartnerGradeType = userPartnerGradeType;
    }

    public boolean isDeductionLGX() {
        return deductionLGX;
    }

    public void setDeductionLGX(boolean deductionLGX) {
        this.deductionLGX = deductionLGX;
    }

    public String getFavoriteMarkets() {
        return favoriteMarkets;
    }

    public void setFavoriteMarkets(String favoriteMarkets) {
        this.favoriteMarkets = favoriteMarkets;
    }

    public boolean isInternal() {
        return internal;
    }

    public void setInternal(boolean internal) {
        this.internal = internal;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public int getInvitedBy() {
        return invitedBy;
    }

    public void setInvitedBy(int invitedBy) {
        this.invitedBy = invitedBy;
    }

    public String getMobileCountryCode() {
        return mobileCountryCode;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }

    public boolean isGoogleAuthActive() {
        return googleAuthActive;
    }

    public void setGoogleAuthActive(boolean googleAuthActive) {
        this.googleAuthActive = googleAuthActive;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the email when it is non-empty. TextUtils.isEmpty treats both null and "" as empty,
     * and in that case the mobile number is returned instead, which may itself be null. For
     * example, email "" with mobileNumber "123" yields "123".
     */
    public String getUserName() {
        return TextUtils.isEmpty(email)? mobileNumber:email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isSmsAuthActive() {
        return smsAuthActive;
    }

    public void setSmsAuthActive(boolean smsAuthActive) {
        this.smsAuthActive = smsAuthActive;
    }

    public boolean isKycPassed() {
        return kycPassed;
    }

    public void setKycPassed(boolean kycPassed) {
        this.kycPassed = kycPassed;
    }

    public boolean isDeductionAmm() {
        return deductionAmm;
    }

    public void setDeductionAmm(boolean deductionAmm) {
        this.deductionAmm = deductionAmm;
    }

    public BigDecimal getWithdrawLimitBTC() {
        return withdrawLimitBTC;
    }

    public void setWithdrawLimitBTC(BigDecimal withdrawLimitBTC) {
        this.withdrawLimitBTC = withdrawLimitBTC;
    }

    public String getLastLoginSuccessTime() {
        return lastLoginSuccessTime;
    }

    public void setLastLoginSuccessTime(String lastLoginSuccessTime) {
        this.lastLoginSuccessTime = lastLoginSuccessTime;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * 是否已经绑定邮箱
     */
    public boolean isMailAuthActive(){
        // Has no backing field and uses the same emptiness test as getUserName. It is true exactly
        // when getUserName returns the email, and setEmail(null) or setEmail("") turns it false.
        return !TextUtils.isEmpty(email);
    }

    /**
     * 是否设置过资金密码
     */
    public boolean isAssetPasswordActive() {
        // Reads the stored flag only; unlike isMailAuthActive, it is not derived from other
        // fields.
        return assetPasswordActive;
    }

    public void setAssetPasswordActive(boolean assetPasswordActive) {
        this.assetPasswordActive = assetPasswordActive;
    }
}
