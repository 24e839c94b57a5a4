/*
 * Drives two comment dialogs through real activities built by Robolectric against a local
 * ApiServer loaded from stubs/server/data.json: tapping a comment row on the dynamic detail page
 * opens its replies, and tapping a work's comment button opens its comment list. Each test stores
 * its ActivityController in the shared field so that @After can tear the screen down before the
 * server stops. The static helpers list and rowText find a dialog's RecyclerView by fragment tag
 * and read a row's text. rowText returns null while a row is not bound, so both can serve as
 * polling conditions for DynamicDetailTest.await.
 */
package com.dorlenia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.home.content.ui.activity.DynamicDetailActivity;
import com.dorlenia.home.flow.ui.activity.RecommendWorksActivity;
import com.norberex.reuse.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;

/** The comment dialogs of a content: a comment's replies from the detail page, the comment list from a work. */
@RunWith(RobolectricTestRunner.class)
public class CommentDialogsTest {
    ApiServer server;
    ActivityController<?> controller;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("stubs/server/data.json", 0);
        // This runs in @Before, so the property holds this server's base URL before any activity
        // in a test is built.
        System.setProperty("bbs.api.base", server.baseUrl());
        ApiClient.getInstance().addHeader("accesstoken", "token-1");
        ARouter.getInstance();
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    static RecyclerView list(FragmentManager manager, String tag, int id) throws InterruptedException {
        // Polls for up to DynamicDetailTest.await's five seconds until the dialog fragment is
        // added. The lookup below assumes it was found and that its dialog is showing.
        DynamicDetailTest.await(() -> manager.findFragmentByTag(tag) != null);
        View root = ((DialogFragment) manager.findFragmentByTag(tag)).getDialog().findViewById(id);
        return (RecyclerView) root;
    }

    static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // findViewHolderForAdapterPosition gives null for a row that is not bound, such as one
        // scrolled off screen. Callers then get null rather than an exception and can keep
        // polling.
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aCommentOpensItsReplies() throws Exception {
        ActivityController<DynamicDetailActivity> detail = Robolectric.buildActivity(DynamicDetailActivity.class, new Intent().putExtra("key_content_id", "100")).setup();
        controller = detail;
        DynamicDetailActivity activity = detail.get();
        DynamicDetailTest.await(() -> activity.commentsFragment != null && activity.commentsFragment.getView() != null);
        RecyclerView comments = activity.commentsFragment.getView().findViewById(R.id.comments_rv);
        // A count above 2 makes sure adapter position 2 exists before the list scrolls to it.
        DynamicDetailTest.await(() -> comments.getAdapter().getItemCount() > 2);
        // With a zero height the list could not lay out, so the row at position 2 would never be
        // bound.
        assertTrue(comments.getHeight() > 0);
        comments.scrollToPosition(2);
        // scrollToPosition only requests a layout, so the row's holder is polled until the main
        // looper has run that layout.
        DynamicDetailTest.await(() -> comments.findViewHolderForAdapterPosition(2) != null);
        comments.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl).performClick();

        // The replies dialog is held in the comments fragment's child fragment manager under the
        // tag CommentsChildDialog, not in the activity's manager.
        RecyclerView replies = list(activity.commentsFragment.getChildFragmentManager(), "CommentsChildDialog", R.id.child_rv);
        DynamicDetailTest.await(() -> "Glad it helped".equals(rowText(replies, 0, R.id.tv_comment)));
        assertEquals("Glad it helped", rowText(replies, 0, R.id.tv_comment));
    }

    @Test
    public void aWorksCommentButtonListsItsComments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Navigating with the application context makes ARouter start the activity, and
        // Robolectric records that start instead of launching it. The recorded intent, carrying
        // the key_content_id extra, is then used to build the activity.
        ARouter.getInstance().build("/home/RecommendWorksActivity").withString("key_content_id", "100").navigation(app);
        ActivityController<RecommendWorksActivity> works = Robolectric.buildActivity(RecommendWorksActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        controller = works;
        RecommendWorksActivity activity = works.get();
        // The comment button is tapped only after detailInfo has loaded.
        DynamicDetailTest.await(() -> activity.detailInfo != null);
        activity.actionBarBinding.commentText.performClick();

        RecyclerView comments = list(activity.getSupportFragmentManager(), "CommentsListDialog", R.id.rv_base_list);
        DynamicDetailTest.await(() -> rowText(comments, 0, R.id.tv_comment) != null);
        assertEquals("Pinned: please keep it friendly", rowText(comments, 0, R.id.tv_comment));
    }
}
