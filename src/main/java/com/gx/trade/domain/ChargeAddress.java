package com.gx.trade.domain;

/**
 * TypeName: ChargeAddress
 * Description:充值地址。addressWithTag 为 true 时充值还需填写 addressTag(memo);
 * noticeFormat 为 html 格式的充值提示。
 */
public class ChargeAddress {
    private String address;
    private String addressTag;
    private boolean addressWithTag;
    private String noticeFormat;

    public String getAddress() {
        return address;
    }

    public String getAddressTag() {
        return addressTag;
    }

    public boolean isAddressWithTag() {
        return addressWithTag;
    }

    public String getNoticeFormat() {
        return noticeFormat;
    }
}
