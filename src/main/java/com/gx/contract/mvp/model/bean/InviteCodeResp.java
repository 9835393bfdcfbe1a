package com.gx.contract.mvp.model.bean;

/**
 * The signed-in user's invitation code, used in the share poster's register link.
 */
public class InviteCodeResp {
    private String code;

    public String getCode() {
        return code;
    }
}
