/*
 * Holds errCode, errMsg and a list of Medals, each just an img and a name.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 获取用户勋章
 */

public class MeMedalBean {

    public List<Medals> result;
    public int errCode;
    public String errMsg;

    public class Medals {

        public String img;
        public String name;
    }
}
