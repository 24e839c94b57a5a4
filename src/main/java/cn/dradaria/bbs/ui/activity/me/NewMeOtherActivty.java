/*
 * Shows another user's profile page: it loads their profile, a paged list of their threads, and,
 * on demand, a grid of their topics, and lets the signed-in user follow, unfollow or message them.
 * Every network call is an OkHttp enqueue whose callback runs off the main thread, stores its
 * parsed result in a field and sends a numbered message to actionHandler, which updates the views
 * on the main thread. The codes are 1 (profile), 10–13 (thread paging), 15 (topics), 2 and 3
 * (follow and unfollow results), 6 (self-follow) and 101 (night styling). Thread paging shares
 * page, canLoadMore and threads between the pull-to-refresh callbacks, the request and the
 * handler.
 */
package cn.dradaria.bbs.ui.activity.me;

import okhttp3.Call;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.FormBody;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.PostListAdapter;
import cn.dradaria.bbs.adapter.UserTopicAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.CancelFollowBean;
import cn.dradaria.bbs.bean.UserFollowBean;
import cn.dradaria.bbs.bean.UserHomeBean;
import cn.dradaria.bbs.bean.UserThreadListBean;
import cn.dradaria.bbs.bean.UserTopicBean;
import cn.dradaria.bbs.ui.activity.AuthenticationActivity;
import cn.dradaria.bbs.ui.activity.common.CommonWebActivity;
import cn.dradaria.bbs.ui.activity.forum.NewsForumDetailActivity;
import cn.dradaria.bbs.ui.view.RoundImageView;
import cn.dradaria.bbs.ui.view.pulltorefreshwidget.XListView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.LogUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.PrefsUtil;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.ToastUtil;
import cn.dradaria.bbs.utils.baseUtil;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 用户个人详情信息页面（新版）
 */
public class NewMeOtherActivty extends BaseActivity2 implements
		View.OnClickListener, XListView.OnXListViewListener {
	/**
	 * Assigned only in handler case 101, when night styling is applied.
	 */
	private Toolbar toolbar;
	/**
	 * 用户个人信息
	 */
	private UserHomeBean.HomeBean userInfo;
	/**
	 * Starts in its layout state and is made visible only when the loaded profile has author_vip
	 * set.
	 */
	private ImageView vipIcon;
	private RelativeLayout titleLayout;
	private RelativeLayout centerIconLayout;
	private RoundImageView avatarView;
	private TextView usernameView;
	private TextView infoTextView2;
	private TextView followerCountView;
	private TextView followingCountView;
	private TextView infoTextView5;
	private TextView infoTextView6;
	private TextView followButton;
	private TextView messageButton;
	private RelativeLayout tabLayout1;
	private View tabIndicator1;
	private RelativeLayout tabLayout2;
	private View tabIndicator2;
	private RelativeLayout tabLayout3;
	private View tabIndicator3;
	private RelativeLayout threadPanel;
	private RelativeLayout topicPanel;
	private RelativeLayout gridPanel;
	private LinearLayout contentLayout;
	private LinearLayout bgLayout;
	private View bgViewOne;
	private View bgViewTwo;

	private XListView threadListView;
	/**
	 * Latest thread-page response, written on the OkHttp thread; case 11 reads its threadList to
	 * append a later page.
	 */
	private UserThreadListBean threadListResult;
	/**
	 * Backing list for threadAdapter; page 1 replaces it and later pages are added to it.
	 */
	private List<UserThreadListBean.ThreadListBean> threads;
	private PostListAdapter threadAdapter;
	/**
	 * Runs refresh and load-more work with zero delay, so it happens after the list's current
	 * callback returns.
	 */
	private Handler refreshHandler;
	private GridView topicGrid;
	/**
	 * Stays null until a topic response parses; the second tab fetches topics only while this is
	 * null, so a failed fetch is retried on the next tap.
	 */
	private UserTopicBean topicResult;
	private List<UserTopicBean.TopicBean> topics;
	private UserTopicAdapter topicAdapter;
	private Dialog authDialog;
	/**
	 * 关注用户
	 */
	private UserFollowBean followResult;
	/**
	 * Set to null on network failure, so handler case 3 shows the failure toast.
	 */
	private CancelFollowBean cancelFollowResult;

	/**
	 * 用户个人信息
	 */
	private UserHomeBean userHome;
	/**
	 * 成功获取数据标记
	 */
	private int successWhat = 1;
	private boolean isLoading = false;
	/**
	 * Taken from the "tab" intent extra; keeps -2 when the extra is absent.
	 */
	protected int tabIndex = -2; // user specified tab to show
	protected int defaultTab = -1;

	private boolean threadsLoaded = false;

	/**
	 * The handler switch uses the literal labels 10–13, so these four values must keep matching
	 * those cases.
	 */
	private final int msgFirstPage = 10;
	private final int msgAppendPage = 11;
	private final int msgNoMorePage = 12;
	private final int msgNoData = 13;

	/**
	 * One-based page number sent with each thread request; onRefresh resets it to 1 and onLoadMore
	 * increments it before sending.
	 */
	private int page = 1;
	/**
	 * Keeps the "no more" footer from being added to the list more than once.
	 */
	private boolean footerAdded = false;
	/**
	 * Prevents overlapping thread requests: cleared when a request is sent and set back to true by
	 * each of handler cases 10–13. Every path in loadThreads sends one of those codes.
	 */
	private boolean canLoadMore = true;

	@Override
	public void onResume() {
		super.onResume();
	}

	public NewMeOtherActivty() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_me_new_other;
	}

	/**
	 * Views are bound before any request so the handler has targets. Message 101 is queued rather
	 * than handled inline, so night styling runs after onCreate returns.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		loadUserData();
		actionHandler.sendEmptyMessage(101);
	}

	private void initViews() {
		setTitleText("");
		initLoadingBar();

		final Intent intent = getIntent();
		if (intent != null) {
			// Overwrites the default only when an Intent exists; the stored value is not read
			// elsewhere here.
			tabIndex = intent.getIntExtra("tab", tabIndex);
		}

		vipIcon = findViewById(R.id.me_iv_vip);// 大V标志
		centerIconLayout = findViewById(R.id.center_rl_ic);
		avatarView = findViewById(R.id.me_rv_icon);// 圆头像
		usernameView = findViewById(R.id.me_tv_1);// 用户名
		infoTextView2 = findViewById(R.id.me_tv_2);
		followerCountView = findViewById(R.id.me_tv_3);// 粉丝
		followingCountView = findViewById(R.id.me_tv_4);// 关注
		infoTextView5 = findViewById(R.id.me_tv_5);
		infoTextView6 = findViewById(R.id.me_tv_6);
		contentLayout = findViewById(R.id.otherin1_ll_2);
		bgLayout = findViewById(R.id.other_ll_bg);
		titleLayout = findViewById(R.id.base_rl_title);
		bgViewOne = findViewById(R.id.otherin_v_1);
		bgViewTwo = findViewById(R.id.otherin_v_2);
		followButton = findViewById(R.id.otherin1_tv_1);// 关注
		messageButton = findViewById(R.id.otherin1_tv_2);// 发私信
		tabLayout1 = findViewById(R.id.me_ll_in1);
		tabIndicator1 = findViewById(R.id.me_v_in1);// Tab选中的指示器
		tabLayout2 = findViewById(R.id.me_ll_in2);
		tabIndicator2 = findViewById(R.id.me_v_in2);
		tabLayout3 = findViewById(R.id.me_ll_in3);
		tabIndicator3 = findViewById(R.id.me_v_in3);
		threadPanel = findViewById(R.id.otherin1_rl_root);// 帖子 ListView容器
		topicPanel = findViewById(R.id.otherin1_rl_root2);
		gridPanel = findViewById(R.id.otherin1_rl_root3);

		threadListView = (XListView) findViewById(R.id.otherin1_lv_1);
		topicGrid = (GridView) findViewById(R.id.in2_gv_1);

		avatarView.setOnClickListener(this);
		centerIconLayout.setOnClickListener(this);
		tabLayout1.setOnClickListener(this);
		tabLayout2.setOnClickListener(this);
		tabLayout3.setOnClickListener(this);
		followButton.setOnClickListener(this);
		messageButton.setOnClickListener(this);

		// Only the thread panel starts visible, matching the indicator that showTab(0) selects.
		topicPanel.setVisibility(View.GONE);
		gridPanel.setVisibility(View.GONE);
		showTab(0);

		try {

			threadListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
					LogUtil.log("postion "+ position);
					try {
						// Row positions are shifted by one relative to threads, so position 1
						// opens threads.get(0). Position threads.size()+2 is ignored, and other
						// out-of-range positions throw into the empty catch.
						if (position != threads.size()+2) {
							if (baseUtil.isNetworkAvailable(getApplicationContext())) {
								final Intent intent = new Intent(getApplicationContext(), NewsForumDetailActivity.class);
								intent.putExtra("tid", threads.get(position - 1).tid);
								startActivityWithAnim(intent);
								AppUtil.clearCacheMemory(getApplicationContext());
							} else {
								showToast("网络不可用!");
							}
						}
					} catch (final Exception e) {
					}
				}
			});
		} catch (final Exception e) {
		}
		
		refreshHandler = new Handler();

		threadListView.setPullLoadEnable(true);
		threadListView.setPullRefreshEnable(true);
		threadListView.setXListViewListener(this);
		// Shows the current month, day and time as the list's last-refresh label.
		threadListView.setRefreshTime(getCurrentTime());
		threadListView.setFocusable(false);
	}

	/**
	 * Handles only code 100, which triggers the login check; every other code is ignored.
	 */
	public Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			if (msg == null) {
				return;
			}
			switch (msg.what) {
			case 100:
				checkLogin();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * 加载用户数据（个人信息）
	 */
	private void loadUserData() {
		// The profile request and the first thread-page request are sent together and complete
		// independently. An empty other-uid stops both and shows "user not found".
		if (baseUtil.isNetworkAvailable(this)) {
			if (!"".equals(getOtherUid())) {
				loadUserHome(); // 用户信息
				loadThreads(getOtherUid());
			} else {
				showToast("用户不存在！");
			}
		} else {
			ToastUtil.showToast(this, "请检查网络", 1000);
		}
	} 

	private void loadUserHome() {

		// Hidden again by handler case 1 or by the failure callback below.
		setLoadingVisible(true);
		// Sends the viewed user's id as uid and the current user's id as m_uid.
		executeRequest(new FormBody.Builder().add("mod", "user_home")
				.add("uid", getOtherUid()).add("m_uid", getUid()).build())
				.enqueue(new Callback() {

					@Override
					public void onFailure(final Call call, final IOException e) {
						// onFailure runs off the main thread, so the view and toast work is posted
						// to actionHandler.
						actionHandler.post(new Runnable() {
							@Override
							public void run() {
								setLoadingVisible(false);
								showToast("获取用户信息数据失败");
							}
						});
					}

					@Override
					public void onResponse(final Call call, final Response response) throws IOException {
						try {
							final Gson gson = new Gson();
							userHome = gson.fromJson(response.body().string(),
									UserHomeBean.class);
							// errCode 0 means success; userInfo is stored before message 1 is
							// sent, so the handler sees the new data.
							if (userHome.errCode == 0) {
								userInfo = userHome.userInfo;
								actionHandler.sendEmptyMessage(successWhat);
							} else {
								showToast(userHome.errMsg);

							}
						} catch (final Exception e) {
							showToast("获取用户信息数据失败");
						}
					}
				});
	}

	/**
	 * 分页加载用户发表的帖子
	 */
	private void loadThreads(final String uid) {
		// The page field is read twice: once when the form is built and again inside the callback
		// to pick the message. A page change in between makes the two differ.
		executeRequest(new FormBody.Builder().add("mod", "user_home").add("uid", uid)
				.add("act", "thread").add("page", page + "").build()).enqueue(new Callback() {

			@Override
			public void onFailure(final Call call, final IOException e) {
				actionHandler.sendEmptyMessage(msgNoData);
			}

			@Override
			public void onResponse(final Call call, final Response response) throws IOException {
				try {
					final Gson gson = new Gson();
					threadListResult = gson.fromJson(response.body().string(),
							UserThreadListBean.class);

					// errCode -1 means no threads: on page 1 this becomes "no data" (13), and on
					// later pages "no more" (12).
					if (threadListResult.errCode == -1) {
						if (page == 1)
							actionHandler.sendEmptyMessage(msgNoData);
						else
							actionHandler.sendEmptyMessage(msgNoMorePage);
					} else if (page == 1) {
						// Page 1 replaces the list outright; later pages stay in threadListResult
						// until case 11 appends them on the main thread.
						threads = threadListResult.threadList;
						actionHandler.sendEmptyMessage(msgFirstPage);
					} else if (threadListResult.threadList != null) {
						actionHandler.sendEmptyMessage(msgAppendPage);
					} else
						actionHandler.sendEmptyMessage(msgNoMorePage);

				} catch (final Exception e) {
					// A parse or body failure is treated like "no data", which still re-enables
					// canLoadMore through case 13.
					actionHandler.sendEmptyMessage(msgNoData);
				}
			}
		});
	}

	/**
	 * Fetches only the first page of topics; a failure sends nothing and leaves topicResult null.
	 */
	private void loadTopics() {
		executeRequest(
				new FormBody.Builder().add("mod", "user_topic")
						.add("uid", getOtherUid()).add("page", 1 + "").build())
								.enqueue(new Callback() {

									@Override
									public void onFailure(final Call call, final IOException e) {
									}

									@Override
									public void onResponse(final Call call, final Response response) throws IOException {
										try {
											final Gson gson = new Gson();
											topicResult = gson.fromJson(response.body().string(), UserTopicBean.class);
											if (topicResult != null) {
												topics = topicResult.threadList;
												// Code 15 has no named constant; it must match the
												// case 15 label in actionHandler.
												actionHandler.sendEmptyMessage(15);

											}

										} catch (final Exception e) {

										}
									}

								});
	}

	Handler actionHandler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			// Fills the header from userInfo; a missing userInfo leaves the header untouched, and
			// any exception is swallowed.
			case 1:
				try {

					setLoadingVisible(false);

					if (userInfo != null) {
						usernameView.setText(userInfo.username);
						setTitleText(userInfo.username);
						// The server's follower and following values are shown as text, unchanged.
						followerCountView.setText(userInfo.follower);
						followingCountView.setText(userInfo.following);

						// is_follw "1" shows the followed label and "0" the follow label. Any
						// other value keeps the layout's text, and then the follow button does
						// nothing when tapped.
						if (userInfo.is_follw.equals("1")) {
							followButton.setText(getResources().getText(
									R.string.other_ygz) + "");
						}
						if (userInfo.is_follw.equals("0")) {
							followButton.setText(getResources().getText(
									R.string.other_gz) + "");
						}
						try {
							System.out.println("txx:" + userInfo.avatar);
							// RGB_565 decodes the avatar at 2 bytes per pixel instead of
							// ARGB_8888's 4.
							Picasso.get()
									.load(userInfo.avatar)
									.config(Bitmap.Config.RGB_565).into(avatarView);
						} catch (final Exception e) {
						}
						if (userInfo.author_vip) {
							vipIcon.setVisibility(View.VISIBLE);
						}

					}

				} catch (final Exception e) {
				}

				break;
			// First page, including after a pull-to-refresh: a new adapter replaces any earlier
			// one, which also resets the scroll position.
			case 10:
				try {
					canLoadMore = true;
					if (threads != null) {
						threadAdapter = new PostListAdapter(
								getApplicationContext(), threads);
						threadListView.setAdapter(threadAdapter);
						threadsLoaded = true;

					}
				} catch (final Exception e) {
				}

				break;
			// Appends the later page to threads and redraws through the existing adapter from case
			// 10.
			case 11:
				try {
					canLoadMore = true;
					threads.addAll(threadListResult.threadList);
					if (threads != null&&threadListResult.threadList != null) {
						threadAdapter.notifyDataSetChanged();
						threadsLoaded = true;

					}
				} catch (final Exception e) {
				}

				break;
			// Stops further load-more gestures and shows the "no more" footer, adding it once.
			case 12:
				try {
					canLoadMore = true;
					threadListView.setPullLoadEnable(false);
					if (!footerAdded) {
						threadListView.addFooterView(getLayoutInflater()
								.inflate(R.layout.common_listview_footernomore,
										null));
						footerAdded = true;
					}

				} catch (final Exception e) {
				}

				break;
			// Only re-enables loading; the list is left as it was.
			case 13:
				canLoadMore = true;
				break;
			// Topic clicks use the grid position directly, with no offset, and also pass
			// forum=topic to the detail screen.
			case 15:
				try {
					if (topics != null) {
						topicAdapter = new UserTopicAdapter(
								getApplicationContext(), topics);
						topicGrid.setAdapter(topicAdapter);
					}

					topicGrid
							.setOnItemClickListener(new GridView.OnItemClickListener() {

								@Override
								public void onItemClick(
										final AdapterView<?> parent,
										final View view, final int position,
										final long id) {
									try {

										if (baseUtil.isNetworkAvailable(getApplicationContext())) {
											final Intent intent = new Intent(
													getApplicationContext(),
													NewsForumDetailActivity.class);
											intent.putExtra(
													"tid",
													topics.get(position).tid);
											intent.putExtra("forum", "topic");
											startActivityWithAnim(intent);
										}
								
										else
											showToast("网络不可用!");

									} catch (final Exception e) {
									}
								}
							});
				} catch (final Exception e) {

				}
				break;
			case 6:
				showToast("您不能关注自己!");
				break;
			// On success the count shows userInfo.follower + 1, for example "12" becomes 13.
			// userInfo.follower itself is not updated, so later results still start from the
			// loaded value.
			case 2:
				try {
					setLoadingVisible(false);
					// 返回正常数据
					if (followResult != null && followResult.errCode == 0) {
						showToast("关注成功！");
						followerCountView.setText(String.valueOf(Integer
								.parseInt(userInfo.follower) + 1));
						followButton.setText(getResources().getText(
								R.string.other_ygz) + "");

					} else {
						showToast("关注失败，请重试！");
					}
				} catch (final Exception e) {
				}
				break;
			// 取消关注成功
			case 3:
				try {
					setLoadingVisible(false);
					if (cancelFollowResult != null
							&& cancelFollowResult.errCode == 0) {
						showToast("取消关注成功！");
						followButton.setText(getResources().getText(R.string.other_gz)
								+ "");
						followerCountView.setText(String.valueOf(Integer
								.parseInt(userInfo.follower)));
					} else {
						showToast("取消关注失败，请重试！");
					}
				} catch (final Exception e) {
				}
				break;
			// Runs only when AppUtil.getIsnotifynew is true. It swaps in the toolbar as the action
			// bar and restyles the header, buttons and backgrounds, passing 2 to every
			// NightModeUtils call.
			case 101:
				if (AppUtil.getIsnotifynew(getApplicationContext())) {
					toolbar = (Toolbar) findViewById(R.id.toolbar);
					StatusBarUtil.setColor(NewMeOtherActivty.this, getResources()
							.getColor(R.color.night_title_color), 0);
					setSupportActionBar(toolbar);
					if (getSupportActionBar() != null) {
						getSupportActionBar().setDisplayHomeAsUpEnabled(true);
					}
					setDefaultNavBarColor(0xFF3C3C3F);
					NightModeUtils.setTitleBackGroundColor(
							getApplicationContext(), titleLayout, 2);
					NightModeUtils.setViewGroundColor(getApplicationContext(),
							contentLayout, 2);

					NightModeUtils.setBackGroundColor(getApplicationContext(),
							followButton, 2);
					NightModeUtils.setBackGroundColor(getApplicationContext(),
							messageButton, 2);
					NightModeUtils.setBackGroundColor(getApplicationContext(),
							bgLayout, 2);
					NightModeUtils.setText1Color(getApplicationContext(),
							followButton, 2);
					NightModeUtils.setText1Color(getApplicationContext(),
							messageButton, 2);
					NightModeUtils.setViewGroundColor(getApplicationContext(),
							bgViewOne, 2);
					NightModeUtils.setViewGroundColor(getApplicationContext(),
							bgViewTwo, 2);

				}	
				break;

			default:
				break;
			}
		}

	};

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.title_iv_back:
			exitActivity();
			break;
		case R.id.me_ll_in1:
			// Each tab switches only when its panel is hidden, so tapping the active tab again
			// does nothing.
			if (threadPanel.getVisibility() == View.GONE) {
				threadPanel.setVisibility(View.VISIBLE);
				topicPanel.setVisibility(View.GONE);
				gridPanel.setVisibility(View.GONE);
				showTab(0);
			}
			break;
		case R.id.me_ll_in2:
			if (topicPanel.getVisibility() == View.GONE) {
				threadPanel.setVisibility(View.GONE);
				topicPanel.setVisibility(View.VISIBLE);
				gridPanel.setVisibility(View.GONE);
				showTab(1);
				// Topics are fetched lazily on the first visit to this tab, and again until one
				// fetch succeeds.
				if (topicResult == null)
					loadTopics();
			}
			break;
		case R.id.me_ll_in3:
			if (gridPanel.getVisibility() == View.GONE) {
				threadPanel.setVisibility(View.GONE);
				topicPanel.setVisibility(View.GONE);
				gridPanel.setVisibility(View.VISIBLE);
				showTab(2);

			}
			break;
		case R.id.otherin1_tv_1:

			// Following needs a non-empty uid and token, otherwise checkLogin runs. A user cannot
			// follow themselves (code 6). The action is chosen by comparing the button's current
			// text with "加关注" and "已关注", so the other_gz and other_ygz labels must read exactly
			// these words.
			if (baseUtil.isNetworkAvailable(getApplicationContext())) {
				if (getUid().equals("") || getToken().equals("")) {
					checkLogin();
					return;
				} else {
					if (getUid().equals(getOtherUid())) {
						actionHandler.sendEmptyMessage(6);

					} else {
						if (followButton.getText().toString().equals("加关注"))
							followUser(getOtherUid());
						else if (followButton.getText().toString()
								.equals("已关注")) {
							unfollowUser(getOtherUid());
						}
					}
				}
			} else {
				showToast("网络不可用!");
			}
			break;
		case R.id.otherin1_tv_2:
			if (baseUtil.isNetworkAvailable(getApplicationContext())) {
				if (getUid().equals("") || getToken().equals("")) {
					checkLogin();
					return;
				} else {

					if (getUid().equals(getOtherUid()))
						Toast.makeText(getApplicationContext(), "不能给自己发私信",
								Toast.LENGTH_SHORT).show();

					else {
						// Maps the stored "Authentication" preference: "-2" shows the auth dialog,
						// "-1" opens AuthenticationActivity, and "0" or "1" open the
						// private-message page. Any other value, including the empty default,
						// leaves -1, and the tap does nothing.
						int authenticationType = -1;
						final String s = PrefsUtil.getString (
								getApplicationContext(), "Authentication", "");
						switch (s) {
						case "-2":
							authenticationType = 1;
							break;
						case "-1":
							authenticationType = 2;
							break;
						case "0":
							authenticationType = 0;
							break;
						case "1":
							authenticationType = 3;
							break;
						}

						switch (authenticationType) {
						case 0:
							final Intent intent = new Intent(this,
									CommonWebActivity.class);
							// A relative forum link that carries the viewed user's id as puid.
							intent.putExtra("link", "forum.php?mod=app_pm&puid="
									+ getOtherUid());

							startActivityWithAnim(intent);
							break;
						case 1:
							showAuthDialog();
							break;
						case 2:
							final Intent intent2 = new Intent(
									getApplicationContext(),
									AuthenticationActivity.class);
							intent2.putExtra("page_type", "2");
							startActivity(intent2);
							break;
						case 3:
							final Intent intent3 = new Intent(this,
									CommonWebActivity.class);
							intent3.putExtra("link", "forum.php?mod=app_pm&puid="
									+ getOtherUid());

							startActivityWithAnim(intent3);
						}
					}
				}
			} else {
				showToast("网络不可用!");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the loading bar; case 2 hides it. A network failure clears followResult so case 2
	 * reports failure. A parse exception sends no message at all.
	 */
	private void followUser(final String followUid) {
		setLoadingVisible(true);
		executeRequest(new FormBody.Builder().add("mod", "user_follow")
				.add("uid", getUid()).add("token", getToken())
				.add("followuid", followUid).build()).enqueue(new Callback() {

					@Override
					public void onFailure(final Call call, final IOException e) {
						followResult = null;
						actionHandler.sendEmptyMessage(2);
					}

					@Override
					public void onResponse(final Call call, final Response response) throws IOException {
						try {
							final Gson gson = new Gson();
							followResult = gson.fromJson(response.body().string(),
									UserFollowBean.class);
							actionHandler.sendEmptyMessage(2);

						} catch (final Exception e) {
						}
					}
				});
	}

	/**
	 * Same flow as followUser, but posts follow_friend/cancel_follow and reports through handler
	 * case 3.
	 */
	private void unfollowUser(final String followUid) {
		setLoadingVisible(true);
		executeRequest(new FormBody.Builder().add("mod", "follow_friend")
				.add("act", "cancel_follow").add("uid", getUid())
				.add("token", getToken()).add("followuid", followUid).build()).enqueue(new Callback() {
					@Override
					public void onFailure(final Call call, final IOException e) {
						cancelFollowResult = null;
						actionHandler.sendEmptyMessage(3);
					}

					@Override
					public void onResponse(final Call call, final Response response) throws IOException {
						try {
							final Gson gson = new Gson();
							cancelFollowResult = gson.fromJson(response.body().string(),
									CancelFollowBean.class);
							actionHandler.sendEmptyMessage(3);

						} catch (final Exception e) {
						} 
					}
				});
	}

	/**
	 * The page is reset to 1 even when a request is already in flight, though a new request is
	 * sent only when canLoadMore allows. The spinner is stopped at once, before any response
	 * arrives.
	 */
	@Override
	public void onRefresh() {
		refreshHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 1;

				if (canLoadMore) {
					loadThreads(getOtherUid());
					canLoadMore = false;
				}

				stopRefreshing();
			}
		}, 0);
	}

	@Override
	public void onLoadMore() {
		refreshHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (canLoadMore) {
					page++;
					loadThreads(getOtherUid());
					canLoadMore = false;

				}
				stopRefreshing();
			}
		}, 0);
	}

	/**
	 * Ends both the pull-down and the load-more indicators and updates the refresh-time label.
	 */
	private void stopRefreshing() {
		threadListView.stopRefresh();
		threadListView.stopLoadMore();
		threadListView.setRefreshTime(getCurrentTime());
	}

	/**
	 * Returns month-day and 24-hour time, formatted with the CHINA locale.
	 */
	private String getCurrentTime() {
		final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"MM-dd HH:mm", Locale.CHINA);
		final Date date = new Date();
		return simpleDateFormat.format(date);
	}

	/**
	 * Hides all three indicators, then shows the one at index 0–2. Any other index leaves all
	 * three hidden.
	 */
	private void showTab(final int index) {
		hideTabs();
		switch (index) {
		case 0:
			tabIndicator1.setVisibility(View.VISIBLE);
			break;
		case 1:
			tabIndicator2.setVisibility(View.VISIBLE);
			break;
		case 2:
			tabIndicator3.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	private void hideTabs() {

		tabIndicator1.setVisibility(View.GONE);
		tabIndicator2.setVisibility(View.GONE);
		tabIndicator3.setVisibility(View.GONE);

	}

	@Override
	public void onDestroy() {
		// Drops the follow results and the avatar view reference before the base class tears down.
		followResult = null;
		cancelFollowResult = null;
		avatarView = null;
		finish();
		System.gc();
		super.onDestroy();
	}
	
	/**
	 * Builds a new dialog on each call and stores it in authDialog, which the two button listeners
	 * dismiss. Its child views are looked up after show().
	 */
	private void showAuthDialog() {
		authDialog = new Dialog(this, R.style.ActionSheetDialogStyle2);
		final View dialogView = LayoutInflater
				.from(getApplicationContext()).inflate(
						R.layout.dialog_authentication_next, null);
		authDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		authDialog.setContentView(dialogView);
		authDialog.setCanceledOnTouchOutside(true);
		authDialog.getWindow().setGravity(Gravity.CENTER);

		authDialog.show();
		final LinearLayout bg = (LinearLayout) dialogView
				.findViewById(R.id.auth_next_ll_bg);

		final TextView txt = (TextView) dialogView
				.findViewById(R.id.auth_next_tv_context);

		final View view1 = dialogView
				.findViewById(R.id.auth_next_view_bg_one);

		final View view2 = dialogView
				.findViewById(R.id.auth_next_view_bg_two);

		final TextView ok = (TextView) dialogView
				.findViewById(R.id.dialog_aut_tv_no_at);

		final TextView no = (TextView) dialogView
				.findViewById(R.id.dialog_aut_tv_go_at);

		// Night styling for the dialog uses the same AppUtil flag as handler case 101.
		if (AppUtil.getIsnotifynew(getApplicationContext())) {
		NightModeUtils.setPopGroundColor(getApplicationContext(), bg, 2);
		NightModeUtils.setText1Color(getApplicationContext(), txt, 2);
		NightModeUtils.setText1Color(getApplicationContext(), no, 2);
		NightModeUtils.setViewGroundColor(getApplicationContext(), view1, 2);
		NightModeUtils.setViewGroundColor(getApplicationContext(), view2, 2);
		}

		// The view stored as ok (dialog_aut_tv_no_at) only closes the dialog.
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				authDialog.dismiss();

			}
		});
		// The view stored as no (dialog_aut_tv_go_at) opens AuthenticationActivity with page_type
		// "2", as the "-1" branch in onClick does, then closes the dialog.
		no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				final Intent intent = new Intent(getApplicationContext(),
						AuthenticationActivity.class);
				intent.putExtra("page_type", "2");
				startActivity(intent);
				authDialog.dismiss();
			}
		});
	}

}
