/*
 * Public fields hold a callback's bizState, appid, int ret, ticket and randstr.
 */
package com.dorlenia.basebean.bean;

import java.io.Serializable;

public class WaterWallCallbackBean implements Serializable {
    public String bizState;
    public String appid;
    public int ret;
    public String ticket;
    public String randstr;

    @Override
    public String toString() {
        // The summary's label differs from the class name, and ret is quoted even though it is an
        // int.
        return "WaterWallCallbackVo{" +
                "bizState='" + bizState + '\'' +
                ", appid='" + appid + '\'' +
                ", ret='" + ret + '\'' +
                ", ticket='" + ticket + '\'' +
                ", randstr='" + randstr + '\'' +
                '}';
    }

}
