package com.dorlenia.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;
import com.dorlenia.news.activity.AddBlackActivity;
import com.dorlenia.news.activity.FollowMeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ApiServer;

/** The follow notices screen and the black list screen, against the API stand-in. */
@Config(application = NewsTestApp.class)
@RunWith(RobolectricTestRunner.class)
public class NoticeScreensTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = NewsTestHost.startServer("token-1");
        ARouter.openDebug();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void followNoticesListTheNewFollower() throws Exception {
        FollowMeActivity activity = Robolectric.buildActivity(FollowMeActivity.class).setup().get();
        NewsTestHost.await(() -> activity.adapter.getItemCount() > 0);
        assertEquals("Tomas followed you", activity.adapter.getData().get(0).content);
    }

    @Test
    public void blockingAUserAfterConfirming() throws Exception {
        Intent intent = new Intent(NewsTestHost.context(), AddBlackActivity.class).putExtra("key_chat_another_uid", "3");
        AddBlackActivity activity = Robolectric.buildActivity(AddBlackActivity.class, intent).setup().get();
        TextView nickname = activity.findViewById(R.id.nickname_text);
        NewsTestHost.await(() -> "Tomas".contentEquals(nickname.getText()));
        activity.findViewById(R.id.block_switch).performClick();
        TwoOptionDialog dialog = (TwoOptionDialog) ShadowDialog.getLatestDialog();
        dialog.rightButton.performClick();
        NewsTestHost.await(() -> server.data().getAsJsonObject("news").getAsJsonObject("black").has("1"));
        assertTrue(server.data().getAsJsonObject("news").getAsJsonObject("black").getAsJsonArray("1").toString().contains("\"3\""));
    }
}
