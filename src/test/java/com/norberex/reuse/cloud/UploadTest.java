/*
 * Uploads files through QCloudManager against a local stub API server and checks where the bytes
 * end up. The server is started once for the class, and its base URL is published as the
 * bbs.api.base system property before any request is made. The looper is paused, so the await
 * helper sleeps and idles the main looper until the Observable completes or errors, and then
 * returns its items. Stored objects are looked up under the app's files directory, at
 * cos/forum-media followed by the upload path taken from the returned URL. Their bytes are then
 * compared with what was written.
 */
package com.norberex.reuse.cloud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.SpHelper;
import com.dorlenia.basebean.resp.RespGetSdkKey;
import com.norberex.reuse.cloud.qcloud.QCloudApiRepository;
import com.norberex.reuse.cloud.qcloud.QCloudManager;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Security;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Pattern;

import stubserver.ApiServer;

/** A picture goes up with the keys the API hands out for it, under a key named from its path and the time. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UploadTest {
    /**
     * Shared by every test in the class. It is set in startServer and stopped after the last test.
     */
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // host part: Android's security providers have AES/CBC/PKCS7Padding, the JVM's don't
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
        // Started from the stub data file. Every test in the class sends its requests to this one
        // instance.
        server = ApiServer.start("stubs/server/data.json", 0);
        System.setProperty("bbs.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the observable completes; its items. */
    static <T> List<T> await(Observable<T> observable) throws InterruptedException {
        // test() subscribes at once, so the work has started before the loop begins driving the
        // looper.
        TestObserver<T> observer = observable.test();
        // Runs at most 250 rounds of 20 ms, about 5 seconds. The loop stops early on completion or
        // on error, and assertComplete then fails if the Observable errored or never finished.
        for (int i = 0; i < 250 && observer.completions() == 0 && observer.errorCount() == 0; i++) {
            Thread.sleep(20);
            // In PAUSED looper mode, work posted to the main thread runs only when the looper is
            // idled, so results delivered there would never arrive without this.
            shadowOf(Looper.getMainLooper()).idle();
        }
        observer.assertComplete();
        // Returns every item in emission order. Callers that want the final result read the last
        // item.
        return observer.values();
    }

    @Test
    public void pictureIsStoredUnderItsKey() throws Exception {
        SpHelper.getInstance().put("accesstoken", "token-1");
        Context context = RuntimeEnvironment.getApplication();
        File picture = new File(context.getCacheDir(), "IMG_0001.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});

        // "2" is passed as the first argument, and the asserted URL places it right after upload/.
        List<String> out = await(QCloudManager.getInstance().uploadSingle("2", picture.getAbsolutePath()));

        String url = out.get(out.size() - 1);
        // The URL must be the base URL, then cos/forum-media/upload/2/, then 32 lowercase hex
        // digits and the file's .jpg extension. Pattern.quote makes the dots and colon of the base
        // URL match literally.
        assertTrue(url, url.matches(Pattern.quote(server.baseUrl()) + "cos/forum-media/upload/2/[0-9a-f]{32}\\.jpg"));
        // Cutting the URL from "upload/" gives the relative path under which the stub stores the
        // object inside filesDir/cos/forum-media.
        File stored = new File(context.getFilesDir(), "cos/forum-media/" + url.substring(url.indexOf("upload/")));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(stored.toPath()));
    }

    /** Pictures sent together come back as their addresses alone, in the order sent. */
    @Test
    public void picturesSentTogetherGiveTheirAddressesInOrder() throws Exception {
        SpHelper.getInstance().put("accesstoken", "token-1");
        Context context = RuntimeEnvironment.getApplication();
        File first = new File(context.getCacheDir(), "IMG_0011.jpg");
        File second = new File(context.getCacheDir(), "IMG_0012.jpg");
        Files.write(first.toPath(), new byte[]{5, 6});
        Files.write(second.toPath(), new byte[]{7, 8, 9});

        // uploadMultiImage emits one list that holds all the URLs, and get(0) takes that list.
        List<String> urls = await(QCloudManager.getInstance().uploadMultiImage("7", java.util.Arrays.asList(first.getAbsolutePath(), second.getAbsolutePath()))).get(0);

        assertEquals(urls.toString(), 2, urls.size());
        // Order is checked by content: the first URL must hold the first file's bytes, and the
        // second URL the second file's.
        assertArrayEquals(new byte[]{5, 6}, Files.readAllBytes(new File(context.getFilesDir(), "cos/forum-media/" + urls.get(0).substring(urls.get(0).indexOf("upload/"))).toPath()));
        assertArrayEquals(new byte[]{7, 8, 9}, Files.readAllBytes(new File(context.getFilesDir(), "cos/forum-media/" + urls.get(1).substring(urls.get(1).indexOf("upload/"))).toPath()));
    }

    /** A picture posted is served back at its address and shows in the app's image views. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPostedPictureShowsBack() throws Exception {
        SpHelper.getInstance().put("accesstoken", "token-1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File picture = new File(activity.getCacheDir(), "IMG_0003.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40x30 bitmap is filled with red and saved as lossless PNG, so the pixel read back
            // can be compared with Color.RED exactly.
            Bitmap posted = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            posted.eraseColor(Color.RED);
            posted.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> out = await(QCloudManager.getInstance().uploadSingle("12", picture.getAbsolutePath()));

        ImageView view = new ImageView(activity);
        activity.setContentView(view);
        // normalImage loads the uploaded URL into the view asynchronously. The loop below waits up
        // to about 5 seconds for a BitmapDrawable to appear.
        ImageLoaderHelper.normalImage(out.get(out.size() - 1), view);
        for (int i = 0; i < 250 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Reads the center of the bitmap at whatever size is shown, so the check still holds if
        // the loader resized the picture.
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    /** Keys sealed for another file can't be opened: nothing is stored. */
    @Test
    public void keysOfAnotherFileFail() throws Exception {
        SpHelper.getInstance().put("accesstoken", "token-1");
        Context context = RuntimeEnvironment.getApplication();
        File picture = new File(context.getCacheDir(), "IMG_0002.jpg");
        Files.write(picture.toPath(), new byte[]{4});

        // The keys are requested for a different path than the file being uploaded.
        // createBucketObservable then tries to upload the picture with them.
        RespGetSdkKey keys = await(QCloudApiRepository.getInstance().reqSDKKey("2", "/other/file.png")).get(0).getData();
        List<String> out = await(QCloudManager.getInstance().createBucketObservable(keys, picture.getAbsolutePath(), "2"));

        // The final item must be this exact failure text rather than a URL, so the stream is
        // expected to complete normally and not error.
        assertEquals("上传失败，请重试！参数为空", out.get(out.size() - 1));
    }
}
