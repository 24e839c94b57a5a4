/*
 * Runs a dedicated thread that keeps reading from a socket channel, or through an SSL handler when
 * one is given, into a frame buffer. It splits the bytes into length-prefixed frames and posts
 * each decoded InboundMessage to a Handler. Bytes of an incomplete frame are moved to
 * pendingBuffer by dispatchFrames and put back in front of the next read by run, so both methods
 * share both buffers and use them only on this thread. Read failures end the loop and are reported
 * to the same Handler as a ValueHolder error code, unless shutdown was called first.
 */
package cn.dradaria.neopush.connection;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.dradaria.neopush.commons.Logger;
import cn.dradaria.neopush.connection.protocol.InboundMessage;
import cn.dradaria.neopush.connection.protocol.MessageCodec;
import cn.dradaria.neopush.protocol.message.ValueHolder;
import cn.dradaria.neopush.protocol.ssl.SSLHandler;

import java.io.IOException;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.SocketChannel;

/**
 * 实现一个读取socket的机制，不停的读取socket数据
 *
 */
public class SocketReader extends Thread {

    private static final String TAG = SocketReader.class.getName();
    private Handler mHandler;
    private SocketChannel mChannel;
    private SSLHandler mSslChannel;

    private ConnectionConfig mConfig;

    /**
     * Set by shutdown or on end of stream; the read loop checks it after each read.
     */
    private boolean mStopped = false;
    /**
     * Once true, no error ValueHolder is dispatched, so a close requested by the caller is not
     * reported as a failure.
     */
    private boolean mClosedByUser = false;

    /**
     * Holds received bytes from index 0 up to position; it is replaced by a larger buffer when
     * leftover plus new bytes exceed its capacity.
     */
    private ByteBuffer mFrameBuffer;

    /**
     * Carries the bytes of an incomplete frame from one read to the next; null or empty when
     * nothing is left over.
     */
    private ByteBuffer pendingBuffer;

    int errorCode = 0;

    public SocketReader(Handler handler, SocketChannel channel, ConnectionConfig config, String name) {
        super(name);
        mHandler = handler;
        mChannel = channel;
        mConfig = config;
        // Sized from the config; this capacity is what run compares merged data against before
        // growing the buffer.
        mFrameBuffer = ByteBuffer.allocate(mConfig.getBufferSize());
    }

    public SocketReader(Handler handler, SocketChannel channel, SSLHandler sslChannel, ConnectionConfig config,
            String name) {
        super(name);
        mHandler = handler;
        mChannel = channel;
        mConfig = config;
        mFrameBuffer = ByteBuffer.allocate(mConfig.getBufferSize());
        mSslChannel = sslChannel;
    }

    @Override
    public void run() {
        super.run();

        int error = 0;
        int total = 0;
        mFrameBuffer.clear();

        try {
            do {
                // When an SSL handler is present all reads go through it; otherwise bytes come
                // straight from the channel, appended at the buffer's current position after any
                // bytes still held there.
                if (mSslChannel != null) {
                    total = mSslChannel.doRead(mFrameBuffer);
                } else {
                    total = mChannel.read(mFrameBuffer);
                }
                // A zero count reads nothing and simply loops again while the channel stays
                // connected.
                if (total > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < total; i++) {
                        byte b = mFrameBuffer.get(i);
                        stringBuilder.append(b).append(",");
                    }
                    Logger.i("luzhi", "receive message data = " + stringBuilder);
                    try {
                        // prepend the bytes left over from the previous read
                        if (pendingBuffer != null && pendingBuffer.position() > 0) {
                            int prtLength = pendingBuffer.position();
                            byte[] prtBytes = toByteArray(pendingBuffer);

                            byte[] frameBytes = toByteArray(mFrameBuffer);

                            // Example: 3 leftover bytes and 5 new ones give an 8-byte
                            // pendingBuffer holding the leftover first, which is then copied back
                            // into the cleared mFrameBuffer so the frame header sits at index 0.
                            pendingBuffer = ByteBuffer.allocate(prtLength + mFrameBuffer.position());
                            pendingBuffer.put(prtBytes, 0, prtBytes.length);
                            pendingBuffer.put(frameBytes, 0, frameBytes.length);
                            mFrameBuffer.clear();

                            // If the merged data does not fit, mFrameBuffer grows to the merged
                            // size while that stays below the configured maximum message size;
                            // otherwise error 3 is set and break leaves the read loop, so the
                            // finally block reports it.
                            if (mFrameBuffer.capacity() < pendingBuffer.position()) {
                                if (pendingBuffer.capacity() < mConfig.getMaxMessageSize()) {
                                    mFrameBuffer = ByteBuffer.allocate(pendingBuffer.capacity());
                                    mFrameBuffer.clear();
                                    Logger.i("luzhi", "expand buffer size");
                                } else {
                                    Logger.i("luzhi", "too large  buffer size");
                                    error = 3;
                                    break;
                                }
                            }

                            mFrameBuffer.put(toByteArray(pendingBuffer));
                            pendingBuffer.clear();
                            pendingBuffer = null;
                        }
                    } catch (Exception e) {
                        // Failures while merging are only printed; dispatchFrames still runs on
                        // whatever mFrameBuffer holds.
                        e.printStackTrace();
                    }

                    dispatchFrames();
                } else if (total < 0) {
                    // 连接丢失
                    Logger.w("luzhi", "run() : ConnectionLost");
                    // End of stream: the loop stops and ValueHolder(3) is sent here directly,
                    // because error stays 0 and the finally block sends nothing.
                    mStopped = true;

                    if (!mClosedByUser) {
                        dispatch(new ValueHolder(3));
                    }
                }
            } while (!mStopped && mChannel.isConnected());

        } catch (PushException e) {
            // Each failure maps to a code sent from the finally block: 4 for PushException, 2 for
            // an asynchronous close, 3 for socket, I/O and state errors, 5 for anything else.
            error = 4;
            Log.e("NubiaPush", "run() : NeoPushException " + e.toString());
        } catch (SocketException e) {
            Log.e("NubiaPush", "run() : SocketException " + e.toString());
            error = 3;
        } catch (AsynchronousCloseException e) {
            Log.e("NubiaPush", "run() : IOException " + e.toString());
            // A read blocked on the channel when another thread, such as shutdown, closes it ends
            // here; mClosedByUser then keeps this code from being dispatched.
            error = 2;
        } catch (IOException e) {
            Log.e("NubiaPush", "run() : IOException " + e.toString());
            error = 3;
        } catch (IllegalStateException ee) {
            Log.e("NubiaPush", "run() : IOException " + ee.toString());
            error = 3;
        } catch (Exception e1) {
            Log.e("NubiaPush", "run() : Exception 1 " + e1.toString());
            error = 5;

        } catch (AssertionError e2) {
            Log.e("NubiaPush", "run() : Exception 1 " + e2.toString());
            error = 5;
        } finally {
            if (error != 0 && !mClosedByUser) {
                Logger.w("luzhi", "notify have error");
                dispatch(new ValueHolder(error));
            }
            // Set again so the thread counts as stopped on every exit path.
            mStopped = true;
        }

        Logger.d("luzhi", "ended");
    }

    /**
     * Decodes as many whole frames as mFrameBuffer holds, starting at index 0, and returns false
     * on every path. When the first frame's length equals the buffered byte count the whole buffer
     * is decoded and cleared; any other case takes the split path, which returns after one pass.
     */
    private boolean dispatchFrames() {
        // With fewer than 4 bytes the header is incomplete, so the bytes stay in mFrameBuffer and
        // the next read appends to them.
        while (mFrameBuffer.position() >= 4) {
            int dataLength = peekFrameLength(toByteArray(mFrameBuffer), 0, true);
            // Example: 10 bytes buffered and a first header giving 6 dispatches bytes 0 to 5 and
            // moves the last 4 to the front; if their header gives 8, the inner loop stops because
            // 8 exceeds 4 and those 4 bytes go to pendingBuffer. A first frame longer than the
            // buffer skips the inner loop and is saved whole the same way.
            if (dataLength != mFrameBuffer.position()) {
                Logger.i("luzhi", "发生粘包");
                try {
                    while (mFrameBuffer.position() >= 4
                            && peekFrameLength(toByteArray(mFrameBuffer), 0, true) <= mFrameBuffer.position()) {
                        int messageDataLength = peekFrameLength(toByteArray(mFrameBuffer), 0, true);
                        // All buffered bytes are copied before clearing so the tail after this
                        // frame can be written back at the front.
                        byte[] mFrameBufferByte = new byte[mFrameBuffer.position()];
                        for (int i = 0; i < mFrameBuffer.position(); i++) {
                            mFrameBufferByte[i] = mFrameBuffer.get(i);
                        }

                        ByteBuffer frameMessageBuffer = ByteBuffer.allocate(messageDataLength);
                        frameMessageBuffer.put(mFrameBufferByte, 0, messageDataLength);
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < frameMessageBuffer.capacity(); i++) {
                            byte data = frameMessageBuffer.get(i);
                            sb.append(data + ",");
                        }
                        Logger.i("luzhi", "拆分后" + sb.toString());
                        InboundMessage message = MessageCodec.decode(frameMessageBuffer);
                        Logger.i("luzhi", "receive message type = " + message.getType());
                        dispatch(message);
                        frameMessageBuffer.clear();
                        mFrameBuffer.clear();
                        Logger.i("luzhi", "重新组装！" + messageDataLength + "     " + mFrameBufferByte.length);
                        mFrameBuffer.put(mFrameBufferByte, messageDataLength, mFrameBufferByte.length
                                - messageDataLength);
                    }
                    Logger.i("luzhi", "拆分后mFrameBuffer.position" + mFrameBuffer.position());
                    if (mFrameBuffer.position() == 0) {
                        Logger.i("luzhi", "清理mFrameBuffer");
                        mFrameBuffer.clear();
                    } else {
                        // Leftover bytes move to pendingBuffer and mFrameBuffer is emptied; run
                        // puts them back in front of the next read before frames are parsed again.
                        pendingBuffer = ByteBuffer.allocate(mFrameBuffer.position());
                        byte[] tmpBytes = toByteArray(mFrameBuffer);
                        pendingBuffer.put(tmpBytes, 0, tmpBytes.length);
                        mFrameBuffer.clear();
                    }

                } catch (Exception e) {
                    // On a parse or decode failure the buffered bytes are dropped, so parsing
                    // restarts with the next read.
                    e.printStackTrace();
                    Logger.i("luzhi", "发生异常");
                    mFrameBuffer.clear();
                } catch (AssertionError e2) {

                }

                return false;
            }
            // Exactly one whole frame is buffered, so the buffer is decoded as it stands and then
            // cleared.
            InboundMessage message = MessageCodec.decode(mFrameBuffer);

            Logger.i("luzhi", "receive message type = " + message.getType());
            dispatch(message);

            mFrameBuffer.clear();
        }

        return false;
    }

    /**
     * Posts the object to the Handler's thread as Message.obj; with no Handler it is dropped.
     */
    protected void dispatch(Object message) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            msg.obj = message;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Marks the stop as requested by the caller before closing, so the read failure that the close
     * causes is not reported.
     */
    public void shutdown() {
        mStopped = true;
        mClosedByUser = true;
        try {
            mChannel.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a 24-bit big-endian body length from bytes 1 to 3 after offset, byte 0 being the
     * message type, and adds 4 for the header. Example: bytes t, 0x00, 0x01, 0x02 give 0x000102 =
     * 258, so 262. The array must hold at least offset plus 4 bytes.
     */
    public static int peekFrameLength(byte[] data, int offset, boolean dropLengthHeader) {
        int bt1 = data[offset + 1] & 0xff;
        int bt2 = data[offset + 2] & 0xff;
        int bt3 = data[offset + 3] & 0xff;
        int frameLength = (bt2 << 8) | (bt1 << 16) | (bt3);
        frameLength = 4 + frameLength;// 固定四个字节，放置头的，分别是第一个字节（Message Type）,剩下的是body的长度
        Logger.i("luzhi", "byte lengh" + frameLength);

        return frameLength;
    }

    /**
     * Copies indexes 0 to position minus 1 with absolute gets, so the buffer's position and limit
     * are left unchanged.
     */
    private byte[] toByteArray(ByteBuffer mFrameBuffer) {
        byte[] mFrameBufferByte = new byte[mFrameBuffer.position()];
        for (int i = 0; i < mFrameBuffer.position(); i++) {
            mFrameBufferByte[i] = mFrameBuffer.get(i);
        }
        return mFrameBufferByte;
    }

}
