package com.dorlenia.active.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorlenia.active.activity.CircleInfoFormActivity;
import com.dorlenia.topic.PartHost;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The circle info form: the activity's questions; an unknown activity closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class CircleInfoFormActivityTest {
    @AfterClass
    public static void release() {
        PartHost.release();
    }


    @Test
    public void showsTheActivitysQuestions() throws Exception {
        PartHost.signIn("token-4");
        CircleInfoFormActivity activity = start("21");
        assertTrue(PartHost.await(() -> activity.items.size() > 0));
        assertEquals("Phone number", activity.items.get(0).getTitle());
    }

    @Test
    public void anUnknownActivityClosesTheForm() throws Exception {
        PartHost.signIn("token-4");
        CircleInfoFormActivity activity = start("99");
        assertTrue(PartHost.await(activity::isFinishing));
    }

    static CircleInfoFormActivity start(String activeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleInfoFormActivity.class)
                .putExtra("topic_detail_id", activeId);
        return Robolectric.buildActivity(CircleInfoFormActivity.class, intent).setup().get();
    }
}
