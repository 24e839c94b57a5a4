package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding or
 * removing a field changes it, and older serialized copies then fail to read.
 */
public class RespGetAppVersionInfo implements Serializable {
    private String service_outlets;
    private String online_service;
    private String copyright;
    private String email;

    public String getCopyright() {
        return copyright;
    }

    public String getEmail() {
        return email;
    }

    public String getOnline_service() {
        return online_service;
    }

    public String getService_outlets() {
        return service_outlets;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOnline_service(String online_service) {
        this.online_service = online_service;
    }

    public void setService_outlets(String service_outlets) {
        this.service_outlets = service_outlets;
    }
}
