package cn.dradaria.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.dradaria.upgrade.api.NubiaUpgradeManager;
import cn.dradaria.upgrade.api.UpgradeManager;
import cn.dradaria.upgrade.http.IDownLoadListener;
import cn.dradaria.upgrade.http.UpgradeCallback;
import cn.dradaria.upgrade.model.VersionData;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The version check and APK download against an upgrade server the test runs on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    /**
     * Its length is both the Content-Length and the apk_size in the version reply, so the
     * downloaded file can be compared byte for byte.
     */
    private static final byte[] APK = "apk-bytes".getBytes();
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> events = new ArrayList<>();
    private HttpServer server;
    /**
     * Read by the version handler on each request; a test must set it before its first
     * checkUpdate.
     */
    private String versionReply;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress for the
        // URLs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upgrade/version", exchange -> {
            byte[] body = versionReply.getBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        server.start();
        // The server URL is set through a static setter, so each @Before overwrites the previous
        // test's port.
        NubiaUpgradeManager.setServerUrl("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void waitForEvents(int count) throws InterruptedException {
        // Up to 200 rounds of 20 ms, about four seconds. On timeout it returns silently, and the
        // following get or cast fails instead.
        for (int i = 0; i < 200 && events.size() < count; i++) {
            Thread.sleep(20);
            // Callbacks posted to the main thread are delivered only when its looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private UpgradeCallback recorder() {
        return new UpgradeCallback() {
            public void onGetVersion(VersionData versionData) { events.add(versionData); }
            public void onGetNoVersion() { events.add("none"); }
            public void onError(int code) { events.add(code); }
        };
    }

    @Test
    public void newVersionIsFoundAndDownloaded() throws Exception {
        versionReply = "{\"code\":0,\"data\":{\"version_code\":99,\"version_name\":\"9.9\",\"description\":\"fixes\","
                + "\"download_url\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk\",\"apk_size\":" + APK.length + "}}";
        // The test expects a version_code of 99 to count as newer, so onGetVersion reports the
        // parsed data.
        UpgradeManager.getInstance(app, "key", "secret").checkUpdate(app, recorder());
        waitForEvents(1);
        VersionData version = (VersionData) events.get(0);
        assertEquals("9.9", version.getVersionName());
        assertEquals("fixes", version.getUpgradeContent());

        // The download goes through NubiaUpgradeManager, while the check used UpgradeManager. Its
        // events go in after the VersionData, so the file path lands at index 1.
        NubiaUpgradeManager manager = NubiaUpgradeManager.getInstance(app, "key", "secret");
        manager.addDownLoadListener(new IDownLoadListener() {
            public void onStartDownload() { }
            public void onResumeDownload() { }
            public void onDownloadProgress(int progress) { }
            public void onDownloadPause() { }
            public void onDownloadComplete(String filePath) { events.add(filePath); }
            public void onDownloadError(int errorCode) { events.add(errorCode); }
        });
        manager.startDownload(app, version);
        waitForEvents(2);
        assertArrayEquals(APK, Files.readAllBytes(Paths.get((String) events.get(1))));
        // The completed download's path must equal getApkFile for the same version.
        assertEquals(manager.getApkFile(app, version).getPath(), events.get(1));
    }

    @Test
    public void sameVersionIsNoUpgradeAndServerErrorIsReported() throws Exception {
        // A success code with no data is expected as onGetNoVersion, the "none" entry.
        versionReply = "{\"code\":0}";
        UpgradeManager.getInstance(app, "key", "secret").checkUpdate(app, recorder());
        waitForEvents(1);
        // The reply is changed only after the first event has arrived, so the first request cannot
        // see code 5, which is expected to come through as onError(5).
        versionReply = "{\"code\":5}";
        UpgradeManager.getInstance(app, "key", "secret").checkUpdate(app, recorder());
        waitForEvents(2);
        assertEquals("none", events.get(0));
        assertEquals(5, events.get(1));
    }
}
