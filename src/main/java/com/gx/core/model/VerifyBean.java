/*
 * Holds four nc_-prefixed strings and a type string, each with a plain getter and setter. There
 * are no defaults or checks and nothing ties the fields together, so any field left unset reads
 * null.
 */
package com.gx.core.model;

public class VerifyBean {
    private String nc_sessionId;
    private String nc_sig;
    private String nc_token;

    private String nc_scene;

    private String type;

    public String getNc_sessionId() {
        return nc_sessionId;
    }

    public void setNc_sessionId(String nc_sessionId) {
        this.nc_sessionId = nc_sessionId;
    }

    public String getNc_sig() {
        return nc_sig;
    }

    public void setNc_sig(String nc_sig) {
        this.nc_sig = nc_sig;
    }

    public String getNc_token() {
        return nc_token;
    }

    public void setNc_token(String nc_token) {
        this.nc_token = nc_token;
    }

    public String getNc_scene() {
        return nc_scene;
    }

    public void setNc_scene(String nc_scene) {
        this.nc_scene = nc_scene;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
