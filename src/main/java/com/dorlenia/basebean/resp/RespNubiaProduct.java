/*
 * Holds one device record as nine String fields, each with a getter and a setter. Nothing is
 * parsed, checked or derived, and unlike the parcelable and serializable types beside it, this
 * class implements no serialization interface.
 */
package com.dorlenia.basebean.resp;

public class RespNubiaProduct {

    private String id;
    /**
     * imei and meid are kept as Strings, so leading zeros and any non-digit characters survive
     * exactly as given.
     */
    private String imei;
    private String meid;
    private String sn;
    private String phone_name;
    private String m_id;
    private String pictrue;
    /**
     * created_at and created_at_txt are stored independently, and neither setter updates the
     * other, so they match only if the source sends matching values.
     */
    private String created_at;
    private String created_at_txt;

    public String getCreated_at() {
        return created_at;
    }

    public String getCreated_at_txt() {
        return created_at_txt;
    }

    public String getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public String getM_id() {
        return m_id;
    }

    public String getMeid() {
        return meid;
    }

    public String getPhone_name() {
        return phone_name;
    }

    public String getPictrue() {
        return pictrue;
    }

    public String getSn() {
        return sn;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCreated_at_txt(String created_at_txt) {
        this.created_at_txt = created_at_txt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setM_id(String m_id) {
        this.m_id = m_id;
    }

    public void setMeid(String meid) {
        this.meid = meid;
    }

    public void setPhone_name(String phone_name) {
        this.phone_name = phone_name;
    }

    public void setPictrue(String pictrue) {
        this.pictrue = pictrue;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
