/*
 * Opens the circle info screen for circle 11 as a signed-in user and checks what it loads: the
 * circle's name, its first manager, its first expert's flag, and the page counter afterwards.
 * PartHost signs in before the screen is built, waits for the loaded data, and is released once
 * after all tests in the class.
 */
package com.dorlenia.topic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dorlenia.topic.R;
import com.dorlenia.topic.PartHost;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A circle's info page: the circle and its managers. */
@RunWith(RobolectricTestRunner.class)
public class TopicManagerListActivityTest {
    @AfterClass
    public static void release() {
        // Runs once after every test here, so the sign-in made in a test stays in place until the
        // class is done.
        PartHost.release();
    }


    @Test
    public void showsTheCircleAndItsManagers() throws Exception {
        // The token must be set before the screen is built, because the screen starts loading as
        // soon as setup() runs.
        PartHost.signIn("token-4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicManagerListActivity.class)
                .putExtra("key_shop_topic_id", "11");
        TopicManagerListActivity activity = Robolectric.buildActivity(TopicManagerListActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_topic_name);
        // Waits until both the manager list and the name have content, since they can arrive at
        // different times; the checks below read only index 0 of each list.
        assertTrue(PartHost.await(() -> activity.managerAdapter.getData().size() > 0 && name.getText().length() > 0));
        assertEquals("Phone tips", name.getText().toString());
        assertEquals("Forum admin", activity.managerAdapter.getData().get(0).getNickname());
        assertEquals("Night expert", activity.masterAdapter.getData().get(0).getFlag_name());
        // After the first answer has arrived, page reads 2.
        assertEquals(2, activity.page);
    }
}
