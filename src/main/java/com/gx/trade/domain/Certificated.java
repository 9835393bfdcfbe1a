/*
 * Holds one Boolean flag that stays null until set, so it reads as true, false or null.
 */
package com.gx.trade.domain;

public class Certificated {

    private Boolean certificated;

    public Boolean getCertificated() {
        return certificated;
    }

    public void setCertificated(Boolean certificated) {
        this.certificated = certificated;
    }
}
