package com.dorlenia.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.live.activity.LiveActivity;
import com.dorlenia.news.NewsTestApp;
import com.dorlenia.news.NewsTestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.ApiServer;

/** The live room opened from a content id: its title and anchor. */
@Config(application = NewsTestApp.class)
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
}
