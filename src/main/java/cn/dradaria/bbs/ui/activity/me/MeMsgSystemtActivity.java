/*
 * Shows the signed-in user's system notifications in a pull-to-refresh list, fetched page by page
 * over HTTP. loadData, onRefresh and onLoadMore all lead to requestSystemMessages, which posts a
 * form with the current page. Its OkHttp callback runs off the main thread, parses the JSON with
 * Gson and passes the outcome to the main-thread handler as a message code. Code 1 binds the first
 * page, 4 appends a later page, 6 shows the empty view, 5 marks the end of the list and 101
 * applies night-mode colours. The idle flag, page counter, systemMessages and msgSystemBean are
 * shared between the callback and the handler.
 */
package cn.dradaria.bbs.ui.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.SystemMessageAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.MsgSystemBean;
import cn.dradaria.bbs.ui.view.pulltorefreshwidget.XListView;
import cn.dradaria.bbs.utils.AppUtil;
import cn.dradaria.bbs.utils.NightModeUtils;
import cn.dradaria.bbs.utils.StatusBarUtil;
import cn.dradaria.bbs.utils.StatusBarUtil2;
import cn.dradaria.bbs.utils.ToastUtil;
import cn.dradaria.bbs.utils.baseUtil;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * me-系统消息
 */

public class MeMsgSystemtActivity extends BaseActivity2 implements XListView.OnXListViewListener{
	

	
	/**
	 * 布局控件对象
	 */
	private XListView listView;
	private RelativeLayout titleLayout;
	private RelativeLayout bgLayout;
	private RelativeLayout noDataLayout;
	private TextView noDataText;
    private TextView reloadView;
    private View titleView;

	private Toolbar toolbar;
	
	/**
	 * http请求返回的实体对象
	 */
    private MsgSystemBean msgSystemBean;
	/**
	 * 适配器对象
	 */
	private SystemMessageAdapter adapter;
	/**
	 * 第一页数据返回后发送的消息
	 */
	private int successMsg=1;
	
	/**
	 * 分页加载,页数，帖子数据对象
	 */
	private int page=1;
	/**
	 * The list the adapter shows: page 1 replaces it, and later pages are added into this same
	 * list object, so the adapter sees them after notifyDataSetChanged.
	 */
	private List<MsgSystemBean.SystemBean> systemMessages;

	/**
	 * 设置加载footer
	 */
	private boolean footerAdded=false;
	/**
	 * A plain Handler created in initViews on the main thread; refresh and load-more queue their
	 * work on it with zero delay.
	 */
	private Handler handler2;
	/**
	 * Allows one request at a time. It is set false when a request is sent and set back to true
	 * in handler cases 6, 5, 1 and 4, and when a request fails or its response cannot be read.
	 */
	private boolean idle=true;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_me_msgsystem;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		loadData();
		// Queued after loadData, so night-mode styling runs on a later pass of the main loop, once
		// initViews has found every view it touches.
		handler.sendEmptyMessage(101);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		setTitleText(""+getResources().getText(R.string.msg_sys_msg));
		showNoData("你当前没有系统消息");
		initLoadingBar();
		listView=(XListView) findViewById(R.id.msg_system_lv);
		titleLayout = (RelativeLayout) findViewById(R.id.base_rl_title);
		bgLayout = (RelativeLayout) findViewById(R.id.item_system_rl_bg);
		noDataLayout=(RelativeLayout) findViewById(R.id.common_rl_nodata);
		noDataText=(TextView) findViewById(R.id.common_tv_nodata);
        reloadView=(TextView) findViewById(R.id.common_reload);
		titleView=castView(android.view.View.class,R.id.msgmy_title_view);
        reloadView.setOnClickListener(this);

		handler2 = new Handler();

		listView.setPullLoadEnable(true);
		listView.setAutoLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setRefreshTime(getCurrentTime());


	}

	/**
	 * Formats as two-digit month and day followed by 24-hour hours and minutes; shown as the
	 * list's last refresh time.
	 */
	private String getCurrentTime() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm",
				Locale.CHINA);
		return dateFormat.format(new Date());
	}
	/**
			* 加载数据
			*/
	private void loadData() {
		if(baseUtil.isNetworkAvailable(this)){
			// A request is sent only when none is pending; idle is cleared right after enqueueing,
			// which still comes before any reset because every reset is posted back to this main
			// thread.
			if(idle){

				setLoadingVisible(true);
				requestSystemMessages();
				idle=false;
			}
		}
		else{
			ToastUtil.showToast(this,"请检查网络",1000);
		}
	}

	/**
	 * 点击监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_iv_back:
				exitActivity();
				break;
            case R.id.common_reload:
                loadData();
                break;
		}
	}
	/**
	 * 联网请求数据
	 */

	/** A failed or unreadable answer ends the request: the list may ask again. */
	private void postRequestEnded() {
		// OkHttp calls onFailure on a worker thread, so the flag and the loading bar are changed
		// inside a posted Runnable on the main thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				idle=true;
				setLoadingVisible(false);
			}
		});
	}

	private void requestSystemMessages() {
		// The page field is read when the form is built, so callers must set page before calling.
		executeRequest(  new FormBody.Builder()
				.add("mod", "notification")
				.add("act", "system")
				.add("uid", getUid())
				.add("token", getToken())
				.add("page", String.valueOf(page))
				.build()
		).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				postRequestEnded();
			}
			@Override
			public void onResponse(Call call, final Response response) throws IOException {
				try{
					Gson gson = new Gson();
					// A null body, malformed JSON or a null parse result throws here and is caught
					// below, which frees the list for another request.
					msgSystemBean = gson.fromJson(response.body().string(), MsgSystemBean.class);
					// errCode -1 means the page holds nothing: on page 1 the empty view is shown
					// (6), on a later page the end-of-list footer is added (5).
					if(msgSystemBean.errCode==-1){
						if(page==1){
							handler.sendEmptyMessage(6);
						}
						else{
							handler.sendEmptyMessage(5);
						}
					}
					else{
						if(page==1){
							if(systemMessages != null){
								systemMessages = null;
							}
							// The field is replaced before the message is sent because the handler
							// reads systemMessages, not the message.
							systemMessages=msgSystemBean.result;
							handler.sendEmptyMessage(successMsg);
						}
						else{
							// Message 4 carries no data; the handler reads msgSystemBean.result,
							// so that field must still hold this reply when the handler runs.
							if(msgSystemBean.result != null){
								handler.sendEmptyMessage(4);
							}
						}
					};
				}catch (Exception e){
					postRequestEnded();
				}

			}
		});
	}

	@Override
	public void onRefresh() {
		if (baseUtil.isNetworkAvailable(getApplicationContext())) {
			handler2.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(idle){

						// Resetting to page 1 makes the reply take the replace branch instead of
						// appending.
						page = 1;
						requestSystemMessages();
						idle=false;
					}
					// Runs even when a request is pending, so the pull indicator always stops.
					refreshTimeStamp();
				}
			}, 0);
		} else {
			showToast("网络不可用!");
		}
	}

	@Override
	public void onLoadMore() {
		if (baseUtil.isNetworkAvailable(getApplicationContext())) {
			handler2.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(idle){
						// The page is advanced before sending; after the first page, the next
						// load-more asks for page 2.
						page++;
						requestSystemMessages();
						idle=false;
					}
					refreshTimeStamp();
				}

			}, 0);
		} else {
			showToast("网络不可用!");
		}
	}
	/**
	 * Stops both the refresh and load-more indicators and stamps the current time on the header.
	 */
	private void refreshTimeStamp() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(getCurrentTime());
	}
	/***
	 * 处理子线程消息
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 6:
					try{//第一页无数据
						idle=true;
						setLoadingVisible(false);
						noDataLayout.setVisibility(View.VISIBLE);
						noDataText.setText("你当前没有系统消息");
					}catch (Exception e){}
					break;
				case 5:
					try{//分页无更多数据
						idle=true;
						setLoadingVisible(false);
						listView.setPullLoadEnable(false);
						// footerAdded keeps the "no more" footer from being added twice when the
						// end of the list is reached again.
						if(!footerAdded){
							listView.addFooterView(getLayoutInflater().inflate(
                                    R.layout.common_listview_footernomore, null));
							footerAdded=true;
						}
					}catch (Exception e){}
					break;
				case 1://绑定数据
					try{
						idle=true;
						setLoadingVisible(false);
						if(systemMessages != null){
                            setNoDataVisible(false);
							listView.setPullLoadEnable1(true);
							// A fresh adapter is built on each first-page reply so the list shows
							// the replaced data.
							adapter=new SystemMessageAdapter(getApplicationContext(),systemMessages);
							listView.setAdapter(adapter);
						}else{
                            setNoDataVisible(true);
						}
					}catch (Exception e){}
					break;
				case 4:
					//加载数据
					try{
						idle=true;
						setLoadingVisible(false);
						systemMessages.addAll(msgSystemBean.result);
						if(msgSystemBean.result != null){
							adapter.notifyDataSetChanged();
						}else{
							listView.setPullLoadEnable(false);
							if(!footerAdded){
								listView.addFooterView(getLayoutInflater().inflate(
                                        R.layout.common_listview_footernomore, null));
								footerAdded=true;
							}
						}
					}catch (Exception e){}
					break;
				case 101:
					// The dark colours, toolbar and status-bar mode are applied only when
					// AppUtil.getIsnotifynew returns true for the app context.
					if (AppUtil.getIsnotifynew(getApplicationContext())){

						setDefaultNavBarColor(0xff3c3c3f);
						NightModeUtils.setTitleBackGroundColor(getApplicationContext(), titleLayout,
								2);
						NightModeUtils.setBackGroundColor(getApplicationContext(),bgLayout,
								2);
						NightModeUtils.setBackGroundColor(getApplicationContext(),listView,
								2);
						NightModeUtils.setViewGroundColor(getApplicationContext(),titleView,
								2);

						toolbar = (Toolbar) findViewById(R.id.toolbar);
						StatusBarUtil.setColor(MeMsgSystemtActivity.this, getResources().getColor(R.color.night_title_color), 0);
						setSupportActionBar(toolbar);
						if (getSupportActionBar() != null){
							getSupportActionBar().setDisplayHomeAsUpEnabled(true);
						}

						StatusBarUtil2.setStatusBarLightMode(MeMsgSystemtActivity.this,false);
					}

					break;
			}
		}
	};
	
}
