/*
 * Shows the users the current user follows and lets one of them be unfollowed. On create it sets
 * up the title and list, then loadFollowList sends a follow_friend request with act follow for the
 * current page, while unfollowUser sends act cancel_follow for one uid. Both show a loading state
 * first and hand the reply to their own callback object.
 */
package cn.dradaria.bbs.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.FollowingAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.CancelFollowBean;
import cn.dradaria.bbs.bean.FollowFriend2Bean;
import cn.dradaria.bbs.bean.UserFollowBean;

import java.util.List;

public class MeFans2Activity extends BaseActivity2 {
    
	ListView listView;
	FollowFriend2Bean followBean;
	List<FollowFriend2Bean.Friend2Bean> friends;
	UserFollowBean userFollowBean;
	CancelFollowBean cancelFollowBean;
	FollowingAdapter adapter;
	/**
	 * The page number is sent with the list request and starts at the first page.
	 */
	private int page = 1;
	Handler handler = new MeFans2Handler(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_post_fans2;
	}

	final void loadData() {
		loadFollowList();
	}

	/**
	 * followUid names the user to stop following. The parameters match the list request except for
	 * act and the added followuid.
	 */
	final void unfollowUser(String followUid) {
		showLoading(true);
		a.aa postParams = new a.ac()
		.a("mod", "follow_friend")
		.a("act", "cancel_follow")
		.a("uid", getUid())
		.a("token", getToken())
		.a("followuid", followUid)
		.a();
		createCall(postParams).a(new MeFans2CancelFollowCallback(this));
	}
	
	private void initViews() {
		setTitleText("我的关注");
		initTitleBar();
		initContentView();
		listView = (ListView) findViewById(R.id.lv_post_fans2);
	}
	
	private void loadFollowList() {
		showLoading(true);
		a.aa postParams = new a.ac()
		.a("mod", "follow_friend")
		.a("act", "follow")
		.a("uid", getUid())
		.a("token", getToken())
		.a("page", "" + page)
		.a();
		createCall(postParams).a(new FollowListCallback(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_back_button:
			goBack();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		loadData();
	}
}
