/*
 * Shows the list of users the signed-in user follows, loaded page by page from the server, and
 * lets the user unfollow someone or open their profile. requestFansList and padTo16 post form
 * requests whose OkHttp callbacks parse the JSON with Gson on a background thread, store the
 * result in fields, then send a message code to messageHandler, which updates the views on the
 * main thread. The canLoad flag is shared by the pull-to-refresh and load-more paths so only one
 * list request runs at a time. Night-mode colors are applied by message 101 at startup and again
 * in the adapter for each row.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.CancelFollowBean;
import cn.dradaria.bbs.bean.FollowFriend2Bean;
import cn.dradaria.bbs.bean.UserFollowBean;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.ui.view.pulltorefreshwidget.XListView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;
import cn.dradaria.bbs.utils.baseUtil;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 我关注的人
 */
public class MeFans2Activity extends BaseActivity2 implements
		XListView.OnXListViewListener {

	private RelativeLayout titleBar;
	private LinearLayout bgLayout;
	private TextView titleView12;
	private ImageView backButton6;
	private XListView listView;

	/**
	 * The rows shown by the list: a page-1 response replaces this list, and later pages are
	 * appended to it, so the adapter built over it sees the new rows.
	 */
	private List<FollowFriend2Bean.Friend2Bean> friends;
	private FollowFriend2Bean followFriendBean;
	private UserFollowBean userFollowBean;
	private CancelFollowBean cancelFollowBean;
	private FansAdapter adapter;
	private View footerView;
	private Toolbar toolbar17;
	/**
	 * 1-based page number sent as the "page" form field. Refresh and a successful unfollow reset
	 * it to 1, and load-more increments it.
	 */
	private int page = 1;// 默认显示第一页

	private ArrayList<String> tempList = new ArrayList<String>();

	private Handler uiHandler;
	private int count = 0;
	private int offset = 0;
	private boolean isFirstLoad = true;
	/**
	 * Keeps the "no more" footer from being added twice. Refresh clears it when it removes the
	 * footer.
	 */
	private boolean footerAdded = false;

	/**
	 * Only the first request shows the full loading bar; later requests rely on the list's own
	 * pull indicators.
	 */
	private boolean isFirstRequest = true;

	@Override
	protected void onCreate(Bundle instance) {
		super.onCreate(instance);

		initViews();
		// initViews must run first because the request callbacks and message 101 use listView,
		// titleBar and bgLayout.
		refreshFans();
		messageHandler.sendEmptyMessage(101);
	}

	private void refreshFans() {
		requestFansList();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_me_fans2;
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.title_iv_back:
			exitActivity();
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化控件等
	 */
	private void initViews() {
		initLoadingBar();
		initNoData();
		bgLayout = (LinearLayout) findViewById(R.id.fans2_ll_bg);
	    titleBar = (RelativeLayout)findViewById(R.id.base_rl_title);
		bgLayout = (LinearLayout) findViewById(R.id.fans2_ll_bg);
		listView = (XListView) findViewById(R.id.fans_lv_2);
		listView.setPullRefreshEnable(true);
		uiHandler = new Handler();
		listView.setPullLoadEnable(true);
		listView.setAutoLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setRefreshTime(getCurrentTime());
		listView.setFocusable(false);

		titleView12 = (TextView) findViewById(R.id.title_tv_center);
		backButton6 = (ImageView) findViewById(R.id.title_iv_back);
		backButton6.setOnClickListener(this);

		titleView12.setText(R.string.me_follow_title);
	}

	@Override
	public void onRefresh() {
		// Posting with zero delay runs the body on the main thread after the current gesture
		// callback returns. canLoad skips the request while one is still pending.
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {

				if (canLoad) {
					page = 1;
					requestFansList();
					canLoad = false;
					// Refresh turns load-more back on and drops the "no more" footer so paging can
					// start again from page 1.
					listView.setPullLoadEnable(true);
					if (footerView != null) {
						listView.removeFooterView(footerView);
						footerAdded = false;
					}
				}
				// Runs whether or not a request was sent, so the pull indicators stop at once
				// rather than when the response arrives.
				stopListLoading();
			}
		}, 0);
	}

	@Override
	public void onLoadMore() {
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {

				if (canLoad) {
					// For example, after page 1 has loaded, this sends page 2. The result comes
					// back through message 7.
					page++;
					requestFansList();
					canLoad = false;
				}
				stopListLoading();
			}
		}, 0);
	}

	// 禁止重复请求网络数据
	private boolean canLoad = true;

	/**
	 * OkHttp runs its callbacks on a background thread, so the flag reset and the loading-bar
	 * change are posted to the main-thread handler.
	 */
	private void postListRequestEnded() {
		messageHandler.post(new Runnable() {
			@Override
			public void run() {
				canLoad = true;
				setLoadingVisible(false);
			}
		});
	}

	/**
	 * 停止刷新
	 */
	private void stopListLoading() {

		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(getCurrentTime());
	}

	/**
	 * 获得系统本地时间
	 * 
	 * @return
	 */
	private String getCurrentTime() {

		// Produces a month-day hour:minute stamp, which the list shows as its last refresh time.
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm",
				Locale.CHINA);
		Date date = new Date();
		return format.format(date);
	}

	/**
	 * Created during activity construction, so it runs on the main thread. It handles these codes:
	 * 1 for a first-page result, 2 for a follow result, 3 for an unfollow result, 7 for a later
	 * page, and 101 for the night theme.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 我正在关注的人

				try {
					canLoad = true;
					setLoadingVisible(false);
					if (isFirstLoad) {
						// A null bean on first load is treated as the end of the data: load-more
						// is turned off and the footer is shown.
						if (followFriendBean != null) {

							friends = followFriendBean.result;
							// An empty first page hides the list and shows the no-data view
							// instead.
							if (friends != null && friends.size() > 0) {
								listView.setVisibility(View.VISIBLE);

								adapter = new FansAdapter(
										getApplicationContext(), friends);
								listView.setAdapter(adapter);

								listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(
											AdapterView<?> parent, View view,
											int position, long id) {
										// List positions include the header row, so position 1
										// maps to friends index 0. Taps on the header or footer
										// fall outside this range and are ignored.
										if (position >= 1 && position <= friends.size()) {
											// Tapping your own entry does nothing; any other entry
											// opens that user's profile, passing their followuid
											// as "OtherId".
											if (!TextUtils.equals(friends.get(position - 1).followuid, getUid())) {
												if (baseUtil
														.isNetworkAvailable(getApplicationContext())) {
													Intent intent = new Intent(
															getApplicationContext(),
															MeShowUserInfoActivity.class);
													intent.putExtra(
															"OtherId",
															friends.get(
																	position - 1).followuid);

													startActivity(intent);
												} else {
													showToast("网络不可用!");
												}
											}

										}
									}

								});
								setNoDataVisible(false);
							} else {
								listView.setVisibility(View.GONE);
								setNoDataVisible(true);
							}
						} else {
							canLoad = true;
							listView.setPullLoadEnable(false);
							if (!footerAdded) {
								footerView = MeFans2Activity.this
										.getLayoutInflater().inflate(
												R.layout.common_listview_footernomore,
												null);
								listView.addFooterView(footerView);
								footerAdded = true;
							}
						}
					}
				} catch (Exception e) {
				}

				break;
			// 关注别人
			case 2:

				try {
					canLoad = true;
					setLoadingVisible(false);
					// errCode 0 means success. The list is then fetched again using the current
					// page value.
					if (userFollowBean != null && userFollowBean.errCode == 0) {
						showToast("关注成功！");
						refreshFans();
					} else {
						showToast("关注失败，请重试！");
					}
				} catch (Exception e) {
				}

				break;
			// 取消关注
			case 3:

				try {
					canLoad = true;
					setLoadingVisible(false);

					if (cancelFollowBean != null
							&& cancelFollowBean.errCode == 0) {
						showToast("取消关注成功！");
						// Resetting to page 1 routes the reload through message 1, which rebuilds
						// the list without the unfollowed user.
						page = 1;
						refreshFans();
					} else {
						showToast("取消关注失败，请重试！");
					}
				} catch (Exception e) {
				}
				break;
			// 更新适配器
			case 7:
				try {
					canLoad = true;

					setLoadingVisible(false);

					// The callback has already appended this page to friends, which the adapter
					// shares, so a notify is enough. A null result means there are no more pages.
					if (followFriendBean.result != null) {
						adapter.notifyDataSetChanged();
					} else {
						listView.setPullLoadEnable(false);
						if (!footerAdded) {
							footerView = MeFans2Activity.this
									.getLayoutInflater().inflate(
											R.layout.common_listview_footernomore,
											null);
							listView.addFooterView(footerView);
							footerAdded = true;
						}
					}

				} catch (Exception e) {
				}

				break;
			case 101:
				// Night mode recolors the title, list and background with mode 2, sets the status
				// bar color and installs the toolbar as the action bar.
				if (AppUtil.getIsnotifynew(getApplicationContext())) {
					setDefaultNavBarColor(0xff3c3c3f);
					NightModeUtils.setTitleBackGroundColor(
							getApplicationContext(), titleBar, 2);
					NightModeUtils.setBackGroundColor(
							getApplicationContext(), listView, 2);
					NightModeUtils.setBackGroundColor(
							getApplicationContext(), bgLayout, 2
							);
					NightModeUtils.setText1Color(
							getApplicationContext(),
							titleView12, 2);
					toolbar17 = (Toolbar) findViewById(R.id.toolbar);
					StatusBarUtil.setColor(MeFans2Activity.this,
							getResources().getColor(R.color.night_title_color), 0);
					setSupportActionBar(toolbar17);
					if (getSupportActionBar() != null)
						getSupportActionBar().setDisplayHomeAsUpEnabled(true);
					StatusBarUtil2.setStatusBarMode(MeFans2Activity.this, false);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 请求我关注的好友
	 */
	private void requestFansList() {
		try {
			if (isFirstRequest) {

				setLoadingVisible(true);
				isFirstRequest = false;
			}
		} catch (Exception e) {
		}

		// Sends mod, act=follow, uid, token and page as form fields.
		executeRequest(
				new FormBody.Builder().add("mod", "follow_friend")
						.add("act", "follow").add("uid", getUid())
						.add("token", getToken4()).add("page", page + "").build())
				.enqueue(new Callback() {

					@Override
					public void onFailure(Call call, IOException e) {
						postListRequestEnded();
					}

					@Override

					public void onResponse(Call call, Response response) throws IOException {
						try {
							Gson gson = new Gson();

							// The body is read and parsed on the OkHttp thread. Only the list and
							// the bean fields change here; all view work waits for the handler
							// message.
							followFriendBean = gson.fromJson(response.body().string(),
									FollowFriend2Bean.class);
							if (page == 1) {
								friends = followFriendBean.result;
								messageHandler.sendEmptyMessage(1);
							} else {
								// A later page with a null result appends nothing, and message 7
								// then ends paging.
								if (followFriendBean.result != null)
									friends.addAll(followFriendBean.result);
								messageHandler.sendEmptyMessage(7);
							}
						} catch (Exception e) {
							// A body or parse failure still clears canLoad and hides the loading
							// bar, so the user can pull again.
							postListRequestEnded();
						}
					}
				});
	}

	/**
	 * 取消关注好友
	 * 
	 * @param followUid
	 */
	private void padTo16(final String followUid) {

		setLoadingVisible(true);

		executeRequest(
				new FormBody.Builder().add("mod", "follow_friend")
						.add("act", "cancel_follow").add("uid", getUid())
						.add("token", getToken4()).add("followuid", followUid)
						.build())
				.enqueue(new Callback() {

					@Override
					public void onFailure(Call call, IOException e) {

					}

					@Override

					public void onResponse(Call call, Response response) throws IOException {
						try {
							Gson gson = new Gson();
							cancelFollowBean = gson.fromJson(
									response.body().string(),
									CancelFollowBean.class);

							messageHandler.sendEmptyMessage(3);
						} catch (Exception e) {
						}
					}
				});
	}

	/**
	 * Every row is drawn in the followed state because every entry is someone the user already
	 * follows.
	 */
	public class FansAdapter extends BaseAdapter {

		private Context context;
		private List<FollowFriend2Bean.Friend2Bean> friendList;
		private FollowFriend2Bean.Friend2Bean currentFriend;

		public FansAdapter(Context context,
				List<FollowFriend2Bean.Friend2Bean> friendList) {
			this.context = context;
			this.friendList = friendList;
		}

		@Override
		public int getCount() {
			// A null list gives zero rows, since the server result can be null.
			return friendList == null ? 0 : friendList.size();
		}

		@Override
		public Object getItem(int position) {
			return friendList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A new holder is made on each call but is replaced by the stored tag when the row
			// view is recycled.
			ViewHolder holder = new ViewHolder();
			// Shared across calls but read only during this call, before the next row is bound.
			currentFriend = friendList.get(position);
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.item_listview_fans, null);

				holder.avatarView = (RoundImageView) convertView
						.findViewById(R.id.itme_rv_1);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.item_tv_1);
				holder.fansCountView = (TextView) convertView
						.findViewById(R.id.item_tv_2);
				holder.followButton = (TextView) convertView
						.findViewById(R.id.item_tv_3);
				holder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.item_fans_rl_bg);
				holder.divider = convertView.findViewById(R.id.item_fans_view_bg);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Night colors are reapplied on every bind because recycled rows keep whatever colors
			// they were given earlier.
			if (AppUtil.getIsnotifynew(context)) {
				NightModeUtils.setBackGroundColor(
						context, holder.itemLayout,  2);
				NightModeUtils.setText1Color(
						context, holder.nameView,  2);
				NightModeUtils.setViewGroundColor(
						context, holder.divider,  2);
			}
			holder.nameView.setText(currentFriend.fusername);

			holder.fansCountView.setText("粉丝数：" + currentFriend.followNum);
			Picasso.get().load(currentFriend.avatar).placeholder(R.mipmap.base_new_me_user_icon)
					.into(holder.avatarView);
			holder.followButton.setText("已关注");

			holder.followButton.setTextColor(context.getResources().getColor(
					R.color.gray_BC));

			holder.followButton.setBackgroundResource(R.drawable.rectangle_graybc_1);

			holder.followButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (baseUtil.isNetworkAvailable(getApplicationContext())) {
						// Adapter positions start at 0 and have no header offset, so position
						// indexes friends directly.
						padTo16(friends.get(position).followuid);
					} else {
						showToast("网络不可用!");
					}

				}
			});
			return convertView;
		}

		private class ViewHolder {

			private RoundImageView avatarView;
			private TextView nameView;
			private TextView fansCountView;
			private TextView followButton;
			private RelativeLayout itemLayout;
			private View divider;
		}
	}
}
