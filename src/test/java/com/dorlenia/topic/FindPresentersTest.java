/*
 * Tests FindIndexPresenter and TopicFindPresenter against the ApiServer, with one view class
 * implementing both contracts and recording what each presenter shows. Channel saving goes
 * straight through ChannelApi, so the tab load that follows reads what was saved. The server is
 * kept for the class and released after it.
 */
package com.dorlenia.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorlenia.basebean.resp.RespDiscovery;
import com.dorlenia.basebean.resp.RespDiscoveryTab;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.topic.api.ChannelApi;
import com.dorlenia.topic.contract.FindIndexContacts;
import com.dorlenia.topic.contract.TopicFindContacts;
import com.dorlenia.topic.presenter.FindIndexPresenter;
import com.dorlenia.topic.presenter.TopicFindPresenter;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The discovery page (banners) and the find page's channel tabs, which follow the user's saved channels. */
@RunWith(RobolectricTestRunner.class)
public class FindPresentersTest {
    @AfterClass
    public static void release() {
        PartHost.release();
    }

    final PartHost host = new PartHost();
    /**
     * JUnit creates the test instance anew for each method, so every test gets an empty view.
     */
    final View view = new View();

    @Test
    public void theDiscoveryPageShowsItsBanners() throws Exception {
        PartHost.signIn("token-3");
        FindIndexPresenter presenter = host.attach(new FindIndexPresenter(), view);
        presenter.loadDiscovery();
        assertTrue(PartHost.await(() -> view.discovery != null));
        assertEquals("Photo week", view.discovery.getBannerList().get(0).getTitle());
    }

    @Test
    public void savedChannelsBecomeTheUsersTabs() throws Exception {
        PartHost.signIn("token-2");
        // Saving two channel ids before the tabs load gives two user tabs with Games first; the
        // recommended tabs are counted separately.
        assertTrue(ApiClient.getInstance().create(ChannelApi.class).saveChannels("3,1").blockingFirst().isSuccess());
        TopicFindPresenter presenter = host.attach(new TopicFindPresenter(), view);
        presenter.loadTabs();
        assertTrue(PartHost.await(() -> view.tabs != null));
        assertEquals(2, view.tabs.getUserTabs().size());
        assertEquals("Games", view.tabs.getUserTabs().get(0).getChannel_name());
        assertEquals(2, view.tabs.getRecommendTabs().size());
    }

    @Test
    public void savingChannelsNeedsASignedInUser() throws Exception {
        PartHost.signIn("no-such-token");
        // An unknown token comes back as a response with status 301 rather than as a failed call.
        assertEquals(301, ApiClient.getInstance().create(ChannelApi.class).saveChannels("1").blockingFirst().getStatus());
    }

    /**
     * Implements both page contracts so one instance can be attached to either presenter; each
     * callback only stores its argument for the asserts.
     */
    static class View implements FindIndexContacts.IView, TopicFindContacts.IView {
        RespDiscovery discovery;
        RespDiscoveryTab tabs;

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showDiscovery(RespDiscovery discovery) {
            this.discovery = discovery;
        }

        @Override
        public void showTabs(RespDiscoveryTab discoveryTab) {
            tabs = discoveryTab;
        }
    }
}
