package com.dorlenia.topic.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A user shown on a circle's page; item types 0-3 pick the layout (one or several, large or small).
 */
public class RespShopTopicUser implements MultiItemEntity {
    private String uid;
    private String nickname;
    private String profile_image;
    private int itemType;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProfile_image() {
        return profile_image;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
