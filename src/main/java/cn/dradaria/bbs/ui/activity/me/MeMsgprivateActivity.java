/*
 * Shows the signed-in user's private messages in a pull-to-refresh list that loads more by page.
 * onCreate builds the list, sends the first request and queues messages that show the loading bar
 * and apply night styling. requestMessages posts the current page and parses the reply on an
 * OkHttp thread, then sends a code to messageHandler. On the main thread the handler fills or
 * extends the list, shows the empty state or a "no more" footer, and clears requestIdle so the
 * next refresh or load-more can run. Tapping a row marks it read and opens the conversation in
 * CommonWebActivity.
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
import cn.dradaria.bbs.adapter.MsgPrivateAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.MsgPrivateBean;
import cn.dradaria.bbs.ui.activity.common.CommonWebActivity;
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

public class MeMsgprivateActivity extends BaseActivity2 implements
		XListView.OnXListViewListener {

	private XListView listView;
	private MsgPrivateAdapter adapter;
	private MsgPrivateBean msgBean;
	/**
	 * Backs the adapter. The first-page response replaces it on the network thread, and handler
	 * case 4 appends later pages to it.
	 */
	private List<MsgPrivateBean.PrivateBean> privateMessages;

	/**
	 * Page number sent with each request. onRefresh resets it to 1 and onLoadMore increments it
	 * before requesting.
	 */
	private int page = 1;
	/**
	 * Keeps the "no more" footer from being added twice by cases 4 and 5.
	 */
	private boolean footerAdded = false;
	/**
	 * Handler code sent after a successful first page, which runs case 1.
	 */
	private int firstPageWhat = 1;
	private Handler refreshHandler;
	private boolean isRefreshing = false;
	/**
	 * False while a request started from the refresh or load-more paths is in flight. Handler
	 * cases 1, 4, 5 and 6, and a failed request, set it back to true.
	 */
	private boolean requestIdle = true;
	private RelativeLayout titleLayout;
	private Toolbar toolbar;
	private RelativeLayout contentLayout;
	
	private RelativeLayout noDataLayout;
	private TextView noDataText;
	private View titleView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_me_msgprivate;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		loadData();
		// Both steps run through messageHandler, so they happen on the main thread after onCreate
		// returns.
		messageHandler.sendEmptyMessage(88);
		messageHandler.sendEmptyMessage(101);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initViews() {
		setTitleText(getResources().getText(R.string.msg_sx) + "");
		showNoData("你当前没有私信");
		initLoadingBar();
		listView = (XListView) findViewById(R.id.msg_private_lv);
		titleLayout = (RelativeLayout) findViewById(R.id.base_rl_title);
		contentLayout = (RelativeLayout) findViewById(R.id.msg_private_rl_bg);
		noDataLayout = (RelativeLayout) findViewById(R.id.common_rl_nodata);
		noDataText = (TextView) findViewById(R.id.common_tv_nodata);
		titleView = castView(View.class, R.id.msgmy_title_view);
		
		listView.setPullRefreshEnable(true);
		refreshHandler = new Handler();
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setRefreshTime(getRefreshTime());
		listView.setFocusable(false);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
                try {
                    // List positions are one ahead of indexes in privateMessages, so row n maps to
                    // privateMessages.get(n - 1). A click at position size + 2 is ignored, and any
                    // exception is swallowed.
                    if ((position) != privateMessages.size() + 2) {
                        privateMessages.get(position - 1).setIsnew("0");
                        adapter.notifyDataSetChanged();
                        Intent intent = new Intent(MeMsgprivateActivity.this,
                                CommonWebActivity.class);
                        intent.putExtra("link", "forum.php?mod=app_pm&plid="
                                + privateMessages.get(position - 1).plid);
                        System.out.println(privateMessages.get(position - 1).username +
                                ":privateBean.get(position - 1):" + privateMessages.get(position - 1).isnew);
                        startActivityWithAnim(intent);
                    }
                }catch (Exception e){

                }
			}
		});
	}

	/**
	 * @return 当前时间
	 */
	private String getRefreshTime() {
		// Month-day and hour:minute with no year, shown as the list's last refresh time.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm",
				Locale.CHINA);
		return dateFormat.format(new Date());
	}

	private void loadData() {
		if (baseUtil.isNetworkAvailable(this)) {
			requestMessages();
		} else {
			ToastUtil.showToast(this, "请检查网络", 1000);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_iv_back:
			exitActivity();
			break;
		case R.id.common_reload:
			loadData();
			break;
		}
	}

	/**
	 * Created on the main thread, so every callback result is handled there. Codes 1, 4, 5 and 6
	 * end a request, 88 shows the loading bar, and 101 applies night styling.
	 */
	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// First page. A non-null list gets a fresh adapter; null shows the empty view instead.
			// It re-enables load-more, which onRefresh turned off.
			case 1:
				try {
					requestIdle = true;
					setLoadingVisible(false);
					listView.setPullLoadEnable1(true);
					if (privateMessages != null) {
						setNoDataVisible(false);
						adapter = new MsgPrivateAdapter(
								getApplicationContext(),
								privateMessages);
						listView.setAdapter(adapter);
					} else {
						setNoDataVisible(true);
					}
				} catch (Exception e) {

				}
				break;
			// Later page. msgBean.result has already been appended to the shared list, so
			// notifying the existing adapter draws the new rows.
			case 4:
				try {
					requestIdle = true;
					setLoadingVisible(false);
					privateMessages.addAll(msgBean.result);
					if (msgBean.result != null) {
						adapter.notifyDataSetChanged();
					} else {
						listView.setPullLoadEnable(false);

						if (!footerAdded) {
							listView.addFooterView(getLayoutInflater().inflate(
									R.layout.common_listview_footernomore,
									null));
							footerAdded = true;
						}
					}
				} catch (Exception e) {

				}
				break;
			// errCode -1 on a later page. It stops load-more and adds the "no more" footer once.
			case 5:
				try {
					requestIdle = true;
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
			// errCode -1 on the first page. It shows the empty layout with its message.
			case 6:
				try {
					requestIdle = true;
					setLoadingVisible(false);
					noDataLayout.setVisibility(View.VISIBLE);
					noDataText.setText("你当前没有私信");
				} catch (Exception e) {

				}
				break;
			case 88:
				try {
					setLoadingVisible(true);
				} catch (Exception e) {

				}
				break;
			// Runs only when AppUtil.getIsnotifynew is true. It recolours the title, content, list
			// and title view with mode 2, sets the toolbar as the action bar with an up button,
			// and turns light status-bar mode off.
			case 101:
				if (AppUtil.getIsnotifynew(getApplicationContext())) {
					setDefaultNavBarColor(0xFF3C3C3F);
					NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleLayout, 2);
					NightModeUtils.setBackGroundColor(getApplicationContext(), contentLayout, 2);
					NightModeUtils.setBackGroundColor(getApplicationContext(), listView, 2);
					NightModeUtils.setViewGroundColor(getApplicationContext(), titleView, 2);
							toolbar = (Toolbar) findViewById(R.id.toolbar);
						StatusBarUtil.setColor(MeMsgprivateActivity.this, getResources().getColor(R.color.night_title_color),0);
						setSupportActionBar(toolbar);
						if (null != getSupportActionBar()) {
							getSupportActionBar().setDisplayHomeAsUpEnabled(true);
						}
					StatusBarUtil2.setStatusBarLightMode(MeMsgprivateActivity.this, false);
				}
				break;
			}
		}
	};

	private void requestMessages() {
		// Sends mod=notification, act=pm, uid, token and the current page as a form, and returns
		// at once; the result arrives in the callback.
		executeRequest(
				new FormBody.Builder()
						.add("mod",
								"notification")
						.add("act","pm")
						.add("uid", getUid())
						.add("token", getToken())
						.add("page", String.valueOf(page)).build()).enqueue(
				new Callback() {
					@Override
					public void onFailure(Call call, IOException e) {
						messageHandler.post(new Runnable() {
							@Override
							public void run() {
								requestIdle = true;
								setLoadingVisible(false);
							}
						});
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						try {
                            Gson gson = new Gson();
                            msgBean = gson.fromJson(response.body().string(),
                                    MsgPrivateBean.class);
                            System.out.println(msgBean.toString());

                            if (msgBean.errCode == -1) {
                                if (page == 1) {
                                    messageHandler.sendEmptyMessage(6);
                                } else {
                                    messageHandler.sendEmptyMessage(5);
                                }
                            } else {
                                // The first page replaces privateMessages. A later page sends case
                                // 4 only when result is non-null.
                                if (page == 1) {
                                    privateMessages = msgBean.result;
                                    messageHandler.sendEmptyMessage(firstPageWhat);
                                } else {
                                    if (msgBean.result != null) {
                                        messageHandler.sendEmptyMessage(4);
                                    }
                                }
                            }
                        }catch (Exception e){

                        }
					}
				});
	}

	@Override
	public void onRefresh() {
		if (!baseUtil
				.isNetworkAvailable(getApplicationContext())) {
			showToast("网络不可用!");
			return;
		}
		// Posting with zero delay runs the body on the main thread after this callback returns.
		// The idle check drops a refresh while another request is still pending.
		refreshHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (requestIdle) {
					page = 1;
					requestMessages();
					requestIdle = false;
				}
				// Turns load-more off until case 1 turns it back on for the new first page.
				listView.setPullLoadEnable(false);
				onLoadComplete();
			}
		}, 0);

	}

	@Override
	public void onLoadMore() {
		if (!baseUtil
				.isNetworkAvailable(getApplicationContext())) {
			showToast("网络不可用!");
			return;
		}
		refreshHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (requestIdle) {
					// The page is advanced before the request, so the server gets the next page
					// number.
					page++;
					requestMessages();
					requestIdle = false;
				}
				onLoadComplete();
			}
		}, 0);
	}

	/**
	 * 停止刷新和加载更多，并更新刷新时间
	 */
	private void onLoadComplete() {
		// Called right after the request is queued, not when it finishes, so the pull indicators
		// stop at once.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(getRefreshTime());
	}
}
