/*
 * An immutable copy of one pushed message, taken from a Bundle once in the constructor.
 * PushMessageReceiver builds one from each message_N sub-bundle, and one from the whole extras for
 * a notification click.
 */
package cn.dradaria.neopush.sdk;

import android.os.Bundle;

/**
 * A pushed message as an app's receiver gets it, read from the bundle the push service sends.
 */
public class NeoPushMessage {

    private final long messageId;
    private final int messageType;
    private final String packageName;
    private final String title;
    private final String description;
    private final String content;
    private final String extra;

    public NeoPushMessage(Bundle bundle) {
        // Missing keys do not fail. Bundle returns 0 for the numeric fields and null for the
        // strings, so a messageId of 0 may mean the key was absent.
        messageId = bundle.getLong("message_id");
        messageType = bundle.getInt("message_type");
        packageName = bundle.getString("package_name");
        title = bundle.getString("title");
        description = bundle.getString("description");
        content = bundle.getString("content");
        extra = bundle.getString("extra");
    }

    public long getMessageId() {
        return messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        // A null string field prints as the word null inside the quotes.
        return "NeoPushMessage{messageId=" + messageId + ", messageType=" + messageType + ", packageName='" + packageName
                + "', title='" + title + "', description='" + description + "', content='" + content + "', extra='" + extra + "'}";
    }
}
