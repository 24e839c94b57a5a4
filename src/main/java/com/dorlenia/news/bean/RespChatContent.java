/*
 * Holds one chat message as plain fields, each with a getter and setter, and answers whether the
 * signed-in user sent it. Text content goes in content and image data goes in chat_img_data. Other
 * code fills the fields through the setters and reads them back through the getters.
 */
package com.dorlenia.news.bean;

import android.text.TextUtils;

import com.dorlenia.basebean.bean.ChatImageBean;

import java.io.Serializable;

import com.dorlenia.common.user.UserManager;

/**
 * Java serialization of an instance also writes chat_img_data and the runtime object held in
 * content, so both must be serializable for it to succeed.
 */
public class RespChatContent implements Serializable {
    private String id;  // 聊天内容Id
    private int msg_type; // 信息类型
    private int is_del;  // 是否删除
    private String sender_uid; // 发送人uid
    private String nickname; // 发送人昵称
    private String picture; // 发送人头像
    private long send_at; // 发送时间
    private String send_at_txt; // 发送时间格式化
    private ChatImageBean chat_img_data; // 消息为图片时，消息内容数据
    /**
     * Typed as Object, so a reader must check its runtime type before casting it.
     */
    private Object content; // 消息为文本时，消息内容数据
    private String group_id; // 群组ID

    public ChatImageBean getChat_img_data() {
        return chat_img_data;
    }

    public Object getContent() {
        return content;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getId() {
        return id;
    }

    public int getIs_del() {
        return is_del;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPicture() {
        return picture;
    }

    public long getSend_at() {
        return send_at;
    }

    public String getSend_at_txt() {
        return send_at_txt;
    }

    public String getSender_uid() {
        return sender_uid;
    }

    public void setChat_img_data(ChatImageBean chat_img_data) {
        this.chat_img_data = chat_img_data;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setSend_at(long send_at) {
        this.send_at = send_at;
    }

    public void setSend_at_txt(String send_at_txt) {
        this.send_at_txt = send_at_txt;
    }

    public void setSender_uid(String sender_uid) {
        this.sender_uid = sender_uid;
    }

    /**
     * Compares the sender with the signed-in user's uid through TextUtils.equals, which is also
     * true when both are null, so a message with no sender uid counts as mine when no uid is set.
     */
    public boolean isMe() {
        return TextUtils.equals(UserManager.getInstance().getUid(), sender_uid);
    }
}
