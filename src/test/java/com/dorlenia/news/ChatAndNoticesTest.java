/*
 * Exercises the messages tab's presenters against an ApiServer that is started before each test,
 * with user 1 signed in by token-1. Each presenter is wired by attach to a resumed NewsTestHost
 * and to a small view that only records what it is handed. A presenter call sends a request, and
 * NewsTestHost.await runs the main looper until the recording view holds the reply. The assertions
 * then read the view's fields and, where a write matters, the server's JSON data. Some tests
 * switch the shared ApiClient's accesstoken header to act as another user, or write block lists
 * into the server's data directly. The static toast helper is also used by the chat screen tests.
 */
package com.dorlenia.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.dorlenia.basebean.resp.RespChattingMsg;
import com.dorlenia.basebean.resp.RespChattingSys;
import com.dorlenia.basebean.resp.RespEmptyRecommendUser;
import com.dorlenia.basebean.resp.RespSysNotificationList;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.news.bean.RespChatContent;
import com.dorlenia.news.contract.AddBlackContract;
import com.dorlenia.news.contract.ChatDetailContract;
import com.dorlenia.news.contract.NewsCommonContract;
import com.dorlenia.news.contract.NewsSearchContract;
import com.dorlenia.news.news.NewsContract;
import com.dorlenia.news.news.NewsPresenter;
import com.dorlenia.news.presenter.AddBlackPresenter;
import com.dorlenia.news.presenter.ChatDetailPresenter;
import com.dorlenia.news.presenter.NewsCommonPresenter;
import com.dorlenia.news.presenter.NewsSearchPresenter;
import com.google.gson.JsonObject;
import com.norberex.reuse.comments.service.CommentsApiService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.FormBody;
import stubserver.ApiServer;

/** The messages tab's chat list, a chat, notices and the black list, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatAndNoticesTest {
    /**
     * A new server is started before each test and stopped after it.
     */
    private ApiServer server;
    /**
     * Lifecycle owner handed to every presenter; its registry is set to RESUMED in the constructor
     * and never moved afterwards.
     */
    private final NewsTestHost host = new NewsTestHost();

    /**
     * Records what the presenter hands back instead of drawing it; the two lists arrive through
     * separate calls, so the tests wait until chats and sys are both non-null.
     */
    static class ChatListView implements NewsContract.ViewI {
        List<RespChattingSys> sys;
        List<RespChattingMsg> chats;
        boolean finished;

        public Context getContext() { return NewsTestHost.context(); }
        public void showSystemMessages(List<RespChattingSys> list) { sys = list; }
        public void showChatMessages(List<RespChattingMsg> list) { chats = list; }
        public void finishRefresh() { finished = true; }
    }

    /**
     * showLoading2 is recorded as sent and hideLoading as failed; the blocked-user test reads a
     * hideLoading with no showLoading2 before it as a refused send.
     */
    static class ChatView implements ChatDetailContract.ViewI {
        List<RespChatContent> shown;
        boolean sent, failed;

        public Context getContext() { return NewsTestHost.context(); }
        public void showLoading2() { sent = true; }
        public void hideLoading() { failed = true; }
        /**
         * Errors are ignored; the refused case is read from hideLoading and from the server's data
         * instead.
         */
        public void showError2(int errorCode, String msg) { }
        public void showChatMessages(List<RespChatContent> contentList) { shown = contentList; }
    }

    /**
     * getPage and getPageSize are fixed at 1 and 20, while the tests pass the page they want
     * straight to loadList; empty is set only through showEmptyView, which the page-2 test waits
     * on.
     */
    static class NoticeView implements NewsCommonContract.IView {
        List<RespSysNotificationList> notices;
        boolean empty;

        public Context getContext() { return NewsTestHost.context(); }
        public void showNotifications(List<RespSysNotificationList> data) { notices = data; }
        public void showEmptyView() { empty = true; }
        public int getPage() { return 1; }
        public int getPageSize() { return 20; }
        public void finishLoading() { }
    }

    static class BlackView implements AddBlackContract.ViewI {
        RespEmptyRecommendUser user;
        BaseResponse result;

        public Context getContext() { return NewsTestHost.context(); }
        public void showRecommendUsers(RespEmptyRecommendUser r) { user = r; }
        public void showAddBlackResult(BaseResponse r) { result = r; }
    }

    @Before
    public void start() throws Exception {
        server = NewsTestHost.startServer("token-1");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Sets the resumed host as lifecycle owner before attaching the view, then returns the
     * presenter with its own type, so a test can build, wire and keep it in one expression.
     */
    private <P extends com.norberex.basecore.base.BasePresenter<V>, V extends com.norberex.basecore.mvp.MvpView> P attach(P p, V view) {
        p.setLifecycleOwner(host);
        p.attachView(view);
        return p;
    }

    @Test
    public void chatListShowsChatsNewestFirstAndNoticeCounts() throws Exception {
        ChatListView view = new ChatListView();
        NewsPresenter presenter = attach(new NewsPresenter(), view);
        // loadChatList fills chats and system notices through two separate view calls, so the wait
        // needs both.
        presenter.loadChatList();
        NewsTestHost.await(() -> view.chats != null && view.sys != null);
        // Chats come newest first: Tomas's thread, with one unread message, sits at index 0 and
        // the camera reply at index 1.
        assertEquals("Tomas", view.chats.get(0).getNickname());
        assertEquals(1, view.chats.get(0).getUnread());
        assertEquals("Great, I will bring the camera", view.chats.get(1).getContent());
        // Four system notice rows: the welcome first, and the third already read.
        assertEquals(4, view.sys.size());
        assertEquals("Welcome to the community!", view.sys.get(0).getContent());
        assertEquals(0, view.sys.get(2).getUnread());
        // After a first page the presenter's page counter already points at the next one, 2.
        assertEquals(2, presenter.getPage());
    }

    @Test
    public void markAllReadClearsTheUnreadCounts() throws Exception {
        ChatListView view = new ChatListView();
        NewsPresenter presenter = attach(new NewsPresenter(), view);
        // No loadChatList call is made here, yet the view receives chats and sys, so markAllRead
        // reloads both lists itself.
        presenter.markAllRead();
        NewsTestHost.await(() -> view.chats != null && view.sys != null);
        // Every row of both lists must come back with unread at 0.
        for (RespChattingMsg chat : view.chats) assertEquals(0, chat.getUnread());
        for (RespChattingSys sys : view.sys) assertEquals(0, sys.getUnread());
    }

    @Test
    public void sendingAMessageStoresItAndShowsItFirst() throws Exception {
        ChatView view = new ChatView();
        ChatDetailPresenter presenter = attach(new ChatDetailPresenter(), view);
        // initChat sets the other party, user 5, that sendMessage then writes to.
        presenter.initChat("5");
        presenter.sendMessage(1, "See you at six");
        // The request runs off the main thread; await pumps the main looper until the view has
        // been handed the refreshed conversation.
        NewsTestHost.await(() -> view.shown != null);
        assertTrue(view.sent);
        assertEquals("See you at six", view.shown.get(0).getContent());
        // Signed in with token-1, the sender is user 1, and the new message is at index 0 because
        // the conversation is newest first.
        assertEquals("1", view.shown.get(0).getSender_uid());
        // After a send the presenter is left loading the newest messages rather than an older
        // page.
        assertEquals(ChatDetailPresenter.LOAD_NEWEST, presenter.getLoadType());
        // The data holds four messages before the send (the refused-send test still finds four),
        // so the one just stored lands at index 4.
        JsonObject stored = server.data().getAsJsonObject("news").getAsJsonArray("messages").get(4).getAsJsonObject();
        assertEquals("See you at six", stored.get("content").getAsString());
    }

    @Test
    public void aBlockedUserCannotBeMessaged() throws Exception {
        BlackView black = new BlackView();
        AddBlackPresenter blacklist = attach(new AddBlackPresenter(), black);
        // Blocks user 5 first; 1 is the same state value the loaded user info later reports
        // through getIsBlock.
        blacklist.updateBlockState("5", 1);
        NewsTestHost.await(() -> black.result != null);
        // Loading user 5 afterwards confirms the block on the server before the chat is tried.
        blacklist.loadUserInfo("5");
        NewsTestHost.await(() -> black.user != null);
        assertEquals(1, black.user.getIsBlock());

        ChatView chat = new ChatView();
        ChatDetailPresenter presenter = attach(new ChatDetailPresenter(), chat);
        presenter.initChat("5");
        // The send is refused: the view gets hideLoading, recorded as failed, but never
        // showLoading2.
        presenter.sendMessage(1, "hello?");
        NewsTestHost.await(() -> chat.failed);
        assertFalse(chat.sent);
        // The server still holds the four messages it started with.
        assertEquals(4, server.data().getAsJsonObject("news").getAsJsonArray("messages").size());
    }

    /**
     * result stays null when a search is refused, because the refusal reaches the user only as a
     * toast.
     */
    static class SearchView implements NewsSearchContract.IView {
        BaseResponse result;

        public Context getContext() { return NewsTestHost.context(); }
        public void showSearchResult(BaseResponse r) { result = r; }
    }

    @Test
    public void aChatStartsOnlyWithAUserWhoTakesMessages() throws Exception {
        SearchView view = new SearchView();
        NewsSearchPresenter presenter = attach(new NewsSearchPresenter(), view);
        // At first user 6 takes messages from user 1, so the search succeeds with status 200.
        presenter.search("6");
        NewsTestHost.await(() -> view.result != null);
        assertEquals(200, view.result.getStatus());

        // Puts user 1, the signed-in user, into user 6's block list on the server, creating user
        // 6's entry as an empty array before adding to it.
        server.data().getAsJsonObject("user_center").getAsJsonObject("blocks").add("6", new com.google.gson.JsonArray());
        server.data().getAsJsonObject("user_center").getAsJsonObject("blocks").getAsJsonArray("6").add("1");
        SearchView refused = new SearchView();
        // A fresh view and presenter, so the first search's result cannot satisfy the checks
        // below.
        attach(new NewsSearchPresenter(), refused).search("6");
        // The refusal comes as a toast rather than a view call, so the wait is on the toast.
        NewsTestHost.await(() -> toast() != null);
        assertNull(refused.result);
        assertEquals("this user does not take messages from you", toast());
    }

    /** The text of the latest toast (the app's toasts carry it in their view). */
    static String toast() {
        // Null when no toast has been shown yet.
        if (ShadowToast.getLatestToast() == null) return null;
        // Toasts built from plain text report it directly; a toast made with its own view gives
        // null here and falls through.
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        android.view.View v = ShadowToast.getLatestToast().getView();
        // The toast's view may be the TextView itself, or hold one under android.R.id.message.
        android.widget.TextView text = v instanceof android.widget.TextView ? (android.widget.TextView) v : v.findViewById(android.R.id.message);
        return text == null ? null : text.getText().toString();
    }

    /**
     * EventMessage's type argument is erased, so every EventMessage posted on the bus reaches
     * onEvent; the code check keeps only the unread-badge event, whose data is the count.
     */
    public static class BadgeListener {
        Integer count;

        @Subscribe
        public void onEvent(EventMessage<Integer> event) {
            if (event.getCode() == EventType.TYPE_NEWS_UNREAD_AND_PRODUCT_RED_TIP) count = event.getData();
        }
    }

    @Test
    public void aMessageSentRaisesTheReceiversBadge() throws Exception {
        ChatView view = new ChatView();
        ChatDetailPresenter presenter = attach(new ChatDetailPresenter(), view);
        presenter.initChat("5");
        // User 1 sends to user 5; the wait makes sure the message is stored before the receiver
        // looks.
        presenter.sendMessage(1, "Are you coming?");
        NewsTestHost.await(() -> view.shown != null);

        // ApiClient is one shared instance, so replacing the header makes every later request in
        // this test act as user 5; the next test's start sets token-1 again.
        ApiClient.getInstance().addHeader("accesstoken", "token-5");
        BadgeListener badge = new BadgeListener();
        // Registered only around the load and removed in finally, so a failed assertion does not
        // leave the listener on the default bus for later tests.
        EventBus.getDefault().register(badge);
        try {
            // The count is read from the bus event, not from the throwaway view.
            attach(new NewsPresenter(), new ChatListView()).loadUnreadCount();
            NewsTestHost.await(() -> badge.count != null);
            // For user 5 the badge event carries 1.
            assertEquals(Integer.valueOf(1), badge.count);
        } finally {
            EventBus.getDefault().unregister(badge);
        }
    }

    @Test
    public void repliesAndLikesLeaveTheAuthorNotices() throws Exception {
        // Calls the comment service directly and blocks on each first reply, so both writes are on
        // the server before any notice is read.
        CommentsApiService comments = ApiClient.getInstance().create(CommentsApiService.class);
        // As user 1, replies "Me too" under comment 1 of content 100, then likes comment 1.
        comments.submitComments(new FormBody.Builder().add("id", "100").add("comment_id", "1").add("content", "Me too").build()).blockingFirst();
        comments.commentPraise("1", 0).blockingFirst();

        // From here on the requests act as user 2, whom these notices reach.
        ApiClient.getInstance().addHeader("accesstoken", "token-2");
        NoticeView replies = new NoticeView();
        NewsCommonPresenter presenter = attach(new NewsCommonPresenter(), replies);
        // As the assertions show, type 2 yields reply notices: the reply itself, who wrote it, and
        // the comment it answers.
        presenter.setType(2);
        presenter.loadList(1, 20);
        NewsTestHost.await(() -> replies.notices != null);
        RespSysNotificationList reply = replies.notices.get(0);
        assertEquals(1, reply.operate_type);
        assertEquals("Forum admin", reply.user_info.nickname);
        assertEquals("Me too", reply.comment.content);
        assertEquals("Thanks for the tips on night shots", reply.comment_detail.content);

        NoticeView likes = new NoticeView();
        NewsCommonPresenter second = attach(new NewsCommonPresenter(), likes);
        // Type 3 yields like notices, and the like just made is the first of them.
        second.setType(3);
        second.loadList(1, 20);
        NewsTestHost.await(() -> likes.notices != null);
        assertEquals("liked your comment", likes.notices.get(0).from_txt);
        assertEquals("Forum admin", likes.notices.get(0).nickname);
    }

    @Test
    public void noticesOfATypeOrTheEmptyPage() throws Exception {
        NoticeView comments = new NoticeView();
        NewsCommonPresenter presenter = attach(new NewsCommonPresenter(), comments);
        // As user 1, type 2 page 1 starts with Mira's comment.
        presenter.setType(2);
        presenter.loadList(1, 20);
        NewsTestHost.await(() -> comments.notices != null);
        assertEquals("Nice shot!", comments.notices.get(0).comment.content);

        NoticeView later = new NoticeView();
        NewsCommonPresenter second = attach(new NewsCommonPresenter(), later);
        second.setType(2);
        // Page 2 of size 20 holds nothing, so the presenter calls showEmptyView and never
        // showNotifications, which leaves notices null.
        second.loadList(2, 20);
        NewsTestHost.await(() -> later.empty);
        assertNull(later.notices);
    }

    @Test
    public void aCommentNoticeTravelsToAnotherScreenAsAnExtra() throws Exception {
        NoticeView comments = new NoticeView();
        NewsCommonPresenter presenter = attach(new NewsCommonPresenter(), comments);
        presenter.setType(2);
        presenter.loadList(1, 20);
        NewsTestHost.await(() -> comments.notices != null);
        Bundle extras = new Bundle();
        // Puts the notice into a Bundle as a Serializable, the way an Intent extra carries it,
        // then writes it through a Parcel so it is really written out and read back.
        extras.putSerializable("notice", comments.notices.get(0));
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(extras);
        // Rewinds to the start; without this, readBundle would read from the end of what was
        // written.
        parcel.setDataPosition(0);
        // The test's class loader lets the Bundle resolve the notice class when it unparcels.
        RespSysNotificationList received = (RespSysNotificationList) parcel.readBundle(getClass().getClassLoader()).getSerializable("notice");
        // Returns the Parcel to its pool once the bundle has been read.
        parcel.recycle();
        // The nested comment and user_info parts of the notice survive the trip.
        assertEquals("Nice shot!", received.comment.content);
        assertEquals("Mira", received.user_info.nickname);
    }
}
