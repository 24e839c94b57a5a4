/*
 * Exposes a single integer join_type with a getter and setter.
 */
package com.norberex.reuse.share.bean;

public interface ITopicShare {

    int getJoin_type();

    void setJoin_type(int join_type);

}
