/*
 * Pairs an Integer editAble value with a UserCertification, both fixed at construction because
 * there are no setters. Java serialization of it succeeds only if the held UserCertification is
 * serializable or null.
 */
package com.gx.trade.domain;

import com.gx.core.model.UserCertification;

import java.io.Serializable;

public class IdCertBean implements Serializable {

    public IdCertBean(Integer editAble, UserCertification userCertification) {
        this.editAble = editAble;
        this.userCertification = userCertification;
    }

    private Integer editAble;
    private UserCertification userCertification;

    public Integer getEditAble() {
        return editAble;
    }

    public UserCertification getUserCertification() {
        return userCertification;
    }
}
