/*
 * Tests LivePresenter without a screen. RoomView records whatever the presenter passes to its
 * callbacks into nullable fields. Each test calls a presenter method, polls with
 * NewsTestHost.await until the matching field is set, then asserts on the server's answer for room
 * 99. presenter() sets the lifecycle owner and then attaches the view before any request. The gift
 * test runs its steps in sequence on one presenter: a paid gift, an energy refresh, a second gift
 * that is refused, then the comment and gift list.
 */
package com.dorlenia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorlenia.basebean.resp.RespLiveCommentGift;
import com.dorlenia.basebean.resp.RespLiveCommentList;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.live.bean.GiftListDto;
import com.dorlenia.live.bean.LiveBean;
import com.dorlenia.live.bean.UserHomeInfoBean;
import com.dorlenia.live.bean.WorksDetailBean2;
import com.dorlenia.live.contact.LiveContract;
import com.dorlenia.live.presenter.LivePresenter;
import com.dorlenia.news.NewsTestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.ApiServer;

/** The live room: its detail and stream, gifts paid with energy, comments sent and listed, a room that is gone. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    private ApiServer server;
    private final NewsTestHost host = new NewsTestHost();

    /**
     * A null or false field means the callback has not arrived yet, and the tests poll these
     * fields. Callbacks that no test checks are left empty.
     */
    static class RoomView implements LiveContract.IView {
        WorksDetailBean2 detail;
        GiftListDto gifts;
        Boolean giftSent;
        Float energy;
        List<RespLiveCommentList> comments;
        List<RespLiveCommentGift> giftOrders;
        BaseResponse failure;
        boolean failed;
        Boolean commentSent;
        Integer commentId;
        String error;

        public Context getContext() { return NewsTestHost.context(); }
        public void onGiftListLoaded(GiftListDto dto) { gifts = dto; }
        public void onCommentsLoaded(String heat, String shareNum, List<RespLiveCommentList> list, List<RespLiveCommentGift> g, int a, int b) { comments = list; giftOrders = g; }
        public void onUserHomeInfo(UserHomeInfoBean info) { }
        public void onWorksDetail(boolean success, WorksDetailBean2 d) { detail = d; }
        /**
         * Stores the response and sets failed, the flag the missing-room test waits on.
         */
        public void onSendResult(BaseResponse resp) { failure = resp; failed = true; }
        public void onLiveInfo(BaseResponse<LiveBean> resp) { }
        public void onEnergyUpdated(float e) { energy = e; }
        public void onGiftSent(boolean success, int giftId, int count, String error) { giftSent = success; }
        /**
         * Keeps only the sent flag and the id the server gave the posted comment.
         */
        public void onLiveStatusChanged(boolean sent, String msgType, String from, String fromUid, String content, Integer id) { commentSent = sent; commentId = id; }
        public void showError(String msg, String code) { error = msg; }
    }

    @Before
    public void start() throws Exception {
        server = NewsTestHost.startServer("token-1");
    }

    @After
    public void stop() {
        server.stop();
    }

    private LivePresenter presenter(RoomView view) {
        LivePresenter p = new LivePresenter();
        p.setLifecycleOwner(host);
        p.attachView(view);
        return p;
    }

    @Test
    public void enteringTheRoomLoadsItsStreamAndAnchor() throws Exception {
        RoomView view = new RoomView();
        // Loads content 99, the room whose stream and anchor the assertions below read.
        presenter(view).loadWorksDetail(true, 99);
        NewsTestHost.await(() -> view.detail != null);
        assertEquals("Launch event live", view.detail.getTitle());
        assertEquals("1", view.detail.getLive().getPush_status());
        assertEquals("http://127.0.0.1/static/live/99.flv", view.detail.getLive().getPull().getFlv());
        assertEquals("Community team", view.detail.getUser().getNickname());
        assertEquals(1, view.detail.getIs_official());
    }

    @Test
    public void giftsArePaidWithEnergyAndShowInTheRoom() throws Exception {
        RoomView view = new RoomView();
        LivePresenter presenter = presenter(view);
        // The two sends differ only in the third argument and the trailing string; the first is
        // accepted and the second refused.
        presenter.sendGift("99", 2, 2, 7, "1_1700000000");
        NewsTestHost.await(() -> view.giftSent != null);
        assertTrue(view.giftSent);
        // refreshEnergy answers through onEnergyUpdated, and the balance after the first gift is
        // 2.
        presenter.refreshEnergy();
        NewsTestHost.await(() -> view.energy != null);
        assertEquals(2f, view.energy, 0.001f);

        // Cleared so the next wait sees the second send's result instead of the first one's true.
        view.giftSent = null;
        presenter.sendGift("99", 2, 1, 7, "1_1700000001");
        NewsTestHost.await(() -> view.giftSent != null);
        // giftSent is a Boolean, so null means no answer yet while false is an explicit refusal.
        assertFalse(view.giftSent);

        // Called after the sends, so the gift orders read here reflect what the server holds once
        // they were handled.
        presenter.loadLiveCommentList(99, 0, 0);
        NewsTestHost.await(() -> view.giftOrders != null);
        assertEquals(2, view.giftOrders.size());
        assertEquals(2, view.giftOrders.get(1).giftNum);
        assertEquals("Welcome to the launch", view.comments.get(1).getContent());
        assertTrue(view.comments.get(1).isGuanFang());
    }

    @Test
    public void commentsAreSentAndKeptShort() throws Exception {
        RoomView view = new RoomView();
        LivePresenter presenter = presenter(view);
        // Posts as "Forum admin" to room 99. A successful post reports through onLiveStatusChanged
        // with the id the server assigned, 3 here.
        presenter.publishLive("Forum admin", "99", "Great launch!", 0);
        NewsTestHost.await(() -> view.commentSent != null);
        assertTrue(view.commentSent);
        assertEquals(Integer.valueOf(3), view.commentId);

        // This text has more than 30 characters, so the answer comes through showError instead of
        // a status change.
        presenter.publishLive("Forum admin", "99", "This comment is far too long for the live room", 0);
        NewsTestHost.await(() -> view.error != null);
        assertEquals("a comment has at most 30 characters", view.error);
    }

    @Test
    public void aRoomThatIsGoneReportsItsStatus() throws Exception {
        RoomView view = new RoomView();
        // Content 999 is the room that is gone. Its failure arrives through onSendResult, carrying
        // the status the assertion reads.
        presenter(view).loadWorksDetail(true, 999);
        NewsTestHost.await(() -> view.failed);
        assertEquals(10007, view.failure.getStatus());
    }
}
