/*
 * Runs the push connection as a sticky started service and routes each start intent by its action.
 * Command intents go to handleCommand. Click and pass-through requests read stored messages and
 * rebroadcast them to the app. Any other action, or a null intent, attempts to connect. connect
 * needs app_id and app_key in PREFS plus a server address, and it returns early while
 * PushConfigManager's shared connected flag is set; the listener callbacks and disconnect keep
 * that flag up to date. send parks any packet it cannot deliver so onConnected can resend it, and
 * a server register reply is stored as reg_id and reported back to the app.
 */
package cn.dradaria.neopush.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;

import cn.dradaria.neopush.AppContextHolder;
import cn.dradaria.neopush.commons.Logger;
import cn.dradaria.neopush.commons.NotificationHandler;
import cn.dradaria.neopush.commons.PushConfigManager;
import cn.dradaria.neopush.commons.PushNetUtils;
import cn.dradaria.neopush.commons.PushUtils;
import cn.dradaria.neopush.connection.ConnectionListener;
import cn.dradaria.neopush.connection.PushConnection;
import cn.dradaria.neopush.connection.PushException;
import cn.dradaria.neopush.connection.PushSocketConnection;
import cn.dradaria.neopush.connection.protocol.BasePacket;
import cn.dradaria.neopush.connection.protocol.InboundMessage;
import cn.dradaria.neopush.connection.protocol.ServerAddress;
import cn.dradaria.neopush.database.MessageDbHelper;
import cn.dradaria.neopush.protocol.message.ClickRequest;
import cn.dradaria.neopush.protocol.message.DeleteRequest;
import cn.dradaria.neopush.protocol.message.LoginRequest;
import cn.dradaria.neopush.protocol.message.MessageAckRequest;
import cn.dradaria.neopush.protocol.message.PacketSet;
import cn.dradaria.neopush.protocol.message.ReceivedPacket;
import cn.dradaria.neopush.protocol.message.RegisterRequest;

import java.util.UUID;

/**
 * Keeps the connection to the push server. It logs in with the app id and key that
 * NeoPushManager.register stored, shows what the server publishes, and sends the show, click and
 * delete reports that notifications and the app ask for. Messages are handed to this app's
 * receivers as "cn.dradaria.neopush.RECEIVE_MESSAGE" broadcasts.
 */
public class NeoPushService extends Service implements ConnectionListener {

    /**
     * This preferences file is shared with NeoPushClient, which writes app_id, app_key and topics;
     * this service adds ticket and reg_id.
     */
    public static final String PREFS = "neopush_register";
    private static final String TAG = "NeoPushService";

    private PushConnection connection;
    /**
     * Holds the last id used for ack, click and delete requests; nextRequestId steps it through
     * 1..255 and then 0.
     */
    private int requestId;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.setContext(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        // An empty Bundle stands in for missing extras, so the handlers can read keys without null
        // checks; getLong then returns 0 and getString returns null.
        Bundle extras = intent == null || intent.getExtras() == null ? new Bundle() : intent.getExtras();
        Logger.debug(TAG, "onStartCommand " + action);
        // CLICK_NORMAL_APP_BROADCAST takes the same path as an explicit command, so its extras
        // must carry "command" themselves, for example send_click.
        if ("cn.dradaria.neopush.SEND_COMMAND".equals(action) || "CLICK_NORMAL_APP_BROADCAST".equals(action)) {
            handleCommand(extras.getString("command"), extras);
        } else if ("CLICK_SDK_APP_BROADCAST".equals(action)) {
            deliverClick(extras.getString("package_name"), extras.getLong("message_id"));
        } else if ("SHOULD_QUERY_DATABASE".equals(action)) {
            deliverPassThrough();
        } else {
            // Unknown actions and a null intent, as a START_STICKY restart delivers, fall through
            // to a connect attempt.
            connect();
        }
        return START_STICKY;
    }

    /**
     * connected only turns true in onConnected, so a start that arrives while a connect is still
     * pending passes the check and replaces that pending connection.
     */
    private synchronized void connect() {
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String appId = prefs.getString("app_id", null);
        String appKey = prefs.getString("app_key", null);
        ServerAddress address = PushConfigManager.INSTANCE.getServerAddress(this);
        if (appId == null || appKey == null || address == null || PushConfigManager.INSTANCE.connected) {
            return;
        }
        // The ticket is generated once and persisted, so every later login reuses the same value.
        String ticket = prefs.getString("ticket", null);
        if (ticket == null) {
            ticket = UUID.randomUUID().toString();
            prefs.edit().putString("ticket", ticket).apply();
        }
        LoginRequest login = new LoginRequest.Builder()
                .setProtocolVersion(1)
                .setPackageName(getPackageName())
                .setTicket(ticket)
                .setDeviceId(PushUtils.getDeviceId(this))
                .setNetwork(PushNetUtils.getNetworkType(this))
                .build();
        // The previous connection is closed before the field is overwritten, so it is not left
        // open beside the new one.
        if (connection != null) {
            connection.close();
        }
        connection = new PushSocketConnection();
        // This service is the listener passed here, so onConnected, onMessage, onClose and
        // onConnectFailed report on this connection.
        connection.connect(appId, appKey, address, login, this, null);
    }

    private void handleCommand(String command, Bundle extras) {
        // A missing message_id reads as 0, and that 0 is still sent in the requests below.
        long messageId = extras.getLong("message_id");
        if ("show".equals(command)) {
            // The row is marked notified before the ack is sent, so the local record changes even
            // when send has to park the ack.
            MessageDbHelper.markNotified(this, messageId);
            send(new MessageAckRequest(nextRequestId(), messageId));
        } else if ("send_click".equals(command)) {
            send(new ClickRequest(nextRequestId(), messageId));
            String pkg = extras.getString("package_name");
            // The default target is the package's launch intent. It is null when the package is
            // missing or has no launcher, and then nothing starts unless the common control below
            // supplies a target.
            Intent launch = pkg == null ? null : getPackageManager().getLaunchIntentForPackage(pkg);
            // the message's own target (NotificationHandler's common_* launch data), with its extras
            if (pkg != null && extras.getBoolean("use_common_control")) {
                // use_common_control replaces the launch intent with the action and class carried
                // in the extras, even when the launch intent was null.
                launch = new Intent(extras.getString("common_action")).setClassName(pkg, extras.getString("common_classname"));
                if (extras.getBundle("common_extra") != null) launch.putExtras(extras.getBundle("common_extra"));
            }
            if (launch != null) {
                // NEW_TASK is required because a Service has no activity task to start the
                // activity in.
                startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else if ("delete".equals(command)) {
            send(new DeleteRequest(nextRequestId(), messageId));
        } else if ("register_app".equals(command)) {
            // register_app only triggers connect, because NeoPushClient.register saved the
            // credentials before it sent this command.
            connect();
        }
    }

    private int nextRequestId() {
        // Example: after 255, the next id is (255 + 1) & 0xff = 0, so ids repeat every 256
        // requests.
        return requestId = (requestId + 1) & 0xff;
    }

    private void send(BasePacket packet) {
        try {
            // A missing connection is turned into a PushException, so it takes the same fallback
            // path as a failed write.
            if (connection == null) throw new PushException("not connected");
            connection.send(packet);
        } catch (PushException e) {
            // The packet is kept for onConnected to resend instead of being dropped.
            PushConfigManager.INSTANCE.saveUnsentMessage(this, packet);
        }
    }

    /** The clicked message goes to the app that it was for, as a notification click. */
    private void deliverClick(String packageName, long messageId) {
        // Null means no stored clicked message matches this package and id; then neither the
        // broadcast nor the click report is sent.
        Bundle message = MessageDbHelper.getClickedMessage(this, packageName, messageId);
        if (message != null) {
            sendToApp(packageName, message);
            send(new ClickRequest(nextRequestId(), messageId));
        }
    }

    /** Pass-through messages for this app that are due go to its receivers in one broadcast. */
    private void deliverPassThrough() {
        Bundle messages = MessageDbHelper.getPassThroughMessages(this, getPackageName());
        // An empty result sends nothing, so receivers never get a pass-through broadcast without
        // message_N keys.
        if (messages != null && !messages.isEmpty()) {
            sendToApp(getPackageName(), messages);
        }
    }

    private void sendToApp(String packageName, Bundle extras) {
        Intent intent = new Intent("cn.dradaria.neopush.RECEIVE_MESSAGE");
        // Setting the package limits delivery of the broadcast to that one app's receivers.
        intent.setPackage(packageName);
        intent.putExtras(extras);
        sendBroadcast(intent);
    }

    @Override
    public void onConnected() {
        // The flag is set first, so a connect() that runs during this callback returns early
        // instead of replacing the live link.
        PushConfigManager.INSTANCE.connected = true;
        String regId = getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("reg_id", null);
        // A stored reg_id means registration already succeeded, so the register request goes out
        // only while none is saved.
        if (regId == null) {
            send(new RegisterRequest(getPackageName(), PushUtils.getDeviceId(this)));
        }
        // Packets parked while offline are resent in the order takeUnsentMessages returns them;
        // any that fails again is parked again by send.
        for (BasePacket packet : PushConfigManager.INSTANCE.takeUnsentMessages()) {
            send(packet);
        }
    }

    @Override
    public void onClose(int reason) {
        Logger.info(TAG, "closed " + reason);
        PushConfigManager.INSTANCE.connected = false;
    }

    @Override
    public void onMessage(InboundMessage message) {
        if (message instanceof PacketSet.Publish) {
            NotificationHandler.handlePublishBatch(this, (PacketSet.Publish) message);
        } else if (message instanceof ReceivedPacket) {
            ReceivedPacket registered = (ReceivedPacket) message;
            // Success needs status 0 and a non-null payload. The payload is the registration id,
            // which is stored and also returned as the reason.
            boolean ok = registered.getStatus() == 0 && registered.getPayload() != null;
            if (ok) {
                getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("reg_id", registered.getPayload()).apply();
            }
            Bundle result = new Bundle();
            result.putString("command", "register_app");
            result.putBoolean("result", ok);
            // On failure the reason reports the status, for example "status 3".
            result.putString("reason", ok ? registered.getPayload() : "status " + registered.getStatus());
            sendToApp(getPackageName(), result);
        }
    }

    @Override
    public void onConnectFailed() {
        PushConfigManager.INSTANCE.connected = false;
    }

    @Override
    public void disconnect() {
        // Clearing the field sends later calls to send down the not-connected path, which parks
        // their packets.
        if (connection != null) {
            connection.close();
            connection = null;
        }
        PushConfigManager.INSTANCE.connected = false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onDestroy() {
        // Closing here keeps a destroyed service from leaving a socket open or the connected flag
        // set.
        disconnect();
        super.onDestroy();
    }
}
