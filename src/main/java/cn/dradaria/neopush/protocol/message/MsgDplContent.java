/*
 * Holds a message id, package name, deep link and start and end times as public fields; toString
 * prints them, quoting the package name and both times.
 */
package cn.dradaria.neopush.protocol.message;

public class MsgDplContent {

	public long messageId;
	public String packageName;
    public String deeplink;
	public long startTime;
	public long endTime;

    @Override
    public String toString() {
        return "MsgDplContent{" +
                ", messageId=" + messageId +
                ", packageName='" + packageName + '\'' +
                ", deeplink=" + deeplink +
                ", st='" + startTime + '\'' +
                ", et='" + endTime + '\'' +
                '}';
    }
}
