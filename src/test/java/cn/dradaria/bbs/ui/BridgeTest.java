/*
 * Opens thread 101's page against the OldScreens test server after signing in, then calls the
 * page's bridge methods directly and checks the intents started, the dialogs and views shown, and
 * the javascript URLs the WebView was told to load. Native graphics mode lets the bitmaps drawn
 * and compressed here become real JPEG files for the uploads. onTheBridgeThread runs a bridge call
 * on a thread of its own, then idles the main looper. pickAPhoto answers the picker a hello
 * opened. assertAFailedUploadStillAnswersThePage runs the same two failing uploads on each of the
 * web screens. The later tests open those other web screens and check which links each keeps in
 * its WebView and which it hands to the phone.
 */
package cn.dradaria.bbs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.activity.common.CommonOtherServceActivity;
import cn.dradaria.bbs.ui.activity.common.CommonOtherWebActivity;
import cn.dradaria.bbs.ui.activity.common.CommonWebActivity;
import cn.dradaria.bbs.ui.activity.common.CommonWebActivity5;
import cn.dradaria.bbs.ui.activity.common.CommonWebDraftActivity;
import cn.dradaria.bbs.ui.activity.forum.NewsForumDetailActivity;
import cn.dradaria.bbs.ui.activity.me.MeShowUserInfoActivity;
import cn.dradaria.bbs.utils.PrefsUtil;

/** The thread page's JS bridge ("nubia"), called as the forum's page calls it: a picture for a reply, an author, a private letter; other sites go without it, and the web screens keep it to their own site and open the browser the phone has. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BridgeTest {
    /**
     * The thread page, opened afresh by start for every test; most tests call its bridge methods
     * on it directly.
     */
    NewsForumDetailActivity page;

    /**
     * The server starts first, so that the sign-in and the page's opening have something to call.
     */
    @Before
    public void start() throws Exception {
        OldScreens.startServer();
        OldScreens.signIn();
        page = OldScreens.open(NewsForumDetailActivity.class, new Intent().putExtra("tid", "101"));
    }

    @After
    public void stop() {
        OldScreens.stopServer();
    }

    @Test
    public void aPicturePickedForAReplyIsUploadedAndSentWithIt() throws Exception {
        // Granted up front so that hello(true) goes on to the picker, which is then taken as the
        // next activity started for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.hello(true);
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;

        // A 40 by 30 red JPEG in the cache directory gives the upload a real image file to read.
        // Its path goes back in the select_result list the picker answers with.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));

        GridView pictures = page.findViewById(R.id.forum_bottom_comment_input_gv);
        // The grid gets its adapter with one picture once the upload has been answered, and the
        // server's bbs.uploads list then holds exactly that one file.
        assertTrue(OldScreens.waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 1));
        assertEquals(1, OldScreens.server.data().getAsJsonObject("bbs").getAsJsonArray("uploads").size());

        ((EditText) page.findViewById(R.id.forum_bottom_comment_input_et)).setText("Nice shot, thanks");
        // Posting makes the WebView load a javascript call to app_submit_message, with the typed
        // text first and then the uploaded attachment's path, which starts with forum/.
        page.findViewById(R.id.forum_bottom_comment_input_iv_post).performClick();
        WebView web = page.findViewById(R.id.detail_wv);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:app_submit_message('Nice shot, thanks','forum/"));
    }

    @Test
    public void aPageOpensItsAuthorAndAPrivateLetter() {
        // The author call starts the profile screen with the id as OtherId. The letter call builds
        // its link from its two arguments, plid first and puid second, e.g. 61 and 2 give
        // plid=61&puid=2.
        page.toMeOherActivity("2");
        Intent author = shadowOf(page).getNextStartedActivity();
        assertEquals(MeShowUserInfoActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("2", author.getStringExtra("OtherId"));

        page.sendPrivateLetter("61", "2");
        Intent letter = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), letter.getComponent().getClassName());
        assertEquals("forum.php?mod=app_pm&plid=61&puid=2", letter.getStringExtra("link"));
    }

    /** Calls the page's bridge method on a thread of its own, as a WebView does, then runs what it posted. */
    private void onTheBridgeThread(Runnable call) throws Exception {
        // A one-element array, since the handler lambda cannot assign a local. join makes sure the
        // thread has ended, and its exception has been reported, before the main looper runs what
        // the call posted.
        Throwable[] failed = {null};
        Thread bridge = new Thread(call);
        bridge.setUncaughtExceptionHandler((t, e) -> failed[0] = e);
        bridge.start();
        bridge.join();
        assertNull(failed[0]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aReplyAskedForByThePageOfAVerifiedUserOpensTheInputFromTheBridgeThread() throws Exception {
        // An Authentication value of "0" counts as verified: the comment bar hides and the input
        // shows.
        PrefsUtil.setString(page, "Authentication", "0");
        onTheBridgeThread(() -> page.setReply("alice", "7"));
        assertEquals(View.GONE, page.findViewById(R.id.forum_bottom_comment_ll).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.forum_bottom_comment_input_rl).getVisibility());
    }

    @Test
    public void aReplyAskedForByThePageOfAnUnverifiedUserShowsTheAuthDialogFromTheBridgeThread() throws Exception {
        // With "-2" the reply is met with the verification dialog instead of the input.
        PrefsUtil.setString(page, "Authentication", "-2");
        onTheBridgeThread(() -> page.setReply("alice", "7"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePageClosingTheInputFromTheBridgeThreadResetsTheCommentBar() throws Exception {
        // Puts the page in the input-open state with unsent text, so that goneInput has a bar, an
        // input and text to reset.
        page.findViewById(R.id.forum_bottom_comment_ll).setVisibility(View.GONE);
        page.findViewById(R.id.forum_bottom_comment_input_rl).setVisibility(View.VISIBLE);
        ((EditText) page.findViewById(R.id.forum_bottom_comment_input_et)).setText("half a reply");
        onTheBridgeThread(() -> page.goneInput());
        assertEquals(View.VISIBLE, page.findViewById(R.id.forum_bottom_comment_ll).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.forum_bottom_comment_input_rl).getVisibility());
        assertEquals("", ((EditText) page.findViewById(R.id.forum_bottom_comment_input_et)).getText().toString());
    }

    @Test
    public void thePageAskingToShareFromTheBridgeThreadOpensTheShareSheet() throws Exception {
        // On the thread page the share sheet is a dialog, recognised by its background view.
        onTheBridgeThread(() -> page.shareText("Camera tips", "https://forum.example/thread-101.htm", ""));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.share_de_rl_bg) != null);
    }

    @Test
    public void aLetterPageAskingToShareFromTheBridgeThreadOpensTheShareSheet() throws Exception {
        CommonWebActivity letter = OldScreens.open(CommonWebActivity.class,
                new Intent().putExtra("link", "forum.php?mod=app_pm&plid=61&puid=2"));
        shadowOf(letter).setCurrentFocus(letter.findViewById(R.id.detail_wv)); // the page's share button was tapped
        onTheBridgeThread(() -> letter.shareText("A letter", "https://forum.example/forum.php?mod=app_pm&plid=61", ""));
        // The letter page shows its sheet as a PopupWindow, not a dialog, so the application's
        // latest popup is checked instead.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        assertTrue(sheet.getContentView().findViewById(R.id.share_de_rl_bg) != null);
    }

    @Test
    public void anOutsideLinkOpensInTheOtherWebScreenWithoutTheBridge() {
        WebView web = page.findViewById(R.id.detail_wv);
        // A link to another host is not loaded here but starts the other web screen. That screen,
        // opened from the intent, has no interface registered under the bridge's name.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://shop.example/item?id=7");
        Intent other = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonOtherWebActivity.class.getName(), other.getComponent().getClassName());

        CommonOtherWebActivity screen = OldScreens.open(CommonOtherWebActivity.class, other);
        assertNull(shadowOf((WebView) screen.findViewById(R.id.detail_wv)).getJavascriptInterface("nubia"));
    }

    @Test
    public void aMailLinkClickedAfterAReloadOpensThatLinkOutside() {
        CommonOtherWebActivity screen = OldScreens.open(CommonOtherWebActivity.class,
                new Intent().putExtra("link", "https://shop.example/item?id=7"));
        // The reload button is pressed first, so the mailto link is handled after a reload. The
        // client claims it (true) and starts an activity carrying it as data.
        screen.findViewById(R.id.no_title_network_reload_tv_reloading).performClick();
        WebView web = screen.findViewById(R.id.detail_wv);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:help@shop.example"));
        assertEquals("mailto:help@shop.example", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void aLetterPageKeepsItsBridgeToTheForumAndOpensOtherSitesOutside() {
        CommonWebActivity letter = OldScreens.open(CommonWebActivity.class,
                new Intent().putExtra("link", "forum.php?mod=app_pm&plid=61&puid=2"));
        WebView web = letter.findViewById(R.id.detail_wv);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // A forum link stays in the WebView: the client returns false and loads it itself, so it
        // becomes the last loaded URL.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://forum.example/forum.php?mod=app_pm&plid=62"));
        assertEquals("https://forum.example/forum.php?mod=app_pm&plid=62", shadowOf(web).getLastLoadedUrl());

        // Another host's link is claimed (true) while the WebView keeps its last page, and a VIEW
        // intent hands the link on.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://news.example/today.htm"));
        assertEquals("https://forum.example/forum.php?mod=app_pm&plid=62", shadowOf(web).getLastLoadedUrl());
        Intent outside = shadowOf(letter).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://news.example/today.htm", outside.getDataString());
    }

    @Test
    public void aWebPageKeepsItsBridgeToItsOwnSiteAndOpensOtherSitesOutside() {
        CommonWebActivity5 screen = OldScreens.open(CommonWebActivity5.class,
                new Intent().putExtra("link", "http://127.0.0.1/static/help.htm"));
        WebView web = screen.findViewById(R.id.detail_wv);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // Here the screen's own site is the host of its link, the loopback host, rather than the
        // forum.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1/static/week.htm"));
        assertEquals("http://127.0.0.1/static/week.htm", shadowOf(web).getLastLoadedUrl());

        assertTrue(client.shouldOverrideUrlLoading(web, "https://news.example/today.htm"));
        assertEquals("http://127.0.0.1/static/week.htm", shadowOf(web).getLastLoadedUrl());
        Intent outside = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://news.example/today.htm", outside.getDataString());
    }

    /** Answers the screen's picker, which the page's hello opened, with one photo (or one for each name given). */
    private void pickAPhoto(Activity screen, String... names) throws Exception {
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        // No names gives one photo called photo. Given one and two, it writes one.jpg and two.jpg
        // and answers the picker with both paths at once.
        for (String name : names.length == 0 ? new String[]{"photo"} : names) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
            Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                red.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            picked.add(photo.getPath());
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
    }

    @Test
    public void aPictureForAReplyIsShownWhenTheForumRefusesTheOtherOne() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.hello(true);
        // Only the upload whose th field is "0" gets an attachment, and any other is answered with
        // errcode 1, so only one of the two pictures reaches the grid.
        OldScreens.server.onRaw("webapp.php", (q, d) -> "0".equals(q.get("th"))
                ? Map.of("errcode", 0, "result", Map.of("th", 0, "host", "http://127.0.0.1/data/attachment/forum/1.jpg", "attachment", "forum/1.jpg"))
                : Map.of("errcode", 1, "errmsg", "busy"));
        pickAPhoto(page, "one", "two");
        GridView pictures = page.findViewById(R.id.forum_bottom_comment_input_gv);
        assertTrue(OldScreens.waitFor(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 1));
    }

    /**
     * The page's hello opens the screen's picker; a photo picked is refused by the forum, then a second one cannot
     * be sent for want of a network. Each time the page is still answered, with no picture ("0").
     */
    private void assertAFailedUploadStillAnswersThePage(Activity screen, Runnable hello) throws Exception {
        WebView web = screen.findViewById(R.id.detail_wv);
        // Every upload is refused in this first round.
        OldScreens.server.onRaw("webapp.php", (q, d) -> Map.of("errcode", 1, "errmsg", "busy"));
        hello.run();
        pickAPhoto(screen);
        // A refused picture is still answered to the page, as appendImage('0').
        assertTrue(OldScreens.waitFor(() -> "javascript:appendImage('0')".equals(shadowOf(web).getLastLoadedUrl())));
        // Blanking the page replaces the last loaded URL, so the second wait cannot pass on the
        // first round's answer.
        web.loadUrl("about:blank");
        // Points the API base at port 1 of the loopback host, so that the second upload cannot
        // connect at all.
        System.setProperty("bbs.api.base", "http://127.0.0.1:1/");
        hello.run();
        pickAPhoto(screen);
        assertTrue(OldScreens.waitFor(() -> "javascript:appendImage('0')".equals(shadowOf(web).getLastLoadedUrl())));
    }

    @Test
    public void aWebPageIsAnsweredWhenAPictureIsRefusedOrCannotBeUploaded() throws Exception {
        CommonWebActivity5 screen = OldScreens.open(CommonWebActivity5.class,
                new Intent().putExtra("link", "http://127.0.0.1/static/help.htm"));
        // Each web screen runs the same two rounds through its own hello.
        assertAFailedUploadStillAnswersThePage(screen, () -> screen.hello(true));
    }

    @Test
    public void aDraftPageIsAnsweredWhenAPictureIsRefusedOrCannotBeUploaded() throws Exception {
        CommonWebDraftActivity screen = OldScreens.open(CommonWebDraftActivity.class,
                new Intent().putExtra("link", "forum.php?mod=app_draft"));
        assertAFailedUploadStillAnswersThePage(screen, () -> screen.hello(true));
    }

    @Test
    public void aLetterPageIsAnsweredWhenAPictureIsRefusedOrCannotBeUploaded() throws Exception {
        CommonWebActivity letter = OldScreens.open(CommonWebActivity.class,
                new Intent().putExtra("link", "forum.php?mod=app_pm&plid=61&puid=2"));
        assertAFailedUploadStillAnswersThePage(letter, () -> letter.hello(true));
    }

    @Test
    public void anOtherWebPageIsAnsweredWhenAPictureIsRefusedOrCannotBeUploaded() throws Exception {
        CommonOtherWebActivity screen = OldScreens.open(CommonOtherWebActivity.class,
                new Intent().putExtra("link", "https://shop.example/item?id=7"));
        assertAFailedUploadStillAnswersThePage(screen, () -> screen.hello(true));
    }

    @Test
    public void aServicePageIsAnsweredWhenAPictureIsRefusedOrCannotBeUploaded() throws Exception {
        // The service screen takes a top title besides its link.
        CommonOtherServceActivity screen = OldScreens.open(CommonOtherServceActivity.class,
                new Intent().putExtra("link", "http://127.0.0.1/static/help.htm").putExtra("toptitle", "Help"));
        assertAFailedUploadStillAnswersThePage(screen, () -> screen.hello(true));
    }

    @Test
    public void aWebPageOpensALinkInTheBrowserThePhoneHas() {
        CommonWebActivity5 screen = OldScreens.open(CommonWebActivity5.class,
                new Intent().putExtra("link", "http://127.0.0.1/static/help.htm"));
        // With activity checks on, starting an activity that nothing resolves fails. The resolve
        // info added for the link's VIEW intent is what lets toBrowser start one.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo chrome = new ResolveInfo();
        chrome.activityInfo = new ActivityInfo();
        chrome.activityInfo.packageName = "com.android.chrome";
        chrome.activityInfo.name = "com.google.android.apps.chrome.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/today.htm")), chrome);

        // toBrowser hands the link on as a VIEW intent carrying it as data.
        screen.toBrowser("https://news.example/today.htm");
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://news.example/today.htm", browser.getDataString());
    }
}
