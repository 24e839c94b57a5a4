package com.dorlenia.active.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorlenia.active.activity.CircleInfoFormActivity;
import com.dorlenia.topic.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The circle info form: the activity's questions; an unknown activity closes the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestHost.App.class)
public class CircleInfoFormActivityTest {

    @Test
    public void showsTheActivitysQuestions() throws Exception {
        TestHost.signIn("token-4");
        CircleInfoFormActivity activity = start("21");
        assertTrue(TestHost.await(() -> activity.items.size() > 0));
        assertEquals("Phone number", activity.items.get(0).getTitle());
    }

    @Test
    public void anUnknownActivityClosesTheForm() throws Exception {
        TestHost.signIn("token-4");
        CircleInfoFormActivity activity = start("99");
        assertTrue(TestHost.await(activity::isFinishing));
    }

    static CircleInfoFormActivity start(String activeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleInfoFormActivity.class)
                .putExtra("topic_detail_id", activeId);
        return Robolectric.buildActivity(CircleInfoFormActivity.class, intent).setup().get();
    }
}
