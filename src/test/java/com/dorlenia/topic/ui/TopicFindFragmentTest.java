/*
 * Opens TopicFindFragment through its ARouter route inside a fresh AppCompatActivity and checks
 * the Discover tab, the channel sheet, and the content feed under the banner. The feed is a
 * FocusFlowFragment held in the first page's child fragment manager and reached through feed. Many
 * waits test each link of that chain for null first, because pages, views and the feed are created
 * only as the ApiServer's answers arrive. Expected counts are read from the server's own data, so
 * they follow data.json.
 */
package com.dorlenia.topic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlenia.home.flow.ui.fragment.FocusFlowFragment;
import com.dorlenia.topic.PartHost;
import com.dorlenia.topic.R;
import com.dorlenia.topic.view.dialog.ChannelBottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.dorlenia.basebean.resp.RespBanner;
import com.youth.banner.Banner;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The discovery page (opened by its route): a channel added in the channel sheet becomes a tab beside Discover. */
@RunWith(RobolectricTestRunner.class)
public class TopicFindFragmentTest {
    @AfterClass
    public static void release() {
        PartHost.release();
    }

    @Test
    public void anAddedChannelBecomesATab() throws Exception {
        PartHost.signIn("token-4");
        TopicFindFragment find = open();
        TabLayout tabs = find.requireView().findViewById(R.id.tab_layout);
        // A newly opened page starts with the Discover tab alone.
        assertTrue(PartHost.await(() -> tabs.getTabCount() == 1));
        find.requireView().findViewById(R.id.channel_button).performClick();
        assertTrue(PartHost.await(() -> find.getChildFragmentManager().findFragmentByTag("TopicFind") != null));
        // The channel sheet is added to the page's child manager under the tag TopicFind.
        ChannelBottomSheetDialog sheet = (ChannelBottomSheetDialog) find.getChildFragmentManager().findFragmentByTag("TopicFind");
        RecyclerView more = sheet.requireView().findViewById(R.id.recommend_channel_rv);
        assertTrue(PartHost.await(() -> more.getChildCount() == 4));
        // The edit button is pressed before and after the row click; the third recommended row is
        // the one added, and the reopened page shows it as a tab named Games.
        sheet.requireView().findViewById(R.id.edit_channel_tv).performClick();
        more.getChildAt(2).performClick();
        sheet.requireView().findViewById(R.id.edit_channel_tv).performClick();
        // opened again, the page has the channel's tab (and its page) beside Discover
        TabLayout again = open().requireView().findViewById(R.id.tab_layout);
        assertTrue(PartHost.await(() -> again.getTabCount() == 2));
        assertEquals("Games", again.getTabAt(1).getText().toString());
    }

    @Test
    public void theDiscoverPageShowsTheDatasBanner() throws Exception {
        PartHost.signIn("token-4");
        TopicFindFragment find = open();
        // requireView would throw before the page's view exists, so the size and getView checks
        // come first.
        assertTrue(PartHost.await(() -> find.fragments.size() == 1 && find.fragments.get(0).getView() != null
                && ((Banner<?, ?>) find.fragments.get(0).requireView().findViewById(R.id.banner)).getRealCount() == 1));
        Banner<?, ?> banner = find.fragments.get(0).requireView().findViewById(R.id.banner);
        assertEquals(android.view.View.VISIBLE, banner.getVisibility());
        assertTrue(((RespBanner) banner.getAdapter().getData(0)).getImg().endsWith("/static/banner/photo-week.png"));
    }

    @Test
    public void theDiscoverPageListsTheStoredContentsBelowItsBanner() throws Exception {
        // category 0: every stored content, a page of ten
        int stored = Math.min(10, PartHost.signIn("token-4").data().getAsJsonObject("contents").size());
        // stored caps the stored contents at a page of ten: with 14 contents the feed must hold 10
        // rows, and with 6 it must hold 6.
        TopicFindFragment find = open();
        assertTrue(PartHost.await(() -> find.fragments.size() == 1 && find.fragments.get(0).getView() != null
                && feed(find) != null && feed(find).adapter.getData() != null && feed(find).adapter.getData().size() == stored));
        assertEquals(android.view.View.VISIBLE, feed(find).requireView().findViewById(com.dorlenia.home.R.id.rv_flow_list).getVisibility());
    }

    @Test
    public void aPraisedDiscoverRowShowsItsNewCount() throws Exception {
        PartHost.signIn("token-4");
        TopicFindFragment find = open();
        assertTrue(PartHost.await(() -> find.fragments.size() == 1 && find.fragments.get(0).getView() != null
                && feed(find) != null && feed(find).adapter.getData().size() > 0));
        RecyclerView rows = feed(find).requireView().findViewById(com.dorlenia.home.R.id.rv_flow_list);
        com.dorlenia.basebean.resp.RespFocusFlow first = feed(find).adapter.getData().get(0);
        // The praise count is read before the click, so the expected text is that count plus one,
        // for example 7 becoming 8.
        int before = first.getPraise_num();
        assertEquals(0, first.getIsPraise());
        android.widget.TextView praise = rows.getChildAt(0).findViewById(com.dorlenia.home.R.id.tv_tools_love_num);
        praise.performClick();
        assertTrue(PartHost.await(() -> String.valueOf(before + 1).equals(praise.getText().toString())));
        // The assert shows the click updated the same data object, whose isPraise flag is now 1.
        assertEquals(1, (int) first.getIsPraise());
    }

    @Test
    public void aDiscoverRowsCoinOpensTheCoinSheet() throws Exception {
        // user 1 has energy to give
        int offered = PartHost.signIn("token-1").data().getAsJsonObject("home").getAsJsonArray("coin_conf").size();
        // offered is the size of home.coin_conf in the server data, the number of choices the coin
        // sheet's adapter must list.
        TopicFindFragment find = open();
        assertTrue(PartHost.await(() -> find.fragments.size() == 1 && find.fragments.get(0).getView() != null
                && feed(find) != null && feed(find).adapter.getData().size() > 0));
        RecyclerView rows = feed(find).requireView().findViewById(com.dorlenia.home.R.id.rv_flow_list);
        rows.getChildAt(0).findViewById(com.dorlenia.home.R.id.tv_flow_coin).performClick();
        // The sheet and its adapter are set only after the click, so both are awaited.
        assertTrue(PartHost.await(() -> feed(find).insertCoinsDialog != null && feed(find).insertCoinsDialog.adapter != null));
        assertEquals(offered, feed(find).insertCoinsDialog.adapter.getItemCount());
    }

    static FocusFlowFragment feed(TopicFindFragment find) {
        // The feed sits in the first page's child manager under the layout_judge_recycle
        // container, and is null until that page has added it.
        return (FocusFlowFragment) find.fragments.get(0).getChildFragmentManager().findFragmentById(R.id.layout_judge_recycle);
    }

    static TopicFindFragment open() {
        TopicFindFragment find = (TopicFindFragment) ARouter.getInstance().build("/topic/TopicFindFragment").navigation();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists when open returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find).commitNow();
        return find;
    }
}
