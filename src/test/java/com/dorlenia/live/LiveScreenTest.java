/*
 * Drives LiveActivity itself for room 99 under Robolectric. The server starts through
 * NewsTestHost, and ARouter is initialised in debug mode on the test application so routed screens
 * resolve. The room pulls comments and gifts on timers run by the main looper, so the tests
 * advance the looper's clock in 500 ms steps rather than only draining it. Comment rows open a
 * LiveUserDialogFragment and the gift button a LiveGiftDialogFragment, both found by tag in the
 * activity's fragment manager. Teardown releases the player through a static call on LiveActivity,
 * then stops the server.
 */
package com.dorlenia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.home.flow.ui.fragment.FindContentFragment;
import com.dorlenia.live.activity.LiveActivity;
import com.dorlenia.live.dialogfragment.LiveGiftDialogFragment;
import com.dorlenia.live.dialogfragment.LiveUserDialogFragment;
import com.dorlenia.news.NewsTestHost;
import com.norberex.basecore.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.ApiServer;

/** The live room opened from a content id or a find page's card: its title and anchor, its comments and their authors' cards, gifts. */
@RunWith(RobolectricTestRunner.class)
public class LiveScreenTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = NewsTestHost.startServer("token-1");
        // ARouter only honours debug mode when it is switched on before init.
        ARouter.openDebug();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        // The tests never destroy their activities, so the player is released here through
        // LiveActivity's static method.
        LiveActivity.releasePlayer();
        server.stop();
    }

    @Test
    public void openingTheRoomShowsItsTitleAndAnchor() throws Exception {
        Intent intent = new Intent(NewsTestHost.context(), LiveActivity.class).putExtra("key_content_id", "99");
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        TextView anchor = activity.findViewById(R.id.m_live_anchor_name_txt);
        // Waits for the anchor name; once it shows, the title and the activity's loaded detail are
        // read without further waiting.
        NewsTestHost.await(() -> "Community team".contentEquals(anchor.getText()));
        assertEquals("Launch event live", ((TextView) activity.findViewById(R.id.m_live_title)).getText().toString());
        assertEquals("Launch event live", activity.getWorksDetail().getTitle());
    }

    @Test
    public void tappingACommentOpensItsAuthorsCard() throws Exception {
        Intent intent = new Intent(NewsTestHost.context(), LiveActivity.class).putExtra("key_content_id", "99");
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        RecyclerView comments = activity.findViewById(R.id.m_live_comment_list);
        // the room pulls its comments on a timer and shows them one interval later
        long end = System.currentTimeMillis() + 10000;
        while ((comments.getAdapter() == null || comments.getAdapter().getItemCount() < 2) && System.currentTimeMillis() < end) {
            // idleFor moves the looper's clock forward 500 ms each pass, firing the timed pulls;
            // plain idle() would only run tasks already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        // The list is measured and laid out by hand so its rows get view holders; without layout,
        // findViewHolderForAdapterPosition would return null.
        comments.measure(0, 0);
        comments.layout(0, 0, 1000, 1000);
        // Taps the content text of the second row; its author's card is the one checked below.
        comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.m_content_txt).performClick();
        LiveUserDialogFragment card = (LiveUserDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(LiveUserDialogFragment.TAG);
        // The dialog is created and filled after the click returns, so both its existence and the
        // nickname are polled.
        NewsTestHost.await(() -> card.getDialog() != null
                && "Community team".contentEquals(((TextView) card.getDialog().findViewById(R.id.tv_nickname)).getText()));
        assertEquals("0 fans · 0 following",
                ((TextView) card.getDialog().findViewById(R.id.tv_fans_count)).getText().toString());
        // the labels are light (the _dark look): the card under them is dark, so "Follow" reads
        TextView follow = card.getDialog().findViewById(R.id.tv_follow);
        // The card colour is the background of the nickname's parent view, which must be a
        // ColorDrawable for this cast to hold.
        int cardColour = ((ColorDrawable) ((View) card.getDialog().findViewById(R.id.tv_nickname).getParent()).getBackground()).getColor();
        // Color.luminance gives 0 to 1, so a gap above 0.5 means the text is much lighter than the
        // card.
        assertTrue(Color.luminance(follow.getCurrentTextColor()) - Color.luminance(cardColour) > 0.5f);
        // once followed, the dimmed "Following" still reads on the card
        card.getDialog().findViewById(R.id.layout_follow).performClick();
        // Read without waiting, so the label must change within the click itself.
        assertEquals("Following", follow.getText().toString());
        assertTrue(Color.luminance(follow.getCurrentTextColor()) - Color.luminance(cardColour) > 0.15f);
    }

    /** Runs the main looper and its clock (the room's loops run on it) until done, at most 10 s. */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Unlike the loop in the comment test, nothing follows the loop: on timeout it simply
        // returns and the caller's assertion decides.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
    }

    @Test
    public void theGiftButtonSendsTheChosenGiftAndTheRoomShowsIt() throws Exception {
        // Signs in user 1 through the shared preferences before the activity starts, the user
        // whose energy is checked on the server afterwards.
        SpHelper.getInstance().put("is_login", 1);
        SpHelper.getInstance().put("user_uid", "1");
        Intent intent = new Intent(NewsTestHost.context(), LiveActivity.class).putExtra("key_content_id", "99");
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        RecyclerView comments = activity.findViewById(R.id.m_live_comment_list);
        // the room shows the gifts sent after its first pull of comments and gifts
        idleUntil(() -> activity.getGiftList() != null && comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);
        activity.findViewById(R.id.m_live_gift_btn).performClick();
        // Drains the main looper so the dialog's transaction commits before it is looked up by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        LiveGiftDialogFragment gifts = (LiveGiftDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(LiveGiftDialogFragment.TAG);
        // The dialog shows 12 energy before the gift, and user 1's energy on the server is 7 after
        // it.
        assertEquals("12", gifts.binding.energyText.getText().toString());
        // giftLayout2 selects the gift that the tip below names Coffee.
        gifts.binding.giftLayout2.performClick();
        gifts.binding.sendButton.performClick();
        TextView giver = activity.findViewById(R.id.m_live_gift_user_name_txt);
        // The sender's name appears only after a later pull brings the new gift in, so the clock
        // is advanced until it does.
        idleUntil(() -> "Forum admin".contentEquals(giver.getText()));
        assertEquals("sent Coffee", ((TextView) activity.findViewById(R.id.m_live_gift_tip_txt)).getText().toString());
        assertEquals(7f, server.data().getAsJsonObject("users").getAsJsonObject("1").get("energy").getAsFloat(), 0.001f);
    }

    @Test
    public void aLiveCardOnTheFindPageOpensTheRoom() throws Exception {
        // A bare FragmentActivity hosts the page the router returns for KEY_TAB_TYPE 1.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FindContentFragment page = (FindContentFragment) ARouter.getInstance().build("/home/FindContentFragment")
                .withInt("KEY_TAB_TYPE", 1).navigation();
        // commitNow attaches the fragment synchronously, so its view exists when the wait begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Two cards are expected, and the second must be the live room.
        idleUntil(() -> page.adapter.getItemCount() == 2);
        RecyclerView cards = page.getView().findViewById(R.id.recycler_view);
        cards.measure(0, 0);
        cards.layout(0, 0, 1000, 4000);
        assertEquals("Launch event live", page.adapter.getData().get(1).getTitle());
        // The click starts LiveActivity on the application, so the intent is read back instead of
        // building the room.
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("99", started.getStringExtra("key_content_id"));
    }
}
