/*
 * Holds one response of app-wide settings as a mutable bean. Each of the outer class's fields has
 * a getter and a setter that return or store it with no checks, copies or defaults. The popup,
 * login-switch and vote-attitude parts are typed by the nested static classes below, and the other
 * parts by sibling response classes in this package. The outer class and every nested class
 * implement Serializable. A whole instance can go through Java serialization only if each non-null
 * object it references is serializable too. Lists are kept by reference, so mutating a list after
 * setting it changes what the getter returns.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field makes previously serialized instances fail to read with
 * InvalidClassException.
 */
public class RespAppInfo implements Serializable {
    /**
     * Field names mix camelCase, snake_case and a leading capital. Each accessor repeats its
     * field's name exactly, as in getAvail_url or setH5InviteUrl, so renaming a field means
     * renaming its accessor pair as well.
     */
    private String H5InviteUrl;
    private String H5ShareUrl;
    private String appDownloadUrl;
    /**
     * avail_url and comment_config are string lists. Their getters return the stored reference,
     * which is null rather than an empty list until set.
     */
    private List<String> avail_url;
    private List<String> comment_config;
    private List<RespGoodsRating> comparison_level_desc;
    private String download_url;
    private String energyIntroduceUrl;
    private String energyPlanetUrl;
    /**
     * essence_control_interval and essence_control_status are plain ints that read 0 until set.
     * This class defines no unit and no allowed values for them.
     */
    private int essence_control_interval;
    private int essence_control_status;
    private RespGuideDesc guide_desc;
    private RespImageZip img_zip;
    /**
     * img_zip_switch is stored apart from img_zip, and nothing here checks one against the other.
     * A non-zero switch with a null img_zip is therefore possible.
     */
    private int img_zip_switch;
    private int index;
    private String loginOutUrl;
    /**
     * login_switch, popup and vote_attitude_info use the nested classes below. guide_desc,
     * register, points, txt and the other object fields use sibling classes in this package.
     */
    private LoginSwitch login_switch;
    private RespMedalDetailTips medal_detail_tip;
    private String miniId;
    private String miniShareUrl;
    private String miniShopId;
    private String origin_content_desc;
    private RespOriginalDeclare original_declare;
    private RespAppInfoPoints points;
    private PopupBean popup;
    private String privacyAgreement;
    private RespAppInfoRegister register;
    /**
     * shadow_mode, share_size_max, shop_share_status and stroll_status are stored as given, with
     * no range checks, and each reads 0 until its setter runs.
     */
    private int shadow_mode;
    private int share_size_max;
    private int shop_share_status;
    private int stroll_status;
    private String test_act_share_desc;
    private RespTxt txt;
    private String userAgreement;
    private String userWalletUrl;
    private VoteAttitudeBean vote_attitude_info;
    /**
     * water_word_num reads 0 until set, and no limit is enforced on it here.
     */
    private int water_word_num;

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public List<String> getAvail_url() {
        return avail_url;
    }

    public List<String> getComment_config() {
        return comment_config;
    }

    public List<RespGoodsRating> getComparison_level_desc() {
        return comparison_level_desc;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getEnergyIntroduceUrl() {
        return energyIntroduceUrl;
    }

    public String getEnergyPlanetUrl() {
        return energyPlanetUrl;
    }

    public int getEssence_control_interval() {
        return essence_control_interval;
    }

    public int getEssence_control_status() {
        return essence_control_status;
    }

    public RespGuideDesc getGuide_desc() {
        return guide_desc;
    }

    public String getH5InviteUrl() {
        return H5InviteUrl;
    }

    public String getH5ShareUrl() {
        return H5ShareUrl;
    }

    public RespImageZip getImg_zip() {
        return img_zip;
    }

    public int getImg_zip_switch() {
        return img_zip_switch;
    }

    public int getIndex() {
        return index;
    }

    public String getLoginOutUrl() {
        return loginOutUrl;
    }

    /**
     * Returns null until setLogin_switch runs, so callers must check it before reading getQq or
     * the other switches.
     */
    public LoginSwitch getLogin_switch() {
        return login_switch;

    }

    public RespMedalDetailTips getMedal_detail_tip() {
        return medal_detail_tip;
    }

    public String getMiniId() {
        return miniId;
    }

    public String getMiniShareUrl() {
        return miniShareUrl;
    }

    public String getMiniShopId() {
        return miniShopId;
    }

    public String getOrigin_content_desc() {
        return origin_content_desc;
    }

    public RespOriginalDeclare getOriginal_declare() {
        return original_declare;
    }

    public RespAppInfoPoints getPoints() {
        return points;
    }

    /**
     * Popup settings nest two levels deep, first PopupBean and then PopupHomeBean or
     * PopupActivityBean, and either level may be null.
     */
    public PopupBean getPopup() {
        return popup;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public RespAppInfoRegister getRegister() {
        return register;
    }

    public int getShadow_mode() {
        return shadow_mode;
    }

    public int getShare_size_max() {
        return share_size_max;
    }

    public int getShop_share_status() {
        return shop_share_status;
    }

    public int getStroll_status() {
        return stroll_status;
    }

    public String getTest_act_share_desc() {
        return test_act_share_desc;
    }

    public RespTxt getTxt() {
        return txt;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public String getUserWalletUrl() {
        return userWalletUrl;
    }

    public VoteAttitudeBean getVote_attitude_info() {
        return vote_attitude_info;
    }

    public int getWater_word_num() {
        return water_word_num;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public void setAvail_url(List<String> avail_url) {
        this.avail_url = avail_url;
    }

    public void setComment_config(List<String> comment_config) {
        this.comment_config = comment_config;
    }

    public void setComparison_level_desc(List<RespGoodsRating> comparison_level_desc) {
        this.comparison_level_desc = comparison_level_desc;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setEnergyIntroduceUrl(String energyIntroduceUrl) {
        this.energyIntroduceUrl = energyIntroduceUrl;
    }

    public void setEnergyPlanetUrl(String energyPlanetUrl) {
        this.energyPlanetUrl = energyPlanetUrl;
    }

    public void setEssence_control_interval(int essence_control_interval) {
        this.essence_control_interval = essence_control_interval;
    }

    public void setEssence_control_status(int essence_control_status) {
        this.essence_control_status = essence_control_status;
    }

    public void setGuide_desc(RespGuideDesc guide_desc) {
        this.guide_desc = guide_desc;
    }

    /**
     * The field begins with a capital H and the parameter h5InviteUrl differs from it only in
     * case, so the assignment needs no this. prefix.
     */
    public void setH5InviteUrl(String h5InviteUrl) {
        H5InviteUrl = h5InviteUrl;
    }

    public void setH5ShareUrl(String h5ShareUrl) {
        H5ShareUrl = h5ShareUrl;
    }

    public void setImg_zip(RespImageZip img_zip) {
        this.img_zip = img_zip;
    }

    public void setImg_zip_switch(int img_zip_switch) {
        this.img_zip_switch = img_zip_switch;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLoginOutUrl(String loginOutUrl) {
        this.loginOutUrl = loginOutUrl;
    }

    public void setLogin_switch(LoginSwitch login_switch) {
        this.login_switch = login_switch;
    }

    public void setMedal_detail_tip(RespMedalDetailTips medal_detail_tip) {
        this.medal_detail_tip = medal_detail_tip;
    }

    public void setMiniId(String miniId) {
        this.miniId = miniId;
    }

    public void setMiniShareUrl(String miniShareUrl) {
        this.miniShareUrl = miniShareUrl;
    }

    public void setMiniShopId(String miniShopId) {
        this.miniShopId = miniShopId;
    }

    public void setOrigin_content_desc(String origin_content_desc) {
        this.origin_content_desc = origin_content_desc;
    }

    public void setOriginal_declare(RespOriginalDeclare original_declare) {
        this.original_declare = original_declare;
    }

    public void setPoints(RespAppInfoPoints points) {
        this.points = points;
    }

    public void setPopup(PopupBean popup) {
        this.popup = popup;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public void setRegister(RespAppInfoRegister register) {
        this.register = register;
    }

    public void setShadow_mode(int shadow_mode) {
        this.shadow_mode = shadow_mode;
    }

    public void setShare_size_max(int share_size_max) {
        this.share_size_max = share_size_max;
    }

    public void setShop_share_status(int shop_share_status) {
        this.shop_share_status = shop_share_status;
    }

    public void setStroll_status(int stroll_status) {
        this.stroll_status = stroll_status;
    }

    public void setTest_act_share_desc(String test_act_share_desc) {
        this.test_act_share_desc = test_act_share_desc;
    }

    public void setTxt(RespTxt txt) {
        this.txt = txt;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    public void setUserWalletUrl(String userWalletUrl) {
        this.userWalletUrl = userWalletUrl;
    }

    /**
     * The parameter is named voteInfoConfigBean but is stored in vote_attitude_info, and
     * getVote_attitude_info returns that same object.
     */
    public void setVote_attitude_info(VoteAttitudeBean voteInfoConfigBean) {
        this.vote_attitude_info = voteInfoConfigBean;
    }

    public void setWater_word_num(int water_word_num) {
        this.water_word_num = water_word_num;
    }

    @Override
    public String toString() {
        // Prints 26 of the 37 fields, in an order that differs from the declarations.
        // download_url, img_zip, img_zip_switch, medal_detail_tip, miniShopId,
        // origin_content_desc, original_declare, shadow_mode, share_size_max, test_act_share_desc
        // and vote_attitude_info are not printed. String fields are wrapped in single quotes, so a
        // null H5ShareUrl prints as H5ShareUrl='null'. Object and list fields print through their
        // own toString.
        return "RespAppInfo{" +
                "stroll_status=" + stroll_status +
                ", index=" + index +
                ", H5ShareUrl='" + H5ShareUrl + '\'' +
                ", miniShareUrl='" + miniShareUrl + '\'' +
                ", userWalletUrl='" + userWalletUrl + '\'' +
                ", miniId='" + miniId + '\'' +
                ", userAgreement='" + userAgreement + '\'' +
                ", privacyAgreement='" + privacyAgreement + '\'' +
                ", H5InviteUrl='" + H5InviteUrl + '\'' +
                ", appDownloadUrl='" + appDownloadUrl + '\'' +
                ", energyPlanetUrl='" + energyPlanetUrl + '\'' +
                ", energyIntroduceUrl='" + energyIntroduceUrl + '\'' +
                ", loginOutUrl='" + loginOutUrl + '\'' +
                ", water_word_num=" + water_word_num +
                ", login_switch=" + login_switch +
                ", avail_url=" + avail_url +
                ", comment_config=" + comment_config +
                ", register=" + register +
                ", comparison_level_desc=" + comparison_level_desc +
                ", txt=" + txt +
                ", popup=" + popup +
                ", points=" + points +
                ", shop_share_status=" + shop_share_status +
                ", essence_control_status=" + essence_control_status +
                ", essence_control_interval=" + essence_control_interval +
                ", guide_desc=" + guide_desc +
                '}';
    }

    /**
     * Wraps a single attitude string, and its setter stores the parameter named content into that
     * field. With no toString override, an instance prints in the default Object form of class
     * name and hash.
     */
    public static class VoteAttitudeBean implements Serializable {
        private String attitude;

        public String getAttitude() {
            return attitude;
        }

        public void setAttitude(String content) {
            this.attitude = content;
        }
    }

    /**
     * Holds is_switch and time as Strings, stored unparsed, so any numeric or boolean reading is
     * left to the caller. It has the same shape as PopupHomeBean but is a separate type, so
     * PopupBean can hold one of each.
     */
    public static class PopupActivityBean implements Serializable {
        private String is_switch;
        private String time;

        public String getIs_switch() {
            return is_switch;
        }

        public String getTime() {
            return time;
        }

        public void setIs_switch(String is_switch) {
            this.is_switch = is_switch;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        public String toString() {
            return "PopupActivityBean{" +
                    "is_switch='" + is_switch + '\'' +
                    ", time='" + time + '\'' +
                    '}';
        }
    }

    /**
     * Same two string fields as PopupActivityBean, kept as a distinct type for PopupBean's home
     * slot, and printed under the label PopupHomeBean.
     */
    public static class PopupHomeBean implements Serializable {
        private String is_switch;
        private String time;

        public String getIs_switch() {
            return is_switch;
        }

        public String getTime() {
            return time;
        }

        public void setIs_switch(String is_switch) {
            this.is_switch = is_switch;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        public String toString() {
            return "PopupHomeBean{" +
                    "is_switch='" + is_switch + '\'' +
                    ", time='" + time + '\'' +
                    '}';
        }
    }

    /**
     * Groups one PopupHomeBean and one PopupActivityBean, and either may be null. toString prints
     * both through their own toString, so a missing part prints as null.
     */
    public static class PopupBean implements Serializable {

        private PopupHomeBean home;
        private PopupActivityBean activity;

        public PopupActivityBean getActivity() {
            return activity;
        }

        public PopupHomeBean getHome() {
            return home;
        }

        public void setActivity(PopupActivityBean activity) {
            this.activity = activity;
        }

        public void setHome(PopupHomeBean home) {
            this.home = home;
        }

        @Override
        public String toString() {
            return "PopupBean{" +
                    "home=" + home +
                    ", activity=" + activity +
                    '}';
        }
    }

    /**
     * The three fields are package-private, so code in this package can read them directly and
     * bypass the accessors. The accessor names don't match the field names: the Qq pair uses QQ,
     * the Weibo pair uses SINA, and the Weixin pair uses WECHAT.
     */
    public static class LoginSwitch implements Serializable {
        String WECHAT;

        String SINA;

        String QQ;

        public String getQq() {
            return QQ;
        }

        /**
         * Reads SINA, not a field named after the accessor.
         */
        public String getWeibo() {
            return SINA;
        }

        /**
         * Reads WECHAT, not a field named after the accessor.
         */
        public String getWeixin() {
            return WECHAT;
        }

        public void setQq(String QQ) {
            this.QQ = QQ;
        }

        public void setWeibo(String SINA) {
            this.SINA = SINA;
        }

        public void setWeixin(String WECHAT) {
            this.WECHAT = WECHAT;
        }

        @Override
        public String toString() {
            // Labels values with the field names WECHAT, SINA and QQ, not the accessor names, and
            // quotes each value.
            return "LoginSwitch{" +
                    "WECHAT='" + WECHAT + '\'' +
                    ", SINA='" + SINA + '\'' +
                    ", QQ='" + QQ + '\'' +
                    '}';
        }
    }
}
