/*
 * Runs one push connection over a SocketChannel, wrapped in TLS on the SSL path. connect() and
 * reconnect() only store parameters and start a ConnectorThread. That thread tears down the
 * previous socket, opens a new one, builds the SSLHandler and writer, and posts a delayed login
 * send. The master Handler thread gets InboundMessage and ValueHolder objects and MSG_RECONNECT
 * messages: it checks the connect ack against a locally signed ticket, acknowledges publish and
 * type-10 packets, and maps close codes to listener callbacks, scheduling at most three spaced
 * reconnects for codes 2, 3 and 5. The channel, writer, reader and flags are shared by the
 * connector thread, the master thread and callers.
 */
package cn.dradaria.neopush.connection;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import cn.dradaria.neopush.commons.Logger;
import cn.dradaria.neopush.commons.PushConfigManager;
import cn.dradaria.neopush.commons.PushUtils;
import cn.dradaria.neopush.connection.protocol.BasePacket;
import cn.dradaria.neopush.connection.protocol.InboundMessage;
import cn.dradaria.neopush.connection.protocol.ServerAddress;
import cn.dradaria.neopush.protocol.message.LoginRequest;
import cn.dradaria.neopush.protocol.message.MessageContent;
import cn.dradaria.neopush.protocol.message.PacketSet;
import cn.dradaria.neopush.protocol.message.TicketResponse;
import cn.dradaria.neopush.protocol.message.ValueHolder;
import cn.dradaria.neopush.protocol.ssl.IHandShakeStatusListener;
import cn.dradaria.neopush.protocol.ssl.SSLHandler;

import cn.dradaria.neopush.connection.util.ComponentLookup;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManager;

public class PushSocketConnection implements PushConnection {

    private static final String TAG = PushSocketConnection.class.getName();

    /**
     * Message code on the master handler. scheduleReconnect posts it, and a verified connect ack
     * or close() removes it.
     */
    private static final int MSG_RECONNECT = 1;

    /**
     * Stored by connect() so that ConnectorThread runs started later by reconnect() reuse the same
     * server, credentials, listener and login request.
     */
    private ServerAddress serverAddress;

    private String appId;
    private String signKey;
    private ConnectionConfig config;
    private ConnectionListener listener;
    private LoginRequest authInfo;

    /**
     * Kept so that the handshake callback can check the session's host name on devices older than
     * API 24.
     */
    private SSLEngine sslEngine;
    protected SocketChannel channel;
    protected HandlerThread writerThread;
    private SocketWriter writer;
    private SocketReader reader;
    private SSLHandler sslChannel;
    /**
     * Set only after the login request has been written; scheduleReconnect requires it, so
     * failures before any login was sent are never retried here.
     */
    private boolean connectRequested;

    /**
     * Handler on masterThread, handed to every SocketWriter and SocketReader and used for delayed
     * posts and reconnect messages.
     */
    private Handler handler;

    /**
     * Counts MSG_RECONNECT deliveries since the last verified connect or close(); it caps retries
     * at three and stretches each delay.
     */
    private int reconnectCount = 0;
    /**
     * True from the start of each ConnectorThread run until close(); it gates the delayed login
     * send, reconnect scheduling and the reconnect itself.
     */
    private boolean active;
    /**
     * Set to true and not reassigned in this class, so the reader is started from the handshake
     * callback, not directly by ConnectorThread.
     */
    private boolean useSsl = true;
    /**
     * Passed to SSLContext.init; while it is null, the platform's default trust managers are used.
     */
    private TrustManager[] trustManagers;

    /**
     * Time of the last close with code 2, 3 or 5, compared with getReconnectInterval() in onClose.
     */
    private long lastCloseTime = 0;
    /**
     * closeCount and connectAttempts are read only by onCloseCounted, to report onConnectFailed
     * for a first attempt that failed.
     */
    private long closeCount = 0;
    private long connectAttempts = 0;

    HandlerThread masterThread = null;


    /**
     * The master thread is created here so that handler exists before any connect. The executor
     * has a single thread, so a newly started reader waits until the previous reader's run has
     * returned.
     */
    public PushSocketConnection() {
        Logger.debug(TAG, "created");
        initMasterThread();
        active = false;
        connectRequested = false;
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Returns at once; socket work happens on a new ConnectorThread, so success or failure reaches
     * the caller only through listener callbacks.
     */
    @Override
    public void connect(String appId, String signKey, ServerAddress serverAddress, LoginRequest authInfo, ConnectionListener listener, ConnectionConfig config) {

        Logger.info("jdoe","NeoPushSocketConnection connect");

        this.serverAddress = serverAddress;

        // A null config falls back to the built-in defaults; the reconnect and close logic reads
        // this field and expects it to be set.
        if (config != null) {
            this.config = config;
        } else {
            this.config = new ConnectionConfig();
        }

        this.authInfo = authInfo;
        this.listener = listener;
        this.appId = appId;
        this.signKey = signKey;

        // Each call starts its own thread; runs are serialized by the lock on this connection held
        // inside run().
        final ConnectorThread connectorThread = new ConnectorThread();
        connectorThread.start();
    }

    @Override
    public void close() {
        Logger.info("jdoe","close normal");
        // Code 1 is not among 2, 3 or 5, so onClose never schedules a reconnect here and passes 1
        // straight to the listener.
        onClose(1);
        active = false;
        connectRequested = false;
        reconnectCount = 0;
        if (handler != null) {
            // Passing null removes every pending runnable and message, including a queued
            // MSG_RECONNECT and the delayed login or disconnect posts made by ConnectorThread.
            handler.removeCallbacksAndMessages(null);
        }

        try {
            releaseResources();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void send(BasePacket out) throws PushException {

        // writer is null before the first ConnectorThread run has created one, and again after
        // releaseResources, so callers get a PushException in both windows.
        if (writer == null) {

            throw new PushException("socket writer init error ");

        }

        Logger.info("jdoe","开始发送消息！");

        // A NullPointerException from the write is printed and not rethrown, so the caller sees a
        // normal return.
        try {
            writer.send(out);
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }

    protected boolean scheduleReconnect () {
        Logger.info("asmith", "scheduleReconnect mReconnectTime=" + reconnectCount);
        // All four conditions must hold: the connection is active, a login was sent, the delay is
        // positive and fewer than three retries have been made.
        boolean scheduled = active && connectRequested && (config.getReconnectDelay() > 0) && (reconnectCount < 3);
        if (scheduled && handler != null) {
            handler.removeMessages(MSG_RECONNECT);
            Logger.info("asmith", "scheduleReconnect MSG_RECONNECT");
            // The delay grows with each retry: with the default 5000 ms the waits are 5000, 10000
            // and 15000 ms for counts 0, 1 and 2. removeMessages above keeps at most one reconnect
            // pending.
            handler.sendEmptyMessageDelayed(MSG_RECONNECT, config.getReconnectDelay()*(reconnectCount+1));
        }
        return scheduled;
    }

    private boolean reconnect() {
        boolean tobeReconnect = false;
        Logger.debug("asmith","NeoPushSocketConnection reconnect");
        // Port -1 or a null host means there is no address to use, so no thread is started and
        // false is returned.
        if (serverAddress.getHost() != null && serverAddress.getPort() != -1) {
            tobeReconnect = true;
            final ConnectorThread connectorThread = new ConnectorThread();
            connectorThread.start();
        }
        return tobeReconnect;
    }

    private class ConnectorThread extends Thread {

        @Override
        public void run() {

            // Holding the outer instance's lock keeps two connect runs from tearing down and
            // rebuilding the channel, writer and SSL state at the same time.
            synchronized (PushSocketConnection.this) {


                PushSocketConnection.this.active = true;
                Thread.currentThread().setName("SocketConnector");
                Logger.verbose(TAG, "NeoSocketConnector run");

                try {
                    // Closes any reader, writer and channel left from an earlier session before
                    // the new socket replaces them.
                    releaseResources();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            /*
            启动连接
            */
                Log.i("DemoPush", "begin connect to server");

                try {
                    // Counts every run, reconnects included, so onCloseCounted can tell the very
                    // first attempt apart.
                    connectAttempts++;
                    Logger.info("jdoe", "连接次数" + connectAttempts);
                    channel = SocketChannel.open();
                    // The channel is still in its default blocking mode here, which the socket's
                    // timed connect needs; the default timeout is 6000 ms.
                    channel.socket().connect(new InetSocketAddress(serverAddress.getHost(), serverAddress.getPort()), config.getConnectTimeout());

                    channel.socket().setSoTimeout(config.getSoTimeout());
                    channel.socket().setTcpNoDelay(config.getTcpNoDelay());
                    channel.socket().setKeepAlive(true);
                    // On API 24 and later the channel switches to non-blocking after connecting;
                    // if that fails, the exception is printed and the channel stays blocking.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Logger.info("jdoe", "android 7.0 configureBlocking false");
                        try {
                            channel.configureBlocking(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }


                    // sslChannel must exist before createWriter(true) below, which hands it to the
                    // writer.
                    initSsl(useSsl);

                } catch (IOException e) {

                    //连接服务器失败，告诉listener
                    PushSocketConnection.this.onCloseCounted(2);
                    Log.i("DemoPush", "connect to server fail          reason:" + e.getMessage());
                } catch (Exception e) {

                    //连接服务器失败，告诉listener
                    PushSocketConnection.this.onCloseCounted(2);
                    Log.i("DemoPush", "connect to server error          reason:" + e.getMessage());
                    e.printStackTrace();
                } catch (AssertionError e) {
                    // An AssertionError is only logged, with no listener callback.
                    Log.i("DemoPush", "channel connect AssertionError " + e.getMessage());
                }

            /*
            启动Writer，负责socket数据发送
            启动Read，负责socket数据读取（SSL模式下在握手完成后启动）
             */

                createWriter(useSsl);
                if (!useSsl) startReader(useSsl);

                if (handler != null) {
                    // Drops pending messages and posts from the previous session, including a
                    // queued MSG_RECONNECT, before new posts are made.
                    handler.removeCallbacksAndMessages(null);
                }

                // send the connect request once the channel is up
                if (handler != null) {
                    // After 800 ms on the master thread, the login request is sent if the channel
                    // is connected and the connection still active, and connectRequested then
                    // allows later reconnects. A failed send closes with code 5, which onClose may
                    // turn into a reconnect. A dead channel reports code 2 without a reconnect.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (channel != null && channel.isConnected() && PushSocketConnection.this.active) {

                                try {

                                    Log.i("DemoPush", "have connect to server, begin send connect");
                                    writer.send(authInfo);
                                    connectRequested = true;

                                } catch (Exception e) {
                                    PushSocketConnection.this.onClose(5);
                                }

                            } else {
                                PushSocketConnection.this.onCloseCounted(2);
                            }

                        }
                    }, 800);
                }

                // When PushUtils reports a held lock, the listener is asked to disconnect 8000 ms
                // later, and the lock is released if still held; a SecurityException there is only
                // printed.
                if (PushUtils.hasLock()) {
                    Logger.info("jdoe", "current process has lock");
                    if (handler != null) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Logger.info("jdoe", "disconnect in screen off");
                                listener.disconnect();

                                try {
                                    if (PushUtils.hasLock()) {
                                        PushUtils.releaseLock();
                                    }
                                } catch (SecurityException e) {
                                    e.printStackTrace();
                                }

                            }
                        }, 8000);
                    }
                }
            }
        }
    }

    /**
     * Synchronized, so it shares the connection lock that ConnectorThread already holds.
     */
    private synchronized void createWriter(boolean ssl) {
        // The writer thread is reused across sessions while it is alive, and only the SocketWriter
        // is rebuilt each time.
        if (writerThread == null || !writerThread.isAlive()) {
            writerThread = new HandlerThread("PushSocketWriter");
            writerThread.start();
        }

        if (writerThread != null && writerThread.getLooper() != null) {
            if (ssl) {
                writer = new SocketWriter(writerThread.getLooper(), handler, channel, sslChannel, config);
            } else {
                writer = new SocketWriter(writerThread.getLooper(), handler, channel, config);
            }
        } else {
            // HandlerThread.getLooper returns null only when the thread is not alive, and the
            // failure is then reported as code 2.
            onClose(2);
        }

        Logger.debug(TAG, "writer created and started");
    }


    /**
     * Builds a new reader on every call and queues it on the single-thread executor.
     */
    private void startReader(boolean ssl){
        if (ssl) {
            reader = new SocketReader(handler, channel, sslChannel, config, "NeoSocketReader");
        } else {
            reader = new SocketReader(handler, channel, config, "NeoSocketReader");
        }

        executor.execute(reader);
    }


    protected void initMasterThread() {
        try {
            // Quits any earlier master thread so that only one looper handles connection messages.
            if (masterThread != null) {
                masterThread.quit();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
                return;
            }
        }

        try {
            masterThread = new HandlerThread("mMasterHandlerThread");
            masterThread.start();
            handler = new Handler(masterThread.getLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    // Reader and writer objects travel in msg.obj. A MSG_RECONNECT message has no
                    // obj, so the checks on obj run first and the check on what comes last.
                    if(msg.obj instanceof InboundMessage){
                        InboundMessage inboundMessage = (InboundMessage) msg.obj;
                        Logger.verbose("mlee", "get ServerMessage " + inboundMessage.getType()+"message size"+inboundMessage.getSize());

                        int type = inboundMessage.getType();

                        // Type 2 is the connect ack and goes to handleConnectAck instead of the
                        // listener. Every other type reaches onMessage first, and then types 7 and
                        // 10 are acknowledged, which happens only when a listener is set.
                        if (type==2){
                            handleConnectAck(inboundMessage);
                        }else{
                            if (listener != null) {
                                listener.onMessage(inboundMessage);
                                if (type==7){
                                    handlePublish(inboundMessage);
                                }else if(type==10){
                                    handlePubRel(inboundMessage);
                                }
                            } else {
                                Logger.debug(TAG, "could not call onMessage() .. handler already NULL");

                            }
                        }

                    }else if(msg.obj instanceof ValueHolder){
                        ValueHolder holder = (ValueHolder) msg.obj;
                        handleCloseRequest(holder.getValue());
                    }else if(msg.what==MSG_RECONNECT){
                        // The count rises when the message fires, so the next scheduled delay is
                        // longer. When the connection is inactive or the screen is off, the retry
                        // is used up without connecting.
                        reconnectCount++;
                        boolean screenOn = PushConfigManager.INSTANCE.isScreenOn();
                        Logger.info("asmith", "NeoPushSocketConnection reconnect time " + reconnectCount + ";screenOn=" + screenOn);
                        if (active && screenOn){
                            reconnect();
                        }
                    }
                }

            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * QoS 1 messages are gathered into one batch ack sent after the loop, QoS 2 messages are each
     * acknowledged at once, and other QoS values get no ack. Example: QoS [1, 2, 1] with ids 10,
     * 11, 12 sends a NamedRequest for 11, then a BatchRequest with count 2 and ids [10, 12, 0].
     */
    private void handlePublish(InboundMessage inboundMessage){
        Logger.info("processPublish ="+System.currentTimeMillis());
        PacketSet.Publish publishResponse = (PacketSet.Publish) inboundMessage;
        ArrayList<MessageContent> tempMessages=publishResponse.getMessages();
        if(tempMessages!=null&&tempMessages.size()>0){
            int msgSize=tempMessages.size();
            Logger.info("processPublish msgSize"+msgSize);
            // The arrays are sized for every message, but only the first qosnum slots are filled,
            // and the count passed to BatchRequest marks that length.
            long [] multipleIds = new long[msgSize];
            String[] multipleNames = new String[msgSize];
            int qosnum = 0;
            int qos2num = 0;
            for (int i=0;i<msgSize;i++){
                Logger.info("processPublish size index = "+i);
                MessageContent messageContent=tempMessages.get(i);
                int flag = messageContent.flag.qos;
                long id = messageContent.messageId;
                String name = messageContent.packageName;

                if (flag == 1) {
                    multipleIds[qosnum++] = id;
                    // qos2num moves in step with qosnum, so each name stays at the same index as
                    // its id.
                    multipleNames[qos2num++] = name;
                    Logger.info("processPublish qos1num = "+qosnum);
                } else if (flag == 2) {
                    // The return code is 0 for a non-negative id and 1 otherwise.
                    int resCode = id >= 0 ? 0 : 1;
                    PacketSet.NamedRequest packet = new PacketSet.NamedRequest(resCode, id, name);
                    try {
                        this.sendAndAck(packet);
                    } catch (PushException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (qosnum > 0) {
                PacketSet.BatchRequest packet = new PacketSet.BatchRequest(0, qosnum, multipleIds, multipleNames);
                try {
                    this.sendAndAck(packet);
                } catch (PushException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * When the listener's context is the cn.dradaria.neopush package, ack details are broadcast first
     * (message_type 8 batch, 9 single, 11 timed). Broadcast errors are swallowed so the packet is
     * still written.
     */
    public void sendAndAck(BasePacket out) throws PushException {
        try {
            if (listener != null &&  listener.getContext() != null){
                if("cn.dradaria.neopush".equals(listener.getContext().getPackageName())){

                    Bundle bundle = new Bundle();
                    // The bundle fields are copied from the packet's getters. For any other packet
                    // type the bundle stays empty but is still broadcast.
                    if (out instanceof PacketSet.BatchRequest) {
                        PacketSet.BatchRequest ack = (PacketSet.BatchRequest) out;
                        bundle.putInt("message_type", 8);
                        bundle.putLongArray("MESSAGE_ID_ARRAY", ack.getIds());
                        bundle.putInt("message_return_code", ack.getFlag());
                        bundle.putInt("message_num", ack.getCount());
                        bundle.putInt("push_message_qos", 1);
                        bundle.putStringArray("MESSAGE_PACKAGENAME_ARRAY", ack.getNames());
                    } else if (out instanceof PacketSet.NamedRequest) {
                        PacketSet.NamedRequest ack = (PacketSet.NamedRequest) out;
                        bundle.putInt("message_type", 9);
                        bundle.putLong("message_id", ack.getTime());
                        bundle.putInt("message_return_code", ack.getType());
                        bundle.putInt("push_message_qos", 2);
                        bundle.putString("package_name", ack.getText());
                    } else if (out instanceof PacketSet.TimedRequest) {
                        PacketSet.TimedRequest ping = (PacketSet.TimedRequest) out;
                        bundle.putInt("message_type", 11);
                        bundle.putLong("message_id", ping.getTime());
                        bundle.putInt("message_return_code", ping.getType());
                        bundle.putInt("push_message_qos", 2);
                    }
                    sendAckBroadcast(listener.getContext(), bundle);
                }
            }

        } catch (Exception e) {
        }

        // The broadcast above has already gone out even when this check throws.
        if (writer == null) {
            throw new PushException("socket writer init error ");
        }

        System.out.println("开始发送消息！");

        try {
            writer.send(out);
        }catch (NullPointerException e){
        }
    }

    private void sendAckBroadcast(Context context, Bundle bundle) {
        if (context != null) {
            // Does nothing for a null context.
            PushUtils.sendBroadcast(context, "push_message_ack", "count", "1", bundle);
        }
    }

    private void handlePubRel(InboundMessage inboundMessage){
        PacketSet.TimeResponse pong = (PacketSet.TimeResponse) inboundMessage;

        // The reply echoes the received time, with return code 0 when it is non-negative and 1
        // otherwise.
        int resCode = pong.getTime() >= 0 ? 0 : 1;
        PacketSet.TimedRequest packet = new PacketSet.TimedRequest(resCode, pong.getTime());
        try {
            this.sendAndAck(packet);
        } catch (PushException e) {
            e.printStackTrace();
        }
    }

    private void handleConnectAck(InboundMessage inboundMessage){
        TicketResponse connectAck = (TicketResponse) inboundMessage;
        //验证
        if(connectAck.getReturnCode()==0){
            // A zero return code still needs the ticket to match a locally signed one; on a
            // mismatch the connection closes with code 9.
            if (!verifyConnectAck(connectAck.getTicket())) {
                onClose(9);
            } else {
                if (listener != null) {
                    listener.onConnected();
                    // After a verified connect the retry count resets and any pending reconnect is
                    // dropped, so a later failure starts again at the shortest delay.
                    reconnectCount = 0;
                    if (handler != null) {
                        handler.removeMessages(MSG_RECONNECT);
                    }
                    Logger.verbose("mlee", "connect Success");
                } else {
                    Logger.debug(TAG, "could not call onMessage() .. handler already NULL");
                }
            }
        } else if (connectAck.getReturnCode() == 12) {
            //return code 12：消息服务票据被拒绝，退出消息服务，停止重连
            Logger.verbose("mlee", "returncode REJECTED_TICKET_INVAILD");
            // Codes 8, 9 and 10 are outside the reconnect set in onClose, so a rejected or
            // unverified ack never leads to a reconnect.
            onClose(10);
        } else {
            onClose(8);
        }
    }

    private void handleCloseRequest(int value){
        onClose(value);
    }

    private void onClose(int status) {
        boolean reConnect = false;
        Log.i("DemoPush", "NeoPushSocketConnection onClose " + status);

        // Only codes 2, 3 and 5 may reconnect, and only when more than getReconnectInterval() has
        // passed since the last such close. Example with 180000 ms: a close at 0 s may schedule,
        // one at 60 s does not, and lastCloseTime then moves to 60 s, so the next must come after
        // 240 s.
        if (status == 2
                || status == 3
                || status == 5) {
            long now = System.currentTimeMillis();
            if (now - lastCloseTime > config.getReconnectInterval()) {
                Logger.info("jdoe", "begin reconnect");
                reConnect = this.scheduleReconnect();
            }
            lastCloseTime = now;
            Logger.info("asmith", "onClose " + "code=" + status + ";" + "scheduleReconnect reconnecting=" + reConnect);
        }

        if (listener != null) {
            try {
                // When a reconnect was scheduled, the listener gets code 7 in place of the real
                // status.
                if(reConnect){
                    //重连
                    listener.onClose(7);
                }else{
                    //不通知重连
                    listener.onClose(status);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Logger.debug(TAG, "mConnectionHandler already NULL");
        }
    }

    /**
     * Unlike onClose, this never schedules a reconnect.
     */
    private void onCloseCounted(int status) {
        Logger.info("asmith", "NeoPushSocketConnection onClose " + status);

        if (status == 2
                || status == 3
                || status == 5) {
            closeCount++;
            // onConnectFailed fires only when the first counted close happens on the very first
            // attempt; later failures report through onClose alone.
            if (closeCount == 1 && connectAttempts == 1) {
                listener.onConnectFailed();
            }
        }

        if (listener != null) {
            try {
                listener.onClose(status);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Logger.debug(TAG, "mConnectionHandler already NULL");
        }
    }

    /**
     * Tears down in order: reader, writer, then socket and channel. The writer and master threads
     * keep running, and createWriter reuses the writer thread.
     */
    private void releaseResources() {
        Log.i("DemoPush", "quit------");

        //关闭之前释放所有资源

        if (reader != null) {
            Logger.verbose("mlee", "reader quit------");
            try {
                reader.shutdown();
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }

        if (writer != null) {
            Logger.debug("mlee", "mWriter already Not NULL");
            try {
                // Pending messages are cleared before stop, so queued packets are dropped and not
                // written.
                writer.removeCallbacksAndMessages(null);
                writer.stop();
            }catch (NullPointerException e){
                e.printStackTrace();
            }

            // With writer null, send() and sendAndAck() throw PushException until the next
            // ConnectorThread creates a writer.
            writer = null;
        } else {
            Logger.debug(TAG, "mWriter already NULL");
        }

        if (channel != null) {
            try {
                channel.socket().close();
                channel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }catch (NullPointerException e){
                e.printStackTrace();
            }

            if (channel != null) {
                try {
                    Logger.info("mTransportChannel.isOpen()=" + channel.isOpen());
                    Logger.info("mTransportChannel.isConnected()=" + channel.isConnected());
                }catch (NullPointerException e){
                    e.printStackTrace();
                }

            }

            // Clearing channel makes the delayed login check and later sessions treat the socket
            // as gone.
            channel = null;
        } else {
            Logger.debug(TAG, "mTransportChannel already NULL");
        }

    }

    private boolean verifyConnectAck(String ticket) {

        //本地生成的Ticket
        String localTicket = "appid=" + appId + "&package=" + authInfo.getPackageName()
                + "&ticket=" + authInfo.getTicket();
        // If signing throws, verifyTicket stays null and the comparison below fails.
        String verifyTicket = null;
        try {
            verifyTicket = ComponentLookup.sign(localTicket, signKey);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return ticket.equals(verifyTicket);
    }


    /**
     * The endpoint identification set in initSsl exists only on API 24 and later, so older devices
     * check the host name here instead. A failed check tears down the socket without notifying the
     * listener.
     */
    IHandShakeStatusListener handshakeCallback = new IHandShakeStatusListener() {
                                            @Override
                                            public void onHandShakeStatus(SSLEngineResult.HandshakeStatus status) {
                                                // NOT_HANDSHAKING means the handshake is done. Each
                                                // such callback with a matching host name starts a new reader.
                                                if (status == SSLEngineResult.HandshakeStatus.NOT_HANDSHAKING) {
                                                    Logger.verbose("mlee", "onHandShakeStatus " + status);
                                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && !HttpsURLConnection.getDefaultHostnameVerifier().verify(serverAddress.getHost(), sslEngine.getSession())) {
                                                        releaseResources();
                                                        return;
                                                    }
                                                    startReader(true);
                                                }
                                            }

                                        };

    /**
     * Builds a client-mode SSLEngine for the server's host and port and wraps the channel in an
     * SSLHandler that reports handshake progress to handshakeCallback. If getting or initializing
     * the TLS context fails, the exception is printed and no new handler is built.
     */
    public void initSsl(boolean ssl) throws SSLException {

        if (ssl) {
            SSLContext context = null;
            try {
                context = SSLContext.getInstance("TLS");
                if (context != null) {
                    context.init(null, trustManagers, new SecureRandom());
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }

            if (context != null) {
                sslEngine = context.createSSLEngine(serverAddress.getHost(), serverAddress.getPort());
                sslEngine.setUseClientMode(true);
                // With the HTTPS algorithm set, the engine checks the server certificate against
                // the host name during the handshake.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    SSLParameters sslParameters = sslEngine.getSSLParameters();
                    sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
                    sslEngine.setSSLParameters(sslParameters);
                }
                sslChannel = new SSLHandler(sslEngine, channel, handshakeCallback);
            }

        }

    }

    /**
     * Assigned once in the constructor and used only by startReader.
     */
    private Executor executor;

}
