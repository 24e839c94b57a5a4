/*
 * Holds one result record as plain fields, each with a getter and a setter, and contains no logic.
 * Every getter returns the field as stored, and every setter overwrites it without checks. Two
 * values are ints and the rest are Strings. The Strings fall into a current set (txt, integral,
 * experience, popularity), a tomorrow-prefixed set, a total-prefixed set and three *Tit labels. A
 * field that is never set reads back as 0 for the ints and null for the Strings.
 */
package com.dorlenia.basebean.resp;

public class RespRegister {

    /**
     * Primitive int, so a value that was never set cannot be told apart from an explicit 0.
     */
    private int isRegister;
    private int actionType;
    /**
     * Kept as a String, unlike isRegister, so callers must compare it as text rather than as a
     * number.
     */
    private String isActivity;
    private String activityId;
    private String activityName;
    private String dayTxt;
    private String txt;
    /**
     * Numeric-looking values are stored as text. Arithmetic needs parsing first, e.g.
     * Integer.parseInt, which throws NumberFormatException on null, empty or non-digit text.
     */
    private String integral;
    private String experience;
    private String popularity;
    /**
     * The tomorrow* fields mirror txt, integral, experience and popularity as a second set of
     * values, and no code links the two sets.
     */
    private String tomorrowTxt;
    private String tomorrowIntegral;
    private String tomorrowExperience;
    private String tomorrowPopularity;
    /**
     * The total group has txt, integral and experience, but no popularity field.
     */
    private String totalTxt;
    private String totalIntegral;
    private String totalExperience;
    private String type;
    private String actionData;
    /**
     * These labels pair with integral, experience and popularity only by name; nothing else in the
     * code ties them together.
     */
    private String integralTit;
    private String experienceTit;
    private String popularityTit;

    public String getActionData() {
        return actionData;
    }

    public int getActionType() {
        return actionType;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getDayTxt() {
        return dayTxt;
    }

    public String getExperience() {
        return experience;
    }

    public String getExperienceTit() {
        return experienceTit;
    }

    public String getIntegral() {
        return integral;
    }

    public String getIntegralTit() {
        return integralTit;
    }

    public String getIsActivity() {
        return isActivity;
    }

    public int getIsRegister() {
        return isRegister;
    }

    public String getPopularity() {
        return popularity;
    }

    public String getPopularityTit() {
        return popularityTit;
    }

    public String getTomorrowExperience() {
        return tomorrowExperience;
    }

    public String getTomorrowIntegral() {
        return tomorrowIntegral;
    }

    public String getTomorrowPopularity() {
        return tomorrowPopularity;
    }

    public String getTomorrowTxt() {
        return tomorrowTxt;
    }

    public String getTotalExperience() {
        return totalExperience;
    }

    public String getTotalIntegral() {
        return totalIntegral;
    }

    public String getTotalTxt() {
        return totalTxt;
    }

    public String getTxt() {
        return txt;
    }

    public String getType() {
        return type;
    }

    public void setActionData(String actionData) {
        this.actionData = actionData;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setDayTxt(String dayTxt) {
        this.dayTxt = dayTxt;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setExperienceTit(String experienceTit) {
        this.experienceTit = experienceTit;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setIntegralTit(String integralTit) {
        this.integralTit = integralTit;
    }

    public void setIsActivity(String isActivity) {
        this.isActivity = isActivity;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public void setPopularityTit(String popularityTit) {
        this.popularityTit = popularityTit;
    }

    public void setTomorrowExperience(String tomorrowExperience) {
        this.tomorrowExperience = tomorrowExperience;
    }

    public void setTomorrowIntegral(String tomorrowIntegral) {
        this.tomorrowIntegral = tomorrowIntegral;
    }

    public void setTomorrowPopularity(String tomorrowPopularity) {
        this.tomorrowPopularity = tomorrowPopularity;
    }

    public void setTomorrowTxt(String tomorrowTxt) {
        this.tomorrowTxt = tomorrowTxt;
    }

    public void setTotalExperience(String totalExperience) {
        this.totalExperience = totalExperience;
    }

    public void setTotalIntegral(String totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public void setTotalTxt(String totalTxt) {
        this.totalTxt = totalTxt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setType(String type) {
        this.type = type;
    }
}
