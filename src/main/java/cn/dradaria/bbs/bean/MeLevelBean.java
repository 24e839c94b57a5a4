/*
 * Holds level and score as strings next to two lists: LevelInfo pairs of creditshigher and
 * grouptitle, and CreditRule entries with rulename, cycletype and two extcredits values.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

/**
 * 获取用户等级
 */

public class MeLevelBean {

    public String level; //0 用户等级获取失败1 普通2 骨灰3 高富帅
    public String score; //用户积分
    public List<LevelInfo> levelInfo;
    public List<CreditRule> creditRule;
    public int errCode;
    public String errMsg;

    public class LevelInfo {

        public String creditshigher;
        public String grouptitle;
    }

    public class CreditRule {

        public String rulename;
        public String cycletype;
        public String extcredits1;
        public String extcredits2;
    }
}
