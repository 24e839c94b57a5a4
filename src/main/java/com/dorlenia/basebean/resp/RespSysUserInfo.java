/*
 * Serializable user summary with public fields; level and user_type are ints and the rest are
 * strings.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

public class RespSysUserInfo implements Serializable {

    public String uid;
    public String nickname;
    public int level;
    public String avatar;
    public int user_type;
}
