/*
 * Carries the detail of one content item as a mutable bean. It is built from plain fields with
 * paired getters and setters, a nested video description and an optional nested copy of its own
 * type in original_post. The constructor stamps each new instance with client context read at that
 * moment: app version, a login token, theme style, a device string and a fixed base URL.
 * getItemType is the only method with logic. It folds master_type and type into a small integer
 * view type on every call, so changing either field changes the result of the next call.
 * PlayOptionBean groups the video fields and prints them all through its toString.
 */
package com.dorlenia.home.content.resp;

import android.os.Build;
import android.text.TextUtils;

import com.norberex.basecore.util.ScreenUtils;
import com.dorlenia.basebean.resp.RespContentApp;
import com.dorlenia.basebean.resp.RespContentVote;
import com.dorlenia.basebean.resp.RespGroupInfo;
import com.dorlenia.basebean.resp.RespPicture;
import com.dorlenia.basebean.resp.RespPlainActivity;
import com.dorlenia.basebean.resp.RespUserInfo;
import com.dorlenia.basebean.resp.RespWorkDetailColumnInfo;

import java.util.ArrayList;
import java.util.List;

import com.dorlenia.common.user.UserManager;

public class RespContentDetail {
    private String id;
    private String uid;
    private String type;
    private String master_type;
    private String content;
    /**
     * Pictures attached to the item; null until set, because neither an initializer nor the
     * constructor fills it, so callers iterating it need a null check first.
     */
    private ArrayList<RespPicture> picture;
    private ArrayList<String> praise_list;
    /**
     * praise_num and view_num are ints while share_num and comments_num are Strings, so those
     * counts cannot be compared or summed without parsing the String ones; an unset int reads as
     * 0, an unset String as null.
     */
    private int praise_num;
    private String share_num;
    private String share_title;
    /**
     * is_excellent and is_praise are int flags, while is_comment and is_share are booleans; on a
     * fresh instance the ints are 0 and the booleans false.
     */
    private int is_excellent;
    private int is_praise;
    private String vip_flag;
    private int view_num;
    private String comments_num;
    private String location;
    private String created_at;
    private String published_at;
    private String status;
    private boolean is_comment;
    private boolean is_share;
    private PlayOptionBean video;
    private RespContentApp nubia_app_info;
    private String file_ids;
    private String longitude;
    private String latitude;
    private String terminal_name;
    private String os_ver;
    private String title;
    private List<String> my_power;
    private String shareUid;
    private String share_feed_num;
    private String account_type;
    private String user_top;
    private String topic_praise;
    private int sourceType;
    private String show_cover_title;
    private String cover;
    /**
     * vm_praise_num and vm_view_num are Strings kept apart from the int praise_num and view_num;
     * nothing in this class keeps the two pairs in step.
     */
    private String vm_praise_num;
	private String vm_view_num;
    private String intro;
    private RespWorkDetailColumnInfo column_info;
    private boolean is_fans;
    private String energy_desc;
    /**
     * token and version start as empty strings, not null, so token stays "" when no user is logged
     * in; themestyle, terminal and base_url have no initializer and are filled only by the
     * constructor or their setters.
     */
    private String token = "";
    private String version = "";
    private String themestyle;
    private String terminal;
    private String base_url;
    private RespPlainActivity activity_info;
    private RespGroupInfo topic_info;

    /**
     * vote_data, user and the activity_info and topic_info objects above are nested response
     * objects, all null until set; getItemType ignores them.
     */
    private RespContentVote vote_data;
    private RespUserInfo user;
    /**
     * contentTag is returned as the same list instance that was set, so edits made through the
     * getter show up in this object.
     */
    private ArrayList<String> contentTag;
    /**
     * Nested detail of this same type, null unless set; calling getItemType on it uses its own
     * master_type and type, independent of the outer item.
     */
    private RespContentDetail original_post;
	/**
	 * original_cid and is_original are Strings held apart from original_post; nothing here checks
	 * that original_cid matches the nested post's id.
	 */
	private String original_cid;

	private String is_original;

    /**
     * Snapshots client context once; a later login, logout or theme change does not update this
     * instance, so a caller needing current values must write them again through the setters.
     */
    public RespContentDetail() {
		this.version = ScreenUtils.getAppVersionName();
        // Only a logged-in user's token is copied; otherwise the empty-string initializer stays.
        if (UserManager.getInstance().isLogin()) {
            this.token = UserManager.getInstance().getToken();
        }
        this.themestyle = ScreenUtils.getThemeStyle();
        // Joins Build.MANUFACTURER and Build.MODEL with one space, e.g. manufacturer "Maker" and
        // model "M1" give "Maker M1".
        this.terminal = String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
        // The same constant for every instance, unlike RespWorksDetail, which takes its base URL
        // from stored preferences.
        this.base_url = "https://api-bbs.community.example/";
    }

    /**
     * Returns "" rather than null when the constructor found no logged-in user and setToken was
     * never called.
     */
    public String getToken() {
		return token;
	}

	/**
	 * Replaces the token captured by the constructor and accepts null.
	 */
	public void setToken(String token) {
		this.token = token;
	}

	public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getType() {
        return type;
    }

    /**
     * type matters to getItemType only together with master_type; with a null or empty
     * master_type, changing type has no effect on the view type.
     */
    public void setType(String type) {
        this.type = type;
    }
    public String getMaster_type() {
        return master_type;
    }
    /**
     * Null or empty master_type makes getItemType return 0 whatever type holds.
     */
    public void setMaster_type(String master_type) {
        this.master_type = master_type;
    }
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller are visible
     * through this object.
     */
    public ArrayList<RespPicture> getPicture() {
        return picture;
    }

    public void setPicture(ArrayList<RespPicture> picture) {
        this.picture = picture;
    }

    public ArrayList<String> getPraise_list() {
        return praise_list;
    }

    public void setPraise_list(ArrayList<String> praise_list) {
        this.praise_list = praise_list;
    }

    public int getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public String getShare_num() {
        return share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public int getIs_excellent() {
        return is_excellent;
    }

    public void setIs_excellent(int is_excellent) {
        this.is_excellent = is_excellent;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public String getVip_flag() {
        return vip_flag;
    }

    public void setVip_flag(String vip_flag) {
        this.vip_flag = vip_flag;
    }

    public String getOs_ver() {
        return os_ver;
    }

    public void setOs_ver(String os_ver) {
        this.os_ver = os_ver;
    }

    public String getComments_num() {
        return comments_num;
    }

    public void setComments_num(String comments_num) {
        this.comments_num = comments_num;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getPublished_at() {
        return published_at;
    }

    public void setPublished_at(String published_at) {
        this.published_at = published_at;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isIs_comment() {
        return is_comment;
    }

    public void setIs_comment(boolean is_comment) {
        this.is_comment = is_comment;
    }
    public boolean getIs_share() {
        return is_share;
    }
    public void setIs_share(boolean is_share) {
        this.is_share = is_share;
    }
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getTerminal_name() {
        return terminal_name;
    }

    public void setTerminal_name(String terminal_name) {
        this.terminal_name = terminal_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFile_ids() {
        return file_ids;
    }

    public void setFile_ids(String file_ids) {
        this.file_ids = file_ids;
    }

    public RespContentApp getNubia_app_info() {
        return nubia_app_info;
    }

    public void setNubia_app_info(RespContentApp nubia_app_info) {
        this.nubia_app_info = nubia_app_info;
    }

    public RespUserInfo getUser() {
        return user;
    }

    public void setUser(RespUserInfo user) {
        this.user = user;
    }

    public List<String> getMy_power() {
        return my_power;
    }

    public void setMy_power(List<String> my_power) {
        this.my_power = my_power;
    }

    public String getShareUid() {
        return shareUid;
    }

    public void setShareUid(String shareUid) {
        this.shareUid = shareUid;
    }

    public String getShare_feed_num() {
        return share_feed_num;
    }

    public void setShare_feed_num(String share_feed_num) {
        this.share_feed_num = share_feed_num;
    }

    public PlayOptionBean getVideo() {
        return video;
    }

    public void setVideo(PlayOptionBean video) {
        this.video = video;
    }

    public int getView_num() {
        return view_num;
    }

    public void setView_num(int view_num) {
        this.view_num = view_num;
    }
    public String getShow_cover_title() {
        return show_cover_title;
    }

    public void setShow_cover_title(String show_cover_title) {
        this.show_cover_title = show_cover_title;
    }
    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public String getUser_top() {
        return user_top;
    }

    public void setUser_top(String user_top) {
        this.user_top = user_top;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
    // Maps master_type and type to the list item view type
    public int getItemType() {
        // Reads through the getter on each call, so the result follows the current field; nothing
        // is cached.
        String master_type= getMaster_type();
        // Null or empty master_type short-circuits to 0 in the else branch; no path below returns
        // 0, because case 0 always replaces masterType with 9, 10 or 11.
        if (!TextUtils.isEmpty( master_type)){
            // -1 marks an unmatched master_type and later reaches the default branch, giving 9.
            int masterType=-1;
            // A String switch compares with equals, so only exact "0", "1" or "2" match; " 1" or
            // "01" leave masterType at -1.
            switch (master_type){
                case "0":
                    masterType=0;
                    break;
                case "1":
                    masterType=1;
                    break;
                case "2":
                    masterType=2;
                    break;
            }
            // Second stage: the parsed master type picks which set of type values applies.
            switch (masterType){
                case 0:
                    // Trace: master_type "0" with type "4" fails this test, matches the next one
                    // and returns 10; a null type fails every equals call and returns 9 without
                    // throwing.
                    if ("1".equals(getType())
                            || "2".equals(getType())) {
                        masterType=9;
                    }else  if ("3".equals(getType())
                            || "4".equals(getType())) {
                        masterType=10;
                    }else  if ("6".equals(getType())) {
                        masterType=11;
                    }else {
                        // Any other type, such as "5" or null, shares view type 9 with types "1"
                        // and "2".
                        masterType=9;
                    }
                    break;
                // master_type "1" and "2" share one set of rules, so for the same type they always
                // yield the same view type.
                case 1:
                case 2:

                    // Types "2" and "4" are not listed here as they are in case 0, so master_type
                    // "1" with type "2" gives 9, not one of 18 to 20.
                    if ("1".equals(getType())) {
                        masterType= 18;
                    } else if ("3".equals(getType())) {
                        masterType= 19;
                    } else if ("6".equals(getType())) {
                        masterType = 20;
                    } else {
                        masterType = 9;
                    }
                    break;
                // Reached only with masterType -1, since 0, 1 and 2 each have their own case.
                default:
                    masterType=9;
                    break;
            }
            // The possible results are 0, 9, 10, 11, 18, 19 and 20; a caller switching on them has
            // seven values to cover.
            return masterType;
        }else {
            return 0;
        }
    }

    public String getVm_view_num() {
        return vm_view_num;
    }

    public void setVm_view_num(String vm_view_num) {
        this.vm_view_num = vm_view_num;
    }

    public String getVm_praise_num() {
        return vm_praise_num;
    }

    public void setVm_praise_num(String vm_praise_num) {
        this.vm_praise_num = vm_praise_num;
    }

    public RespPlainActivity getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(RespPlainActivity activity_info) {
        this.activity_info = activity_info;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public RespWorkDetailColumnInfo getColumn_info() {
        return column_info;
    }

    public void setColumn_info(RespWorkDetailColumnInfo column_info) {
        this.column_info = column_info;
    }

    public String getThemestyle() {
        return themestyle;
    }

    public void setThemestyle(String themestyle) {
        this.themestyle = themestyle;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public RespGroupInfo getTopic_info() {
        return topic_info;
    }

    public void setTopic_info(RespGroupInfo topic_info) {
        this.topic_info = topic_info;
    }

    public String getTopic_praise() {
        return topic_praise;
    }

    public void setTopic_praise(String topic_praise) {
        this.topic_praise = topic_praise;
    }

    public boolean isIs_fans() {
        return is_fans;
    }

    public void setIs_fans(boolean is_fans) {
        this.is_fans = is_fans;
    }

    public RespContentVote getVote_data() {
        return vote_data;
    }

    public void setVote_data(RespContentVote vote_data) {
        this.vote_data = vote_data;
    }

    public ArrayList<String> getContentTag() {
        return contentTag;
    }

    public void setContentTag(ArrayList<String> contentTag) {
        this.contentTag = contentTag;
    }

    public String getEnergy_desc() {
        return energy_desc;
    }

    public void setEnergy_desc(String energy_desc) {
        this.energy_desc = energy_desc;
    }

    public RespContentDetail getOriginal_post() {
        return original_post;
    }


    public void setOriginal_post(RespContentDetail original_post) {
        this.original_post = original_post;
    }


	public String getOriginal_cid() {
		return original_cid;
	}

	public void setOriginal_cid(String original_cid) {
		this.original_cid = original_cid;
	}
	public String getIs_original() {
		return is_original;
	}

	public void setIs_original(String is_original) {
		this.is_original = is_original;
	}


    /**
     * Video fields for the item; a separate type from RespWorksDetail.PlayOptionBean despite
     * identical fields, so one cannot be passed where the other is expected and values have to be
     * copied field by field.
     */
    public static class PlayOptionBean {
        private String t;
        private String name;
        /**
         * size is a long and player_duration a float; both read as 0 when never set.
         */
        private long size;
        private int exper;
        private String us;
        private String sign;
        private String fileID;
        private String appID;
        private float player_duration;
        private boolean transcode;
        /**
         * width and height are plain ints, 0 on a fresh instance, so dividing one by the other
         * needs a check for 0.
         */
        private int width;
        private int height;
        private String psign;


        public String getT() {
            return t;
        }

        public void setT(String t) {
            this.t = t;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public int getExper() {
            return exper;
        }

        public void setExper(int exper) {
            this.exper = exper;
        }

        public String getUs() {
            return us;
        }

        public void setUs(String us) {
            this.us = us;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getFileID() {
            return fileID;
        }

        public void setFileID(String fileID) {
            this.fileID = fileID;
        }

        public String getAppID() {
            return appID;
        }

        public void setAppID(String appID) {
            this.appID = appID;
        }

        public float getPlayer_duration() {
            return player_duration;
        }

        public void setPlayer_duration(float player_duration) {
            this.player_duration = player_duration;
        }

        public boolean isTranscode() {
            return transcode;
        }

        public void setTranscode(boolean transcode) {
            this.transcode = transcode;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getPsign() {
            return psign;
        }

        public void setPsign(String psign) {
            this.psign = psign;
        }

        /**
         * Prints all thirteen fields in declaration order, with null Strings shown as the word
         * null.
         */
        @Override
        public String toString() {
            return "PlayOptionBean{" +
                    "t='" + t + '\'' +
                    ", name='" + name + '\'' +
                    ", size=" + size +
                    ", exper=" + exper +
                    ", us='" + us + '\'' +
                    ", sign='" + sign + '\'' +
                    ", fileID='" + fileID + '\'' +
                    ", appID='" + appID + '\'' +
                    ", player_duration=" + player_duration +
                    ", transcode=" + transcode +
                    ", width='" + width + '\'' +
                    ", height='" + height + '\'' +
                    ", psign='" + psign + '\'' +
                    '}';
        }
    }
}
