/*
 * Drives ChatDetailActivity as a user would, signed in as user 1 and chatting with user 5. The
 * tests cover loading the conversation newest first, sending typed text from the send button,
 * showing the server's refusal as a toast, marking a recalled message and showing a shared content
 * as a card. Each test opens the activity with the other user's uid and nickname as extras, waits
 * until the adapter holds the expected rows, then acts on views found by id. ARouter is set up
 * before each test for the routes a screen uses to open another.
 */
package com.dorlenia.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.home.content.ui.activity.DynamicDetailActivity;
import com.dorlenia.news.activity.ChatDetailActivity;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/** The chat screen: the conversation newest first, and a message typed and sent. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {
    /**
     * Started before each test and stopped after it.
     */
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = NewsTestHost.startServer("token-1");
        // openDebug has to come before init for ARouter's debug mode to take effect.
        ARouter.openDebug();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void sendingATypedMessage() throws Exception {
        // The extras name the other party and the nickname shown for them.
        Intent intent = new Intent(NewsTestHost.context(), ChatDetailActivity.class)
                .putExtra("key_chat_another_uid", "5").putExtra("key_chat_nickname", "Mira");
        // setup takes the activity through create, start and resume, which starts loading the
        // conversation.
        ChatDetailActivity activity = Robolectric.buildActivity(ChatDetailActivity.class, intent).setup().get();
        // Users 1 and 5 share three messages in the data, and the newest sits at index 0.
        NewsTestHost.await(() -> activity.chatAdapter.getItemCount() == 3);
        assertEquals("Great, I will bring the camera", activity.chatAdapter.getData().get(0).getContent());

        EditText input = activity.findViewById(R.id.input_edit);
        input.setText("See you at six");
        // The click reads the EditText, sends its text and clears it, as the empty input below
        // shows.
        activity.findViewById(R.id.send_text).performClick();
        NewsTestHost.await(() -> activity.chatAdapter.getItemCount() == 4);
        assertEquals("See you at six", activity.chatAdapter.getData().get(0).getContent());
        assertEquals("", input.getText().toString());
        // The data holds four messages before the send and five after it.
        assertEquals(5, server.data().getAsJsonObject("news").getAsJsonArray("messages").size());
    }

    @Test
    public void aRefusedMessageShowsTheServersWord() throws Exception {
        // User 5 blocks user 1 before the screen opens, so the conversation still loads but a send
        // is refused.
        server.data().getAsJsonObject("user_center").getAsJsonObject("blocks").add("5", new com.google.gson.JsonArray());
        server.data().getAsJsonObject("user_center").getAsJsonObject("blocks").getAsJsonArray("5").add("1");
        Intent intent = new Intent(NewsTestHost.context(), ChatDetailActivity.class)
                .putExtra("key_chat_another_uid", "5").putExtra("key_chat_nickname", "Mira");
        ChatDetailActivity activity = Robolectric.buildActivity(ChatDetailActivity.class, intent).setup().get();
        NewsTestHost.await(() -> activity.chatAdapter.getItemCount() == 3);
        ((EditText) activity.findViewById(R.id.input_edit)).setText("hello?");
        activity.findViewById(R.id.send_text).performClick();
        // The server's refusal text is shown as a toast; toast() also reads toasts that carry
        // their own view.
        NewsTestHost.await(() -> "messages between you and this user are blocked".equals(ChatAndNoticesTest.toast()));
        assertEquals("messages between you and this user are blocked", ChatAndNoticesTest.toast());
        // No row is added for the refused message.
        assertEquals(3, activity.chatAdapter.getItemCount());
    }

    @Test
    public void aRecalledMessageStaysAsANote() throws Exception {
        Intent intent = new Intent(NewsTestHost.context(), ChatDetailActivity.class)
                .putExtra("key_chat_another_uid", "5").putExtra("key_chat_nickname", "Mira");
        ChatDetailActivity activity = Robolectric.buildActivity(ChatDetailActivity.class, intent).setup().get();
        NewsTestHost.await(() -> activity.chatAdapter.getItemCount() == 3);
        // what the message menu's "Recall" does for my "Yes, see you there"
        activity.getPresenter().withdrawMessage("2", 1, "Yes, see you there");
        // withdrawMessage keeps the row and flags it: the recalled message at index 1 gets is_del
        // 1, and the count stays 3.
        NewsTestHost.await(() -> activity.chatAdapter.getData().get(1).getIs_del() == 1);
        assertEquals(3, activity.chatAdapter.getItemCount());
        RecyclerView list = activity.findViewById(R.id.chat_recycler);
        // Rows are bound only after the RecyclerView has been laid out, so without measure and
        // layout findViewHolderForAdapterPosition finds nothing; the 1000 by 3000 bounds leave
        // room for the rows checked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // The recalled row shows its chat_recalled note instead of dropping out.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chat_recalled).getVisibility());
    }

    @Test
    public void aSharedContentShowsAsItsCardThatOpensIt() throws Exception {
        // a content shared to user 1, stored as "Send" in the share sheet's friend dialog stores it
        server.data().getAsJsonObject("news").getAsJsonArray("messages").add(JsonParser.parseString(
                "{\"id\":10,\"from\":\"5\",\"to\":\"1\",\"msg_type\":3,\"content\":{\"cid\":\"100\"},\"send_at\":1714550700,\"is_del\":0,\"read\":0}"));
        Intent intent = new Intent(NewsTestHost.context(), ChatDetailActivity.class)
                .putExtra("key_chat_another_uid", "5").putExtra("key_chat_nickname", "Mira");
        ChatDetailActivity activity = Robolectric.buildActivity(ChatDetailActivity.class, intent).setup().get();
        // The added message, from 5 to 1 with msg_type 3 and a cid in its content, makes a fourth
        // row and, being the newest, sits at index 0.
        NewsTestHost.await(() -> activity.chatAdapter.getItemCount() == 4);
        RecyclerView list = activity.findViewById(R.id.chat_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // Read from the chat_card_left view of row 0, the message from user 5.
        View card = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chat_card_left);
        assertEquals(View.VISIBLE, card.getVisibility());
        // The message stores only the cid, so the title comes from content 100's data.
        assertEquals("Phone battery tips", ((TextView) card.findViewById(R.id.chat_card_title)).getText().toString());
        // a content without a cover keeps the cover's placeholder, so the card reads as a card
        assertEquals(View.VISIBLE, card.findViewById(R.id.chat_card_cover).getVisibility());
        card.performClick();
        // A condition that never holds just runs the looper for 200 ms, giving the click's
        // navigation time to start the activity.
        NewsTestHost.await(() -> false, 200);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The card opens DynamicDetailActivity with the shared cid passed as key_content_id.
        assertEquals(DynamicDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("100", opened.getStringExtra("key_content_id"));
    }
}
