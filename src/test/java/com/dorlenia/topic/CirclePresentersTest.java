/*
 * Tests AllCircleListPresenter (joining circles, loading the user's list) and
 * CircleMemberListPresenter (a circle's members, following) against the ApiServer, through views
 * that only record what they are handed. Each test signs in through PartHost, attaches its
 * presenter to a resumed lifecycle owner and issues calls. It then uses PartHost.await to run the
 * main looper until a recorded field changes. The server is started once and released after the
 * class, so joins and follows made here persist for the class's later tests.
 */
package com.dorlenia.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorlenia.basebean.resp.RespCircleMember;
import com.dorlenia.basebean.resp.RespTopicList;
import com.dorlenia.basebean.resp.RespTopicUserData;
import com.dorlenia.topic.contract.AllCircleListContacts;
import com.dorlenia.topic.contract.CircleMemberListContacts;
import com.dorlenia.topic.presenter.AllCircleListPresenter;
import com.dorlenia.topic.presenter.CircleMemberListPresenter;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The circle lists (joining, the user's own circles) and a circle's members (ranking, following). */
@RunWith(RobolectricTestRunner.class)
public class CirclePresentersTest {
    @AfterClass
    public static void release() {
        PartHost.release();
    }

    /**
     * JUnit builds a new test instance per method, so each test gets its own resumed lifecycle
     * owner.
     */
    final PartHost host = new PartHost();

    @Test
    public void joinedCircleShowsAmongTheUsersCircles() throws Exception {
        PartHost.signIn("token-3");
        ListView view = new ListView();
        AllCircleListPresenter presenter = host.attach(new AllCircleListPresenter(view.getContext()), view);
        presenter.joinCircle(0, 12, 4);
        // The view's onLoadFailed records the position it is given; 4, the position passed to
        // joinCircle, marks the join of circle 12 as finished.
        assertTrue(PartHost.await(() -> view.toggled == 4));

        presenter.getCircleList(-1, 1, 0, 1, 15);
        assertTrue(PartHost.await(() -> view.list != null));
        assertTrue(view.list.getList().stream().anyMatch(c -> c.getName().equals("Night shots") && c.isJoin()));
    }

    @Test
    public void aPrivateCircleCannotBeJoined() throws Exception {
        PartHost.signIn("token-3");
        ListView view = new ListView();
        AllCircleListPresenter presenter = host.attach(new AllCircleListPresenter(view.getContext()), view);
        // The list load issued after the refused join is awaited, and toggled still at -1 then
        // shows no position was reported for circle 13.
        presenter.joinCircle(0, 13, 2);
        presenter.getCircleList(1, 0, 0, 1, 15);
        assertTrue(PartHost.await(() -> view.list != null));
        assertEquals(-1, view.toggled);
    }

    @Test
    public void membersComeBestFirstAndCanBeFollowed() throws Exception {
        PartHost.signIn("token-4");
        MemberView view = new MemberView();
        CircleMemberListPresenter presenter = host.attach(new CircleMemberListPresenter(view.getContext()), view);
        presenter.loadMembers(11, 1, 15);
        assertTrue(PartHost.await(() -> view.data != null));
        assertFalse(view.data.isIs_list());
        RespCircleMember best = view.data.getList().get(0);
        assertEquals("Mia", best.getNickname());
        assertFalse(best.isFollowing());

        presenter.followMember(Integer.parseInt(best.getUid()), 0, 0, best);
        // showMember receives the same member object that was passed to followMember, so identity
        // is compared.
        assertTrue(PartHost.await(() -> view.followed == best));

        // Cleared so the next await waits for the reload instead of passing on the earlier list.
        view.data = null;
        presenter.loadMembers(11, 1, 15);
        assertTrue(PartHost.await(() -> view.data != null));
        assertTrue(view.data.getList().get(0).isFollowing());
    }

    @Test
    public void followingOneselfIsRefused() throws Exception {
        PartHost.signIn("token-2");
        MemberView view = new MemberView();
        CircleMemberListPresenter presenter = host.attach(new CircleMemberListPresenter(view.getContext()), view);
        RespCircleMember me = new RespCircleMember();
        // Nothing is awaited on the follow itself; the later member load gives the looper time to
        // deliver any answer, and followed must stay null.
        presenter.followMember(2, 0, 0, me);
        presenter.loadMembers(12, 1, 15);
        assertTrue(PartHost.await(() -> view.data != null));
        assertEquals(null, view.followed);
    }

    static class ListView implements AllCircleListContacts.IView {
        RespTopicList list;
        /**
         * Starts at -1 so that any reported position, 0 included, can be told apart from none.
         */
        int toggled = -1;

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showTopicList(RespTopicList list) {
            this.list = list;
        }

        @Override
        public void onLoadFailed(int position) {
            toggled = position;
        }
    }

    static class MemberView implements CircleMemberListContacts.IView {
        RespTopicUserData data;
        RespCircleMember followed;

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showUserData(RespTopicUserData userData) {
            data = userData;
        }

        @Override
        public void showMember(int position, RespCircleMember member) {
            followed = member;
        }
    }
}
