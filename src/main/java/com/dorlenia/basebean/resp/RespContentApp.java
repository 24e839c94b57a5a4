/*
 * Describes one app entry: id, name, icon, file size, file URL and package name, all stored as
 * strings with plain accessors. Because file_size is text, any size comparison or formatting needs
 * parsing first. Every field is null until set.
 */
package com.dorlenia.basebean.resp;

public class RespContentApp {

    private String id;
    private String soft_name;
    private String icon;
    private String file_size;
    private String file_url;
    private String package_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSoft_name() {
        return soft_name;
    }

    public void setSoft_name(String soft_name) {
        this.soft_name = soft_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }
}
