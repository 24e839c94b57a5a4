/*
 * Wraps a received buffer whose parse reads nothing, so no fields are filled.
 */
package cn.dradaria.neopush.protocol.message;

import cn.dradaria.neopush.connection.protocol.InboundMessage;
import java.nio.ByteBuffer;

public class EmptyResponse extends InboundMessage {

	public EmptyResponse(ByteBuffer buffer) {
		super(buffer);
	}

	@Override
	public void parse() {
	}
}
