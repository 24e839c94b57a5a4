/*
 * Parses a reply carrying a return code at byte 4 and a status at byte 5, logging the code.
 */
package cn.dradaria.neopush.protocol.message;

import cn.dradaria.neopush.commons.Logger;
import cn.dradaria.neopush.connection.protocol.InboundMessage;
import java.nio.ByteBuffer;

public class DownAck extends InboundMessage {

	private int returnCode;
	private int status;

	public DownAck(ByteBuffer buffer) {
		super(buffer);
	}

	@Override
	public void parse() {
		// Signed absolute reads: a byte of 0xFE yields -2, and the buffer position is left where
		// it was.
		returnCode = buffer.get(4);
		status = buffer.get(5);
		Logger.debug("DownAck returnCode=" + returnCode);
	}
}
