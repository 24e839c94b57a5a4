/*
 * Opens CircleInfoFormActivity for an activity id and checks it against the server behind
 * PartHost. Activity 21's questions load into items, and id 99 finishes the screen. A form whose
 * second question has no id still submits one segment per question. The last test builds that form
 * by copying activity 21 in the server's data and captures the submit query through a handler
 * registered with server.on.
 */
package com.dorlenia.active.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorlenia.active.R;
import com.dorlenia.active.activity.CircleInfoFormActivity;
import com.dorlenia.topic.PartHost;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.ApiServer;

/** The circle info form: the activity's questions; an unknown activity closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class CircleInfoFormActivityTest {
    /**
     * Runs once after every test in the class, releasing what PartHost set up.
     */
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

    @Test
    public void aQuestionWithoutAnIdKeepsTheOthersInPlace() throws Exception {
        ApiServer server = PartHost.signIn("token-4");
        // a form of three questions, the second without an id
        JsonObject form = null;
        // Copies activity 21 with deepCopy, so the new form's changes leave the original entry
        // unchanged.
        for (JsonElement e : server.data().getAsJsonArray("activities")) {
            if (e.getAsJsonObject().get("id").getAsString().equals("21")) {
                form = e.getAsJsonObject().deepCopy();
            }
        }
        // The id 2101 keeps the copy from clashing with activity 21 when the server looks
        // activities up.
        form.addProperty("id", "2101");
        JsonArray questions = new JsonArray();
        // Each pair is a question_id and a title; the empty id in the middle is the case under
        // test.
        String[][] asked = {{"1", "Phone number"}, {"", "Name"}, {"3", "City"}};
        for (String[] q : asked) {
            JsonObject question = new JsonObject();
            question.addProperty("question_id", q[0]);
            question.addProperty("title", q[1]);
            // Every question has type 3, which is where the expected "3|3|3" comes from.
            question.addProperty("type", 3);
            question.add("value", new JsonArray());
            questions.add(question);
        }
        form.add("forms", questions);
        server.data().getAsJsonArray("activities").add(form);
        AtomicReference<String> ids = new AtomicReference<>();
        AtomicReference<String> types = new AtomicReference<>();
        // The handler keeps two fields of the submit query for the asserts below.
        server.on("activity/circle/submit", (q, d) -> {
            types.set(q.get("invite_user_id"));
            ids.set(q.get("circles_params"));
            return null;
        });

        CircleInfoFormActivity activity = start("2101");
        assertTrue(PartHost.await(() -> activity.items.size() == 3));
        // The answers are set on the items directly instead of being typed into the form's views.
        activity.items.get(0).setContent("13800000000");
        activity.items.get(1).setContent("Ann");
        activity.items.get(2).setContent("Lyon");
        activity.findViewById(R.id.btn_save).performClick();
        assertTrue(PartHost.await(() -> ids.get() != null));
        // one segment a question, in the order of the types
        assertEquals("3|3|3", types.get());
        // The question without an id keeps an empty slot between the pipes, giving "1||3" rather
        // than "1|3", so question 3 stays third.
        assertEquals("1||3", ids.get());
    }

    /**
     * The form's activity id reaches the screen only through the topic_detail_id extra.
     */
    static CircleInfoFormActivity start(String activeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleInfoFormActivity.class)
                .putExtra("topic_detail_id", activeId);
        return Robolectric.buildActivity(CircleInfoFormActivity.class, intent).setup().get();
    }
}
