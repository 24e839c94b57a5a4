/*
 * Holds hot-search entries, each with a type and a words string, under an int errCode.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

public class HotSearchBean1 {
    public int errCode;
    public String errMsg;
    public List<SearchBean1> result;

    public class SearchBean1 {
        public String type;
        public String words;
    }
}
