/*
 * Holds a title and a list of content strings as public fields, with no accessors.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;
import java.util.List;

public class RespOriginalDeclare implements Serializable {

    public String title;
    public List<String> content;

}
