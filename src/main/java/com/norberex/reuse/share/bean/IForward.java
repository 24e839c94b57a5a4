/*
 * Defines the forwarding side of a shared item: a forward flag, a time, and the forwarding text.
 * It also covers name, title, cover, image and uid of the original author and of the forwarding
 * user, each as a getter and setter pair.
 */
package com.norberex.reuse.share.bean;

public interface IForward {
    boolean isForward();

    void setForward(boolean forward);

    String getTime();

    void setTime(String share_time);

    String getOrigin_name();

    void setOrigin_name(String real_name);

    String getOrigin_title();

    void setOrigin_title(String origin_title);

    String getOrigin_cover();

    void setOrigin_cover(String origin_img);

    String getOrigin_img();

    void setOrigin_img(String origin_img);

    String getOrigin_uid();

    void setOrigin_uid(String origin_uid);

    String getUser_uid();

    void setUser_uid(String origin_uid);

    String getUser_img();

    void setUser_img(String origin_img);

    String getUser_name();

    void setUser_name(String user_name);

    String getForwardContent();

    void setForwardContent(String forwardContent);
}
