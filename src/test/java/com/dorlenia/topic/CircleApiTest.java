/*
 * Drives the circle endpoints through the app's service interfaces against an ApiServer loaded
 * from data.json, with blockingFirst turning each observable call into a synchronous answer. One
 * server lives for the whole class and keeps its membership data between tests, so a test that
 * joins a circle leaves it again. The base URL goes into a system property before the first
 * ApiClient is built. After the class, the client singleton is cleared by reflection so later
 * classes build their own.
 */
package com.dorlenia.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorlenia.basebean.resp.RespSearchListCircleList;
import com.dorlenia.basebean.resp.RespTopicList;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.topic.api.CircleService;
import com.dorlenia.topic.api.TopicService;
import com.dorlenia.topic.bean.RespShopTopicInfo;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import stubserver.ApiServer;

/** Circles through the app's API interfaces on the stand-in server: joining, the user's list, a circle's page. */
public class CircleApiTest {
    static ApiServer server;
    CircleService circles;
    TopicService topics;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start("stubs/server/data.json", 0);
        System.setProperty("bbs.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("bbs.api.base");
        org.robolectric.util.ReflectionHelpers.setStaticField(ApiClient.class, "instance", null);
    }

    @Before
    public void signIn() {
        // Each test starts by setting token-4 on the shared client and creating its two services
        // from it.
        ApiClient.getInstance().addHeader("accesstoken", "token-4");
        circles = ApiClient.getInstance().create(CircleService.class);
        topics = ApiClient.getInstance().create(TopicService.class);
    }

    @Test
    public void joiningPutsTheCircleAmongMine() {
        // The user starts with no circles under this query, and the same query is repeated after
        // joining and after leaving.
        assertEquals(0, circles.getTopicList(15, 1, -1, 1, 0).blockingFirst().getData().getList().size());
        // updateStick on circle 12 is what joins it here: afterwards the list holds that circle
        // with isJoin set, and its page reports member_status 1.
        assertTrue(circles.updateStick(12, 0).blockingFirst().isSuccess());

        RespTopicList mine = circles.getTopicList(15, 1, -1, 1, 0).blockingFirst().getData();
        assertEquals(1, mine.getList().size());
        RespSearchListCircleList circle = mine.getList().get(0);
        assertEquals("Night shots", circle.getName());
        assertTrue(circle.isJoin());
        assertEquals(1, topics.getTopicInfo("12").blockingFirst().getData().getGroup().getMember_status());

        // joinTopic with 1 on a joined circle leaves it, bringing the list back to empty for the
        // rest of the class.
        assertTrue(topics.joinTopic(1, "12").blockingFirst().isSuccess());
        assertEquals(0, circles.getTopicList(15, 1, -1, 1, 0).blockingFirst().getData().getList().size());
    }

    @Test
    public void aPrivateCircleRefusesItsPageAndJoining() {
        BaseResponse<RespShopTopicInfo> page = topics.getTopicInfo("13").blockingFirst();
        // A refusal comes back as a response whose status is 403, not as an error thrown from
        // blockingFirst.
        assertEquals(403, page.getStatus());
        assertEquals(403, circles.updateStick(13, 0).blockingFirst().getStatus());
    }

    @Test
    public void aManagerCannotLeaveAndAnUnknownCircleIsNotFound() {
        ApiClient.getInstance().addHeader("accesstoken", "token-1");
        // This test switches to token-1, under which leaving circle 11 answers 400.
        assertEquals(400, topics.joinTopic(1, "11").blockingFirst().getStatus());
        assertEquals(404, topics.getTopicInfo("99").blockingFirst().getStatus());
        assertFalse(topics.getTopicInfo("11").blockingFirst().getData().getGroup().getSubColumn().isEmpty());
    }
}
