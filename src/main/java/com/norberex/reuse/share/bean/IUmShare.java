/*
 * Exposes a single share description string with a getter and setter.
 */
package com.norberex.reuse.share.bean;

public interface IUmShare {
    String getShare_desc();

    void setShare_desc(String share_desc);
}
