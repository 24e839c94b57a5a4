/*
 * Groups several packet types as nested classes. Publish parses a batch of messages from a
 * received buffer into MessageContent objects. BatchRequest, NamedRequest and TimedRequest encode
 * outbound packets of header types 8, 9 and 11, and TimeResponse reads back a flag and an
 * eight-byte time. The outbound classes set their header length in the constructor, so their
 * computeLength does nothing. Publish checks each read against the buffer limit and keeps only
 * messages it read completely.
 */
package cn.dradaria.neopush.protocol.message;

import cn.dradaria.neopush.connection.GrowableBuffer;
import cn.dradaria.neopush.connection.PushException;
import cn.dradaria.neopush.connection.protocol.BasePacket;
import cn.dradaria.neopush.connection.protocol.InboundMessage;
import cn.dradaria.neopush.connection.protocol.PacketHeader;
import cn.dradaria.neopush.connection.packet.PacketType;
import cn.dradaria.neopush.connection.protocol.Utf8String;
import cn.dradaria.neopush.connection.util.ByteArrayUtils;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class PacketSet {

  /**
   * Reads a count byte and then that many variable-length messages, each made of fixed fields and
   * two-byte length-prefixed strings.
   */
  public static class Publish extends InboundMessage      {
      private int messageNum;
      private ArrayList<MessageContent> messages;

      @Override
      public String toString() {
          return "Publish{" +
                  "messageNum=" + messageNum;
      }

      public Publish(ByteBuffer buffer) {
      super(buffer);
  }

  /**
   * True when size bytes starting at offset lie within the limit; comparing offset with limit
   * minus size avoids the int overflow that offset + size could reach.
   */
  private boolean readable(int offset, int size) {
      return offset >= 0 && size >= 0 && offset <= buffer.limit() - size;
  }

  /**
   * Returns the unsigned big-endian length at offset, so bytes 0x01 0x05 give 261, or -1 when the
   * prefix or the text it announces would run past the limit.
   */
  private int readLength(int offset) {
      if (!readable(offset, 2)) {
          return -1;
      }
      int len = (buffer.get(offset) << 8 & 0xff00)
              + (buffer.get(offset + 1) & 0xff);
      return readable(offset, 2 + len) ? len : -1;
  }

  @Override
  public void parse() {
      // Byte 4 holds the message count, read unsigned so 0xC8 means 200; messages start at byte 5,
      // and a buffer too short for the count gives 0.
      int offset = 5;
      messageNum = readable(4, 1) ? (buffer.get(4) & 0xff) : 0;
      messages = new ArrayList<MessageContent>(messageNum);
      for (int i=0;i<messageNum;i++){
          MessageContent message = new MessageContent();

          // Each check like this breaks out of the loop when the rest is too short, dropping the
          // partly read message and every later one.
          if (!readable(offset, 1 + 8)) {
              break;
          }
          message.flag = new PacketType(buffer.get(offset));
          ++offset;
          message.messageId = buffer.getLong(offset);
          offset += 8;

          // strings carry a two-byte big-endian length prefix
          int packageNameLen = readLength(offset);
          if (packageNameLen < 0) {
              break;
          }
          // The slice runs from the length prefix to the last text byte, so Utf8String gets prefix
          // and text together.
          Utf8String packageName = new Utf8String(ByteArrayUtils.subArray(buffer,
                  offset, offset + 2 + packageNameLen - 1));
          message.packageName = packageName.getValue();

          // Skips the two prefix bytes and the text to reach the type byte.
          offset += 2 + packageNameLen;
          if (!readable(offset, 1)) {
              break;
          }
          // type is read unsigned, unlike the three notify bytes below.
          message.type = (buffer.get(offset) & 0xff);
          ++offset;

          int titleLen = readLength(offset);
          if (titleLen < 0) {
              break;
          }
          Utf8String title = new Utf8String(ByteArrayUtils.subArray(buffer, offset,
                  offset + 2 + titleLen - 1));
          message.title = title.getValue();

          offset += 2 + titleLen;

          int description_len = readLength(offset);
          if (description_len < 0) {
              break;
          }
          Utf8String description = new Utf8String(ByteArrayUtils.subArray(buffer,
                  offset, offset + 2 + description_len - 1));
          message.description = description.getValue();

          offset += 2 + description_len;

          int content_len = readLength(offset);
          if (content_len < 0) {
              break;
          }
          Utf8String content = new Utf8String(ByteArrayUtils.subArray(buffer, offset,
                  offset + 2 + content_len - 1));
          message.content = content.getValue();

          offset += 2 + content_len;

          // Three single bytes plus three longs, 27 bytes in all, are checked at once.
          if (!readable(offset, 3 + 8 + 8 + 8)) {
              break;
          }
          // These bytes are not masked, so 0x80 and above become negative.
          message.notifyId = (buffer.get(offset));
          ++offset;

          message.notifyType = (buffer.get(offset));
          ++offset;

          message.trigger = (buffer.get(offset));
          ++offset;

          message.startTime = (buffer.getLong(offset));
          offset += 8;

          message.endTime = (buffer.getLong(offset));
          offset += 8;

          message.expireTime = (buffer.getLong(offset));
          offset += 8;

          int extra_len = readLength(offset);
          if (extra_len < 0) {
              break;
          }
          Utf8String extra = new Utf8String(ByteArrayUtils.subArray(buffer, offset,
                  offset + 2 + extra_len - 1));
          message.extra = extra.getValue();

          offset += 2 + extra_len;
          messages.add(message);
        }
      // messageNum becomes the number actually parsed, which can be lower than the count byte.
      messageNum = messages.size();
    }
    public ArrayList<MessageContent> getMessages(){
      return messages;
    }
    public int getMessageNum(){return messageNum;}
    }

  /**
   * count must not exceed ids.length, since encode writes ids[0] through ids[count-1]; names is
   * kept for getNames but not encoded.
   */
  public static class BatchRequest extends BasePacket
  {
      private int flag = 0;
      private int count = 0;
      private long[] ids;
      private String[] names;

      public BatchRequest(int flag, int count, long[] ids,String[] names) {
          this.flag    = flag;
          this.count   = count;
          this.ids    = ids;
          this.names    = names;
          // Two bytes for flag and count, eight per id, plus four; three ids give 30.
          int length = 2 + 4 + count * 8;
          header = new PacketHeader(8,length);
      }

      public long[] getIds()      {
          return ids;
      }

      public int getFlag()      {
          return flag;
      }

      public int getCount()      {
          return count;
      }

      public String[] getNames()      {
          return names;
      }

      @Override
      public void encode(GrowableBuffer out) throws PushException
    {
      out.clear();

      out.writeBytes(header.toBytes());
      out.writeByte(flag);
      out.writeByte(count);

      for (int i=0;i<count;i++ ) {
          out.writeLong(ids[i]);
        }

      out.flip();
    }

      /**
       * Empty because the constructor has already built the header with its length.
       */
      @Override
      protected void computeLength() {}

  }

  /**
   * Sends a flag byte and an eight-byte time under header type 9; names is only returned by
   * getText.
   */
  public static class NamedRequest extends BasePacket {
    private int flag = 0;
      private long time = 0;
      private String names = null;

    public NamedRequest(int flag, long time, String names)      {        this.flag = flag;
        this.time = time;
        this.names = names;

        // 1 flag byte + 8 time bytes + 4 = 13.
        int length = 13;
        header = new PacketHeader(9,length);
    }

      public int getType() {return flag;}

    public long getTime() {return time;}

    public String getText() {return names;}

    @Override
    public void encode(GrowableBuffer out) throws PushException     {
        out.clear();

        out.writeBytes(header.toBytes());
        out.writeByte(flag);
        out.writeLong(time);

        out.flip();
    }

      @Override
      protected void computeLength() {}
  }

  /**
   * Same layout as NamedRequest, a flag byte and an eight-byte time, under header type 11.
   */
  public static class TimedRequest extends BasePacket     {
      private int flag = 0;
      private long time = 0;

      public TimedRequest(int flag, long time)     {
          this.flag = flag;
          this.time = time;

          int length = 13;
          header = new PacketHeader(11,length);
      }

      public int getType() {return flag;     }

    public long getTime() {return time;}

      @Override
      public void encode(GrowableBuffer out) throws PushException
    {
      out.clear();

      out.writeBytes(header.toBytes());
      out.writeByte(flag);
      out.writeLong(time);

      out.flip();
    }

      @Override
      protected void computeLength() {}
  }

  public static class TimeResponse extends InboundMessage     {
      private int flag = 0;
      private long time = 0;

      public TimeResponse(ByteBuffer buffer)      {
          super(buffer);
      }

    @Override
    public void parse()     {

      // flag is a signed byte, and time is the eight bytes from offset 5 in the buffer's byte
      // order.
      flag   = buffer.get(4);
      time   = buffer.getLong(5);
    }

      public long getTime()     {
        return time;
      }
  }
}
