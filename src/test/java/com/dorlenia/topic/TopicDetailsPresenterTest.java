/*
 * Tests TopicDetailsPresenter against the ApiServer through a view that stores each callback's
 * arguments. Before every test, setUp initialises ResourceUtils with the application, signs in as
 * token-3 and attaches a fresh presenter to the resumed PartHost. A page load delivers the circle,
 * its columns and its notices through separate callbacks, and a refusal arrives through
 * showStatus2 with a message and a code.
 */
package com.dorlenia.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorlenia.basebean.resp.RespShopTopicSubColumn;
import com.dorlenia.basebean.resp.RespTopicProclamation;
import com.dorlenia.topic.bean.RespShopTopicInfo;
import com.dorlenia.topic.contract.TopicDetailsContracts;
import com.dorlenia.topic.presenter.TopicDetailsPresenter;
import com.norberex.basecore.util.ResourceUtils;

import org.junit.Before;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A circle's page: its details and notices, joining, and a private circle's refusal. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailsPresenterTest {
    @AfterClass
    public static void release() {
        PartHost.release();
    }

    final PartHost host = new PartHost();
    final View view = new View();
    TopicDetailsPresenter presenter;

    @Before
    public void setUp() throws Exception {
        ResourceUtils.init(RuntimeEnvironment.getApplication());
        PartHost.signIn("token-3");
        presenter = host.attach(new TopicDetailsPresenter(), view);
    }

    @Test
    public void showsTheCircleItsColumnsAndNotices() throws Exception {
        presenter.loadTopicDetails("11");
        // Info and notices come through separate callbacks, so the wait holds until both have
        // arrived.
        assertTrue(PartHost.await(() -> view.info != null && view.notices != null));
        assertEquals("Phone tips", view.info.getGroup().getName());
        assertEquals(1, view.info.getGroup().getMember_status());
        assertEquals("Guides", view.columns.get(0).name);
        // Two notices reach the view, one of them an activity notice.
        assertEquals(2, view.notices.size());
        // the activity notice is kept for the page's activity list
        assertEquals(1, presenter.actInfos.size());
    }

    @Test
    public void leavingAndJoiningReportTheNewStatus() throws Exception {
        presenter.loadTopicDetails("11");
        assertTrue(PartHost.await(() -> view.info != null));
        // From the joined state, 1 leaves and reports 0; 0 then joins and reports 1, so circle 11
        // is left joined for any later test.
        presenter.changeJoinStatus(1, "11");
        assertTrue(PartHost.await(() -> view.status == 0));
        presenter.changeJoinStatus(0, "11");
        assertTrue(PartHost.await(() -> view.status == 1));
    }

    @Test
    public void aPrivateCircleAnswers403() throws Exception {
        presenter.loadTopicDetails("13");
        // errorCode stays 0 until showStatus2 runs, so any non-zero code ends the wait.
        assertTrue(PartHost.await(() -> view.errorCode != 0));
        assertEquals(403, view.errorCode);
        assertEquals("this circle is private", view.errorMsg);
    }

    static class View implements TopicDetailsContracts.IView {
        RespShopTopicInfo info;
        ArrayList<RespShopTopicSubColumn> columns;
        List<RespTopicProclamation> notices;
        String errorMsg;
        /**
         * Zero until showStatus2 is called; the 403 test waits on it.
         */
        int errorCode;
        /**
         * Starts at -1 because 0, the status after leaving, must be told apart from nothing
         * reported.
         */
        int status = -1;

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showTopicInfo(RespShopTopicInfo info) {
            this.info = info;
        }

        @Override
        public void showSubColumns(boolean orderStatus, boolean defaultOrder, ArrayList<RespShopTopicSubColumn> subColumns) {
            columns = subColumns;
        }

        @Override
        public void showProclamations(List<RespTopicProclamation> proclamations) {
            notices = proclamations;
        }

        @Override
        public void showStatus2(String errorMsg, int errorCode) {
            this.errorMsg = errorMsg;
            this.errorCode = errorCode;
        }

        @Override
        public void showErrorCode(int status) {
            this.status = status;
        }
    }
}
