package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 用户等级bean
 */

public class UserLevelBean {
//    errCode": 0,
//    "errMsg": "success",
//    socre": "2",
//    level": "1",
//    creditRule": [
//
//    levelInfo

    public int errCode;
    public String errMsg;
    /**
     * socre matches the JSON key as spelt. Both it and level arrive as strings.
     */
    public String socre;
    public String level;
    public List<CreditRuleBean> creditRule;
    public List<LevelInfoBean> levelInfo;

    public class CreditRuleBean {
//            rulename": "访问论坛",
//            cycletype": "1天1次",
//            extcredits1": "0",
//            extcredits2": "+3"

        public String rulename;
        public String cycletype;
        public String extcredits1;
        /**
         * Values carry a sign, as in "+3". Integer.parseInt("+3") gives 3.
         */
        public String extcredits2;

    }

    public class LevelInfoBean {
//            grouptitle": "NO.1",
//            creditshigher": "0"

        public String grouptitle;
        /**
         * creditshigher is a string threshold such as "0"; parse it before comparing scores.
         */
        public String creditshigher;

    }
}
