package com.gx.core.model;

import java.io.Serializable;

/**
 * Identity verification of the user. verifiedStatus is "SUBMITTED", "PASSED" or "REJECTED"
 * (operReason then says why); the idCard* fields are the uploaded image ids.
 */
public class UserCertification implements Serializable {
    private String verifiedStatus;
    private String operReason;
    private String lastName;
    private String firstName;
    private String idCardFront;
    private String idCardBack;
    private String idCardInhand;

    public String getVerifiedStatus() {
        return verifiedStatus;
    }

    public String getOperReason() {
        return operReason;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public String getIdCardBack() {
        return idCardBack;
    }

    public String getIdCardInhand() {
        return idCardInhand;
    }
}
