/*
 * Supplies the two tabs, my posts and my replies, each with its own fragment class, to
 * MeIndicatorActivity, which builds the pager around them.
 */
package cn.dradaria.bbs.ui;

import cn.dradaria.bbs.ui.fragments.MeForum1Fragment;
import cn.dradaria.bbs.ui.fragments.MeForum2Fragment;

import java.util.List;

public class MeForumActivity extends MeIndicatorActivity {

	private int postTabId = 1;
	private int replyTabId = 2;
	
	@Override
	protected int addTabs(List<TabInfo> tabs) {
    	tabs.add(new TabInfo(postTabId, "我的帖子", MeForum1Fragment.class));
    	tabs.add(new TabInfo(replyTabId, "我的回复", MeForum2Fragment.class));
		return postTabId;
	}
}
