package cn.dradaria.neopush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import cn.dradaria.neopush.connection.protocol.Utf8String;
import cn.dradaria.neopush.connection.util.ComponentLookup;
import cn.dradaria.neopush.service.NeoPushService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

/**
 * The push service against a TLS push server this test runs on 127.0.0.1, speaking the frames the
 * client's codec defines: the TLS handshake, the login, and the server's signed ticket, which the
 * client verifies before it registers; then the registration reply and a message the server
 * publishes, which reach the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();
    private SSLServerSocket serverSocket;

    @After
    public void tearDown() throws Exception {
        System.clearProperty("neopush.server");
        if (serverSocket != null) serverSocket.close();
    }

    private SSLServerSocket startServer() throws Exception {
        File store = File.createTempFile("push", ".p12");
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "push",
                "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "san=ip:127.0.0.1", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret", "-keypass", "secret")
                .inheritIO().start();
        assertEquals(0, keytool.waitFor());
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "secret");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, "secret".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "secret".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        SSLServerSocket socket = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        socket.setEnabledProtocols(new String[]{"TLSv1.2"});
        return socket;
    }

    private static void send(OutputStream out, int type, byte[] body) throws Exception {
        out.write(new byte[]{(byte) type, (byte) (body.length >> 16), (byte) (body.length >> 8), (byte) body.length});
        out.write(body);
        out.flush();
    }

    /** Answers the login with the signed ticket and queues every frame it reads. */
    private void serve() {
        try (SSLSocket client = (SSLSocket) serverSocket.accept()) {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            while (true) {
                int type = in.readUnsignedByte();
                byte[] body = new byte[(in.readUnsignedByte() << 16) | (in.readUnsignedByte() << 8) | in.readUnsignedByte()];
                in.readFully(body);
                received.add(ByteBuffer.allocate(body.length + 1).put((byte) type).put(body).array());
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                if (type == 1) {
                    ByteBuffer b = ByteBuffer.wrap(body, 2, body.length - 2);
                    String pkg = readString(b);
                    String ticket = readString(b);
                    reply.write(0);
                    reply.write(new Utf8String(ComponentLookup.sign("appid=A1&package=" + pkg + "&ticket=" + ticket, "K1")).toBytes());
                    send(out, 2, reply.toByteArray());
                } else if (type == 24) {
                    // the registration reply, and right behind it a pass-through message for the app
                    reply.write(0);
                    reply.write(new Utf8String("reg-1").toBytes());
                    send(out, 25, reply.toByteArray());
                    DataOutputStream m = new DataOutputStream(reply = new ByteArrayOutputStream());
                    m.write(new byte[]{1, 1});
                    m.writeLong(77);
                    m.write(new Utf8String(app.getPackageName()).toBytes());
                    m.writeByte(1);
                    for (String s : new String[]{"t", "d", "hello"}) m.write(new Utf8String(s).toBytes());
                    m.write(new byte[3]);
                    m.writeLong(0);
                    m.writeLong(System.currentTimeMillis() / 1000 + 3600);
                    m.writeLong(0);
                    m.write(new Utf8String("{}").toBytes());
                    send(out, 7, reply.toByteArray());
                }
            }
        } catch (Exception ignored) {
            // the client went away
        }
    }

    private static String readString(ByteBuffer b) {
        byte[] s = new byte[b.getShort() & 0xffff];
        b.get(s);
        return new String(s);
    }

    private byte[] nextFrame(int type) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            byte[] frame = received.poll(50, TimeUnit.MILLISECONDS);
            if (frame != null && (frame[0] & 0xff) == type) return frame;
        }
        throw new AssertionError("no frame of type " + type);
    }

    @Test
    public void logsInRegistersAndHandsServerMessagesToTheApp() throws Exception {
        serverSocket = startServer();
        new Thread(this::serve).start();
        System.setProperty("neopush.server", "127.0.0.1:" + serverSocket.getLocalPort());
        app.getSharedPreferences(NeoPushService.PREFS, Context.MODE_PRIVATE).edit()
                .putString("app_id", "A1").putString("app_key", "K1").commit();

        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "device-1");
        Robolectric.buildService(NeoPushService.class).create().startCommand(0, 1);

        ByteBuffer login = ByteBuffer.wrap(nextFrame(1));
        login.position(3);
        assertEquals(app.getPackageName(), readString(login));
        ByteBuffer register = ByteBuffer.wrap(nextFrame(24));
        register.position(1);
        assertEquals(app.getPackageName(), readString(register));
        assertEquals("device-1", readString(register));

        // the client acks the published message once its handler has taken it
        assertEquals(77L, ByteBuffer.wrap(nextFrame(8)).getLong(3));
        Intent query = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if ("SHOULD_QUERY_DATABASE".equals(i.getAction())) query = i;
        }
        Robolectric.buildService(NeoPushService.class, query).create().startCommand(0, 2);
        Bundle registered = null, message = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (!"cn.dradaria.neopush.RECEIVE_MESSAGE".equals(i.getAction())) continue;
            if ("register_app".equals(i.getStringExtra("command"))) registered = i.getExtras();
            if (i.hasExtra("message_1")) message = i.getBundleExtra("message_1");
        }
        assertEquals("reg-1", registered.getString("reason"));
        assertTrue(registered.getBoolean("result"));
        assertEquals("hello", message.getString("content"));
    }
}
