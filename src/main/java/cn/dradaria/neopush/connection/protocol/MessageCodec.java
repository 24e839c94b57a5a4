/*
 * Decodes a received frame into the InboundMessage subclass chosen by its unsigned first byte, and
 * parses it before returning. The bytes are copied out first, so the message does not share the
 * caller's buffer.
 */
package cn.dradaria.neopush.connection.protocol;

import cn.dradaria.neopush.protocol.message.ClickAck;
import cn.dradaria.neopush.protocol.message.ClickAckResponse;
import cn.dradaria.neopush.protocol.message.DeleteAck;
import cn.dradaria.neopush.protocol.message.DeviceMessages;
import cn.dradaria.neopush.protocol.message.DownAck;
import cn.dradaria.neopush.protocol.message.EmptyResponse;
import cn.dradaria.neopush.protocol.message.PacketSet;
import cn.dradaria.neopush.protocol.message.ReceivedPacket;
import cn.dradaria.neopush.protocol.message.RegisterMessages;
import cn.dradaria.neopush.protocol.message.SubscribeMessages;
import cn.dradaria.neopush.protocol.message.TicketResponse;

import java.nio.ByteBuffer;

/**
 * Turns one whole frame (the bytes before the buffer's position) into its parsed message. Each
 * server reply's type is its request's type plus one; types 7 and 10 are the server's publish and
 * release.
 */
public class MessageCodec {

    public static InboundMessage decode(ByteBuffer frame) {
        // Absolute get(i) leaves the source buffer's position and limit untouched. For example, a
        // frame with position 12 yields a 12-byte array wrapped with limit 12, which getSize then
        // reports.
        byte[] bytes = new byte[frame.position()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = frame.get(i);
        }
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        InboundMessage message;
        // A frame with position 0 has no type byte and throws ArrayIndexOutOfBoundsException here.
        // & 0xff reads the type as 0 to 255.
        switch (bytes[0] & 0xff) {
            case 2: message = new TicketResponse(buffer); break;
            case 6: message = new DeviceMessages.SetDeviceResponse(buffer); break;
            case 7: message = new PacketSet.Publish(buffer); break;
            case 10: message = new PacketSet.TimeResponse(buffer); break;
            case 13: message = new SubscribeMessages.TopicsResponse(buffer); break;
            case 15: message = new SubscribeMessages.SubscribeResponse(buffer); break;
            case 17: message = new SubscribeMessages.UnsubscribeResponse(buffer); break;
            case 19: message = new DeviceMessages.DeviceRegisterResponse(buffer); break;
            case 21: message = new RegisterMessages.TokenResponse(buffer); break;
            case 23: message = new RegisterMessages.StatusResponse(buffer); break;
            case 25: message = new ReceivedPacket(buffer); break;
            case 27: message = new ClickAck(buffer); break;
            case 29: message = new DownAck(buffer); break;
            case 31: message = new ClickAckResponse(buffer); break;
            case 33: message = new DeleteAck(buffer); break;
            // Any type not listed becomes an EmptyResponse, so every type byte yields a message.
            default: message = new EmptyResponse(buffer); break;
        }
        message.parse();
        return message;
    }
}
