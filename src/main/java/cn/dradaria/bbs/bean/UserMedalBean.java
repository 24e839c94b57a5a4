/*
 * Holds a user's medals as a list of name and image address pairs, with an int error code and a
 * message.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

public class UserMedalBean {

    public int errCode;
    public String errMsg;
    public List<MedalsBean> medals;

    public class MedalsBean {
//        name 勋章名称
//        img 图片地址

        public String name;
        public String img;

    }
}
