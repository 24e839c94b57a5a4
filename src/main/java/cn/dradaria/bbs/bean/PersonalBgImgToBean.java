/*
 * Holds an int errcode, errmsg and the imgUrl string.
 */
package cn.dradaria.bbs.bean;

/**
 * 修改用户背景-图片上传
 */

public class PersonalBgImgToBean {

    public int errcode;
    public String errmsg;
    public String imgUrl;


    /**
     * Prints errcode unquoted and the two strings in single quotes, for example
     * PersonalBgImgToBean{errcode=0, errmsg='ok', imgUrl='null'} when imgUrl is null.
     */
    @Override
    public String toString() {
        return "PersonalBgImgToBean{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }
}
