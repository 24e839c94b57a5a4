/*
 * Round-trips the push protocol's frames without any socket. Client requests are encoded into a
 * GrowableBuffer, and their bytes are checked against SocketReader's frame-length peek and the
 * header's own length. Server frames are assembled by hand: a type byte, a three-byte body length
 * and a body built with DataOutputStream. These frames are then decoded through MessageCodec. Two
 * malformed bodies check that decoding drops what does not fit instead of keeping partial data.
 */
package cn.dradaria.neopush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.dradaria.neopush.connection.GrowableBuffer;
import cn.dradaria.neopush.connection.SocketReader;
import cn.dradaria.neopush.connection.protocol.MessageCodec;
import cn.dradaria.neopush.connection.protocol.Utf8String;
import cn.dradaria.neopush.protocol.message.DeviceMessages;
import cn.dradaria.neopush.protocol.message.LoginRequest;
import cn.dradaria.neopush.protocol.message.MessageContent;
import cn.dradaria.neopush.protocol.message.PacketSet;
import cn.dradaria.neopush.protocol.message.TicketResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Frames as the client writes them and as the server's are read. */
@RunWith(RobolectricTestRunner.class)
public class PacketCodecTest {

    /** A whole server frame: type, three-byte body length, body. */
    static ByteBuffer frame(int type, byte[] body) {
        // Four header bytes, one for the type and three for the length, come before the body.
        ByteBuffer b = ByteBuffer.allocate(body.length + 4);
        // The length is written high byte first, and each cast keeps its low eight bits. A
        // 300-byte body gives 0, 1, 44, because 300 = 256 + 44.
        b.put((byte) type).put((byte) (body.length >> 16)).put((byte) (body.length >> 8)).put((byte) body.length).put(body);
        return b;
    }

    /**
     * Writes the publish body field by field, in the order the decoder reads it. DataOutputStream
     * writes the long fields big-endian.
     */
    static byte[] publishBody(long id, String pkg, int type, String content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(1);
        out.writeByte(1);
        out.writeLong(id);
        out.write(new Utf8String(pkg).toBytes());
        out.writeByte(type);
        out.write(new Utf8String("title").toBytes());
        out.write(new Utf8String("").toBytes());
        out.write(new Utf8String(content).toBytes());
        out.write(new byte[]{0, 0, 0});
        out.writeLong(0);
        out.writeLong(0);
        out.writeLong(0);
        out.write(new Utf8String("{}").toBytes());
        return bytes.toByteArray();
    }

    @Test
    public void loginFrameCarriesItsLengthAndPublishFrameDecodes() throws Exception {
        LoginRequest login = new LoginRequest.Builder().setProtocolVersion(1).setPackageName("cn.dradaria.bbs")
                .setTicket("ticket").setDeviceId("device").build();
        GrowableBuffer out = new GrowableBuffer();
        // Encoding also fills in the header's length, which the last assertion compares with the
        // real byte count.
        login.encode(out);
        byte[] bytes = new byte[out.getBuffer().remaining()];
        out.getBuffer().get(bytes);
        assertEquals(1, bytes[0]);
        // Peeking at offset 0 must give the whole encoded size, so a reader can split frames using
        // the header alone.
        assertEquals(bytes.length, SocketReader.peekFrameLength(bytes, 0, true));
        assertEquals(login.getHeader().getLength(), bytes.length);

        // The frame carries one message, and the decoded fields must match what publishBody wrote.
        PacketSet.Publish publish = (PacketSet.Publish) MessageCodec.decode(frame(7, publishBody(42L, "cn.dradaria.bbs", 1, "{\"type\":7}")));
        MessageContent message = publish.getMessages().get(0);
        assertEquals(42L, message.messageId);
        assertEquals(1, message.flag.qos);
        assertEquals("cn.dradaria.bbs", message.packageName);
        assertEquals("{\"type\":7}", message.content);
    }

    @Test
    public void deviceRegisterFrameCarriesItsLength() throws Exception {
        DeviceMessages.DeviceRegisterRequest register = new DeviceMessages.DeviceRegisterRequest(3, "reg-1", "news", "cn.dradaria.bbs");
        GrowableBuffer out = new GrowableBuffer();
        register.encode(out);
        byte[] bytes = new byte[out.getBuffer().remaining()];
        out.getBuffer().get(bytes);
        assertEquals(bytes.length, SocketReader.peekFrameLength(bytes, 0, true));
        assertEquals(register.getHeader().getLength(), bytes.length);
    }

    @Test
    public void truncatedPublishKeepsNoHalfMessage() throws Exception {
        byte[] body = publishBody(1L, "p", 2, "c");
        // Cutting three bytes leaves the last message incomplete.
        byte[] cut = new byte[body.length - 3];
        System.arraycopy(body, 0, cut, 0, cut.length);
        PacketSet.Publish publish = (PacketSet.Publish) MessageCodec.decode(frame(7, cut));
        // The incomplete message is discarded whole, so the count is 0 instead of 1 with missing
        // fields.
        assertEquals(0, publish.getMessageNum());
    }

    @Test
    public void ticketLongerThanFrameIsDropped() {
        // The body promises a ticket longer than the bytes left in the frame, so the ticket is
        // dropped while the return code still reads 0.
        TicketResponse ack = (TicketResponse) MessageCodec.decode(frame(2, new byte[]{0, 0, 9, 'a'}));
        assertEquals(0, ack.getReturnCode());
        assertNull(ack.getTicket());
    }
}
