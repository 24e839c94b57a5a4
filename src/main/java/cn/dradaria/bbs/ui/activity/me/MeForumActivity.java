/*
 * Supplies two tabs to the shared tabbed screen: posts shown by MeForum1Fragment with id 1, and
 * replies shown by MeForum2Fragment with id 2.
 */
package cn.dradaria.bbs.ui.activity.me;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.ui.fragments.me.MeForum1Fragment;
import cn.dradaria.bbs.ui.fragments.me.MeForum2Fragment;

import java.util.List;

public class MeForumActivity extends MeIndicatorActivity {
    private int forumTabId = 1;   //贴子tab-id
    private int replyTabId = 2;   //回复tab-id

    @Override
    protected int addTabs(List<TabInfo> tabs) {
        tabs.add(new TabInfo(forumTabId, "" + getResources().getText(R.string.me_tz), MeForum1Fragment.class));
        tabs.add(new TabInfo(replyTabId, "" + getResources().getText(R.string.me_reply), MeForum2Fragment.class));
        // The base class replaces this returned id with 0, so the posts tab opens first.
        return forumTabId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
