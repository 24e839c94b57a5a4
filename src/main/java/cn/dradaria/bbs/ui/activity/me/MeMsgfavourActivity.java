/*
 * Shows a paged list of notification entries fetched with mod=notification and act=app, and opens
 * NewsForumDetailActivity with the tid of a tapped row. requestFavourList posts the form through
 * OkHttp, parses the reply with Gson on the callback thread, and passes the outcome to
 * messageHandler as a message code, which builds or extends the adapter on the main thread.
 * Pull-to-refresh and load-more change the shared page, dTag and loadingMore fields before each
 * request. A reply is used only if its dTag still matches, and finishLoadMore then clears
 * loadingMore and undoes a failed page step. initViews runs before the first request so listView
 * exists when replies are handled.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import com.google.gson.Gson;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.MsgFavourAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.MsgFavourBean;
import cn.dradaria.bbs.ui.activity.forum.NewsForumDetailActivity;
import cn.dradaria.bbs.ui.view.pulltorefreshwidget.XListView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;
import cn.dradaria.bbs.utils.ToastUtil;
import cn.dradaria.bbs.utils.baseUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MeMsgfavourActivity extends BaseActivity2 implements
		XListView.OnXListViewListener {

	private XListView listView;
	private MsgFavourBean favourBean;
	private List<MsgFavourBean.Result> results;
	private MsgFavourAdapter adapter;
	private Handler refreshHandler;
	private Toolbar toolbar;
	private RelativeLayout titleLayout;
	private RelativeLayout backgroundLayout;
	private RelativeLayout emptyLayout;
	private TextView emptyText;
	private View titleView;
	/**
	 * Message code that messageHandler treats as a first-page result.
	 */
	private int successWhat = 1;
	// random tag sent with each request; responses carrying another tag are ignored
	private int dTag = -1;
	/**
	 * Page number, starting at 1, sent with each request. Pull-to-refresh resets it to 1,
	 * load-more moves it forward, and finishLoadMore moves it back after a failed load-more.
	 */
	private int page = 1;
	/**
	 * Guards the end-of-list footer so cases 4 and 5 add it only once, however often the server
	 * reports no more data.
	 */
	private boolean footerAdded = false;
	/**
	 * True while a load-more request is waiting for its reply.
	 */
	private boolean loadingMore = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_me_msgfavour;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		loadData();
		// Both messages are queued behind onCreate on the main thread: 88 shows the loading bar
		// and 101 applies night styling.
		messageHandler.sendEmptyMessage(88);
		messageHandler.sendEmptyMessage(101);
	}

	private void initViews() {
		setTitleText(getResources().getText(R.string.msg_zan) + "");
		showNoData(getResources().getString(R.string.message_no_data_zan));
		initLoadingBar();
		listView = (XListView) findViewById(R.id.msg_favour_lv);
		titleLayout = (RelativeLayout) findViewById(R.id.base_rl_title);
		backgroundLayout = (RelativeLayout) findViewById(R.id.msg_favour_rl_bg);
		emptyLayout = (RelativeLayout) findViewById(R.id.common_rl_nodata);
		emptyText = (TextView) findViewById(R.id.common_tv_nodata);
		titleView = findViewById(R.id.msgmy_title_view);

		listView.setPullRefreshEnable(true);
		refreshHandler = new Handler();
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(MeMsgfavourActivity.this);
		listView.setRefreshTime(getRefreshTime());
		listView.setFocusable(false);

		try {
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
						int position, long id) {
					// Rows sit one position after their entry in results, so row p opens results[p
					// - 1]. The header and footer rows open nothing.
					if (position >= 1 && position <= results.size()) {
						Intent loginIntent = new Intent(
								MeMsgfavourActivity.this,
								NewsForumDetailActivity.class);
						loginIntent.putExtra("tid",
								results.get(position - 1).tid);
						startActivityWithAnim(loginIntent);
					}
				}
			});
		} catch (Exception e) {
		}

	}// end initViews()

	/**
	 * Formats the current time as month-day and 24-hour hours:minutes for the list's "last
	 * refreshed" label. It runs at start-up and each time the indicators stop.
	 */
	private String getRefreshTime() {
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		Date date = new Date(System.currentTimeMillis());
		return format.format(date);
	}

	private void loadData() {
		if (baseUtil.isNetworkAvailable(this)) {
			requestFavourList();
		} else {
			ToastUtil.showToast(this, "请检查网络", 1000);
		}
	}// end loadData()

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_iv_back:
			exitActivity();
			break;
		case R.id.common_reload: // 网络错误、请求失败时的页面中的刷新按钮点击事件
			loadData();
			break;
		}// end switch
	}

	private void requestFavourList() {
		// Captures the tag at send time so finishLoadMore can tell whether this request is still
		// the newest one once its reply or failure arrives.
		final int reqTag = dTag;
		executeRequest(
				new FormBody.Builder().add("mod", "notification")
						.add("act", "app").add("uid", getUid())
						.add("token", getToken4())
						.add("page", String.valueOf(page))
						.add("dTag", dTag + "").build())
				.enqueue(new Callback() {

					@Override
					public void onFailure(Call call, IOException ex) {
						// OkHttp calls back off the main thread, so view work is posted to
						// messageHandler.
						messageHandler.post(new Runnable() {
							@Override
							public void run() {
								setLoadingVisible(false);
								showToast("请检查网络");
							}
						});
						finishLoadMore(reqTag, true);
					} // end onFailure()

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						try {
							Gson gson = new Gson();
							// Stored in a field because handler case 4 reads favourBean.result
							// again when it appends the page.
							favourBean = gson.fromJson(response.body()
									.string(), MsgFavourBean.class);
							// An errCode of -1 means no data, and this branch does not check the
							// tag. On page 1 it sends 6 (empty view); on a later page it sends 5
							// (end-of-list footer).
							if (favourBean.errCode != -1) {
								if (favourBean.dTag == dTag) {
									if (favourBean.errCode != -1) {
										// Page 1 replaces results outright. A later page sends 4
										// only when the server returned a list, so a null result
										// leaves the list unchanged.
										if (page == 1) {
											if (results != null) {
												results = null;
											}
											results = favourBean.result;
											messageHandler
													.sendEmptyMessage(successWhat);
										} else {
											if (favourBean.result != null) {
												messageHandler
														.sendEmptyMessage(4);
											}
										}
									}
								}
							} else {
								if (page == 1) {
									messageHandler.sendEmptyMessage(6);
								} else {
									messageHandler.sendEmptyMessage(5);
								}
							}
							// Reached on every parsed reply, including stale ones. Because reqTag
							// is passed, only the newest request clears loadingMore.
							finishLoadMore(reqTag, false);
						} catch (Exception ex) {
							// A body or JSON error counts as a failure, so a pending load-more has
							// its page step undone.
							finishLoadMore(reqTag, true);
						}
					} // end onResponse
				});
	}// end requestFavourList()

	/**
	 * Runs on the main thread. Codes: 1 first page, 4 append page, 5 end of list, 6 nothing to
	 * show, 88 show loading bar, 101 night styling.
	 */
	Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					setLoadingVisible(false);
					listView.setPullLoadEnable1(true);
					// A first page with no list shows the no-data view instead of an adapter.
					if (results != null) {
						// A new adapter per first page drops any rows appended from earlier pages.
						adapter = new MsgFavourAdapter(getApplicationContext(),
								results);
						listView.setAdapter(adapter);
						setNoDataVisible(false);
					} else {
						setNoDataVisible(true);
					}
				} catch (Exception e) {
				}
				break;
			case 4:
				try {
					setLoadingVisible(false);
					// Appends to the same results list that the item click handler indexes into,
					// so row positions stay aligned with entries.
					results.addAll(favourBean.result);
					if (favourBean.result != null) {
						adapter.notifyDataSetChanged();
					} else {
						listView.setPullLoadEnable(false);
						if (!footerAdded) {
							listView.addFooterView(getLayoutInflater()
									.inflate(
											R.layout.common_listview_footernomore,
											null));
							footerAdded = true;
						}
					}
				} catch (Exception e) {
				}
				break;
			case 5:
				try {
					setLoadingVisible(false);
					listView.setPullLoadEnable(false);
					if (!footerAdded) {
						listView.addFooterView(getLayoutInflater().inflate(
								R.layout.common_listview_footernomore, null));
						footerAdded = true;
					}
				} catch (Exception e) {
				}
				break;
			case 6:
				try {
					setLoadingVisible(false);
					emptyLayout.setVisibility(View.VISIBLE);
					emptyText.setText(R.string.message_no_data_zan);
				} catch (Exception e) {
				}
				break;
			case 88:
				try {
					setLoadingVisible(true);
				} catch (Exception e) {
				}
				break;
			case 101:
				// Night styling applies only when the AppUtil flag is set. Every NightModeUtils
				// call gets the same mode argument.
				if (AppUtil.getIsnotifynew(getApplicationContext())) {
					setDefaultNavBarColor(0xff3c3c3f);
					NightModeUtils.setTitleBackGroundColor(
							getApplicationContext(), titleLayout, 2);
					NightModeUtils.setBackGroundColor(getApplicationContext(),
							backgroundLayout, 2);
					NightModeUtils.setBackGroundColor(getApplicationContext(),
							listView, 2);
					NightModeUtils.setViewGroundColor(getApplicationContext(),
							titleView, 2);
					// The toolbar is looked up only on this path and becomes the action bar here.
					toolbar = (Toolbar) findViewById(R.id.toolbar);
					StatusBarUtil.setColor(
							MeMsgfavourActivity.this,
							getResources().getColor(
									R.color.night_title_color), 0);
					setSupportActionBar(toolbar);
					if (getSupportActionBar() != null) {
						getSupportActionBar().setDisplayHomeAsUpEnabled(true);
					}
					StatusBarUtil2.setStatusBarMode(MeMsgfavourActivity.this, false);
				}
				break;
			}// end switch
		}
	};

	@Override
	public void onRefresh() {
		// 取下拉刷新最新数据
		if (baseUtil.isNetworkAvailable(getApplicationContext())) {
			// A zero delay still defers the work to a later turn of the main loop instead of
			// running it inside the list's callback.
			refreshHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Math.random() is in [0, 1), so the tag lands in 1 to 100. For example, 0.425
					// × 100 + 1 = 43.5 truncates to 43. It never equals the starting -1, so a
					// reply to the first request is dropped once a refresh has run.
					dTag = (int) (Math.random() * (100) + 1);
					page = 1;
					// The new tag already stops an old load-more reply from touching page.
					// Clearing the flag lets the next load-more start at once.
					loadingMore = false;
					requestFavourList();
					// Load-more stays off while the fresh first page is fetched.
					listView.setPullLoadEnable(false);
					// The pull indicators stop right after sending, without waiting for the reply.
					stopListRefresh();
				}
			}, 0);
		} else {
			showToast("网络不可用!");
		}
	}

	@Override
	public void onLoadMore() {
		if (baseUtil.isNetworkAvailable(getApplicationContext())) {
			refreshHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// A second load-more while one is pending only stops the footer indicator, so
					// page is never advanced twice for one reply.
					if (loadingMore) {
						stopListRefresh();
						return;
					}
					loadingMore = true;
					dTag = (int) (Math.random() * (100) + 1);
					// Moves to the next page under a fresh tag; a further load-more waits until
					// this reply arrives.
					page += 1;
					requestFavourList();
					stopListRefresh();
				}
			}, 0);
		} else {
			showToast("网络不可用!");
		}
	}

	private void stopListRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(getRefreshTime());
	}

	/**
	 * Posted to the main thread so page, dTag and loadingMore are read and written there. Example:
	 * page 3 is sent with tag 57 and fails; dTag is still 57, so page drops to 2 and the next
	 * load-more asks for page 3 again. If a refresh had set the tag to 12 in the meantime, nothing
	 * changes.
	 */
	private void finishLoadMore(final int reqTag, final boolean failed) {
		messageHandler.post(new Runnable() {
			@Override
			public void run() {
				if (reqTag == dTag && loadingMore) {
					loadingMore = false;
					if (failed) {
						page -= 1;
					}
				}
			}
		});
	}

}
