/*
 * Serializes outgoing packets on a Looper thread: send queues a BasePacket as a Message whose what
 * is the packet's message type, and handleMessage encodes it into a reusable growable buffer and
 * writes it to the socket channel, or through the SSL handler when one is given. Failures are
 * reported to a separate reply Handler as a ValueHolder code, which also clears the shared
 * connected flag in PushConfigManager, and some failed packets are stored as unsent. stop quits
 * the Looper, ending further handling.
 */
package cn.dradaria.neopush.connection;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.dradaria.neopush.commons.Logger;
import cn.dradaria.neopush.commons.PushConfigManager;
import cn.dradaria.neopush.connection.protocol.BasePacket;
import cn.dradaria.neopush.protocol.message.ValueHolder;
import cn.dradaria.neopush.protocol.ssl.SSLHandler;

import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.SocketChannel;

public class SocketWriter extends Handler {

    private static final String TAG = SocketWriter.class.getName();
    private final Looper mLooper;
    private final Handler mReplyHandler;
    private final SocketChannel mChannel;

    private final ConnectionConfig mConfig;
    /**
     * Reused for every packet; each packet is encoded and written out before the next message is
     * handled, since all handling runs on the one Looper.
     */
    private final GrowableBuffer mFrameBuffer;

    private SSLHandler mSslChannel;

    public SocketWriter(Looper looper, Handler replyHandler, SocketChannel channel, ConnectionConfig config) {
        super(looper);
        mLooper = looper;
        mReplyHandler = replyHandler;
        mChannel = channel;
        mConfig = config;
        mFrameBuffer = new GrowableBuffer(mConfig.getBufferSize(), mConfig.getBufferSize());
    }

    public SocketWriter(Looper looper, Handler replyHandler, SocketChannel channel, SSLHandler sslChannel,
            ConnectionConfig config) {
        super(looper);
        mLooper = looper;
        mReplyHandler = replyHandler;
        mChannel = channel;
        mConfig = config;
        mFrameBuffer = new GrowableBuffer(mConfig.getBufferSize(), mConfig.getBufferSize());
        mSslChannel = sslChannel;
    }

    public void send(BasePacket message) {
        Message msg = obtainMessage();
        msg.obj = message;
        msg.what = message.getHeader().getMessageType();
        // only the latest message of type 1 is kept in the queue
        if (msg.what == 1) {
            // removeMessages drops type-1 packets still waiting in the queue; one already being
            // handled is not affected.
            removeMessages(1);
        }
        sendMessage(msg);
    }

    private void reply(Object message) {
        // Every reply is an error report, so the shared connected flag is cleared before the code
        // is posted.
        PushConfigManager.INSTANCE.connected = false;
        Message msg = mReplyHandler.obtainMessage();
        msg.obj = message;
        mReplyHandler.sendMessage(msg);
    }

    private void checkMessageSize(BasePacket message) throws PushException, UnsupportedEncodingException {
        // The header's declared length is checked against the configured buffer size before
        // encoding; a larger packet throws PushException, which handleMessage reports as code 5
        // and saves as unsent.
        if(message.getHeader().getLength() > mConfig.getBufferSize()) {
            throw new PushException("message exceeds limit");
        }

        message.encode(mFrameBuffer);
    }

    @Override
    public void handleMessage(Message msg) {

        Logger.d("llxie", "NeoPushSocketWriter handleMessage " + msg.what);

        BasePacket message = null;

        try {
            message = (BasePacket) msg.obj;
            checkMessageSize(message);

            // Writes repeat until the encoded buffer has nothing remaining, since a single channel
            // write may send only part of it.
            while(mFrameBuffer.getBuffer().remaining() > 0) {
                int tmpcount = mFrameBuffer.getBuffer().remaining();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < tmpcount; i++) {
                    builder.append(mFrameBuffer.getBuffer().get(i)).append(" ");
                }

                Logger.w("llxie", "write buffer " + builder);

                if (mSslChannel != null) {
                    int count = mSslChannel.doWrite(mFrameBuffer.getBuffer());
                    Logger.i("luzhi", "socket send return code=" + count);
                    // A negative count from the SSL handler is treated as a failed send: code 5 is
                    // reported, the packet is saved as unsent and the rest of the buffer is not
                    // written.
                    if (count < 0) {
                        reply(new ValueHolder(5));
                        if (message != null) {
                            Logger.d(TAG, "error msg to send message");
                            PushConfigManager.INSTANCE.saveUnsentMessage(cn.dradaria.neopush.PushApplication.getContext(), message);
                        }
                        return;
                    }
                } else {
                    int count = mChannel.write(mFrameBuffer.getBuffer());
                    Logger.i("luzhi", "not ssl socket send return code=" + count);
                }

            }
        } catch (SocketException e1) {
            // Socket errors report code 3 without saving the packet; an asynchronous close reports
            // nothing.
            reply(new ValueHolder(3));
            Logger.d(TAG, "NeoPushSocketWriter " + e1.toString());
        } catch (AsynchronousCloseException e2) {
            Logger.d(TAG, "NeoPushSocketWriter " + e2.toString());
        } catch (IllegalStateException e) {
            reply(new ValueHolder(5));
            Logger.d(TAG, "NeoPushSocketWriter " + e.toString());
        } catch (Exception e1) {
            // PushException, UnsupportedEncodingException
            reply(new ValueHolder(5));
            // Only this branch and a failed SSL write save the packet for later;
            // IllegalStateException and AssertionError report 5 without saving.
            if (message != null) {
                Logger.d(TAG, "error msg to send message");
                PushConfigManager.INSTANCE.saveUnsentMessage(cn.dradaria.neopush.PushApplication.getContext(), message);
            }
            Logger.d(TAG, "NeoPushSocketWriter " + e1.toString());
        } catch (AssertionError e2) {
            reply(new ValueHolder(5));
            Logger.d(TAG, "NeoPushSocketWriter " + e2.toString());
        }
    }

    /**
     * Looper.quit discards messages still queued, so packets pending at this call or sent
     * afterwards are not written.
     */
    public void stop() {
        if(mLooper != null) {
            mLooper.quit();
        }
    }

}
