/*
 * Carries six String values, read and written only through plain getters and setters, with no
 * checks or conversions between them.
 */
package com.gx.trade.domain;

public class Challenge {

    /**
     * success is kept as text rather than a boolean, so callers must compare strings, and it is
     * null until set.
     */
    private String success;
    private String gt;
    private String challenge;
    private String gt_id;
    private String gt_sign;

    /**
     * Like every field here, it starts null, and nothing links it to the others, so any
     * consistency between the values depends on whoever fills them.
     */
    private String gt_server_status;

    public String getGt_server_status() {
        return gt_server_status;
    }

    public void setGt_server_status(String gt_server_status) {
        this.gt_server_status = gt_server_status;
    }

    public String getGt_id() {
        return gt_id;
    }

    public void setGt_id(String gt_id) {
        this.gt_id = gt_id;
    }

    public String getGt_sign() {
        return gt_sign;
    }

    public void setGt_sign(String gt_sign) {
        this.gt_sign = gt_sign;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getGt() {
        return gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }
}
