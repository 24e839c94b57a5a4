/*
 * Acts as the one shared source for the signed-in session and the app settings. Session strings
 * are read from SpHelper on each call and come back as "" while SpHelper is not initialized. The
 * login reply and the app info are looked up in CacheManager first, then SpHelper, and kept in
 * fields after that; refresh or clearUserInfo drops those fields. Profile numbers come from a JSON
 * tree of the last object given to setUserInfo.
 */
package com.dorlenia.common.user;

import com.dorlenia.basebean.resp.GIFEmojiResp;
import com.dorlenia.basebean.resp.RespAppInfo;
import com.dorlenia.basebean.resp.RespLoginVisitor;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norberex.basecore.util.CacheManager;
import com.norberex.basecore.util.SpHelper;
import com.norberex.constant.app.URLPath;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user and the app's settings, read from what sign-in stored: "is_login" (1 signed
 * in), "accesstoken", "user_uid", "user_nike_name", "user_profile_image", "user_mobile", the login
 * reply under "key_preferences_user_info" and the app info under "key_preferences_sp_app_info".
 * A profile loaded later (setUserInfo) adds its level, type, role and status fields.
 */
public class UserManager {
    /**
     * Kept in memory only; a type never added reads as 0.
     */
    private final java.util.Map<Integer, Integer> videoPlayCounts = new java.util.HashMap<>();
    private static final UserManager INSTANCE = new UserManager();
    /**
     * Used only to turn a profile bean into a JSON tree.
     */
    private static final Gson GSON = new Gson();

    /**
     * Null until setUserInfo gets an object that serializes to a JSON object; profileInt reads
     * fields from it by name.
     */
    private JsonObject profile;
    private RespLoginVisitor loginVisitor;
    private RespAppInfo appInfo;
    private List<GIFEmojiResp> gifEmojis = new ArrayList<>();
    private int shareType;
    private int mode;
    private int editMode;
    private String ssoNickName;
    private String ssoHeadIcon;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** The current user's details; this manager answers for them. */
    public static UserManager getUserInfo() {
        return INSTANCE;
    }

    private static SpHelper sp() {
        return SpHelper.getInstance();
    }

    private static String spString(String key) {
        // Gives "" when storage is not ready, and SpHelper's "" default when the key is missing.
        return SpHelper.isInitialized() ? sp().getString(key, "") : "";
    }

    /** Drops what was read from storage, so the next read sees the newly stored sign-in. */
    public void refresh() {
        loginVisitor = null;
        appInfo = null;
    }

    public boolean isLogin() {
        // Only a stored 1 counts as signed in; a missing key reads as 0.
        return SpHelper.isInitialized() && sp().getInt("is_login", 0) == 1;
    }

    public String getToken() {
        return spString("accesstoken");
    }

    public String getUid() {
        return spString("user_uid");
    }

    public String getUserId() {
        return getUid();
    }

    public String getNickname() {
        return spString("user_nike_name");
    }

    public String getNickName() {
        return getNickname();
    }

    public String getAvatar() {
        return spString("user_profile_image");
    }

    public String getPhone() {
        return spString("user_mobile");
    }

    /** The name the account service knows the user by: the signed-in phone. */
    public String getAccount() {
        return getPhone();
    }

    public String getPhoneNumber() {
        return getPhone();
    }

    /** The profile of the user loaded last; its fields answer getLevel, getUserType and the statuses. */
    public void setUserInfo(Object info) {
        // A null argument, or one that serializes to a primitive or array, leaves profile null, so
        // every profile getter falls back to its default.
        JsonElement tree = info == null ? null : GSON.toJsonTree(info);
        profile = tree != null && tree.isJsonObject() ? tree.getAsJsonObject() : null;
    }

    private int profileInt(String field, int defaultValue) {
        // An absent or JSON-null field gives the default; for example {"level":null} makes
        // getLevel return 0.
        if (profile == null || !profile.has(field) || profile.get(field).isJsonNull()) {
            return defaultValue;
        }
        // getAsInt throws on values it cannot read as a number, such as a nested object; the catch
        // turns that into the default.
        try {
            return profile.get(field).getAsInt();
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public int getLevel() {
        return profileInt("level", 0);
    }

    public int getUserType() {
        // When the profile lacks user_type, the stored key_user_type is used, and 0 when storage
        // is not ready. The fallback is read even when the profile has the field.
        return profileInt("user_type", SpHelper.isInitialized() ? sp().getInt("key_user_type", 0) : 0);
    }

    public int getRole() {
        return profileInt("role", 0);
    }

    public int getRoleType() {
        return getRole();
    }

    public int getAuthStatus() {
        return profileInt("auth_status", 0);
    }

    public int getAccountStatus() {
        return profileInt("status", 0);
    }

    public int getUserStatus() {
        return getAccountStatus();
    }

    /** Sign out: the stored session and the loaded profile are dropped. */
    public void clearUserInfo() {
        profile = null;
        loginVisitor = null;
        // Cleared before the SpHelper check, so the in-memory copy goes even when storage is not
        // ready.
        CacheManager.getInstance().remove("key_preferences_user_info");
        if (SpHelper.isInitialized()) {
            // Only these keys are removed. appInfo, the GIF list, the share and mode fields and
            // the play counts stay in memory across sign-out.
            for (String key : new String[]{"accesstoken", "user_uid", "user_nike_name", "user_profile_image",
                    "user_mobile", "org_token", "key_preferences_user_info"}) {
                sp().remove(key);
            }
        }
    }

    public RespLoginVisitor getLoginVisitor() {
        // Once found, the same object is returned until refresh or clearUserInfo. A null result is
        // looked up again on the next call.
        if (loginVisitor == null) {
            Object cached = CacheManager.getInstance().get("key_preferences_user_info");
            if (cached instanceof RespLoginVisitor) {
                loginVisitor = (RespLoginVisitor) cached;
            } else if (SpHelper.isInitialized()) {
                loginVisitor = sp().getObject("key_preferences_user_info", RespLoginVisitor.class);
            }
        }
        return loginVisitor;
    }

    public RespAppInfo getAppInfo() {
        if (appInfo == null) {
            // The cache key and the storage key differ: key_preferences_app_info here,
            // key_preferences_sp_app_info in SpHelper.
            Object cached = CacheManager.getInstance().get("key_preferences_app_info");
            if (cached instanceof RespAppInfo) {
                appInfo = (RespAppInfo) cached;
            } else if (SpHelper.isInitialized()) {
                appInfo = sp().getObject("key_preferences_sp_app_info", RespAppInfo.class);
            }
        }
        return appInfo;
    }

    /** The app info, never null (empty when none was loaded). */
    public RespAppInfo getAppConfig() {
        RespAppInfo info = getAppInfo();
        // A new empty RespAppInfo on each call when none is loaded. It is not stored, so the URL
        // getters get a non-null object to read from.
        return info != null ? info : new RespAppInfo();
    }

    public RespAppInfo getConfig() {
        return getAppInfo();
    }

    public String getEnergyPlanetUrl() {
        return getAppConfig().getEnergyPlanetUrl();
    }

    public String getEnergyIntroduceUrl() {
        return getAppConfig().getEnergyIntroduceUrl();
    }

    public String getUserAgreementUrl() {
        return URLPath.URL_USER_AGREEMENT;
    }

    public String getPrivacyPolicyUrl() {
        return URLPath.URL_PRIVACY_POLICY;
    }

    public int getPublishStatus() {
        // The in-memory cache wins, but only an Integer there is used. Anything else falls through
        // to storage, or to 0 when storage is not ready.
        Object cached = CacheManager.getInstance().get("key_cache_app_publish_status");
        if (cached instanceof Integer) {
            return (Integer) cached;
        }
        return SpHelper.isInitialized() ? sp().getInt("key_preferences_app_publish_status", 0) : 0;
    }

    public List<GIFEmojiResp> getGifEmojiList() {
        return gifEmojis;
    }

    public List<GIFEmojiResp> getGifEmojis() {
        return gifEmojis;
    }

    public void setGifEmojiList(List<GIFEmojiResp> list) {
        // Null becomes a new empty list, so both getters return a list. A non-null list is kept by
        // reference, so later changes to it show through.
        gifEmojis = list == null ? new ArrayList<>() : list;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getEditMode() {
        return editMode;
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }

    public String getSsoNickName() {
        return ssoNickName;
    }

    public String getSsoHeadIcon() {
        return ssoHeadIcon;
    }

    public void setSsoAccount(String nickName, String headIcon) {
        this.ssoNickName = nickName;
        this.ssoHeadIcon = headIcon;
    }

    /** Counts the videos of a type that the user has started, per type. */
    public void addVideoPlayCount(int type, int count) {
        // Adds to the running total. For example, addVideoPlayCount(2, 1) twice gives
        // getVideoPlayCount(2) == 2; a negative count lowers it.
        videoPlayCounts.put(type, getVideoPlayCount(type) + count);
    }

    public int getVideoPlayCount(int type) {
        Integer n = videoPlayCounts.get(type);
        return n == null ? 0 : n;
    }
}
