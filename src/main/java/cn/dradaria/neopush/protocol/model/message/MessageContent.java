/*
 * Has no logic: every field is public and mutable and keeps its Java default (null or 0) until the
 * parser sets it.
 */
package cn.dradaria.neopush.protocol.model.message;

import cn.dradaria.neopush.protocol.model.Flag;

/**
 * One message of a PublishMsg.Publish, as parser fills it.
 */
public class MessageContent {
    public Flag flag;
    public long messageId;
    public String packageName;
    public int type;
    public String title;
    public String description;
    public String content;
    public int notifyId;
    public int notifyType;
    public int trigger;
    public long showtime;
    public long overDatetime;
    public long randomTime;
    public String extra;
}
