package com.dorlenia.basebean.resp;

/** The text of the circle membership rules. */
public class RespTopicRuleBean {
    private String rule;

    public String getRule() {
        return rule;
    }
}
