package com.dorlenia.live;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.live.activity.LiveActivity;
import com.dorlenia.live.dialogfragment.LiveUserDialogFragment;
import com.dorlenia.news.NewsTestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.ApiServer;

/** The live room opened from a content id: its title and anchor, its comments and their authors' cards. */
@RunWith(RobolectricTestRunner.class)
public class LiveScreenTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = NewsTestHost.startServer("token-1");
        ARouter.openDebug();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        LiveActivity.releasePlayer();
        server.stop();
    }

    @Test
    public void openingTheRoomShowsItsTitleAndAnchor() throws Exception {
        Intent intent = new Intent(NewsTestHost.context(), LiveActivity.class).putExtra("key_content_id", "501");
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        TextView anchor = activity.findViewById(R.id.m_live_anchor_name_txt);
        NewsTestHost.await(() -> "Community team".contentEquals(anchor.getText()));
        assertEquals("Launch event live", ((TextView) activity.findViewById(R.id.m_live_title)).getText().toString());
        assertEquals("Launch event live", activity.getWorksDetail().getTitle());
    }

    @Test
    public void tappingACommentOpensItsAuthorsCard() throws Exception {
        Intent intent = new Intent(NewsTestHost.context(), LiveActivity.class).putExtra("key_content_id", "501");
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        RecyclerView comments = activity.findViewById(R.id.m_live_comment_list);
        // the room pulls its comments on a timer and shows them one interval later
        long end = System.currentTimeMillis() + 10000;
        while ((comments.getAdapter() == null || comments.getAdapter().getItemCount() < 2) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        comments.measure(0, 0);
        comments.layout(0, 0, 1000, 1000);
        comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.m_content_txt).performClick();
        LiveUserDialogFragment card = (LiveUserDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(LiveUserDialogFragment.TAG);
        NewsTestHost.await(() -> card.getDialog() != null
                && "Community team".contentEquals(((TextView) card.getDialog().findViewById(R.id.tv_nickname)).getText()));
        assertEquals("0 fans · 0 following",
                ((TextView) card.getDialog().findViewById(R.id.tv_fans_count)).getText().toString());
    }
}
