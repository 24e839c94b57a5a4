/*
 * Holds one activity payload as plain text fields with accessors, and because it is Serializable
 * it can be passed as a whole wherever Java serialization is used.
 */
package com.dorlenia.basebean.bean;

import java.io.Serializable;

public class ActiveH5Bean implements Serializable {

    /**
     * 数据
     */
    private String content;

    private String type;

    /**
     * This is an int, so it reads 0 until setSourceType is called.
     */
    private int sourceType;

    private String themestyle;


    public String getContent() {
        return content;
    }

    public int getSourceType() {
        return sourceType;
    }


    public String getThemestyle() {
        return themestyle;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setThemestyle(String themestyle) {
        this.themestyle = themestyle;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // The summary lists type, content and sourceType only, and a null string field prints as
        // the word null inside the quotes.
        return "ActiveH5Bean{" +
                "type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", sourceType='" + sourceType + '\'' +
                '}';
    }


}
