/*
 * Plain holder for one pushed message, with public fields set directly or through the setters. The
 * Publish parser in PacketSet fills one per message read from a packet. pushed, clicked and
 * deleted start false until set. toString lists the descriptive fields but not the three times or
 * those flags.
 */
package cn.dradaria.neopush.protocol.message;

import cn.dradaria.neopush.connection.packet.PacketType;

public class MessageContent {

	/**
	 * Wraps the first byte of each message in a publish packet.
	 */
	public PacketType flag;
	public long messageId;
	public String packageName;
	public int type;
	public String title;
	public String description;
	public String content;
	public int notifyId;
	public int notifyType;
	public int trigger;
	public String extra;
	public String apiKey;
	/**
	 * The three times are read from the packet as eight-byte values.
	 */
	public long startTime;
	public long endTime;
	public long expireTime;

	public boolean pushed = false;
	public boolean clicked = false;
	public boolean deleted = false;

	public void setPushed(boolean pushed) {
		this.pushed = pushed;
	}

	public void setClicked(boolean clicked) {
		this.clicked = clicked;
	}

	public void setContent(String content){
	    this.content = content;
    }

    public void setTitle(String title){
	    this.title = title;
    }

	public void setDescription(String description) {
	    this.description = description;
    }

	public void setNotifyType(int notifyType) {
		this.notifyType = notifyType;
	}

	public void setNotifyId(int notifyId) {
		this.notifyId = notifyId;
	}

	public void setPackageName(String packageName){
		this.packageName = packageName;
	}

	public void setExtra(String extra){
		this.extra = extra;
	}

	public void setMessageId(long messageId){
		this.messageId = messageId;
	}

	public void setType(int type){
		this.type = type;
	}

	@Override
	public String toString() {
		return "MessageContent{" +
				"flag=" + flag +
				", messageId=" + messageId +
				", packageName='" + packageName + '\'' +
				", type=" + type +
				", title='" + title + '\'' +
				", description='" + description + '\'' +
				", content='" + content + '\'' +
				", notifyId=" + notifyId +
				", notifyType=" + notifyType +
				", trigger=" + trigger +
				", extra='" + extra + '\'' +
				", apiKey='" + apiKey + '\'' +
				'}';
	}
}
