/*
 * Reads an unsigned return code at byte 4 and, only when it is 0 and the buffer is long enough, a
 * length-prefixed UTF-8 ticket starting at byte 5; otherwise ticket is null.
 */
package cn.dradaria.neopush.protocol.message;

import cn.dradaria.neopush.connection.protocol.InboundMessage;
import cn.dradaria.neopush.connection.protocol.Utf8String;
import cn.dradaria.neopush.connection.util.ByteArrayUtils;
import java.nio.ByteBuffer;

public class TicketResponse extends InboundMessage {

	private int returnCode;
	private String ticket;

	public TicketResponse(ByteBuffer buffer) {
		super(buffer);
	}

	@Override
	public void parse() {
		returnCode = buffer.get(4) & 0xFF;

		// Seven bytes are the minimum to hold the code and the two-byte ticket length.
		if(returnCode == 0 && buffer.limit() >= 7){
			// Unsigned big-endian length: 0x00 0x20 means 32, so the limit must reach 39.
			int ticketLen = (buffer.get(5) << 8 & 0xff00) + (buffer.get(6) & 0xff);
			if (5 + ticketLen + 2 > buffer.limit()) {
				ticket = null;
				return;
			}

			// The slice keeps the length prefix and ends at the ticket's last byte.
			byte[] ticketArray = ByteArrayUtils.subArray(buffer, 5, 5 + ticketLen + 2 - 1);

			Utf8String utf8s = new Utf8String(ticketArray);
			ticket = utf8s.getValue();
		} else {
			ticket = null;
		}
	}

	public int getReturnCode(){
		return returnCode;
	}
	
	public String getTicket() {
		return ticket;
	}

}
