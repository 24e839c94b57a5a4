/*
 * Exercises the topic activity screen, opened by topic_detail_id: the header, the tab bar and its
 * fragments, the bottom button and the topic row that start other screens, the share dialog, and
 * the vote view. Each test signs in, builds the screen, then waits until activity.fragments or the
 * vote's option rows exist, since both are filled only after the detail loads. Started screens are
 * read from the activity's shadow as Intents and checked by class name and extras. The vote test
 * opens the screen twice so the cast vote is read back from the data.
 */
package com.dorlenia.active.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorlenia.active.R;
import com.dorlenia.active.activity.TopicActiveActivity;
import com.dorlenia.common.widget.VoteView;
import com.dorlenia.edit.activity.EditDynamicActivity;
import com.dorlenia.topic.ui.TopicDetailsActivity;
import com.norberex.basecore.util.SpHelper;
import com.google.android.material.tabs.TabLayout;
import com.dorlenia.topic.PartHost;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A topic activity: its header (title, summary, topic), its tabs (latest posts, the hot rank, the winners), sharing and its vote. */
@RunWith(RobolectricTestRunner.class)
public class TopicActiveActivityTest {
    @AfterClass
    public static void release() {
        PartHost.release();
    }

    @Test
    public void showsTheHeaderAndTheList() throws Exception {
        PartHost.signIn("token-3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicActiveActivity.class)
                .putExtra("topic_detail_id", "21");
        TopicActiveActivity activity = Robolectric.buildActivity(TopicActiveActivity.class, intent).setup().get();
        // Both the title and the fragment list are awaited, since the header and the tabs may be
        // bound at different moments.
        assertTrue(PartHost.await(() -> activity.headerBinding.titleText.length() > 0 && activity.fragments != null));
        assertEquals("Photo week", activity.headerBinding.titleText.getText().toString());
        assertEquals("Post one photo you took this week.", activity.headerBinding.summaryText.getText().toString());
        assertEquals("#Phone tips", activity.topicHeaderBinding.nameText.getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tab_bar);
        // There are three tabs, each with its own fragment; only the first two labels are
        // asserted.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Latest", tabs.getTabAt(0).getText().toString());
        assertEquals("Hot", tabs.getTabAt(1).getText().toString());
        assertEquals(3, activity.fragments.size());
    }

    @Test
    public void takingPartOpensTheEditorInTheActivitysCircle() throws Exception {
        PartHost.signIn("token-3");
        // A mobile number is put in SpHelper under user_mobile before the click, so the bottom
        // button runs for a user who has one.
        SpHelper.getInstance().put("user_mobile", "13800000003");
        TopicActiveActivity activity = open();
        assertTrue(PartHost.await(() -> activity.fragments != null));
        activity.findViewById(R.id.bottom_button).performClick();
        // getNextStartedActivity removes the Intent it returns. The second call below therefore
        // sees the circle screen, not the editor again.
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditDynamicActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets circle id 11 and its name from the topic, plus activity id 21, the id
        // the screen was opened with.
        assertEquals("11", editor.getStringExtra("key_send_dynamic_circle_id"));
        assertEquals("Phone tips", editor.getStringExtra("key_send_dynamic_circle_name"));
        assertEquals("21", editor.getStringExtra("key_send_dynamic_topic_activity_id"));
        // the #topic row opens the same circle
        activity.topicHeaderBinding.detailsView.performClick();
        Intent circle = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicDetailsActivity.class.getName(), circle.getComponent().getClassName());
        // The topic row passes the same circle id, 11, under key_shop_topic_id.
        assertEquals("11", circle.getStringExtra("key_shop_topic_id"));
    }

    @Test
    public void theShareButtonOpensTheShareSheet() throws Exception {
        PartHost.signIn("token-3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicActiveActivity.class)
                .putExtra("topic_detail_id", "21");
        TopicActiveActivity activity = Robolectric.buildActivity(TopicActiveActivity.class, intent).setup().get();
        assertTrue(PartHost.await(() -> activity.fragments != null));
        activity.findViewById(R.id.share_image).performClick();
        // shareDialog is a fragment, so isAdded shows it was shown. The wait covers the fragment
        // transaction running later.
        assertTrue(PartHost.await(() -> activity.shareDialog != null && activity.shareDialog.isAdded()));
    }

    @Test
    public void aVoteIsKeptForTheUser() throws Exception {
        PartHost.signIn("token-4");
        TopicActiveActivity activity = open();
        VoteView vote = activity.headerBinding.voteView;
        // The vote's options are rows in m_radio_list; three rows means the vote has been bound.
        assertTrue(PartHost.await(() -> vote.m_radio_list.getChildCount() == 3));
        // The type is 2 before voting and 3 after. The values come from VoteView and are only
        // compared here.
        assertEquals(2, vote.getType());
        // The option button's id belongs to the common module, so it comes from
        // com.dorlenia.common.R.
        vote.m_radio_list.getChildAt(0).findViewById(com.dorlenia.common.R.id.m_vote_txt_btn).performClick();
        assertTrue(PartHost.await(() -> vote.getType() == 3));
        // opened again, the page shows the vote as cast
        VoteView again = open().headerBinding.voteView;
        assertTrue(PartHost.await(() -> again.m_radio_list.getChildCount() == 3));
        assertEquals(3, again.getType());
    }

    @Test
    public void anEndedActivitysVoteShowsItsResults() throws Exception {
        PartHost.signIn("token-4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicActiveActivity.class)
                .putExtra("topic_detail_id", "24");
        VoteView vote = Robolectric.buildActivity(TopicActiveActivity.class, intent).setup().get().headerBinding.voteView;
        // Activity 24 has two options, and its vote comes up as type 4.
        assertTrue(PartHost.await(() -> vote.m_radio_list.getChildCount() == 2));
        assertEquals(4, vote.getType());
    }

    /**
     * Opens activity 21, the one most tests in this class use.
     */
    static TopicActiveActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicActiveActivity.class)
                .putExtra("topic_detail_id", "21");
        return Robolectric.buildActivity(TopicActiveActivity.class, intent).setup().get();
    }
}
