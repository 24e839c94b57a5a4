/*
 * Serializable record of public content fields with no methods; type and master_type are ints and
 * the rest are strings.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

public class RespSysContent implements Serializable {

    public String id;
    public String uid;
    public int type;
    public String cover;
    public String content;
    public int master_type;
    public String jump;
    public String link_type;
}
