/*
 * Opens the private beta screen by topic_detail_id for two users and checks its status, title and
 * action button once the detail has loaded. Each test signs in, builds the activity with setup(),
 * then waits on a view's text, because the text stays empty until the asynchronous response is
 * bound.
 */
package com.dorlenia.active.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dorlenia.active.R;
import com.dorlenia.active.activity.PrivateBetaActivity;
import com.dorlenia.topic.PartHost;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A private beta that hasn't started: its title, "starting soon", and its pages. */
@RunWith(RobolectricTestRunner.class)
public class PrivateBetaActivityTest {
    @AfterClass
    public static void release() {
        PartHost.release();
    }

    @Test
    public void showsABetaAboutToStart() throws Exception {
        PartHost.signIn("token-3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateBetaActivity.class)
                .putExtra("topic_detail_id", "22");
        PrivateBetaActivity activity = Robolectric.buildActivity(PrivateBetaActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.status_text);
        // An empty status means the detail has not arrived yet; any text at all ends the wait.
        assertTrue(PartHost.await(() -> status.getText().length() > 0));
        // The exact wording is checked only after the wait.
        assertEquals("Starting soon", status.getText().toString());
        assertEquals("Camera trial", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertEquals("Apply for the trial", ((TextView) activity.findViewById(R.id.action_button)).getText().toString());
    }

    @Test
    public void aUserWhoHasNotAppliedMayApply() throws Exception {
        PartHost.signIn("token-4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateBetaActivity.class)
                .putExtra("topic_detail_id", "23");
        PrivateBetaActivity activity = Robolectric.buildActivity(PrivateBetaActivity.class, intent).setup().get();
        TextView button = activity.findViewById(R.id.action_button);
        // contentEquals compares with the button's CharSequence directly, so a styled text still
        // matches. Beta 23 says "beta" here, while beta 22 above shows the trial wording.
        assertTrue(PartHost.await(() -> "Apply for the beta".contentEquals(button.getText())));
        // For a user who has not applied, the button stays enabled.
        assertTrue(button.isEnabled());
    }
}
