/*
 * Drives the activity-module presenters against the server that PartHost signs in to, with one
 * View double that implements all four presenter contracts. Each test signs in with a token,
 * attaches a presenter to the view through the host, and starts a load or an action. It then waits
 * with PartHost.await until a field or counter the view records changes. The host and view are new
 * per test instance, and PartHost is released once after the whole class.
 */
package com.dorlenia.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorlenia.active.contract.ActiveCenterContract;
import com.dorlenia.active.contract.CircleInfoFormContract;
import com.dorlenia.active.contract.HotRankContracts;
import com.dorlenia.active.contract.TopicActiveContract;
import com.dorlenia.active.presenter.ActiveCenterPresenter;
import com.dorlenia.active.presenter.CircleInfoFormPresenter;
import com.dorlenia.active.presenter.HotRankPresenter;
import com.dorlenia.active.presenter.TopicActivePresenter;
import com.dorlenia.basebean.resp.RespActiveCenterTab;
import com.dorlenia.basebean.resp.RespCircleInfoForm;
import com.dorlenia.basebean.resp.RespHotRank;
import com.dorlenia.basebean.resp.RespTopicActiveDynamicSwitch;
import com.dorlenia.basebean.resp.RespTopicActivePrizeInfo;
import com.dorlenia.topic.PartHost;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The activity centre's tabs, a topic activity and its prize, the sign-up form, the hot rank. */
@RunWith(RobolectricTestRunner.class)
public class ActivePresentersTest {
    /**
     * Runs once after every test in the class, releasing what PartHost set up.
     */
    @AfterClass
    public static void release() {
        PartHost.release();
    }

    final PartHost host = new PartHost();
    final View view = new View();

    @Test
    public void theCentreShowsItsTabs() throws Exception {
        PartHost.signIn("token-3");
        // attach returns the presenter it was given, so the test keeps the concrete type.
        ActiveCenterPresenter presenter = host.attach(new ActiveCenterPresenter(), view);
        presenter.loadTabs();
        assertTrue(PartHost.await(() -> view.tabs != null));
        assertEquals("Topic activities", view.tabs.get(0).getLabel());
        // The presenter keeps the same list it passed to the view.
        assertEquals(view.tabs, presenter.tabs);
    }

    @Test
    public void aPrizeIsClaimedOnce() throws Exception {
        PartHost.signIn("token-3");
        TopicActivePresenter presenter = host.attach(new TopicActivePresenter(), view);
        presenter.loadTopicActive("21");
        // showActiveContent counts loads; waiting for exactly 1 means one load of activity 21.
        assertTrue(PartHost.await(() -> view.shown == 1));
        assertEquals("Photo week", presenter.getTopicActive().getActive().getTitle());

        presenter.claimPrize("21");
        // A successful claim reaches the view as onRetry, which the view counts as reloads.
        assertTrue(PartHost.await(() -> view.reloads == 1));
        presenter.claimPrize("21");
        // Awaiting a condition that never holds only spends await's full wait, which gives a
        // second claim time to call back. reloads still at 1 afterwards shows that the second
        // claim did not reload.
        PartHost.await(() -> false);
        assertEquals(1, view.reloads);
    }

    @Test
    public void theHotRankPutsTheMostPointsFirst() throws Exception {
        PartHost.signIn("token-3");
        HotRankPresenter presenter = host.attach(new HotRankPresenter(), view);
        presenter.loadHotRank("21", 1);
        assertTrue(PartHost.await(() -> view.rank != null));
        // Mia comes first, and the second of the two entries carries length_id "2".
        assertEquals("Mia", view.rank.getList().get(0).getNickname());
        assertEquals(2, view.rank.getList().size());
        assertEquals("2", view.rank.getList().get(1).getLength_id());
    }

    @Test
    public void theFormLoadsAndAnUnknownActivityClosesIt() throws Exception {
        PartHost.signIn("token-4");
        CircleInfoFormPresenter presenter = host.attach(new CircleInfoFormPresenter(), view);
        presenter.loadCircleInfoForms("21");
        assertTrue(PartHost.await(() -> view.forms != null));
        assertEquals("Phone number", view.forms.get(0).getTitle());

        // Activity 99 is unknown to the server, so the presenter is expected to call onClose.
        presenter.loadCircleInfoForms("99");
        assertTrue(PartHost.await(() -> view.closed));
    }

    @Test
    public void aSubmittedFormSignsTheUserUp() throws Exception {
        PartHost.signIn("token-4");
        CircleInfoFormPresenter presenter = host.attach(new CircleInfoFormPresenter(), view);
        // The first submission, with every answer empty, is expected not to count. Only the one
        // answering question 1 raises submitted to 1.
        presenter.submitCircleInfo("22", "", "", "", "", 0);
        presenter.submitCircleInfo("22", "{\"1\":\"555-0100\"}", "", "", "", 0);
        assertTrue(PartHost.await(() -> view.submitted == 1));
        // A second presenter on the same view reads activity 22's rank, so the sign-up shows in
        // the server's data and not just in the view.
        HotRankPresenter rank = host.attach(new HotRankPresenter(), view);
        rank.loadHotRank("22", 1);
        assertTrue(PartHost.await(() -> view.rank != null));
        assertEquals("Ada", view.rank.getList().get(0).getNickname());
        assertEquals(1, view.submitted);
    }

    /**
     * Records what each presenter callback delivers; callbacks these tests do not check have empty
     * bodies.
     */
    static class View implements ActiveCenterContract.IView, TopicActiveContract.IView,
            HotRankContracts.IView, CircleInfoFormContract.IView {
        List<RespActiveCenterTab> tabs;
        List<RespCircleInfoForm> forms;
        RespHotRank rank;
        int shown;
        int reloads;
        int submitted;
        boolean closed;

        /**
         * The presenters get the application as their context.
         */
        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showTabs(List<RespActiveCenterTab> tabs) {
            this.tabs = tabs;
        }

        @Override
        public void showActiveContent() {
            shown++;
        }

        @Override
        public void showTopicInfo() {
        }

        @Override
        public void showPrizeInfo(RespTopicActivePrizeInfo prizeInfo) {
        }

        @Override
        public void showDynamicSwitch(List<RespTopicActiveDynamicSwitch> switches) {
        }

        @Override
        public void onRetry() {
            reloads++;
        }

        @Override
        public void showHotRank(RespHotRank hotRank) {
            rank = hotRank;
        }

        @Override
        public void showForm(List<RespCircleInfoForm> forms) {
            this.forms = forms;
        }

        @Override
        public void onSubmitSuccess() {
            submitted++;
        }

        @Override
        public void onClose() {
            closed = true;
        }
    }
}
