/*
 * Callback contract that receives a web page's title together with its share URL.
 */
package com.dorlenia.common.jsbridge;

public interface IWebAction {
    void action(String webTitle, String shareUrl);
}
