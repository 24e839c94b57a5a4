/*
 * Builds a packet of header type 3 whose body is one sequence byte. The header is created before
 * computeLength runs, because computeLength sets its length to 5: the sequence byte plus four.
 */
package cn.dradaria.neopush.protocol.message;

import cn.dradaria.neopush.connection.GrowableBuffer;
import cn.dradaria.neopush.connection.PushException;
import cn.dradaria.neopush.connection.protocol.BasePacket;
import cn.dradaria.neopush.connection.protocol.PacketHeader;
import java.io.UnsupportedEncodingException;

public class PingRequest extends BasePacket {


	private int sequence = 0;

	public PingRequest(int req_id) {
		header = new PacketHeader(3);

		sequence = req_id;

		try {
			computeLength();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void encode(GrowableBuffer out)
			throws PushException {
		out.clear();

		out.writeBytes(header.toBytes());

		// Only the low byte of the sequence is meaningful on the wire.
		out.writeByte(sequence);

		out.flip();
	}

	@Override
	protected void computeLength() throws UnsupportedEncodingException {
		header.setLength(5);
	}
}
