/*
 * Shows a paged list of notification entries fetched with mod=notification and act=at, and opens
 * NewsForumDetailActivity with the tid of a tapped row. requestMyMsgList shows the loading bar,
 * posts the form through OkHttp and parses the reply with Gson off the main thread. It then sends
 * messageHandler a code that creates or extends the adapter, or shows the empty view or
 * end-of-list footer. Pull-to-refresh and load-more rewrite the shared page, dTag and loadingMore
 * fields before each request. Replies whose tag no longer matches are dropped, and finishLoadMore,
 * run on the main thread, hides the loading bar on failure and undoes a failed page step.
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
import cn.dradaria.bbs.adapter.MsgMyAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.MsgMyBean;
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

public class MeMsgmyActivity extends BaseActivity2 implements
		XListView.OnXListViewListener {

	private XListView listView;
	private MsgMyBean msgBean;
	private List<MsgMyBean.MyBean> results;
	private MsgMyAdapter adapter;
	private Handler refreshHandler;
	private Toolbar toolbar;
	private RelativeLayout titleLayout;
	private RelativeLayout backgroundLayout;
	private RelativeLayout emptyLayout;
	private TextView emptyText;
	private View titleView;
	/**
	 * Message code for a first-page result.
	 */
	private int successWhat = 1;
	// random tag sent with each request; responses carrying another tag are ignored
	private int dTag = -1;
	/**
	 * Requested page, starting at 1. A refresh resets it to 1, load-more adds one, and a failed
	 * load-more subtracts one again in finishLoadMore.
	 */
	private int page = 1;
	/**
	 * Keeps the end-of-list footer from being added more than once.
	 */
	private boolean footerAdded = false;
	/**
	 * True while a load-more request is waiting for its reply.
	 */
	private boolean loadingMore = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_me_msgmy;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		loadData();
		// No loading message is sent here because requestMyMsgList shows the loading bar itself.
		messageHandler.sendEmptyMessage(101);
	}

	private void initViews() {
		setTitleText("" + getResources().getText(R.string.msg_mine));
		showNoData(getResources().getString(
				R.string.message_no_data_me));
		initLoadingBar();
		listView = (XListView) findViewById(R.id.msg_lv);
		titleLayout = (RelativeLayout) findViewById(R.id.base_rl_title);
		backgroundLayout = (RelativeLayout) findViewById(R.id.msgmy_rl_bg);
		emptyLayout = (RelativeLayout) findViewById(R.id.common_rl_nodata);
		emptyText = (TextView) findViewById(R.id.common_tv_nodata);
		titleView = findViewById(R.id.msgmy_title_view);
		
		listView.setPullRefreshEnable(true);
		refreshHandler = new Handler();
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(MeMsgmyActivity.this);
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
								MeMsgmyActivity.this,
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
	 * Builds the "last refreshed" label as month-day and 24-hour hours:minutes from the current
	 * time.
	 */
	private String getRefreshTime() {
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		Date date = new Date(System.currentTimeMillis());
		return format.format(date);
	}

	private void loadData() {
		if (baseUtil.isNetworkAvailable(this)) {
			requestMyMsgList();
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

	private void requestMyMsgList() {
		// Runs on the main thread for every caller (onCreate and the refreshHandler runnables), so
		// the loading bar shows for each request. It is hidden by the handler cases or, after a
		// failure, by finishLoadMore.
		setLoadingVisible(true);
		// The tag at send time. finishLoadMore compares it with dTag to ignore requests that a
		// refresh or later load-more has replaced.
		final int reqTag = dTag;
		executeRequest(
				new FormBody.Builder().add("mod", "notification")
						.add("act", "at").add("uid", getUid())
						.add("token", getToken4())
						.add("page", String.valueOf(page))
						.add("dTag", dTag + "").build())
				.enqueue(new Callback() {

					@Override
					public void onFailure(Call call, IOException ex) {
						// The failure path does no view work of its own; finishLoadMore hides the
						// loading bar and restores page.
						finishLoadMore(reqTag, true);
					} // end onFailure()

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						try {
							Gson gson = new Gson();
							// Kept in msgBean because handler case 4 later appends msgBean.result.
							msgBean = gson.fromJson(response.body()
									.string(), MsgMyBean.class);
							// errCode -1 is treated as "no data" without a tag check. On the first
							// page it sends 6 for the empty view, otherwise 5 for the end-of-list
							// footer.
							if (msgBean.errCode != -1) {
								if (msgBean.dTag == dTag) {
									if (msgBean.errCode != -1) {
										// The first page replaces results. Later pages send 4 only
										// when a list came back.
										if (page == 1) {
											if (results != null) {
												results = null;
											}
											results = msgBean.result;
											messageHandler
													.sendEmptyMessage(successWhat);
										} else {
											if (msgBean.result != null) {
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
							// Called for both used and ignored replies. The tag check inside
							// finishLoadMore decides whether loadingMore is cleared.
							finishLoadMore(reqTag, false);
						} catch (Exception ex) {
							// A failed read or parse is reported as a failure, which hides the
							// loading bar and steps page back for a pending load-more.
							finishLoadMore(reqTag, true);
						}
					} // end onResponse
				});
	}// end requestMyMsgList()

	/**
	 * Handles results on the main thread. Codes: 1 first page, 4 append, 5 no more pages, 6 empty
	 * list, 101 night styling.
	 */
	Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					setLoadingVisible(false);
					listView.setPullLoadEnable1(true);
					// A null list from the server shows the no-data view.
					if (results != null) {
						adapter = new MsgMyAdapter(getApplicationContext(),results);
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
					// Appends to results, the list the click handler indexes with position - 1.
					results.addAll(msgBean.result);
					if (msgBean.result != null) {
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
					emptyText.setText(R.string.message_no_data_me);
				} catch (Exception e) {
				}
				break;
			case 101:
				// Night colours and the dark status bar apply only when the AppUtil flag is set.
				if(AppUtil.getIsnotifynew(getApplicationContext())){
					setDefaultNavBarColor(0xff3c3c3f);
					NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleLayout, 2);
					NightModeUtils.setBackGroundColor(getApplicationContext(), backgroundLayout, 2);
					NightModeUtils.setBackGroundColor(getApplicationContext(), listView,2);
					NightModeUtils.setViewGroundColor(getApplicationContext(), titleView, 2);
					toolbar = (Toolbar) findViewById(R.id.toolbar);
					StatusBarUtil.setColor(
							MeMsgmyActivity.this,
							getResources().getColor(
									R.color.night_title_color), 0);
					setSupportActionBar(toolbar);
					if (getSupportActionBar() != null) {
						getSupportActionBar().setDisplayHomeAsUpEnabled(true);
					}
					StatusBarUtil2.setStatusBarMode(MeMsgmyActivity.this,false);
				}
				break;
			}// end switch
		}
	};

	@Override
	public void onRefresh() {
		// 取下拉刷新最新数据
		if (baseUtil.isNetworkAvailable(getApplicationContext())) {
			// Queued with zero delay, so the request starts after the list's refresh callback
			// returns.
			refreshHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Truncating Math.random() × 100 + 1 gives a tag from 1 to 100. For example,
					// 0.07 gives 8. It always differs from the starting -1, so the first request's
					// reply is ignored after a refresh.
					dTag = (int) (Math.random() * (100) + 1);
					page = 1;
					// Any pending load-more is abandoned. Its reply carries the old tag, so
					// finishLoadMore leaves page at 1.
					loadingMore = false;
					requestMyMsgList();
					listView.setPullLoadEnable(false);
					// The pull indicators are stopped at once; the loading bar shown by
					// requestMyMsgList stays until the reply is handled.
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
					// While a load-more is pending, a new one only stops the indicator, so page
					// advances at most once per reply.
					if (loadingMore) {
						stopListRefresh();
						return;
					}
					loadingMore = true;
					dTag = (int) (Math.random() * (100) + 1);
					// Moves to the next page under a fresh tag; a further load-more waits until
					// this reply arrives.
					page += 1;
					requestMyMsgList();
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
	 * Example: page 2 is requested with tag 30 and the call fails. With dTag still 30 and
	 * loadingMore set, page returns to 1, so the next load-more retries page 2.
	 */
	private void finishLoadMore(final int reqTag, final boolean failed) {
		messageHandler.post(new Runnable() {
			@Override
			public void run() {
				// The loading bar is hidden on any failure, stale or not, since the failure path
				// does no other view work.
				if (failed) {
					setLoadingVisible(false);
				}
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
