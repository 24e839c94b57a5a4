package com.dorlenia.active.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorlenia.active.R;
import com.dorlenia.active.activity.TopicActiveActivity;
import com.google.android.material.tabs.TabLayout;
import com.dorlenia.topic.PartHost;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A topic activity: its header (title, summary, topic) and its tabs (latest posts, the hot rank, the winners). */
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
        assertTrue(PartHost.await(() -> activity.headerBinding.titleText.length() > 0 && activity.fragments != null));
        assertEquals("Photo week", activity.headerBinding.titleText.getText().toString());
        assertEquals("Post one photo you took this week.", activity.headerBinding.summaryText.getText().toString());
        assertEquals("#Sunsets", activity.topicHeaderBinding.nameText.getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tab_bar);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Latest", tabs.getTabAt(0).getText().toString());
        assertEquals("Hot", tabs.getTabAt(1).getText().toString());
        assertEquals(3, activity.fragments.size());
    }

    @Test
    public void theShareButtonOpensTheShareSheet() throws Exception {
        PartHost.signIn("token-3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicActiveActivity.class)
                .putExtra("topic_detail_id", "21");
        TopicActiveActivity activity = Robolectric.buildActivity(TopicActiveActivity.class, intent).setup().get();
        assertTrue(PartHost.await(() -> activity.fragments != null));
        activity.findViewById(R.id.share_image).performClick();
        assertTrue(PartHost.await(() -> activity.shareDialog != null && activity.shareDialog.isAdded()));
    }
}
