/*
 * Carries status values for parts of a topic: int statuses for advert, background, summary, rules,
 * name and act, an int audit count, two notice strings, and text strings paired with four of the
 * statuses. The fields are independent, and setting an int status does not update its matching
 * _text string, so whoever fills the object must keep each pair consistent. Unset ints read as 0
 * and unset strings as null.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

public class RespTopicStatus implements Serializable {

    private int advert_status;
    private int background_status;
    private int summary_status;
    private int rules_status;
    /**
     * name_status and act_status have no matching _text field, unlike advert, background, summary
     * and rules.
     */
    private int name_status;
    private String info_notice;
    private String act_notice;
    private int act_status;
    /**
     * A count held as int, so it reads 0 when unset rather than null.
     */
    private int admin_audit_count;
    /**
     * Paired with summary_status; the two are set separately and nothing ties their values
     * together.
     */
    private String summary_status_text;
    private String rules_status_text;
    private String advert_status_text;
    private String background_status_text;

    public String getAct_notice() {
        return act_notice;
    }

    public int getAct_status() {
        return act_status;
    }

    public int getAdmin_audit_count() {
        return admin_audit_count;
    }

    public int getAdvert_status() {
        return advert_status;
    }

    public String getAdvert_status_text() {
        return advert_status_text;
    }

    public int getBackground_status() {
        return background_status;
    }

    public String getBackground_status_text() {
        return background_status_text;
    }

    public String getInfo_notice() {
        return info_notice;
    }

    public int getName_status() {
        return name_status;
    }

    public int getRules_status() {
        return rules_status;
    }

    public String getRules_status_text() {
        return rules_status_text;
    }

    public int getSummary_status() {
        return summary_status;
    }

    public String getSummary_status_text() {
        return summary_status_text;
    }

    public void setAct_notice(String act_notice) {
        this.act_notice = act_notice;
    }

    public void setAct_status(int act_status) {
        this.act_status = act_status;
    }

    public void setAdmin_audit_count(int admin_audit_count) {
        this.admin_audit_count = admin_audit_count;
    }

    public void setAdvert_status(int advert_status) {
        this.advert_status = advert_status;
    }

    public void setAdvert_status_text(String advert_status_text) {
        this.advert_status_text = advert_status_text;
    }

    public void setBackground_status(int background_status) {
        this.background_status = background_status;
    }

    public void setBackground_status_text(String background_status_text) {
        this.background_status_text = background_status_text;
    }

    public void setInfo_notice(String info_notice) {
        this.info_notice = info_notice;
    }

    public void setName_status(int name_status) {
        this.name_status = name_status;
    }

    public void setRules_status(int rules_status) {
        this.rules_status = rules_status;
    }

    public void setRules_status_text(String rules_status_text) {
        this.rules_status_text = rules_status_text;
    }

    public void setSummary_status(int summary_status) {
        this.summary_status = summary_status;
    }

    public void setSummary_status_text(String summary_status_text) {
        this.summary_status_text = summary_status_text;
    }

    /**
     * Prints all thirteen fields under the label TopicStatusBean. Strings are quoted, so
     * info_notice holding ok prints as info_notice='ok' and a null prints as 'null'. Ints print
     * bare, for example advert_status=2.
     */
    @Override
    public String toString() {
        return "TopicStatusBean{" +
                "advert_status=" + advert_status +
                ", background_status=" + background_status +
                ", summary_status=" + summary_status +
                ", rules_status=" + rules_status +
                ", name_status=" + name_status +
                ", info_notice='" + info_notice + '\'' +
                ", act_notice='" + act_notice + '\'' +
                ", act_status=" + act_status +
                ", admin_audit_count=" + admin_audit_count +
                ", summary_status_text='" + summary_status_text + '\'' +
                ", rules_status_text='" + rules_status_text + '\'' +
                ", advert_status_text='" + advert_status_text + '\'' +
                ", background_status_text='" + background_status_text + '\'' +
                '}';
    }

}
