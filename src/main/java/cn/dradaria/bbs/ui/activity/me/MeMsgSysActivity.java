/*
 * Shows a paged list of system messages from the server. It supports pull-to-refresh and
 * load-more, opens a message's link in a web screen when tapped, and has a manage mode for
 * deleting selected messages or marking them read. requestList posts a form request for the
 * current page; its OkHttp callback parses the JSON with Gson and sends a numbered message to
 * messageHandler, which updates msgList, the adapter and the footer on the main thread. canLoad is
 * cleared when refresh or load-more starts a request and set again when the reply is handled, and
 * page decides whether a result replaces or extends msgList. Deletes and mark-read requests change
 * msgList locally without waiting for the server's reply.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.MsgSysAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.MsgSysBean;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MeMsgSysActivity extends BaseActivity2 implements XListView.OnXListViewListener{

	private XListView listView;
	private TextView editButton,deleteButton,markReadButton,selectAllButton,setTypeButton,noDataText;
	private ImageView backButton;
	private LinearLayout manageLayout,bottomBar;
	private Handler refreshHandler;
	/**
	 * 1-based page number sent with each list request; onRefresh resets it to 1 and onLoadMore
	 * increments it before requesting.
	 */
	private int page = 1;
	/**
	 * Last parsed reply; it is written on the OkHttp callback thread, not the main thread.
	 */
	private MsgSysBean response;
	/**
	 * Stays null until a first page with items arrives, which is why the button handlers check it;
	 * index i here is list position i + 1 because of the pull-to-refresh header.
	 */
	private ArrayList<MsgSysBean.List> msgList;
	private boolean canLoad = true,manageMode = false,selectAllMode = false,noMoreData = false;
	private View footerView,titleView;
	private RelativeLayout noDataLayout,bgLayout,titleBgLayout;
	private Toolbar toolbar;

	/**
	 * Set when manage mode is entered and read by the bottom bar's action button.
	 */
	private int actionType = 1;		// 1-删除；2-标为已读;
	/**
	 * The three selection lists are added to and cleared together: two hold the selected gpmids
	 * and one holds the matching msgList indices.
	 */
	private ArrayList<String> selectedGpmids = new ArrayList<String>();
	private ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
	private ArrayList<String> selectedGpmidList = new ArrayList<String>();
	/**
	 * Status of each msgList entry, passed to every adapter; it is rebuilt from msgList when pages
	 * arrive and trimmed alongside msgList on a bulk delete.
	 */
	private ArrayList<String> statusList = new ArrayList<String>();
	private MsgSysAdapter adapter;
	/**
	 * Header-inclusive list position of the row whose inline manage panel is open; 0 means none,
	 * which works because position 0 is the header.
	 */
	private int longPressPosition = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_me_sys;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initData();
		// Queued rather than run inline, so the night-mode styling in case 101 runs after onCreate
		// has finished.
		messageHandler.sendEmptyMessage(101);

	}

	private void initViews(){
		listView 			= castView(XListView.class, R.id.msg_sys_lv);
		backButton 			= castView(ImageView.class, R.id.msg_sys_iv_back);
		editButton 			= castView(TextView.class, R.id.msg_sys_tv_edit);
		manageLayout 		= castView(LinearLayout.class, R.id.msg_sys_ll_gl);
		deleteButton		= castView(TextView.class, R.id.msg_sys_tv_gl_dle);
		markReadButton		= castView(TextView.class, R.id.msg_sys_tv_gl_yd);
		bottomBar 			= castView(LinearLayout.class, R.id.msg_sys_ll_cb);
		selectAllButton 	= castView(TextView.class, R.id.msg_sys_tv_all);
		setTypeButton 		= castView(TextView.class, R.id.msg_sys_tv_set_type);
		noDataLayout 		= castView(RelativeLayout.class, R.id.msg_rl_nodata);
		noDataText 			= castView(TextView.class, R.id.msg_tv_nodata);
		titleView			= castView(View.class, R.id.msg_title_view);
		bgLayout 			= (RelativeLayout)findViewById(R.id.msg_ll_bg);
		titleBgLayout		= (RelativeLayout)findViewById(R.id.msg_sys_title_rl_bg);
		backButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		markReadButton.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);
		setTypeButton.setOnClickListener(this);
		// Plain main-thread handler used only to defer the refresh and load-more work.
		refreshHandler = new Handler();
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		listView.setRefreshTime(getCurrentTimeText());
		listView.setFocusable(false);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// ListView positions include the header at 0, so position - 1 is the msgList
				// index; with 10 messages the footer sits at position 11, and 11 - 1 = 10 >= 10
				// returns here.
				if(position - 1 >= msgList.size()){
					return;
				}

				// Any tap first hides an inline manage panel opened by a long press.
				if(longPressPosition != 0){
					setManageVisible(false,longPressPosition);
				}
				if(manageMode){
					// Selection is keyed by gpmid: if the id is absent the row is selected,
					// otherwise it is deselected.
					int p = selectedGpmids.indexOf(msgList.get(position - 1).gpmid);
					if(p == -1){	// select
						selectedGpmids.add(msgList.get(position - 1).gpmid);
						selectedPositions.add(position - 1);
						selectedGpmidList.add(msgList.get(position - 1).gpmid);
						// setCheckIcon takes the header-inclusive position, because that is how
						// ListView indexes its children.
						setCheckIcon(true, position);
					}else{// deselect
						try {
							selectedGpmids.remove(p);
							for (int i = 0; i < selectedPositions.size(); i++) {
								if(selectedPositions.get(i) == position - 1){
									selectedPositions.remove(i);
									selectedGpmidList.remove(msgList.get(position - 1).gpmid);
								}
							}
							setCheckIcon(false, position);
						}catch (Exception e){}
					}
				}else{
					Intent intent = new Intent(MeMsgSysActivity.this,CommonWebActivity.class);
					System.out.println(msgList.get(position - 1).href);
					intent.putExtra("link",msgList.get(position - 1).href);
					startActivityWithAnim(intent);
					// Only the on-screen row's unread marker is hidden; the entry in msgList is
					// left as it was.
					setNewsVisible(false,position);
				}
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Only one inline panel is open at a time: the previous one is hidden before the
				// new one is shown.
				if(longPressPosition != 0){
					setManageVisible(false,longPressPosition);
				}
				longPressPosition = position;
				setManageVisible(true,position);
				// Returning true consumes the long press, so no click is delivered after it.
				return true;
			}
		});
		initLoadingBar();
		// The loading bar stays up until a reply is handled in case 1 or case 3, or by
		// finishLoading.
		setLoadingVisible(true);
	}

	private void initData(){
		if (baseUtil.isNetworkAvailable(this)) {
			requestList();
		} else {
			ToastUtil.showToast(this, "数据网络不可用，请建立有效的数据连接!",
					1000);
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.msg_sys_iv_back:
				// In manage mode the back button shows a close icon and leaves manage mode instead
				// of the screen; onKeyDown does the same for the hardware back key.
				if(manageMode){
					exitManageMode();
				}else {
					exitActivity();
				}
				break;
			case R.id.msg_sys_tv_edit:
				if(msgList != null){
					// Edit toggles the manage panel, but only opens it when a first page has
					// loaded and manage mode is off.
					if (manageLayout.getVisibility() == View.VISIBLE) {
						manageLayout.setVisibility(View.GONE);
					} else {
						if(!manageMode){
							manageLayout.setVisibility(View.VISIBLE);
						}
					}
				}
				break;
			case R.id.msg_sys_tv_all:
				if(msgList != null) {
					// Acts only when not every row is selected, so pressing again with all 5 of 5
					// rows selected changes nothing.
					if(selectedGpmids.size() != msgList.size()){	// select all
						selectedGpmids.clear();
						selectedPositions.clear();
						selectedGpmidList.clear();
						for (int i = 0; i < msgList.size(); i++) {
							selectedGpmids.add(msgList.get(i).gpmid);
							selectedPositions.add(i);
							selectedGpmidList.add(msgList.get(i).gpmid);
						}
						selectAllMode = true;
						// The adapter is rebuilt rather than notified, because selectAllMode is a
						// constructor argument; it is null only before a non-empty first page.
						if(adapter != null){
							adapter = null;
							adapter = new MsgSysAdapter(MeMsgSysActivity.this, msgList, manageMode, selectAllMode, statusList);
							listView.setAdapter(adapter);
						}

					}
				}
				break;
			case R.id.msg_sys_tv_set_type:
				if(msgList != null){
					// With nothing selected, the action button only leaves manage mode.
					if(selectedGpmids.size() > 0){
						if(actionType == 1){	// 删除
							// Builds a comma-joined id list and drops the trailing comma, so
							// "a,b," becomes "a,b"; the size check above guarantees at least one
							// id.
							String ids = "";
							if(selectedGpmids != null && selectedGpmids.size() > 0){
								for (String gpmid:selectedGpmids) {
									ids += gpmid + ",";
								}
							}
							deleteMsg(ids.substring(0,ids.length() - 1));
							// Removes each selected gpmid's row from msgList and statusList
							// together, so the two lists stay index-aligned for the adapter.
							for (int i = 0; i < selectedPositions.size(); i++) {
								for (int j = 0; j < msgList.size(); j++) {
									if(msgList.get(j).gpmid.equals(selectedGpmidList.get(i))){
										msgList.remove(j);
										statusList.remove(j);
									}
								}
							}
							int len = msgList.size();
							selectedGpmids.clear();
							selectedPositions.clear();
							selectedGpmidList.clear();
							// exitManageMode rebuilds the adapter, so the removed rows disappear
							// from the screen.
							exitManageMode();
						}else {
							String ids = "";
							if(selectedGpmids != null && selectedGpmids.size() > 0){
								for (String gpmid:selectedGpmids) {
									ids += gpmid + ",";
								}
							}
							markRead(ids.substring(0,ids.length() - 1));
							for (int i = 0; i < selectedPositions.size(); i++) {
								// selectedPositions holds msgList indices, so each selected entry
								// is marked read in place.
								msgList.get(selectedPositions.get(i)).setStatus("1");
							}
							selectedGpmids.clear();
							selectedPositions.clear();
							exitManageMode();
						}
					}else {
						exitManageMode();
					}
				}
				break;
			case R.id.msg_sys_tv_gl_dle:
				actionType = 1;
				manageMode = true;
				selectAllMode = false;
				// Pull gestures stay off throughout manage mode; exitManageMode turns them back
				// on.
				listView.setPullLoadEnable(false);
				listView.setPullRefreshEnable(false);
				manageLayout.setVisibility(View.GONE);
				bottomBar.setVisibility(View.VISIBLE);
				// The delete and mark-read entries differ only in actionType and this button
				// label.
				setTypeButton.setText(getResources().getText(R.string.com_admin_dle) + "");
				backButton.setImageResource(R.mipmap.admin_iv_close);
				if(adapter != null) {
					adapter = null;
					adapter = new MsgSysAdapter(MeMsgSysActivity.this, msgList, manageMode, selectAllMode, statusList);
					listView.setAdapter(adapter);
				}
				break;
			case R.id.msg_sys_tv_gl_yd:
				actionType = 2;
				manageMode = true;
				selectAllMode = false;
				listView.setPullLoadEnable(false);
				listView.setPullRefreshEnable(false);
				manageLayout.setVisibility(View.GONE);
				bottomBar.setVisibility(View.VISIBLE);
				setTypeButton.setText(getResources().getText(R.string.com_admin_yd) + "");
				backButton.setImageResource(R.mipmap.admin_iv_close);
				if(adapter != null) {
					adapter = null;
					adapter = new MsgSysAdapter(MeMsgSysActivity.this, msgList, manageMode, selectAllMode, statusList);
					listView.setAdapter(adapter);
				}
				break;
			default:
				break;
		}
	}

	private void setNewsVisible(Boolean isVisible,int position){
		// Only rows on screen have child views, so off-screen positions are skipped; the child
		// index is the position minus the first visible position, for example 5 - 3 = 2.
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		int lastVisiblePosition = listView.getLastVisiblePosition();
		if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
			View view = listView.getChildAt(position - firstVisiblePosition);
			View newsView = view.findViewById(R.id.item_msg_sys_view_news);
			if(isVisible){
				newsView.setVisibility(View.VISIBLE);
			}else {
				newsView.setVisibility(View.GONE);
			}
		}
	}

	private void setManageVisible(Boolean isVisible,int position){
		// Same visible-row lookup as setNewsVisible; any exception from a missing view is
		// swallowed.
		try {
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			int lastVisiblePosition = listView.getLastVisiblePosition();
			if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
				View view = listView.getChildAt(position - firstVisiblePosition);
				LinearLayout manageLayout = (LinearLayout) view.findViewById(R.id.item_msg_sys_ll_gl);
				if(isVisible){
					manageLayout.setVisibility(View.VISIBLE);
				}else {
					manageLayout.setVisibility(View.GONE);
				}
			}
		}catch (Exception e){}
	}

	private void setCheckIcon(Boolean isSelected,int position){
		try {
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			int lastVisiblePosition = listView.getLastVisiblePosition();
			if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
				View view = listView.getChildAt(position - firstVisiblePosition);
				ImageView icon = (ImageView) view.findViewById(R.id.item_msg_sys_iv_cb);
				if(isSelected){
					icon.setImageResource(R.mipmap.admin_checked_in);
				}else {
					icon.setImageResource(R.mipmap.admin_checked_on);
				}
			}
		}catch (Exception e){}
	}

	private void markRead(String gpmid){
		// The request is sent and forgotten: both callbacks are empty, and gpmid may be a
		// comma-joined list of ids.
		executeRequest(new FormBody.Builder().add("mod", "common_msg").add("act", "mark_readed")
				.add("uid", getUid()).add("token", getToken()).add("gpmid", gpmid).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {

			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
			}
		});
	}

	// isDelete false:markRead;	true:delete
	public void handleItemAction(boolean isDelete,int position,String gpmid){
		// position here is a 0-based msgList index, unlike the header-inclusive positions of the
		// click listeners, so setNewsVisible gets position + 1.
		if(isDelete){	// delete
			deleteMsg(gpmid);
			msgList.remove(position);
			exitManageMode();
		}else {	// markRead
			setNewsVisible(false, position + 1);
			markRead(gpmid);
			msgList.get(position).setStatus("1");
		}
	}

	private void deleteMsg(String gpmid){
		// Sent and forgotten like markRead; the caller has already removed the rows locally.
		executeRequest(new FormBody.Builder().add("mod", "common_msg").add("act", "delete_msg")
				.add("uid", getUid()).add("token", getToken()).add("gpmid", gpmid).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {

			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed; every other key goes to the default handling.
		boolean onKeyDown = true;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(manageMode){
				exitManageMode();
			}else {
				exitActivity();
			}
		}else {
			onKeyDown = super.onKeyDown(keyCode, event);
		}
		return onKeyDown;
	}

	private void exitManageMode(){
		// All selection lists are cleared here so no selection outlasts manage mode.
		selectedGpmids.clear();
		selectedPositions.clear();
		selectedGpmidList.clear();
		manageMode = false;
		selectAllMode = false;
		// Load-more stays off after case 4 has marked the end of the data.
		if(noMoreData){
			listView.setPullLoadEnable(false);
		}else {
			listView.setPullLoadEnable(true);
		}
		listView.setPullRefreshEnable(true);
		manageLayout.setVisibility(View.GONE);
		bottomBar.setVisibility(View.GONE);
		backButton.setImageResource(R.drawable.nav_but_back2);
		// Rebuilt instead of notified, because manageMode and selectAllMode are fixed when the
		// adapter is constructed.
		if(adapter != null) {
			adapter = null;
			adapter = new MsgSysAdapter(MeMsgSysActivity.this, msgList, manageMode, selectAllMode, statusList);
			listView.setAdapter(adapter);
		}
	}

	/**
	 * Created during activity construction on the main thread, so network callbacks post their UI
	 * work here. 1 means the first page loaded, 2 a later page appended, 3 an error or empty result
	 * on the first page, 4 an error or empty result on a later page, and 101 night-mode styling.
	 */
	Handler messageHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					// The new page replaces msgList with a different list object, so a new adapter
					// is made below.
					msgList = (ArrayList<MsgSysBean.List>) msg.obj;
					setLoadingVisible(false);
					// canLoad turns back to true in cases 1, 2 and 4 and after a failed or
					// unreadable response; case 3 leaves it false.
					canLoad = true;
					if(msgList.size() > 0){
						statusList.clear();
						for (int i = 0; i < msgList.size(); i++) {
							// Both case 1 and case 2 clear and rebuild the whole status list.
							statusList.add(msgList.get(i).status);
						}
					}
					if(msgList.size() > 0){
						adapter = new MsgSysAdapter(MeMsgSysActivity.this, msgList, manageMode, selectAllMode, statusList);
						listView.setAdapter(adapter);
					}
					// A refresh after the end of the data was reached removes the "no more" footer
					// and clears noMoreData, so load-more works again.
					if(noMoreData){
						listView.setPullLoadEnable1(true);
						listView.removeFooterView(footerView);
						noMoreData = false;
					}else{
						listView.setPullLoadEnable(true);
					}
					break;
				case 2:
					// Later pages extend the same list the adapter already holds, so notifying the
					// adapter is enough.
					msgList.addAll((ArrayList<MsgSysBean.List>) msg.obj);
					canLoad = true;
					if(msgList.size() > 0){
						statusList.clear();
						for (int i = 0; i < msgList.size(); i++) {
							statusList.add(msgList.get(i).status);
						}
					}
					if(adapter != null)adapter.notifyDataSetChanged();
					if(!noMoreData){
						listView.setPullLoadEnable(true);
					}
					break;
				case 3:
					setLoadingVisible(false);
					// The list is hidden and the empty-state text shown in its place.
					listView.setVisibility(View.GONE);
					noDataLayout.setVisibility(View.VISIBLE);
					noDataText.setText(getResources().getText(R.string.msg_no_sys_date) + "");
					break;
				case 4:
					canLoad = true;
					noMoreData = true;
					listView.setPullLoadEnable(false);
					// The footer is inflated on first use and reused after that.
					if(footerView == null){
						footerView = getLayoutInflater().inflate(R.layout.common_listview_footernomore, null);
						listView.addFooterView(footerView);
					}else {
						listView.addFooterView(footerView);
					}
					showToast("没有更多数据");
					break;
				case 101:
					// Styling is applied only when AppUtil.getIsnotifynew returns true.
					if (AppUtil.getIsnotifynew(getApplicationContext())) {
						setDefaultNavBarColor(0xff3C3C3F);
						NightModeUtils.setTitleBackGroundColor(getApplicationContext(),titleBgLayout,2);
						NightModeUtils.setBackGroundColor(getApplicationContext(), bgLayout, 2);
						NightModeUtils.setBackGroundColor(getApplicationContext(), listView,2);
						NightModeUtils.setText1Color(getApplicationContext(),noDataText,2);
						NightModeUtils.setViewGroundColor(getApplicationContext(), titleView , 2);
						toolbar = (Toolbar)findViewById(R.id.toolbar);
						StatusBarUtil.setColor(MeMsgSysActivity.this,getResources().getColor(R.color.night_title_color),0);
						setSupportActionBar(toolbar);
						if(getSupportActionBar()!=null){
							getSupportActionBar().setDisplayHomeAsUpEnabled(true); //允许用户点击 appBar 标志符（或者一个空的子项）
						}
						StatusBarUtil2.setStatusBarTextDark(MeMsgSysActivity.this, false);
					}
					break;
				default:
					break;
			}
		};
	};

	private void requestList(){
		executeRequest(new FormBody.Builder().add("mod", "common_msg").add("act", "list")
				.add("uid", getUid()).add("token", getToken()).add("type", "2").add("page", page + "").build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				finishLoading();
			}

			@Override
			public void onResponse(Call call, Response httpResponse) throws IOException {
				try {
					Gson gson = new Gson();
					// Any parse failure or missing field throws into the catch below, which only
					// hides the loader and sets canLoad again.
					response = gson.fromJson(httpResponse.body().string(), MsgSysBean.class);
					// A non-"0" errCode is handled like an empty page: case 3 on page 1, case 4 on
					// later pages.
					if(response.errCode.equals("0")){
						// An empty first page shows the empty state; an empty later page marks the end of the data.
						if(response.data.list.size() > 0){
							// page is read when the reply arrives, so it reflects the last
							// onRefresh or onLoadMore.
							if(page == 1){
								messageHandler.obtainMessage(1, response.data.list).sendToTarget();
							}else {
								messageHandler.obtainMessage(2, response.data.list).sendToTarget();
							}
						}else {
							if(page == 1){
								messageHandler.sendEmptyMessage(3);
							}else {
								messageHandler.sendEmptyMessage(4);
							}
						}
					}else {
						if(page == 1){
							messageHandler.sendEmptyMessage(3);
						}else {
							messageHandler.sendEmptyMessage(4);
						}
					}
				} catch (Exception e) {
					finishLoading();
				}
			}
		});
	}

	private void finishLoading(){
		// Posting to messageHandler moves the UI work from the OkHttp thread to the main thread.
		messageHandler.post(new Runnable() {
			@Override
			public void run() {
				setLoadingVisible(false);
				canLoad = true;
			}
		});
	}

	@Override
	public void onRefresh() {
		// A zero delay still defers the work until after the XListView callback returns.
		refreshHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// page resets to 1 only when a new request is started.
				if(canLoad){
					page = 1;
					requestList();
					canLoad = false;
				}
				// Runs even when no request was started, so the header and footer spinners never
				// stay spinning.
				stopRefreshing();
			}
		}, 0);
	}

	@Override
	public void onLoadMore() {
		refreshHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(canLoad){
					// page is advanced before the request, so requestList sends the next page and
					// its reply goes through case 2 or case 4.
					page = page + 1;
					requestList();
					canLoad = false;
				}
				stopRefreshing();
			}
		}, 0);
	}

	private void stopRefreshing(){
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(getCurrentTimeText());
	}

	private String getCurrentTimeText(){
		// Formats the current time as month-day hour:minute for the list's "last refreshed" label.
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		return sdf.format(new Date());
	}
}
