/*
 * Holds an account info reply: errcode and errmsg as strings, and one infobean whose fields are
 * all strings. As the sample shows, each card picture field packs several paths joined by ';' into
 * one string, which the caller has to split.
 */
package cn.dradaria.bbs.bean;

public class UserInfo {

    /**
     * errcode : 0
     * errcode : "errmsg"
     * result :
     * user_id
     * user_name
     * user_nick
     * company
     * identify_card_pics     "test1_identify_card_pics1;test1_identify_card_pics2;test1_identify_card_pics3;test1_identify_card_pics4",
     * employee_card_pics        "test1_employee_card_pics1;test1_employee_card_pics2;test1_employee_card_pics3;test1_employee_card_pics4",
     * mobile
     * email
     * create_time
     * upate_time
     * auth_status
     * auth_type
     * user_avatar
     */

    public String errcode;
    public String errmsg;
    public infobean result;

    public class infobean {
        public String user_id;
        public String user_name;
        public String user_nick;
        public String company;
        public String identify_card_pics;
        public String employee_card_pics;
        public String mobile;
        public String email;
        public String create_time;
        public String upate_time;
        /**
         * auth_status and auth_type are strings, so checks against code values need equals.
         */
        public String auth_status;
        public String auth_type;
        public String user_avatar;
    }
}
