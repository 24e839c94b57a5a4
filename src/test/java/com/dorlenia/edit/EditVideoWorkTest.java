/*
 * Checks the video-work editor against a local API server: a video is signed and uploaded, then
 * the work is posted and the server's stored contents are read back. The publish helper drives
 * EditVideoWorkPresenter directly. It waits for the view's upload state to reach 2 or 4, requires
 * 2, and only then submits, catching the outcome through EditTest.Progress on EventBus. The
 * end-to-end test builds EditVideoWorkActivity from an intent instead. The BC security provider is
 * registered once per class, and the base address and access token are set before every test.
 */
package com.dorlenia.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.os.Looper;

import com.dorlenia.basebean.event.PublishProgressEvent;
import com.dorlenia.basebean.resp.RespSearchListCircleList;
import com.dorlenia.common.net.ApiClient;
import com.blankj.utilcode.util.GsonUtils;
import com.dorlenia.edit.activity.EditVideoWorkActivity;
import com.dorlenia.edit.bean.entity.RichEditorBlock;
import com.dorlenia.edit.contract.EditVideoWorkContract;
import com.dorlenia.edit.presenter.EditVideoWorkPresenter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.util.SpHelper;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.ApiServer;

/** A video work: the video goes up to the video storage, then the work is posted with the video's key. */
@RunWith(RobolectricTestRunner.class)
public class EditVideoWorkTest {
    /**
     * Started once for the class and queried through data() and baseUrl().
     */
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Adds the BC provider only when absent, so it is not registered twice in one JVM.
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
        server = ApiServer.start("stubs/server/data.json", 0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        // Set in @Before, so each test sees this class's server address even if another test class
        // changed the property in between.
        System.setProperty("bbs.api.base", server.baseUrl());
        SpHelper.init(RuntimeEnvironment.getApplication(), "sp_default");
        SpHelper.getInstance().putString("accesstoken", "token-1");
        ApiClient.getInstance().addHeader("accesstoken", "token-1");
    }

    /**
     * Keeps only the state from the latest upload-progress callback; it stays 0 until the first
     * one.
     */
    static class VideoView implements EditVideoWorkContract.iView {
        int state;

        @Override
        public void onVideoReady() {
        }

        @Override
        public void updateUploadProgress(int state, int progress) {
            // progress is ignored; the helper stops waiting at state 2 or 4 and then requires 2.
            this.state = state;
        }

        @Override
        public List<RichEditorBlock> getEditorBlocks() {
            return new ArrayList<>();
        }

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds, against about four in EditTest.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Uploads a video as the editor does, then submits the work; the publish outcome. */
    static PublishProgressEvent publish(String title, LocalMedia video) throws Exception {
        VideoView view = new VideoView();
        EditVideoWorkPresenter presenter = new EditVideoWorkPresenter();
        presenter.setLifecycleOwner(new EditTest.Owner());
        presenter.attachView(view);
        presenter.setMedia(video);
        presenter.setTitle(title);
        presenter.setContent("<p>Stars over the bay</p>");
        presenter.setCircleData(new RespSearchListCircleList("12", "Night shots", null));
        // Starts the upload flow, whose progress comes back through updateUploadProgress.
        presenter.requestSdkSign();
        waitFor(() -> view.state == 2 || view.state == 4);
        // Fails here if the upload ended in state 4, before anything is submitted.
        assertEquals(2, view.state);
        EditTest.Progress progress = new EditTest.Progress();
        // Registered only after the upload, so the event caught is the outcome of submitWork.
        EventBus.getDefault().register(progress);
        try {
            presenter.submitWork();
            waitFor(() -> progress.last != null);
        } finally {
            EventBus.getDefault().unregister(progress);
        }
        return progress.last;
    }

    /**
     * Writes a small file in the cache dir and wraps it in LocalMedia; the size set matches the
     * eight bytes written.
     */
    static LocalMedia video(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setFileName(name);
        media.setSize(8);
        return media;
    }

    /**
     * Returns the first stored content whose title matches, or null; entries without a title are
     * skipped.
     */
    static JsonObject stored(String title) {
        for (Map.Entry<String, JsonElement> e : server.data().getAsJsonObject("contents").entrySet()) {
            JsonObject c = e.getValue().getAsJsonObject();
            if (c.has("title") && title.equals(c.get("title").getAsString())) return c;
        }
        return null;
    }

    @Test
    public void aVideoWorkWrittenInTheEditorIsStoredWithItsUploadedVideo() throws Exception {
        LocalMedia video = video("night_sky.mp4");
        video.setMimeType("video/mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditVideoWorkActivity.class)
                .putExtra("key_edit_picture_list", GsonUtils.toJson(Collections.singletonList(video)));
        EditVideoWorkActivity activity = Robolectric.buildActivity(EditVideoWorkActivity.class, intent).setup().get();
        // The video in the intent is uploaded on start, and the test types only after the publish
        // state reaches 2.
        waitFor(() -> activity.getPresenter().getPublishState() == 2);
        ((EditText) activity.findViewById(com.norberex.edit.R.id.title_edit)).setText("Stars over the bay");
        ((EditText) activity.findViewById(com.norberex.edit.R.id.rich_editor)).setText("A long exposure");
        // The circle is shown on the activity directly rather than chosen through another screen.
        activity.showCircleInfo(new RespSearchListCircleList("12", "Night shots", null));
        activity.findViewById(cn.dradaria.bbs.R.id.tv_sub_text).performClick();
        waitFor(() -> stored("Stars over the bay") != null);

        JsonObject work = stored("Stars over the bay");
        // The work is expected as type 4, in circle 12, with the typed text wrapped in a
        // paragraph.
        assertEquals("4", work.get("type").getAsString());
        assertEquals("12", work.get("gid").getAsString());
        assertEquals("<p>A long exposure</p>", work.get("content").getAsString());
        // file_ids holds the uploaded video's id as a string, read from the presenter's media
        // after the upload.
        long videoId = activity.getPresenter().media.getId();
        assertEquals(String.valueOf(videoId), work.get("file_ids").getAsString());
        // The uploaded bytes are expected under the files dir at cos/vod/0/<id>/night_sky.mp4.
        File kept = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cos/vod/0/" + videoId + "/night_sky.mp4");
        assertTrue(kept.isFile());
    }

    @Test
    public void anImageBlockKeepsItsMarkupInTheContent() {
        RichEditorBlock block = new RichEditorBlock();
        block.setBlockType("image");
        block.setText("<div class=\"contain contain-image\" data-src=\"a.jpg\"></div>");
        // An image block's text is expected back unchanged rather than wrapped in a paragraph.
        assertEquals(block.getText(), new EditVideoWorkPresenter().blockToHtml(block));
    }

    @Test
    public void aVideoWorkWithoutATitleIsRefused() throws Exception {
        // The upload must still succeed first; then a one-space title ends publishing with finish
        // set, progress 0 and the empty-title message.
        PublishProgressEvent done = publish(" ", video("untitled.mp4"));
        assertTrue(done.finish);
        assertEquals(0, done.progress);
        assertEquals("the title is empty", done.message);
    }
}
