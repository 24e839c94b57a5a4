/*
 * Lists the user's comment notifications page by page in a pull-to-refresh list and opens the
 * matching forum thread when a row is tapped. requestComments posts a form with the page and a
 * tag. Its callback parses the JSON with Gson off the main thread and posts codes to the handler:
 * 1 binds the first page, 4 appends the page carried in msg.obj, 5 shows the empty view, 6 adds
 * the end footer, 88 shows the loading bar and 101 applies night colours. Each refresh or
 * load-more draws a new random requestTag, and a data reply is used only if its echoed dTag equals
 * the current tag, so replies to replaced requests are dropped. loadingMore keeps load-more
 * requests one at a time and is cleared through finishLoadMore.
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

import cn.dradaria.bbs.R;
import cn.dradaria.bbs.adapter.MsgCommentAdapter;
import cn.dradaria.bbs.base.BaseActivity2;
import cn.dradaria.bbs.bean.MsgCommentBean;
import cn.dradaria.bbs.ui.activity.forum.NewsForumDetailActivity;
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
 * me-评论
 */

public class MeMsgcommentActivity extends BaseActivity2 implements XListView.OnXListViewListener {
	
	/**
	 * 布局控件对象
	 */
	private XListView listView;
	private RelativeLayout titleLayout;
	private RelativeLayout bgLayout;
	private View titleView;
	private Toolbar toolbar;

	/**
	 * 无数据
	 */
	private RelativeLayout noDataLayout;
	private TextView noDataText;

	
	/**
	 * 第一页数据返回后发送的消息
	 */
	private int successMsg=1;
	
	/**
	 * 分页加载,页数，帖子数据对象
	 */
	private int page=1;	
	private List<MsgCommentBean.CommentBean> comments;

	/**
	 * 设置加载footer
	 */
	private boolean footerAdded=false;
	private Handler handler2;
	/**
	 * 请求标记，只处理标记一致的响应
	 */
	private int requestTag=-1;
	/**
	 * True while a load-more request is waiting for its reply.
	 */
	private boolean loadingMore=false;

	/**
	 * 适配器与数据对象
	 */
	private MsgCommentAdapter adapter;
	private MsgCommentBean msgCommentBean;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_me_msgcomment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		loadData();
		// The loading bar is shown through message 88, and night styling (101) runs after it on
		// the main thread.
		handler.sendEmptyMessage(88);
		handler.sendEmptyMessage(101);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		setTitleText(""+getResources().getText(R.string.msg_pl));
		showNoData("你还没有新消息，多发帖子和大家互动起来吧");
		initLoadingBar();
		listView=(XListView) findViewById(R.id.msg_comment_lv);
		bgLayout = (RelativeLayout) findViewById(R.id.msgmy_rl_bg);
		titleLayout = (RelativeLayout) findViewById(R.id.base_rl_title);
		noDataLayout=(RelativeLayout) findViewById(R.id.common_rl_nodata);
		noDataText=(TextView) findViewById(R.id.common_tv_nodata);
		titleView=findViewById(R.id.msgmy_title_view);
		listView.setPullRefreshEnable(true);

		handler2=new Handler();
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setRefreshTime(getCurrentTime());
		listView.setFocusable(false);
		try{
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(android.widget.AdapterView<?> parent,
										android.view.View view, int position, long id) {
					// Rows are offset by one: position p opens comments[p-1], so tapping position
					// 1 opens the thread of comments[0], and position comments.size()+2 does
					// nothing.
					if(position==comments.size()+2){
					}else{
						Intent intent = new Intent(MeMsgcommentActivity.this, NewsForumDetailActivity.class);
						intent.putExtra("tid",comments.get(position-1).tid);
						startActivityWithAnim(intent);
					}

				};
			});
		}catch (Exception e){}


	}

	private String getCurrentTime() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm",
				Locale.CHINA);
		return dateFormat.format(new Date());
	}
	/**
			* 加载数据
			*/
	private void loadData() {
			// Unlike refresh and load-more, this path has no busy guard and reuses the current tag
			// and page.
			if(baseUtil.isNetworkAvailable(this)){
				requestComments();
				return;
			}
			ToastUtil.showToast(this,"请检查网络",1000);
	}

	/**
	 * 点击监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_iv_back:
				exitActivity();
				return;
            case R.id.common_reload:
                loadData();
                return;
		}
	}
	/**
	 * 联网请求数据
	 */

	private void requestComments() {
		// Captured at send time so finishLoadMore compares the tag this request carried, not one
		// drawn later.
		final int reqTag=requestTag;
		executeRequest(  new FormBody.Builder()
				.add("mod", "notification")
				.add("act", "post")
				.add("uid", getUid())
				.add("token", getToken())
				.add("page", String.valueOf(page))
				.add("dTag",""+requestTag)
				.build()
		).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// UI work is posted because this runs on an OkHttp worker thread. Decrementing
				// undoes the load-more increment, so a failed page 3 sets page back to 2 and the
				// next load-more asks for 3 again.
				handler.post(new Runnable() {
					@Override
					public void run() {
						setLoadingVisible(false);
						if (page > 1) {
							page--;
						}
						showToast("加载失败，请稍后重试");
					}
				});
				// finishLoadMore runs on both the failure and the response path, so loadingMore is
				// released either way.
				finishLoadMore(reqTag);
			}

			@Override
			public void onResponse(Call call, final Response response) throws IOException {
				try {
					Gson gson = new Gson();
					// The local bean is kept so message 4 carries this reply's own result list,
					// even if a later reply overwrites msgCommentBean first.
					MsgCommentBean bean = gson.fromJson(response.body().string(), MsgCommentBean.class);
					msgCommentBean = bean;
					System.out.println(msgCommentBean.toString());
					// errCode -1 is handled before the tag check: page 1 shows the empty view (5),
					// later pages add the end footer (6).
					if (msgCommentBean.errCode == -1) {
						if (page == 1) {
							handler.sendEmptyMessage(5);
						} else {
							handler.sendEmptyMessage(6);
						}
					} else {
						// Compared with the current requestTag read now, not reqTag, so a reply to
						// a request that a newer refresh or load-more has replaced is ignored.
						if (msgCommentBean.dTag == requestTag) {
							if (msgCommentBean.errCode == -1) {
								return;
							}
							if (page == 1) {
								if (comments != null) {
									comments = null;
								}
								comments = msgCommentBean.result;
								handler.sendEmptyMessage(successMsg);
							} else {
								if (msgCommentBean.result != null) {
									handler.obtainMessage(4, bean.result).sendToTarget();
								}
							}
							;
						}
					}
				}catch (Exception e){}
				// Also reached after a parse exception caught above.
				finishLoadMore(reqTag);

			}
		});
	}

	@Override
	public void onRefresh() {

		if (baseUtil.isNetworkAvailable(getApplicationContext())) {
			handler2.postDelayed(new Runnable() {

				@Override
				public void run() {
						// Math.random() is in [0,1), so the tag is truncated into 1..100; for
						// example 0.374 gives 38.4, stored as 38.
						requestTag = (int) (Math.random() * 100 + 1);
						page = 1;
						// Cleared so a load-more still pending from before the refresh does not
						// block load-more on the new list.
						loadingMore = false;
						requestComments();
                        // Pull-load stays off until page 1 is bound; case 1 turns it back on
                        // through setPullLoadEnable1.
                        listView.setPullLoadEnable(false);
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
					// While a load-more awaits its reply, further calls only stop the indicators.
					if (loadingMore) {
						refreshTimeStamp();
						return;
					}
					loadingMore = true;
					requestTag = (int) (Math.random() * 100 + 1);
					// Each load-more draws its own tag; a further load-more waits until this reply
					// arrives.
					page++;
					requestComments();
					refreshTimeStamp();
				}

			}, 0);
		} else {
			showToast("网络不可用!");
		}

	}
	private void refreshTimeStamp() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(getCurrentTime());
	}

	/**
	 * Clears loadingMore only when reqTag equals the current tag, so the reply to a replaced
	 * request leaves the flag to the newer one. It is posted so it runs on the main thread, like
	 * the onLoadMore runnables that set the flag.
	 */
	private void finishLoadMore(final int reqTag) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (reqTag == requestTag) {
					loadingMore = false;
				}
			}
		});
	}
	
	
	/***
	 * 处理子线程消息
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 5:
				try{//第一页无数据
					setLoadingVisible(false);

					noDataLayout.setVisibility(View.VISIBLE);
					noDataText.setText("你还没有新消息，多发帖子和大家互动起来吧");
				}catch (Exception e){}
				break;
			case 6:
				try{//分页无更多数据
					setLoadingVisible(false);
					listView.setPullLoadEnable(false);
					if(!footerAdded){
						listView.addFooterView(getLayoutInflater().inflate(R.layout.common_listview_footernomore, null));
						footerAdded=true;
					}
				}catch (Exception e){}
				break;
			case 1://绑定数据
				try{
					setLoadingVisible(false);
                    listView.setPullLoadEnable1(true);
					// 绑定数据
					if(comments != null){
                        setNoDataVisible(false);
						adapter=new MsgCommentAdapter(getApplicationContext(), comments);
						listView.setAdapter(adapter);
					}else{
                        setNoDataVisible(true);
					}
				}catch (Exception e){}
				break;
			case 88:
				try{
					setLoadingVisible(true);
				}catch (Exception e){}
				break;
			case 4:
				//加载更多数据
				try{
					setLoadingVisible(false);
                    // A null page or a null comments list (first page never bound) is treated as
                    // the end of the list and adds the footer once.
                    List<MsgCommentBean.CommentBean> more = (List<MsgCommentBean.CommentBean>) msg.obj;
                    if(more != null && comments != null){
                        comments.addAll(more);
						adapter.notifyDataSetChanged();
					}else{
                        listView.setPullLoadEnable(false);
						if(!footerAdded){
							listView.addFooterView(getLayoutInflater().inflate(R.layout.common_listview_footernomore, null));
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
					StatusBarUtil.setColor(MeMsgcommentActivity.this, getResources().getColor(R.color.night_title_color), 0);
					setSupportActionBar(toolbar);
					if (getSupportActionBar() != null){
						getSupportActionBar().setDisplayHomeAsUpEnabled(true);
					}


					StatusBarUtil2.setStatusBarLightMode(MeMsgcommentActivity.this,false);
				}

				break;
			}
		}
	};
	
}
