/*
 * Holds an int errcode, errmsg and an ArrayList of BgBean entries, each an id, type and bgimg
 * string.
 */
package cn.dradaria.bbs.bean;

import java.util.ArrayList;

/**
 * 修改用户背景-获取背景列表
 *
 */

public class PersonalBgImgBean {

    public int errcode;
    public String errmsg;
    public ArrayList<BgBean> result;

    public class BgBean {

        public String id;
        public String type;
        public String bgimg;
    }


}
