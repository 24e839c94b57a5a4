/*
 * Carries a user's account data (uid, nickname, profile fields, a visitor flag, contact fields, a
 * score and two tokens) as a Parcelable so it can pass between Android components. The Parcel
 * constructor, reached through CREATOR, reads eleven strings in exactly the order writeToParcel
 * writes them. A static nested InternalDataBean follows the same pattern for three text fields. It
 * has its own CREATOR, so it is parceled separately from the outer object.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class RespLoginVisitor implements Parcelable {


    /**
     * Declaration order here matches the Parcel order, which makes the field list easy to check
     * against the constructor and writeToParcel.
     */
    private String uid;
    private String nickname;
    private String description;
    private String profile_image;
    /**
     * The visitor flag is a String, not a boolean, so callers must test its text.
     */
    private String is_visitor;
    private String mobile;
    /**
     * score is kept as a String, so numeric use needs parsing.
     */
    private String score;
    private String area_code;
    private String email;
    /**
     * token and org_token are separate values, each written and read on its own; setting one
     * leaves the other unchanged.
     */
    private String token;
    private String org_token;

    /**
     * This is the only constructor, so there is no no-argument one. A new field must be added at
     * the same position here and in writeToParcel. Reading one string too many or too few shifts
     * every later value, so token would receive org_token's text.
     */
    public RespLoginVisitor(Parcel in) {
        uid = in.readString();
        nickname = in.readString();
        description = in.readString();
        profile_image = in.readString();
        is_visitor = in.readString();
        mobile = in.readString();
        score = in.readString();
        area_code = in.readString();
        email = in.readString();
        token = in.readString();
        org_token = in.readString();
    }

    public static final Creator<RespLoginVisitor> CREATOR = new Creator<RespLoginVisitor>() {
        @Override
        public RespLoginVisitor createFromParcel(Parcel in) {
            return new RespLoginVisitor(in);
        }

        @Override
        public RespLoginVisitor[] newArray(int size) {
            return new RespLoginVisitor[size];
        }
    };

    public String getArea_code() {
        return area_code;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public String getIs_visitor() {
        return is_visitor;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrg_token() {
        return org_token;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public String getScore() {
        return score;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIs_visitor(String is_visitor) {
        this.is_visitor = is_visitor;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrg_token(String org_token) {
        this.org_token = org_token;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns 0 because only plain strings are written, none of which needs the file-descriptor
     * flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(description);
        dest.writeString(profile_image);
        dest.writeString(is_visitor);
        dest.writeString(mobile);
        dest.writeString(score);
        dest.writeString(area_code);
        dest.writeString(email);
        dest.writeString(token);
        dest.writeString(org_token);
    }

    /**
     * Being static, it can be created without an outer instance. The outer writeToParcel does not
     * write it, so it travels only through its own CREATOR.
     */
    public static class InternalDataBean implements Parcelable {
        private String title;
        private String content;
        private String official_wx;//公众号

        /**
         * Reads title, content and official_wx in the order that writeToParcel below writes them.
         */
        public InternalDataBean(Parcel in) {
            title = in.readString();
            content = in.readString();
            official_wx = in.readString();
        }

        public static final Creator<InternalDataBean> CREATOR = new Creator<InternalDataBean>() {
            @Override
            public InternalDataBean createFromParcel(Parcel in) {
                return new InternalDataBean(in);
            }

            @Override
            public InternalDataBean[] newArray(int size) {
                return new InternalDataBean[size];
            }
        };

        public String getContent() {
            return content;
        }

        public String getOfficial_wx() {
            return official_wx;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setOfficial_wx(String official_wx) {
            this.official_wx = official_wx;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(official_wx);
        }
    }
}
