/*
 * Drives EditArticleActivity end to end against a local ApiServer. write fills in the title, body
 * and circle and gives the presenter a cover file. publish taps send and polls the server's stored
 * contents, and the last two tests exercise the rich-text format panel. The server is shared by
 * the class, while each test builds a new screen; signIn points the API base and token at this
 * server before every test. Replies arrive from other threads, so the main looper is idled by hand
 * while polling.
 */
package com.dorlenia.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorlenia.basebean.resp.RespSearchListCircleList;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.edit.activity.EditArticleActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.util.SpHelper;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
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
import java.util.Map;

import stubserver.ApiServer;

/** Writing an article in its editor and publishing it: the cover goes up, then the article. */
@RunWith(RobolectricTestRunner.class)
public class EditArticleScreenTest {
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The BouncyCastle provider is added only when no provider named BC is installed yet, so
        // it is registered once per JVM.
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
        System.setProperty("bbs.api.base", server.baseUrl());
        // The preferences must be initialised before the token is written into them; the same
        // token also goes on ApiClient's headers.
        SpHelper.init(RuntimeEnvironment.getApplication(), "sp_default");
        SpHelper.getInstance().putString("accesstoken", "token-1");
        ApiClient.getInstance().addHeader("accesstoken", "token-1");
    }

    static EditArticleActivity write(String title, String text) throws Exception {
        EditArticleActivity activity = Robolectric.buildActivity(EditArticleActivity.class).setup().get();
        ((android.widget.EditText) activity.findViewById(com.norberex.edit.R.id.et_title)).setText(title);
        android.widget.EditText content = activity.findViewById(com.norberex.edit.R.id.et_edit_article_content);
        content.setText(text);
        // The cursor is put at the end of the body, where typing would leave it.
        content.setSelection(text.length());
        // Picks circle 12, which the published article must carry as its gid.
        activity.showCircleList(new RespSearchListCircleList("12", "Night shots", null));
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.jpg");
        // Three bytes are enough here: the cover only has to exist as a file, and setSize matches
        // its length.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        LocalMedia cover = new LocalMedia();
        cover.setPath(picture.getAbsolutePath());
        cover.setSize(3);
        // The cover is handed to the presenter directly instead of going through the picture
        // picker.
        activity.getPresenter().setCoverMedia(cover);
        return activity;
    }

    /** Taps publish and waits up to 5 s for the article to be stored; the screen closes 500 ms after. */
    static void publish(EditArticleActivity activity, String title) throws InterruptedException {
        activity.findViewById(cn.dradaria.bbs.R.id.tv_sub_text).performClick();
        // The first loop polls the server for at most 250 passes of 20 ms, about 5 s. Idling the
        // looper each pass lets the cover upload's reply lead on to the article request.
        for (int i = 0; i < 250 && stored(title) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the server keeps the article before its answer reaches the screen: wait for that answer too
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            // Each pass moves the looper clock 100 ms, so the screen's 500 ms delayed close falls
            // due within a few passes. The loop stops once the screen is finishing, or after 100
            // passes.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /**
     * Scans the server's contents and returns the first entry whose title equals the given one, or
     * null if none does; tests use null to show nothing was published.
     */
    static JsonObject stored(String title) {
        for (Map.Entry<String, JsonElement> e : server.data().getAsJsonObject("contents").entrySet()) {
            JsonObject c = e.getValue().getAsJsonObject();
            if (c.has("title") && title.equals(c.get("title").getAsString())) return c;
        }
        return null;
    }

    @Test
    public void anArticleWrittenInTheEditorIsPublished() throws Exception {
        EditArticleActivity activity = write("Shooting the night sky", "Bring a tripod");
        publish(activity, "Shooting the night sky");
        assertTrue(activity.isFinishing());
        JsonObject article = stored("Shooting the night sky");
        assertEquals("12", article.get("gid").getAsString());
        // The plain body is expected wrapped as one paragraph. The cover must be a URL on this
        // server ending in /upload/10/, then 32 hex digits and .jpg.
        assertEquals("<p>Bring a tripod</p>", article.get("content").getAsString());
        assertTrue(article.get("cover").getAsString().matches("http://127.0.0.1:.*/cos/.*/upload/10/[0-9a-f]{32}\\.jpg"));
    }

    @Test
    public void aTitleUnderFiveCharactersIsNotPublished() throws Exception {
        // "Sky" has three characters, fewer than the five needed, so nothing reaches the server
        // and the screen stays open. The cover never gets an online path, so no upload ran either.
        EditArticleActivity activity = write("Sky", "Bring a tripod");
        publish(activity, "Sky");
        assertNull(stored("Sky"));
        assertFalse(activity.isFinishing());
        assertNull(activity.getPresenter().getCover().getOnlinePath());
    }

    @Test
    public void anUploadedPictureStandsInTheContentAsItsMarkup() throws Exception {
        EditArticleActivity activity = write("Shooting the night sky", "Bring a tripod");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tripod.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.dorlenia.edit.richtext.ImageViewModel image = new com.dorlenia.edit.richtext.ImageViewModel();
        image.uploadPath = picture.getAbsolutePath();
        image.html = "<div class=\"contain contain-image\" data-src=\"https://cdn/t.png\"></div>";
        // setCoverInfo with an image model is expected to append its html after the body's
        // paragraph, which getContent then returns.
        activity.setCoverInfo(image);
        assertEquals("<p>Bring a tripod</p>" + image.html, activity.getContent());
    }

    @Test
    public void theFirstTapOnFormatShowsThePanel() {
        EditArticleActivity activity = Robolectric.buildActivity(EditArticleActivity.class).setup().get();
        activity.findViewById(com.norberex.edit.R.id.format_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One tap on format_button is expected to show the panel once the looper has run.
        assertEquals(android.view.View.VISIBLE, activity.formatPanelBinding.getRoot().getVisibility());
        // a headline reads larger than the body text around it
        assertTrue(new com.dorlenia.edit.span.FontHeadlineSpan().getSize() > ((android.widget.TextView) activity.findViewById(com.norberex.edit.R.id.et_edit_article_content)).getTextSize());
        // with the panel shown, typing and moving the cursor go on; a quote is found at the cursor as the editor looks styles up
        com.dorlenia.edit.widget.WorkEditText content = activity.findViewById(com.norberex.edit.R.id.et_edit_article_content);
        content.requestFocus();
        content.setText("Night walk\nBring a torch");
        content.setSelection(10);
        content.getText().insert(10, " guide");
        // The quote applies at the cursor, which is on the first line.
        activity.formatPanelBinding.quoteButton.performClick();
        content.setSelection(content.length());
        // Moving the cursor away to the end and back to 3 makes the editor look up the styles at 3
        // afresh, inside the quoted first line.
        content.setSelection(3);
        assertTrue(content.styleButtons.get("block_quote").isChecked());
        assertTrue(content.getText().getSpans(3, 3, android.text.ParcelableSpan.class)[0] instanceof com.dorlenia.edit.span.FontQuoteSpan);
    }

    @Test
    public void aSecondTapOnQuoteTakesTheQuoteAway() {
        EditArticleActivity activity = Robolectric.buildActivity(EditArticleActivity.class).setup().get();
        activity.findViewById(com.norberex.edit.R.id.format_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.dorlenia.edit.widget.WorkEditText content = activity.findViewById(com.norberex.edit.R.id.et_edit_article_content);
        content.requestFocus();
        content.setText("Night walk");
        content.setSelection(3);
        // The two taps land at position 3 of "Night walk": the first adds the quote and the second
        // removes it. This leaves the toggle unchecked and no FontQuoteSpan anywhere in the text.
        activity.formatPanelBinding.quoteButton.performClick();
        activity.formatPanelBinding.quoteButton.performClick();
        assertFalse(content.styleButtons.get("block_quote").isChecked());
        assertEquals(0, content.getText().getSpans(0, content.length(), com.dorlenia.edit.span.FontQuoteSpan.class).length);
    }
}
