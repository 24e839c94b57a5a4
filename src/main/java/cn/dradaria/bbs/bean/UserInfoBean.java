/*
 * Holds a user profile reply: an int error code, a message and an InfoBean with names, area,
 * rename count, gender and an AvatarBean holding four image sizes. Each toString prints every
 * field and nests the inner object's text, so printing the outer bean shows the whole tree.
 */
package cn.dradaria.bbs.bean;

/**
 * 用户信息bean userInfo
 */

public class UserInfoBean {
    //     errCode": 0,
    //    errMsg
    //    userInfo
    public int errCode;
    public String errMsg;
    public InfoBean userInfo;

    @Override
    public String toString() {
        return "UserInfoBean{" +
                "errCode=" + errCode +
                ", errMsg='" + errMsg + '\'' +
                ", userInfo=" + userInfo +
                '}';
    }

    public class InfoBean {
        //       renamecount": 0,
//        avatar
        // [
        //        big": "https://xxx/xxx_big.jpg",
        //        middle
        //         small
        //         real
        //        ],
//        gender": 0(0:保密，1男，2：女)
        public String nickname;
        public String username;
        public String area;
        /**
         * A primitive int, so it reads as 0 when nothing sets it.
         */
        public int renamecount;
        public AvatarBean avatar;
        /**
         * A string, although the note lists gender as 0, 1 and 2, so compare it with "1", not 1.
         */
        public String gender;

        @Override
        public String toString() {
            return "InfoBean{" +
                    "nickname='" + nickname + '\'' +
                    ", username='" + username + '\'' +
                    ", area='" + area + '\'' +
                    ", renamecount=" + renamecount +
                    ", avatar=" + avatar +
                    ", gender='" + gender + '\'' +
                    '}';
        }
    }

    /**
     * AvatarBean is an inner class of UserInfoBean, not of InfoBean, even though only InfoBean
     * refers to it.
     */
    public class AvatarBean {


        public String big;
        public String middle;
        public String real;
        public String small;

        @Override
        public String toString() {
            return "AvatarBean{" +
                    "big='" + big + '\'' +
                    ", middle='" + middle + '\'' +
                    ", real='" + real + '\'' +
                    ", small='" + small + '\'' +
                    '}';
        }
    }

}
