package com.dorlenia.basebean.resp;

import java.util.List;

/**
 * The kinds of outside links the author may insert (power keys).
 */
public class RespThirdLink {
    private List<String> power;

    public List<String> getPower() {
        return power;
    }
}
