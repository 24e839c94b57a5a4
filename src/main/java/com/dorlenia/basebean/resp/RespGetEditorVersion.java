/*
 * Serializable holder exposing six values as public fields with no accessors. toString prints them
 * under the same H5Bean prefix as RespGerEditorVersion, but here version_code is an int and prints
 * unquoted.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

public class RespGetEditorVersion implements Serializable {
    public int enableUpdate;
    public int version_code;
    public String android_app_version;
    public String md5_file;
    public String url;
    public String created_at;

    @Override
    public String toString() {
        return "H5Bean{" +
                "enableUpdate=" + enableUpdate +
                ", version_code=" + version_code +
                ", android_app_version='" + android_app_version + '\'' +
                ", md5_file='" + md5_file + '\'' +
                ", url='" + url + '\'' +
                ", created_at='" + created_at + '\'' +
                '}';
    }
}
