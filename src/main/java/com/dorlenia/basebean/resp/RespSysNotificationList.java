/*
 * A notification entry that Java serialization can write whole, including its nested comment,
 * user, content and Action objects. A multi-type list adapter sorts it into layouts through
 * getItemType. Almost every field is public; only send_at goes through accessors.
 */
package com.dorlenia.basebean.resp;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class RespSysNotificationList implements Serializable, MultiItemEntity{

    public String id;
    public String uid;
    public String avatar;
    public String nickname;
    public int type;
    public String from_txt;
    public String content_id;
    public String comment_id;
    public String content;
    public String title;
    public String img;
    public String created_at;
    public String link_type;
    public int anonymity;
    public int operate_type;
    public String operate_uid;
    public String cover_picture;

    public RespSysComment comment;
    public String time_txt;
    public String created_at_txt;
    public RespSysCommentDetail comment_detail;
    public RespSysUserInfo user_info;
    public RespSysContent content_detail;
    public int is_anonymous;
    public Action extra_data;
    public List<String> content_desc;
    public int user_type;
    public String level;
    private long send_at;

    public long getSend_at() {
        return send_at;
    }

    public void setSend_at(long send_at) {
        this.send_at = send_at;
    }

    @Override
    public int getItemType() {
        // Only type 0 yields ITEM_TYPE_0; every other value, such as TYPE_PRAISE (3) or a negative
        // number, yields ITEM_TYPE_1.
        return type==0?ITEM_TYPE_0:ITEM_TYPE_1;
    }


    public static class Action implements Serializable {
        public String link_type;
        public String jump;
        public String link;

        /**
         * Serializing the enclosing notification succeeds only if the object stored here is itself
         * Serializable; otherwise writeObject throws NotSerializableException.
         */
        public Object data;
    }


    public static final int ITEM_TYPE_0 = 0;
    public static final int ITEM_TYPE_1 = 1;

    public static final int TYPE_SYSTEM = 0;
    public static final int TYPE_FANS = 1;
    public static final int TYPE_COMMENT_AND_REMIND = 2;
    public static final int TYPE_PRAISE = 3;


}
