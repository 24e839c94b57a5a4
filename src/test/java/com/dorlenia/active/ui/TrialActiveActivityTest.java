/*
 * Opens trial screens by topic_detail_id and follows the sign-up path from the action button into
 * CircleInfoFormActivity and back. open() builds a screen for a given id, and the tests wait on
 * the button or status text because the detail loads asynchronously. The sign-up test fills the
 * form's single row, saves, waits for the form to finish, then opens the trial again to read the
 * updated button and applicant count.
 */
package com.dorlenia.active.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlenia.active.R;
import com.dorlenia.active.activity.CircleInfoFormActivity;
import com.dorlenia.active.activity.TrialActiveActivity;
import com.dorlenia.topic.PartHost;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Trials: one whose sign-up hasn't opened stays open with its title, "starting soon" and its tabs; signing up for an open one. */
@RunWith(RobolectricTestRunner.class)
public class TrialActiveActivityTest {
    @AfterClass
    public static void release() {
        PartHost.release();
    }

    @Test
    public void showsATrialAboutToStart() throws Exception {
        PartHost.signIn("token-3");
        TrialActiveActivity activity = open("22");
        TextView status = activity.findViewById(R.id.status_text);
        // Any status text means the detail has been bound.
        assertTrue(PartHost.await(() -> status.getText().length() > 0));
        assertEquals("Starting soon", status.getText().toString());
        assertEquals("Camera trial", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        // A trial that has not started leaves the screen open, and the presenter's enabled flag
        // stays true.
        assertFalse(activity.isFinishing());
        assertTrue(activity.getPresenter().enabled);
    }

    @Test
    public void signingUpForAnOpenTrial() throws Exception {
        PartHost.signIn("token-4");
        TrialActiveActivity activity = open("23");
        TextView button = activity.findViewById(R.id.action_button);
        // The label is awaited rather than read at once, since it is set only when the detail
        // arrives.
        assertTrue(PartHost.await(() -> "Apply for the trial".contentEquals(button.getText())));
        assertTrue(button.isEnabled());
        button.performClick();
        // The click starts the form screen. Its Intent is taken from the activity's shadow so it
        // can be replayed into a real form.
        Intent form = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleInfoFormActivity.class.getName(), form.getComponent().getClassName());
        CircleInfoFormActivity formActivity = Robolectric.buildActivity(CircleInfoFormActivity.class, form).setup().get();
        // items holds the form's fields. A single field means the form has loaded, and its one row
        // is the text input filled below.
        assertTrue(PartHost.await(() -> formActivity.items.size() == 1));
        RecyclerView rows = formActivity.findViewById(R.id.rv_form);
        ((EditText) rows.getChildAt(0).findViewById(R.id.edit_single_text)).setText("555-0100");
        // Saving submits the form, and the form finishing is the sign that the submit completed.
        formActivity.findViewById(R.id.btn_save).performClick();
        assertTrue(PartHost.await(formActivity::isFinishing));
        // opened again: the sign-up is counted and the button says so
        TrialActiveActivity again = open("23");
        TextView applied = again.findViewById(R.id.action_button);
        // Reopened after sign-up, the button shows a new label and is disabled, and the count
        // reads "1 applied".
        assertTrue(PartHost.await(() -> "Sign-up open".contentEquals(applied.getText())));
        assertFalse(applied.isEnabled());
        assertEquals("1 applied", ((TextView) again.findViewById(R.id.tv_apply_num)).getText().toString());
    }

    /**
     * Builds a trial screen for the given topic_detail_id and runs it through setup().
     */
    static TrialActiveActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrialActiveActivity.class)
                .putExtra("topic_detail_id", id);
        return Robolectric.buildActivity(TrialActiveActivity.class, intent).setup().get();
    }
}
