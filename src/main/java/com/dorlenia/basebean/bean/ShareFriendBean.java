/*
 * Public fields hold a shared item's content id, cover, nick name, profile image and title.
 */
package com.dorlenia.basebean.bean;

import java.io.Serializable;

public class ShareFriendBean implements Serializable {
    public String content_id;
    public String cover;
    public String nick_name;
    public String profile_image;
    public String title;
}
