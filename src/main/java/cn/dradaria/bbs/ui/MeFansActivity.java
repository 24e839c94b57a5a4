/*
 * Shows the current user's followers and lets the user follow or unfollow one of them. On create
 * it sets up the view and requests the follower list with follow_friend and act follower for the
 * current page. followUser sends a separate user_follow request, while unfollowUser uses
 * follow_friend with act cancel_follow. Each request shows loading first and hands its reply to
 * its own callback object.
 */
package cn.dradaria.bbs.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.FollowerAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.CancelFollowBean;
import cn.dradaria.bbs.bean.FollowFriend1Bean;
import cn.dradaria.bbs.bean.UserFollowBean;

import java.util.List;

public class MeFansActivity extends BaseActivity2 {
    
	ListView listView;
	FollowFriend1Bean followBean;
	List<FollowFriend1Bean.Friend1Bean> fans;
	UserFollowBean userFollowBean;
	CancelFollowBean cancelFollowBean;
	FollowerAdapter adapter;
	private int page = 1;
	Handler handler = new MeFansHandler(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_post_fans;
	}

	final void loadData() {
		loadFollowerList();
	}

	/**
	 * Following uses a different mod, user_follow, with no act field, unlike the list and unfollow
	 * requests.
	 */
	final void followUser(String followUid) {
		showLoading(true);
		a.aa postParams = new a.ac()
		.a("mod", "user_follow")
		.a("uid", getUid())
		.a("token", getToken())
		.a("followuid", followUid)
		.a();
		createCall(postParams).a(new UserFollowCallback(this));
	}

	final void unfollowUser(String followUid) {
		showLoading(true);
		a.aa postParams = new a.ac()
		.a("mod", "follow_friend")
		.a("act", "cancel_follow")
		.a("uid", getUid())
		.a("token", getToken())
		.a("followuid", followUid)
		.a();
		createCall(postParams).a(new MeFansCancelFollowCallback(this));
	}
	
	private void initViews() {
		setTitleText("我的粉丝");
		initTitleBar();
		initContentView();
		listView = (ListView) findViewById(R.id.lv_post_fans);
	}
	
	private void loadFollowerList() {
		showLoading(true);
		a.aa postParams = new a.ac()
		.a("mod", "follow_friend")
		.a("act", "follower")
		.a("uid", getUid())
		.a("token", getToken())
		.a("page", "" + page)
		.a();
		createCall(postParams).a(new FollowerListCallback(this));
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
