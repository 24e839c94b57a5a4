package com.dorlenia.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;


import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.home.flow.ui.activity.RecommendWorksActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;

/** A recommended work opened from its route: the feed below it hands it the work's detail. */
@RunWith(RobolectricTestRunner.class)
public class RecommendWorksTest {
    ApiServer server;
    ActivityController<RecommendWorksActivity> controller;

    @Before
    public void start() throws Exception {
        server = ApiServer.start("stubs/server/data.json", 0);
        System.setProperty("bbs.api.base", server.baseUrl());
        ApiClient.getInstance().addHeader("accesstoken", "token-1");
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void showsTheWorkFromItsRoute() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/home/RecommendWorksActivity").withString("key_content_id", "100").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(RecommendWorksActivity.class, intent).setup();
        RecommendWorksActivity activity = controller.get();
        DynamicDetailTest.await(() -> activity.detailInfo != null);
        assertEquals("100", activity.detailInfo.getId());
        assertEquals("3", activity.actionBarBinding.commentText.getText().toString());
    }
}
