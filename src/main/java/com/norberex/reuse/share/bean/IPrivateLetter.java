/*
 * Exposes one user image string through getUserImg and setUserImg.
 */
package com.norberex.reuse.share.bean;

public interface IPrivateLetter {

    String getUserImg();

    void setUserImg(String user_img);

}
