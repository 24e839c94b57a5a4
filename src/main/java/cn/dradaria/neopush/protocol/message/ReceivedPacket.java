/*
 * Reads a status byte and a length-prefixed UTF-8 payload from a received buffer, leaving payload
 * null when the buffer is too short for it.
 */
package cn.dradaria.neopush.protocol.message;

import cn.dradaria.neopush.connection.protocol.InboundMessage;
import cn.dradaria.neopush.connection.protocol.Utf8String;
import cn.dradaria.neopush.connection.util.ByteArrayUtils;
import java.nio.ByteBuffer;

public class ReceivedPacket extends InboundMessage {

	private int status;
	private String payload;

	public ReceivedPacket(ByteBuffer buffer) {
		super(buffer);
	}

	@Override
	public void parse() {
		// Fewer than 7 bytes cannot hold the status and the two-byte length; status then stays 0.
		if (buffer.limit() < 7) {
			payload = null;
			return;
		}
		status = buffer.get(4);
		// Unsigned big-endian length from bytes 5 and 6; 0x00 0x03 needs a limit of at least 10.
		int len = (buffer.get(5) << 8 & 0xff00) + (buffer.get(6) & 0xff);

		if (5 + len + 2 > buffer.limit()) {
			payload = null;
			return;
		}
		// The slice includes the length prefix, ending at the payload's last byte.
		Utf8String utf8 = new Utf8String(ByteArrayUtils.subArray(buffer, 5, 5 + len + 2 - 1));
		payload = utf8.getValue();
	}

	public int getStatus() {
		return status;
	}

	public String getPayload() {
		return payload;
	}
}
