/*
 * Exercises the comment presenters and the comment action sheet against a stub API server. It
 * checks both what the views receive and what the server stored. Host is a FragmentActivity that
 * serves as the view for three presenter contracts: each callback appends to a list, and its bus
 * subscriber appends to events. Tests poll these lists through await while the main looper is
 * idled. setUp starts a fresh server, sets bbs.api.base and accesstoken, builds Host and attaches
 * a CommentsPresenter. Tests that post register Host on the bus only around the request, then read
 * the newest comment as the last item of the server's comments array.
 */
package com.norberex.reuse.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dorlenia.basebean.entity.LocalMediaEntity;
import com.dorlenia.basebean.resp.RespCommentBean;
import com.dorlenia.basebean.resp.RespCommentInfo;
import com.dorlenia.basebean.resp.RespLiveCommentList;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norberex.basecore.util.LifecycleUtils;
import com.norberex.basecore.util.SpHelper;
import com.dorlenia.basebean.resp.RespCommentReply;
import com.norberex.reuse.cloud.CloudManager;
import com.norberex.reuse.comments.contracts.CommentListContracts;
import com.norberex.reuse.comments.contracts.CommentsContracts;
import com.norberex.reuse.comments.contracts.CommentsUpContracts;
import com.norberex.reuse.comments.contracts.FrowardListContracts;
import com.norberex.reuse.comments.presenter.CommentListPresenter;
import com.norberex.reuse.comments.presenter.CommentsPresenter;
import com.norberex.reuse.comments.presenter.CommentsUpPresenter;
import com.norberex.reuse.comments.presenter.ForwardListPresenter;
import com.norberex.reuse.comments.widget.popwindow.CommentsSetPopWindows;
import com.norberex.reuse.R;
import com.norberex.reuse.share.bean.RespPerson;

import com.uber.autodispose.AutoDisposeConverter;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import stubserver.ApiServer;

/** A content's comments: listed by heat, by time or the author's only; praised; answered. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    /**
     * Static, yet replaced in every setUp and stopped after every test. The static comment()
     * helper reads from it.
     */
    static ApiServer server;

    /**
     * One activity implements all three view contracts, so any of the presenters can attach to it
     * and share its lifecycle.
     */
    public static class Host extends FragmentActivity implements CommentsContracts.IView, CommentsUpContracts.IView, FrowardListContracts.IView {
        /**
         * Every showList(RespCommentBean) call is appended, so listed() can spot a fresh response
         * by comparing sizes.
         */
        final List<RespCommentBean> lists = new ArrayList<>();
        final List<Integer> praised = new ArrayList<>();
        /**
         * Holds both the messages from showError and the EventMessages from the bus, in arrival
         * order. Tests cast the entries by their position.
         */
        final List<Object> events = new ArrayList<>();
        final List<List<RespCommentInfo>> forwards = new ArrayList<>();

        @Override
        public Context getContext() {
            return this;
        }

        @Override
        public void showList(RespCommentBean data) {
            lists.add(data);
        }

        @Override
        public void showLiveCommentsList(String refresh, String hasMore, List<RespLiveCommentList> data, int load_more_count) {
        }

        /**
         * This overload, which takes a List, receives the forward list. Its results are kept apart
         * from the comment lists.
         */
        @Override
        public void showList(List<RespCommentInfo> list) {
            forwards.add(list);
        }

        @Override
        public void showPraise(int position) {
            praised.add(position);
        }

        @Override
        public <T> AutoDisposeConverter<T> bindLifecycle() {
            return LifecycleUtils.bindToLifecycle(this);
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void showLoading(String message) {
        }

        @Override
        public void dismissLoading() {
        }

        @Override
        public void showError(String code, String message) {
            events.add(message);
        }

        @Subscribe
        public void on(EventMessage<?> message) {
            events.add(message);
        }
    }

    Host host;
    CommentsPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start("stubs/server/data.json", 0);
        System.setProperty("bbs.api.base", server.baseUrl());
        SpHelper.getInstance().put("accesstoken", "token-1");
        host = Robolectric.buildActivity(Host.class).setup().get();
        presenter = new CommentsPresenter();
        // Both the lifecycle owner and the view are set before any request is made.
        presenter.setLifecycleOwner(host);
        presenter.attachView(host);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 250 times at 20 ms intervals, about 5 seconds, and idles the main looper each
     * round so callbacks can run. It then fails with "timed out" if the condition still doesn't
     * hold.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Notes how many lists had arrived, requests page 1 of content "100" in the given order, and
     * waits for one more list. Only the ids of the new response are returned: if before is 1, the
     * result is read from lists.get(1).
     */
    List<String> listed(int order) throws InterruptedException {
        int before = host.lists.size();
        presenter.requestCommentsList("100", order, 1);
        await(() -> host.lists.size() > before);
        return host.lists.get(before).getList().stream().map(RespCommentInfo::getId).collect(Collectors.toList());
    }

    /** 0: most praised first; 1: newest first; 2: the content author's alone. */
    @Test
    public void sortOrders() throws Exception {
        // Order 0 must give ids 2 then 1, order 1 must give 1 then 2, and order 2 must give 1
        // alone.
        assertEquals(List.of("2", "1"), listed(0));
        assertEquals(List.of("1", "2"), listed(1));
        assertEquals(List.of("1"), listed(2));
    }

    /** A praise counts once on the server and shows on the row. */
    @Test
    public void praiseIsKept() throws Exception {
        // Praises comment "1"; the 3 must come back through showPraise as the row position.
        presenter.requestPraise("1", 0, 3);
        await(() -> !host.praised.isEmpty());
        assertEquals(Integer.valueOf(3), host.praised.get(0));
        // After one praise, the server's stored praise_num for comment 1 must read "2".
        assertEquals("2", comment("1").get("praise_num").getAsString());
    }

    /** A reply goes under the comment it answers, after the checks pass. */
    @Test
    public void replyIsPublished() throws Exception {
        // toId 2 and commentId 1 make this a reply to comment 1. The stored item's pid must be
        // "1", and a single bus event is awaited.
        JsonObject reply = post("Agreed, the tripod helps", 2, 1, null, 1);
        assertEquals("1", reply.get("pid").getAsString());
        assertEquals("Agreed, the tripod helps", reply.get("content").getAsString());
        assertEquals(EventType.TYPE_COMMENTS_UP_SUCCESS, ((EventMessage<?>) host.events.get(0)).getCode());
    }

    /** A mention of a person whose name has brackets is sent as the tag of that person. */
    @Test
    public void mentionWithBracketsIsTagged() throws Exception {
        RespPerson ann = new RespPerson();
        ann.setNickname("Ann (Pro)");
        ann.setFriend_id("7");
        ann.setUser_type("1");
        // The person list is wrapped in a mutable ArrayList. The stored content must turn the
        // mention into a user link built from friend_id and user_type, with the brackets kept in
        // the visible name.
        JsonObject comment = post("Thanks @Ann (Pro)", 0, null, new ArrayList<>(List.of(ann)), 1);
        assertEquals("Thanks <a href=\"user://7?type=1\">@Ann (Pro)</a>", comment.get("content").getAsString());
    }

    /** Once a comment is posted, the keyboard's draft is emptied. */
    @Test
    public void draftIsEmptiedAfterPosting() throws Exception {
        // Two bus events are awaited. The second must be TYPE_COMMENTS_SAVE_STATUS carrying an
        // empty string.
        post("Lovely light", 0, null, null, 2);
        EventMessage<?> draft = (EventMessage<?>) host.events.get(1);
        assertEquals(EventType.TYPE_COMMENTS_SAVE_STATUS, draft.getCode());
        assertEquals("", draft.getData());
    }

    /** Posts a comment as the keyboard does, waits for that many bus events and gives the comment stored last. */
    private JsonObject post(String content, int toId, Integer commentId, List<RespPerson> atList, int events) throws Exception {
        EventBus.getDefault().register(host);
        CommentsUpPresenter up = new CommentsUpPresenter("100");
        up.setLifecycleOwner(host);
        up.attachView(host);
        // The media list is null here, so only the text and the mentions are sent.
        up.requestUpComments(content, toId, commentId, null, atList);
        // showError messages are added to events too, so a failed post can also end this wait.
        await(() -> host.events.size() >= events);
        EventBus.getDefault().unregister(host);
        // The last element of the server's comments array is taken as the comment just posted.
        return server.data().getAsJsonArray("comments").get(server.data().getAsJsonArray("comments").size() - 1).getAsJsonObject();
    }

    /** A comment with a video is sent once the video is up (its progress reports are no result). */
    @Test
    public void videoCommentIsPublished() throws Exception {
        // Registers BouncyCastle only when no BC provider is present, so repeated tests don't add
        // it twice.
        if (Security.getProvider("BC") == null) {
            Security.addProvider(new BouncyCastleProvider());
        }
        CloudManager.init(0); // as the splash screen does
        File video = new File(host.getCacheDir(), "VID_0001.mp4");
        // Only four bytes are written. The test checks the stored comment, not the uploaded video.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        LocalMediaEntity media = new LocalMediaEntity();
        media.setPath(video.getAbsolutePath());
        media.setMimeType("video/mp4");
        EventBus.getDefault().register(host);
        CommentsUpPresenter up = new CommentsUpPresenter("100");
        up.setLifecycleOwner(host);
        up.attachView(host);
        up.requestUpComments("A clip of it", 0, null, new ArrayList<>(List.of(media)), null);
        // The wait ends on the first bus event or error message. After that, the stored comment is
        // read from the server.
        await(() -> !host.events.isEmpty());
        EventBus.getDefault().unregister(host);
        JsonObject comment = server.data().getAsJsonArray("comments").get(server.data().getAsJsonArray("comments").size() - 1).getAsJsonObject();
        assertEquals("A clip of it", comment.get("content").getAsString());
        // Checked loosely: the stored JSON only has to mention video somewhere.
        assertTrue(comment.toString(), comment.toString().contains("video"));
    }

    /** The replies under one comment. */
    @Test
    public void repliesOfAComment() throws Exception {
        CommentListPresenter replies = new CommentListPresenter(0, "100");
        // The comment whose replies are fetched is set before getChildCommentList is called.
        replies.setComment_id(1);
        List<RespCommentReply> got = new ArrayList<>();
        // Results arrive through this callback, not through Host. Errors are ignored, so a failure
        // shows up as await timing out.
        replies.getChildCommentList(new CommentListContracts.CommentChildListCallback() {
            @Override
            public void showError(String error) {
            }

            @Override
            public void showList(ArrayList<RespCommentReply> data) {
                got.addAll(data);
            }
        });
        await(() -> !got.isEmpty());
        assertEquals("Glad it helped", got.get(0).getContent());
    }

    /** Who forwarded the content. */
    @Test
    public void forwardList() throws Exception {
        ForwardListPresenter forwards = new ForwardListPresenter();
        forwards.setLifecycleOwner(host);
        forwards.attachView(host);
        forwards.setId("100");
        // setId is called first, so refreshList asks for the forwards of content "100".
        forwards.refreshList();
        await(() -> !host.forwards.isEmpty());
        assertEquals("Worth a read", host.forwards.get(0).get(0).getContent());
    }

    /** The writer deletes a comment from its action sheet; it goes from the server with its replies. */
    @Test
    public void deleteOwnComment() throws Exception {
        SpHelper.getInstance().put("user_uid", "1");
        List<Integer> deleted = new ArrayList<>();
        // With user_uid "1" stored, the sheet is built for comment "2" at position 4. The delete
        // listener must then receive 4.
        CommentsSetPopWindows sheet = new CommentsSetPopWindows(host, "1", 2, "Pinned: please keep it friendly", 4);
        sheet.setDeleteListener(deleted::add);
        sheet.show();
        sheet.findViewById(R.id.delete_tv).performClick();
        await(() -> !deleted.isEmpty());
        assertEquals(Integer.valueOf(4), deleted.get(0));
        // Every remaining stored comment is checked, so comment 2 must be gone from the server's
        // data.
        for (JsonElement e : server.data().getAsJsonArray("comments")) {
            assertTrue(!"2".equals(e.getAsJsonObject().get("id").getAsString()));
        }
    }

    /**
     * Finds a stored comment by id in the server's data. A missing id fails the test with an
     * AssertionError instead of returning null.
     */
    static JsonObject comment(String id) {
        for (JsonElement e : server.data().getAsJsonArray("comments")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no comment " + id);
    }
}
