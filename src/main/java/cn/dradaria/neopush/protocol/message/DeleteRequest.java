/*
 * Builds a header type 32 packet listing message ids to delete, with a request id byte and a mode
 * byte in front. The constructor sizes the body through computeLength before making the header.
 * encode replays header, request id, mode and every id in that order. The public constructor sends
 * one id with mode 1.
 */
package cn.dradaria.neopush.protocol.message;

import cn.dradaria.neopush.commons.Logger;
import cn.dradaria.neopush.connection.GrowableBuffer;
import cn.dradaria.neopush.connection.PushException;
import cn.dradaria.neopush.connection.protocol.BasePacket;
import cn.dradaria.neopush.connection.protocol.PacketHeader;
import java.io.UnsupportedEncodingException;

public class DeleteRequest extends BasePacket {

	private int length;
	private int requestId;
	private long[] messageIds;
	private int mode;

	public DeleteRequest(int requestId, long messageId) {
		this(requestId, new long[]{messageId}, 1);
	}

	private DeleteRequest(int requestId, long[] messageIds, int mode) {
		super();
		this.requestId = requestId;
		this.messageIds = messageIds;
		Logger.debug("Delete messageId=" + messageIds);
		Logger.debug("Delete requestId=" + requestId);
		
		this.mode = mode;

		try {
			computeLength();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (PushException e) {
			e.printStackTrace();
		}

		// Header creation depends on length already holding the value from computeLength above.
		header = new PacketHeader(32, length);
	}

	@Override
	public void encode(GrowableBuffer out)
			throws PushException {

		out.clear();

		out.writeBytes(header.toBytes());

		// Each is cut to its low byte, so values above 255 wrap.
		out.writeByte(requestId & 0xff);
		out.writeByte(mode & 0xff);
		for (int i = 0; i < messageIds.length; i++) {
			out.writeLong(messageIds[i]);
		}

		out.flip();
	}
	
	@Override
	protected void computeLength() throws PushException, UnsupportedEncodingException {
		// One id gives 2 + 4 + 8 = 14 bytes.
		length = 2 + 4 + messageIds.length*8;
	}
}
