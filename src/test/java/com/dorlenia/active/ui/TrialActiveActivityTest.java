package com.dorlenia.active.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dorlenia.active.R;
import com.dorlenia.active.activity.TrialActiveActivity;
import com.dorlenia.topic.PartHost;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A trial whose sign-up hasn't opened: it stays open with its title, "starting soon" and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class TrialActiveActivityTest {
    @AfterClass
    public static void release() {
        PartHost.release();
    }

    @Test
    public void showsATrialAboutToStart() throws Exception {
        PartHost.signIn("token-3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrialActiveActivity.class)
                .putExtra("topic_detail_id", "22");
        TrialActiveActivity activity = Robolectric.buildActivity(TrialActiveActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.status_text);
        assertTrue(PartHost.await(() -> status.getText().length() > 0));
        assertEquals("Starting soon", status.getText().toString());
        assertEquals("Camera trial", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertFalse(activity.isFinishing());
        assertTrue(activity.getPresenter().enabled);
    }
}
