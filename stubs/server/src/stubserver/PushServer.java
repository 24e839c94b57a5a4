package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the push server, which has no server here: a TLS server on 127.0.0.1 that speaks the push client's
 * frames (a type byte, a three-byte length, the body; strings with a two-byte length). It signs a client in with the
 * key that the data keeps for its app ("push.apps": app id -> {key, package}), registers its device
 * ("push.devices": device id -> package), and publishes to a registered device the "push.messages" for its package
 * that it has not acknowledged yet (an acknowledged message gets "acked": true). Its key pair is made with the JDK's
 * keytool at start, and the JVM's default trust store is pointed at it, which the client trusts.
 */
public class PushServer {
    final JsonObject data;
    final SSLServerSocket socket;
    /** Every frame a client sent, its type first. */
    public final BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();

    PushServer(JsonObject data, SSLServerSocket socket) {
        this.data = data;
        this.socket = socket;
    }

    /** Serves the "push" section of the data (the API stand-in's data tree) on a free port. */
    public static PushServer start(JsonObject data) throws Exception {
        File store = File.createTempFile("push", ".p12");
        store.delete();
        store.deleteOnExit();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "push",
                "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "san=ip:127.0.0.1", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret", "-keypass", "secret")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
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
        SSLServerSocket socket = (SSLServerSocket) tls.getServerSocketFactory()
                .createServerSocket(0, 4, InetAddress.getByName("127.0.0.1"));
        socket.setEnabledProtocols(new String[]{"TLSv1.2"});
        PushServer server = new PushServer(data, socket);
        Thread accept = new Thread(server::acceptLoop, "push-stand-in");
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    /** host:port, as the client's "neopush.server" setting takes it. */
    public String address() {
        return "127.0.0.1:" + socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                SSLSocket client = (SSLSocket) socket.accept();
                Thread t = new Thread(() -> serve(client), "push-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    JsonObject push() {
        return data.getAsJsonObject("push");
    }

    void serve(SSLSocket client) {
        try (SSLSocket c = client) {
            DataInputStream in = new DataInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            String pkg = null;
            while (true) {
                int type = in.readUnsignedByte();
                byte[] body = new byte[(in.readUnsignedByte() << 16) | (in.readUnsignedByte() << 8) | in.readUnsignedByte()];
                in.readFully(body);
                received.add(ByteBuffer.allocate(body.length + 1).put((byte) type).put(body).array());
                ByteBuffer b = ByteBuffer.wrap(body);
                synchronized (data) {
                    if (type == 1) {
                        // login: flag, protocol version, package, ticket, device id
                        b.position(2);
                        pkg = string(b);
                        String ticket = string(b);
                        String device = string(b);
                        String appId = appOf(pkg);
                        String key = appId == null ? "" : push().getAsJsonObject("apps").getAsJsonObject(appId).get("key").getAsString();
                        ByteArrayOutputStream reply = new ByteArrayOutputStream();
                        reply.write(appId == null ? 1 : 0);
                        writeString(reply, sign("appid=" + appId + "&package=" + pkg + "&ticket=" + ticket, key));
                        send(out, 2, reply.toByteArray());
                        if (appId != null && pkg.equals(devices().has(device) ? devices().get(device).getAsString() : null)) {
                            publish(out, pkg);
                        }
                    } else if (type == 24) {
                        // registration: package, device id
                        pkg = string(b);
                        String device = string(b);
                        devices().addProperty(device, pkg);
                        ByteArrayOutputStream reply = new ByteArrayOutputStream();
                        reply.write(0);
                        writeString(reply, "reg-" + device);
                        send(out, 25, reply.toByteArray());
                        publish(out, pkg);
                    } else if (type == 8) {
                        // the client's acknowledgement of QoS 1 messages: flag, count, ids
                        int count = body[1] & 0xff;
                        for (int i = 0; i < count; i++) {
                            long id = b.getLong(2 + 8 * i);
                            for (JsonElement m : push().getAsJsonArray("messages")) {
                                if (m.getAsJsonObject().get("id").getAsLong() == id) {
                                    m.getAsJsonObject().addProperty("acked", true);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // the client went away
        }
    }

    JsonObject devices() {
        if (!push().has("devices")) {
            push().add("devices", new JsonObject());
        }
        return push().getAsJsonObject("devices");
    }

    String appOf(String pkg) {
        for (java.util.Map.Entry<String, JsonElement> app : push().getAsJsonObject("apps").entrySet()) {
            if (app.getValue().getAsJsonObject().get("package").getAsString().equals(pkg)) {
                return app.getKey();
            }
        }
        return null;
    }

    /** The package's messages not yet acknowledged, in one publish frame (QoS 1, shown now, no expiry). */
    void publish(OutputStream out, String pkg) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream m = new DataOutputStream(body);
        int count = 0;
        m.writeByte(0);
        for (JsonElement e : push().getAsJsonArray("messages")) {
            JsonObject msg = e.getAsJsonObject();
            if (!msg.get("package").getAsString().equals(pkg) || msg.has("acked")) {
                continue;
            }
            count++;
            m.writeByte(1);
            m.writeLong(msg.get("id").getAsLong());
            writeString(m, pkg);
            m.writeByte(msg.get("type").getAsInt());
            writeString(m, text(msg, "title"));
            writeString(m, text(msg, "description"));
            writeString(m, text(msg, "content"));
            m.write(new byte[]{(byte) count, 0, 0});
            m.writeLong(0);
            m.writeLong(0);
            m.writeLong(0);
            writeString(m, text(msg, "extra"));
        }
        if (count > 0) {
            byte[] frame = body.toByteArray();
            frame[0] = (byte) count;
            send(out, 7, frame);
        }
    }

    static String text(JsonObject msg, String key) {
        JsonElement v = msg.get(key);
        return v == null ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static void send(OutputStream out, int type, byte[] body) throws IOException {
        out.write(new byte[]{(byte) type, (byte) (body.length >> 16), (byte) (body.length >> 8), (byte) body.length});
        out.write(body);
        out.flush();
    }

    static String string(ByteBuffer b) {
        byte[] s = new byte[b.getShort() & 0xffff];
        b.get(s);
        return new String(s, StandardCharsets.UTF_8);
    }

    static void writeString(OutputStream out, String s) throws IOException {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        out.write(new byte[]{(byte) (bytes.length >> 8), (byte) bytes.length});
        out.write(bytes);
    }

    static String sign(String text, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
