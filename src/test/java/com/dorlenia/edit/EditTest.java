/*
 * Drives the edit module's presenters, one editor activity and a raw publish request against a
 * local API server, then checks what the server stored under its contents object. The server
 * starts once for the class from a JSON data file. Each test first signs in by writing an access
 * token to shared preferences and to the API client header. Results are delivered through the main
 * looper, so waitFor sleeps and idles that looper until a condition holds or the limit passes.
 * Presenter outcomes arrive as EventBus progress events caught by Progress, while view callbacks
 * are recorded on small hand-written view classes, and Owner gives presenters a resumed lifecycle.
 */
package com.dorlenia.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import com.dorlenia.basebean.entity.ChooseTopicBean;
import com.dorlenia.basebean.event.PublishProgressEvent;
import com.dorlenia.basebean.resp.RespActInfo;
import com.dorlenia.basebean.resp.RespSearchListCircleList;
import com.dorlenia.basebean.resp.RespShopTopicSubColumn;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.edit.contract.EditDynamicContract;
import com.dorlenia.edit.presenter.EditDynamicPresenter;
import com.dorlenia.edit.presenter.EditArticlePresenter;
import com.dorlenia.edit.contract.EditArticleContract;
import com.dorlenia.edit.bean.entity.RichEditorBlock;
import com.dorlenia.edit.richtext.DividerViewModel;
import com.dorlenia.edit.richtext.ImageViewModel;
import com.dorlenia.edit.richtext.ProductViewModel;
import com.google.gson.JsonElement;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.util.ContentFormatter;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import static org.junit.Assert.assertTrue;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.dorlenia.common.cn.CNPinyin;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.edit.api.ApiService;
import com.dorlenia.edit.contract.AddRemindContract;
import com.dorlenia.edit.presenter.AddRemindPresenter;
import com.dorlenia.basebean.resp.RespSubmit;
import com.google.gson.JsonObject;
import com.norberex.basecore.util.SpHelper;
import com.norberex.reuse.share.bean.RespPerson;

import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubserver.ApiServer;

/** Publishing and reminding friends against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EditTest {
    /**
     * Shared by every test in the class; data() is read back to see what a request stored.
     */
    static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The second argument is 0, so the address is read back from baseUrl() rather than built
        // here.
        server = ApiServer.start("stubs/server/data.json", 0);
        // Published as a system property before any test runs, so the base address is known to
        // code reading bbs.api.base.
        System.setProperty("bbs.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Stops the server after the last test of the class.
        server.stop();
    }

    @Before
    public void signIn() {
        // Runs before each test, so every test starts signed in with token-1 whatever the test
        // order.
        SpHelper.init(RuntimeEnvironment.getApplication(), "sp_default");
        SpHelper.getInstance().putString("accesstoken", "token-1");
        ApiClient.getInstance().setHeader("accesstoken", "token-1");
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 20 ms, about four seconds; the loop does not fail on timeout, so
        // an unmet condition shows up later as a failed assertion or a null.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Callbacks posted to the main looper, such as results observed on
            // AndroidSchedulers.mainThread(), run only when the looper is idled here.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A lifecycle owner held in the RESUMED state, handed to presenters through setLifecycleOwner.
     */
    static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            // Set in the constructor so the owner is already resumed when a presenter receives it.
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    /**
     * Records what AddRemindPresenter passes back: the sorted friend list, the index characters
     * and the empty-layout argument. A null field means that callback has not come yet, which is
     * what the tests wait on.
     */
    static class RemindView implements AddRemindContract.IView {
        List<CNPinyin<RespPerson>> data;
        char[] chars;
        String empty;

        @Override
        public void setChars(char[] chars) {
            this.chars = chars;
        }

        @Override
        public void setData(List<CNPinyin<RespPerson>> pinyinList) {
            data = pinyinList;
        }

        @Override
        public void setEmptyLayout(String type) {
            empty = type;
        }

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }
    }

    /**
     * The lifecycle owner is set before attachView, the same order every presenter helper in this
     * class uses.
     */
    static AddRemindPresenter remindPresenter(RemindView view) {
        AddRemindPresenter presenter = new AddRemindPresenter();
        presenter.setLifecycleOwner(new Owner());
        presenter.attachView(view);
        return presenter;
    }

    @Test
    public void friendsToRemindComeSortedByPinyinWithTheirIndex() throws Exception {
        RemindView view = new RemindView();
        // An empty query is expected to bring two friends, Leo before Mia, with index chars L and
        // M, read together as "LM".
        remindPresenter(view).searchContacts("");
        waitFor(() -> view.data != null);
        assertEquals(2, view.data.size());
        assertEquals("Leo", view.data.get(0).data.getNickname());
        assertEquals("Mia", view.data.get(1).data.getNickname());
        assertEquals("LM", new String(view.chars));
    }

    @Test
    public void aNameNoFriendHasShowsTheEmptyLayout() throws Exception {
        RemindView view = new RemindView();
        // A name no friend matches is expected to come back as the argument of setEmptyLayout, so
        // empty holds "Bob".
        remindPresenter(view).searchContacts("Bob");
        waitFor(() -> view.empty != null);
        assertEquals("Bob", view.empty);
    }

    @Test
    public void aNameNoFriendHasIsNoFailedRequest() throws Exception {
        // Clears earlier log output so only logs from this search are counted.
        ShadowLog.clear();
        RemindView view = new RemindView();
        remindPresenter(view).searchContacts("Bob");
        waitFor(() -> view.empty != null);
        // One more idle lets any failure callback posted after the empty layout run before the
        // logs are read.
        shadowOf(Looper.getMainLooper()).idle();
        // No entry under the ResponseObserver tag means the empty result was not handled as a
        // failed request.
        assertEquals(0, ShadowLog.getLogsForTag("ResponseObserver").size());
    }

    /**
     * Sends a form straight through the API service and returns a two-slot array: slot 0 holds a
     * success response, slot 1 a failure response. Each test reads the slot it expects.
     */
    static BaseResponse<RespSubmit>[] publish(FormBody form) throws InterruptedException {
        @SuppressWarnings("unchecked")
        BaseResponse<RespSubmit>[] result = new BaseResponse[2];
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // which waitFor reaches by idling the main looper.
        ApiClient.getInstance().create(ApiService.class).publishDynamic(form)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseResponse<RespSubmit>>() {
                    @Override
                    public void onSuccess(BaseResponse<RespSubmit> r) {
                        result[0] = r;
                    }

                    @Override
                    public void onFail(BaseResponse r) {
                        result[1] = r;
                    }
                });
        // Returns once either slot is set, or after the waitFor limit with both slots null.
        waitFor(() -> result[0] != null || result[1] != null);
        return result;
    }

    @Test
    public void aPublishedDynamicIsKeptWithItsReminds() throws Exception {
        // The content embeds ContentFormatter's output for 3, 1 and Leo, and remind_list sends id
        // 3 with a trailing comma.
        BaseResponse<RespSubmit>[] r = publish(new FormBody.Builder().add("master_type", "1").add("type", "6").add("gid", "11")
                .add("content", "Evening light " + ContentFormatter.format("3", "1", "Leo")).add("remind_list", "3,").build());
        assertNotNull(r[0]);
        // The new content is looked up under the server's contents object by the cid in the
        // success response.
        JsonObject stored = server.data().getAsJsonObject("contents").getAsJsonObject(r[0].getData().getCid());
        assertEquals("Evening light " + ContentFormatter.format("3", "1", "Leo"), stored.get("content").getAsString());
        // uid is expected to be 1, the user signed in with token-1.
        assertEquals("1", stored.get("uid").getAsString());
        // remind_list is stored as an array; despite the trailing comma in the form, 3 is its
        // first element.
        assertEquals("3", stored.getAsJsonArray("remind_list").get(0).getAsString());
    }

    @Test
    public void aDynamicWithoutACircleIsRefused() throws Exception {
        // An empty gid is expected to fail with status 400, so the failure slot is read and r[0]
        // stays null.
        BaseResponse<RespSubmit>[] r = publish(new FormBody.Builder().add("type", "6").add("gid", "").add("content", "hi").build());
        assertEquals(400, r[1].getStatus());
    }

    /**
     * Ignores every callback; the dynamic tests read their results from progress events instead.
     */
    static class DynamicView implements EditDynamicContract.IView {
        @Override
        public void showActivityList(boolean popular, List<RespActInfo> list) {
        }

        @Override
        public void showChooseTopics(List<ChooseTopicBean> topics) {
        }

        @Override
        public void showSubColumns(List<RespShopTopicSubColumn> list) {
        }

        @Override
        public void setToggleVisibility(int type) {
        }

        @Override
        public void showVoteCreator() {
        }

        @Override
        public void addMedia(LocalMedia media) {
        }

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }
    }

    public static class Progress {
        PublishProgressEvent last;

        @Subscribe
        public void on(EventMessage<?> message) {
            // Overwritten by each publish-progress event; events with other codes are ignored.
            if (message.getCode() == EventType.TYPE_PUBLISH_PROGRESS) last = (PublishProgressEvent) message.getData();
        }
    }

    /**
     * Publishes a dynamic through EditDynamicPresenter with a circle, one reminded friend and a
     * place. It returns the latest progress event seen before the subscriber is unregistered, or
     * null if none came within the waitFor limit.
     */
    static PublishProgressEvent publishDynamic(String gid, String place) throws InterruptedException {
        // A real activity is built and set up because the presenter's constructor takes one.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EditDynamicPresenter presenter = new EditDynamicPresenter(activity);
        presenter.setLifecycleOwner(new Owner());
        presenter.attachView(new DynamicView());
        presenter.setCircleData(new RespSearchListCircleList(gid, "Photography", null));
        RespPerson alice = new RespPerson();
        alice.setFriend_id("3");
        alice.setNickname("Alice");
        alice.setUser_type("1");
        // Alice is friend 3 with user type 1, the values the stored content is checked against.
        presenter.addRemindPerson(alice);
        presenter.setContent("Evening light @Alice");
        // Place name, then longitude and latitude, all as strings.
        presenter.setLocation(place, "114.0", "22.5");
        Progress progress = new Progress();
        // Registered before submitDynamic so no progress event posted during submission is missed.
        EventBus.getDefault().register(progress);
        try {
            presenter.submitDynamic(6);
            waitFor(() -> progress.last != null);
        } finally {
            // Unregistered in finally, so a failed wait does not leave this subscriber on the
            // shared default bus for later tests.
            EventBus.getDefault().unregister(progress);
        }
        return progress.last;
    }

    @Test
    public void theDynamicEditorPublishesTextWithItsRemindAndPlace() throws Exception {
        // A successful publish is expected to report progress 100.
        PublishProgressEvent done = publishDynamic("11", "Coffee House");
        assertEquals(100, done.progress);
        JsonObject stored = null;
        // No cid is returned here, so the stored dynamic is found by scanning contents for the
        // location Coffee House; the last match wins.
        for (Map.Entry<String, JsonElement> e : server.data().getAsJsonObject("contents").entrySet()) {
            if ("Coffee House".equals(String.valueOf(e.getValue().getAsJsonObject().has("location") ? e.getValue().getAsJsonObject().get("location").getAsString() : null))) {
                stored = e.getValue().getAsJsonObject();
            }
        }
        assertEquals("11", stored.get("gid").getAsString());
        assertEquals("3", stored.getAsJsonArray("remind_list").get(0).getAsString());
        // The plain @Alice in the content is expected to be stored as the formatted remind for
        // friend 3.
        assertEquals("Evening light " + ContentFormatter.format("3", "1", "Alice"), stored.get("content").getAsString());
    }

    @Test
    public void aRefusedDynamicEndsThePublishingWithTheReason() throws Exception {
        // An empty gid is refused, and publishing is expected to end with finish set, progress 0
        // and the refusal reason as message.
        PublishProgressEvent done = publishDynamic("", "Nowhere");
        assertTrue(done.finish);
        assertEquals(0, done.progress);
        assertEquals("choose a circle", done.message);
    }

    /**
     * Supplies a fixed title and body to EditArticlePresenter and records finishEditing and
     * showError; getBlocks returns a new empty list on each call.
     */
    static class ArticleView implements EditArticleContract.IView {
        final String title;
        boolean finished;
        String error;

        ArticleView(String title) {
            this.title = title;
        }

        @Override
        public void finishEditing() {
            finished = true;
        }

        @Override
        public void setTitle(String title) {
        }

        @Override
        public String getTitleText() {
            return title;
        }

        @Override
        public String getContent() {
            return "<p>Night shots need a tripod</p>";
        }

        @Override
        public List<RichEditorBlock> getBlocks() {
            return new java.util.ArrayList<>();
        }

        @Override
        public void insertBlock(RichEditorBlock block) {
        }

        @Override
        public void setLocalCover(ImageViewModel model) {
        }

        @Override
        public void setCoverInfo(ImageViewModel bean) {
        }

        @Override
        public void setSummary(String summary) {
        }

        @Override
        public void showDraftSaved(DividerViewModel bean) {
        }

        @Override
        public void showCircleList(RespSearchListCircleList respCircleInfo) {
        }

        @Override
        public void showTopicInfo(ProductViewModel topic) {
        }

        @Override
        public void showError(String errMsg, String errCode) {
            error = errMsg;
        }

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }
    }

    /** The article editor's presenter once the cover is uploaded: the article is submitted. */
    static ArticleView publishArticle(String title) throws InterruptedException {
        // The title comes from the caller, while the body is the fixed paragraph ArticleView
        // returns.
        ArticleView view = new ArticleView(title);
        EditArticlePresenter presenter = new EditArticlePresenter();
        presenter.setLifecycleOwner(new Owner());
        presenter.attachView(view);
        presenter.setCircleData(new RespSearchListCircleList("12", "Night shots", null));
        LocalMedia cover = new LocalMedia();
        // The cover already has an online path, which the stored article is expected to carry as
        // its cover.
        cover.setOnlinePath("http://127.0.0.1/static/cover.jpg");
        presenter.setCoverMedia(cover);
        // prepareUpload is called before submitArticle; this helper always uses that order.
        presenter.prepareUpload();
        presenter.submitArticle();
        // Either outcome ends the wait: finishEditing on success or showError on refusal.
        waitFor(() -> view.finished || view.error != null);
        return view;
    }

    @Test
    public void anArticleIsPublishedWithItsTitleCoverAndCircle() throws Exception {
        assertTrue(publishArticle("Shooting at night").finished);
        JsonObject stored = null;
        for (Map.Entry<String, JsonElement> e : server.data().getAsJsonObject("contents").entrySet()) {
            JsonObject c = e.getValue().getAsJsonObject();
            if (c.has("title") && "Shooting at night".equals(c.get("title").getAsString())) stored = c;
        }
        // Articles are expected to be stored with master_type 0 and the circle gid 12 set earlier.
        assertEquals("0", stored.get("master_type").getAsString());
        assertEquals("12", stored.get("gid").getAsString());
        assertEquals("http://127.0.0.1/static/cover.jpg", stored.get("cover").getAsString());
    }

    @Test
    public void anArticleWithoutATitleIsRefused() throws Exception {
        // A title of a single space is refused with the empty-title message.
        assertEquals("the title is empty", publishArticle(" ").error);
    }

    @Test
    public void aDynamicWithATaggedPictureIsPublishedWithTheUploadedAddressAndTag() throws Exception {
        // Initialised before the activity is built so its picture upload can run.
        com.norberex.reuse.cloud.CloudManager.init(0); // as the start screen does
        // Writes a real 40 by 30 PNG into the cache dir so the upload has a file to read.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "harbour.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picture = new LocalMedia(file.getAbsolutePath(), 0, 1, "image/png");
        picture.setFileName("harbour.png");
        // The intent carries the circle id and name and the picture list as JSON.
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), com.dorlenia.edit.activity.EditDynamicActivity.class)
                .putExtra("key_send_dynamic_circle_id", "11").putExtra("key_send_dynamic_circle_name", "Photography")
                .putExtra("key_edit_picture_list", com.norberex.basecore.util.GsonUtils.toJson(java.util.Collections.singletonList(picture)));
        // setup() drives the activity through its start-up lifecycle, so its views and presenter
        // exist before they are used.
        com.dorlenia.edit.activity.EditDynamicActivity activity = Robolectric.buildActivity(com.dorlenia.edit.activity.EditDynamicActivity.class, intent).setup().get();
        ((android.widget.EditText) activity.findViewById(com.norberex.edit.R.id.et_send_dynamic_content)).setText("Harbour at dusk");
        // a tag placed on the picture, as the stamp editor hands it back (JSON read as a map)
        activity.getPresenter().setTagMap((Map) com.norberex.basecore.util.GsonUtils.fromJsonMap(
                "{\"" + file.getAbsolutePath() + "\":[{\"x\":10,\"y\":20,\"type\":\"1\",\"content\":\"Pier\"}]}"));
        // The click on tv_sub_text starts publishing, and nothing is handed back to the test, so
        // the wait polls the server contents for the typed text.
        activity.findViewById(cn.dradaria.bbs.R.id.tv_sub_text).performClick();
        JsonObject[] stored = new JsonObject[1];
        // Rescans the whole contents object on each round; stored is a one-slot array because a
        // lambda can only capture effectively final locals.
        waitFor(() -> {
            for (Map.Entry<String, JsonElement> e : server.data().getAsJsonObject("contents").entrySet()) {
                JsonObject c = e.getValue().getAsJsonObject();
                if (c.has("content") && "Harbour at dusk".equals(c.get("content").getAsString())) stored[0] = c;
            }
            return stored[0] != null;
        });
        assertEquals("11", stored[0].get("gid").getAsString());
        String address = stored[0].getAsJsonArray("picture").get(0).getAsJsonObject().get("pic_url").getAsString();
        // The uploaded address must sit under the server's cos/ path and keep the .png extension;
        // the address is the failure message.
        assertTrue(address, address.startsWith(server.baseUrl() + "cos/") && address.endsWith(".png"));
        // The first picture's address is expected to be used as the cover too.
        assertEquals(address, stored[0].get("cover").getAsString());
        // The tag set through setTagMap is expected under the first picture's pos array.
        assertEquals("Pier", stored[0].getAsJsonArray("picture").get(0).getAsJsonObject().getAsJsonArray("pos").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void aPictureWhoseFileIsGoneEndsThePublishing() throws Exception {
        // Same setup as publishDynamic, but the upload is started directly with a picture whose
        // file was never written.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EditDynamicPresenter presenter = new EditDynamicPresenter(activity);
        presenter.setLifecycleOwner(new Owner());
        presenter.attachView(new DynamicView());
        presenter.setCircleData(new RespSearchListCircleList("11", "Photography", null));
        // gone.png is never created in this test, so the upload has no file to read.
        java.io.File gone = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png");
        LocalMedia picture = new LocalMedia(gone.getAbsolutePath(), 0, 1, "image/png");
        Progress progress = new Progress();
        EventBus.getDefault().register(progress);
        try {
            // startUpload receives a mutable ArrayList built from the one-element list.
            presenter.startUpload(new java.util.ArrayList<>(java.util.Collections.singletonList(picture)));
            waitFor(() -> progress.last != null);
        } finally {
            EventBus.getDefault().unregister(progress);
        }
        // The failure ends publishing with finish set and the localized upload-failed string as
        // message.
        assertTrue(progress.last.finish);
        assertEquals(com.norberex.basecore.util.ResourceUtils.getString(com.norberex.edit.R.string.upload_failed_please_try_again), progress.last.message);
    }

    @Test
    public void onlyTheLinkedWordOfAnArticleParagraphBecomesALink() {
        RichEditorBlock block = new RichEditorBlock();
        block.setBlockType("block_text");
        block.setText("The old map beats the new map");
        RichEditorBlock.InlineStyleEntity link = new RichEditorBlock.InlineStyleEntity();
        link.setInlineType("link");
        // Offset 26 with length 3 covers the final "map" of the 29-character text; the first
        // "map", at offset 8, stays plain.
        link.setOffset(26);
        link.setLength(3);
        com.dorlenia.edit.richtext.LinkInfo info = new com.dorlenia.edit.richtext.LinkInfo();
        info.setUrl("https://maps.example/night");
        link.setJsonContent(com.norberex.basecore.util.GsonUtils.toJson(info));
        block.setInlineStyleEntityList(java.util.Collections.singletonList(link));
        // The comparison is exact, including the space after href=.
        assertEquals("<p>The old map beats the new <a href= \"https://maps.example/night\">map</a></p>",
                new EditArticlePresenter().blockToHtml(block));
    }
}
