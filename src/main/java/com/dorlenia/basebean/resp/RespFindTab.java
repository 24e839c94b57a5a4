/*
 * Holds one recommended tab's name, summary and type as mutable text. Each field is null until
 * set, and the setters replace values without checks.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * A recommended activity tab on the discovery page.
 */
public class RespFindTab implements Serializable {
    private String name;
    private String summary;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
